/*
 * Shows one innings scorecard, with team1id as the batting side and team2id as the bowling side.
 * When its view is built, the fragment posts the match id and both team ids to a scorecard
 * endpoint on a background task. The JSON reply is then parsed on the UI thread into batsman and
 * bowler model lists, which feed two RecyclerViews inside a nested scroll view. Both lists are
 * fragment fields: onCreateView empties them and the task fills them, so each view creation starts
 * from empty before the request runs. Two ArrayAdapter subclasses with view holders can also bind
 * the same row models to list views.
 */
package app.crick.scoreinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crick.scoreinfo.Utility.Utility;
import app.crick.scoreinfo.adapter.BowlerAdapterRecyview;
import app.crick.scoreinfo.adapter.ScoreAdapterRecyview;
import app.crick.scoreinfo.model.Apputil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team1 extends Fragment {

    /**
     * Batsman rows in reply order; onCreateView clears them, ScoreBoard.onPostExecute appends to
     * them, and they are then handed to ScoreAdapterRecyview.
     */
    private ArrayList<ScoreTeam1Model> scorboardlist = new ArrayList<ScoreTeam1Model>();
    /**
     * Bowler rows, with the same lifecycle as scorboardlist but filled from BowlerList and shown
     * by BowlerAdapterRecyview.
     */
    private ArrayList<ScoreBowlerModel> scorebowlerlist = new ArrayList<ScoreBowlerModel>();
    /**
     * Endpoint URL, assembled in onCreateView; doInBackground reads it, so it must be set before
     * the task is executed.
     */
    private String scorecard;
    /**
     * Hold the last parsed BatsmanList and BowlerList arrays, assigned in onPostExecute.
     */
    JSONArray jsonArray = null;
    JSONArray jsonArray1 = null;
    JSONArray android_2 = null;
    JSONArray android1 = null;
    ListView listbowling, listscor;
    RecyclerView recy_view_bowling, recy_view_scor;
    NestedScrollView nested_view;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.scoreteam1_new, container, false);
        listscor = rootView.findViewById(R.id.listscor);
        listbowling = rootView.findViewById(R.id.listbowling);
        // The parameters travel in the POST body written by doInBackground, not in the query
        // string after the trailing "?".
        scorecard = Apputil.appurl + "/api/APICricket/PScoreCard?";

        recy_view_bowling = rootView.findViewById(R.id.recy_view_bowling);
        recy_view_scor = rootView.findViewById(R.id.recy_view_scor);
        // The fragment's fields survive view recreation, so without this clear a second
        // onCreateView, for example on return from the back stack, would append a second copy of
        // every row.
        scorboardlist.clear();
        scorebowlerlist.clear();
        RelativeLayout rl_ads = rootView.findViewById(R.id.rl_ads);
        // Banner ads load only when Utility reports a network; otherwise the ad layout is left as
        // inflated.
        if(Utility.isNetworkAvailable(getActivity())){
            Utility.bannerAds(getActivity(),rl_ads);
        }
        nested_view = rootView.findViewById(R.id.nested_view);

        // The fetch starts only when checkStatus sees a connected or connecting network; otherwise
        // a long toast appears and both tables stay empty.
        if (checkStatus()) {

            new ScoreBoard().execute();
        }else  {
            Toast.makeText(getActivity(), "not internet connection", Toast.LENGTH_LONG).show();
        }

        return rootView;

    }
    /**
     * Needs an attached activity, since getActivity() is dereferenced. getActiveNetworkInfo
     * returns null when no network is active, and the null test turns that case into false.
     */
    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * ArrayAdapter for batsman rows using the view-holder pattern: a row view is inflated once,
     * its seven TextViews are looked up and stored as the view's tag, and recycled views reuse
     * that holder instead of calling findViewById again.
     */
    private class ScoreBoardAdapter extends ArrayAdapter<ScoreTeam1Model>
    {

        public ScoreBoardAdapter(Context context, int resource, ArrayList<ScoreTeam1Model> objects) {
            super(context, resource, objects);
            vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource=resource;
            // This inner field shadows the fragment's scorboardlist, so getView reads the list
            // passed to the constructor.
            scorboardlist = objects;

        }

        LayoutInflater vi;
        int Resource;
        ViewHolder holder;
        ArrayList<ScoreTeam1Model> scorboardlist;

        public View getView(int position, View convertView, ViewGroup parent) {
            View v=convertView;


            if(v==null)
            {
                holder=new ViewHolder();
                v=vi.inflate(Resource, null);
                holder.txtbatsman=v.findViewById(R.id.txtbatsman);
                holder.txtr=v.findViewById(R.id.txtr);
                holder.txtb=v.findViewById(R.id.txtb);
                holder.txt4s=v.findViewById(R.id.txt4s);
                holder.txt6s=v.findViewById(R.id.txt6s);
                holder.txtsr=v.findViewById(R.id.txtsr);
                holder.txtsr1=v.findViewById(R.id.txtsr1);
                v.setTag(holder);
            }
            else
                holder=(ViewHolder)v.getTag();

            holder.txtbatsman.setText(scorboardlist.get(position).getName());
            holder.txtr.setText(scorboardlist.get(position).getRun());
            holder.txtb.setText(scorboardlist.get(position).getBall());
            holder.txt4s.setText(scorboardlist.get(position).getFour());
            holder.txt6s.setText(scorboardlist.get(position).getSix());
            holder.txtsr.setText(scorboardlist.get(position).getStrikerate());

            // The strike rate is first written to txtsr and its text is then tested. When it is
            // the literal string "null", which is what org.json's getString yields for a JSON
            // null, txtsr1 shows "-"; any other value, such as "125.00", is copied across
            // unchanged.
            if (holder.txtsr.getText().toString().equals("null")){

                holder.txtsr1.setText("-");
            }
            else {
                holder.txtsr1.setText(scorboardlist.get(position).getStrikerate());
            }

            return v;

        }

        public class ViewHolder {
            public TextView txtbatsman,txtr,txtb,txt4s,txt6s,txtsr,txtsr1;


        }

    }

    /**
     * The same view-holder pattern for bowler rows, with six columns: name, overs, maidens, runs,
     * wickets and economy.
     */
    private class ScoreBoardBowler extends ArrayAdapter<ScoreBowlerModel>
    {

        public ScoreBoardBowler(Context context, int resource, ArrayList<ScoreBowlerModel> objects) {
            super(context, resource, objects);
            vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource=resource;
            // This inner field shadows the fragment's scorebowlerlist, so rows come from the
            // constructor's argument.
            scorebowlerlist = objects;

        }

        LayoutInflater vi;
        int Resource;
        ViewHolder holder;
        ArrayList<ScoreBowlerModel> scorebowlerlist;

        public View getView(int position, View convertView, ViewGroup parent) {
            View v=convertView;


            if(v==null)
            {
                holder=new ViewHolder();
                v=vi.inflate(Resource, null);
                holder.txtbowlername=v.findViewById(R.id.txtbowlername);
                holder.txtover=v.findViewById(R.id.txtover);
                holder.txtmaiden=v.findViewById(R.id.txtmaiden);
                holder.txtrun=v.findViewById(R.id.txtrun);
                holder.txtWicket=v.findViewById(R.id.txtWicket);
                holder.txteco=v.findViewById(R.id.txteco);

                v.setTag(holder);
            }
            else
                holder=(ViewHolder)v.getTag();

            holder.txtbowlername.setText(scorebowlerlist.get(position).getName());
            holder.txtover.setText(scorebowlerlist.get(position).getover());
            holder.txtmaiden.setText(scorebowlerlist.get(position).getmaiden());
            holder.txtrun.setText(scorebowlerlist.get(position).getRun());
            holder.txtWicket.setText(scorebowlerlist.get(position).getwicket());
            holder.txteco.setText(scorebowlerlist.get(position).geteco());


            return v;

        }


        public class ViewHolder {
            public TextView txtbowlername,txtover,txtmaiden,
                    txtrun,txtWicket,txteco;

        }

    }
    /**
     * Runs the scorecard POST off the UI thread and hands the raw reply string to onPostExecute,
     * which does all parsing and view updates.
     */
    private class ScoreBoard extends AsyncTask<String,Void,String>
    {

        /**
         * Built when the task is created, so getActivity() must be non-null then; it is shown in
         * onPreExecute and dismissed in onPostExecute.
         */
        Transperentdialog pd =new Transperentdialog(getActivity(),R.drawable.loader);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pd.show();
        }

        /**
         * Returns the full body on HTTP 200, "false : " plus the code for any other status (for
         * example "false : 404"), or "Exception: " plus the message when building, sending or
         * reading fails; only the first of these can be valid JSON.
         */
        @Override
        protected String doInBackground(String... arg0) {
            try{

                URL url = new URL(scorecard);

                JSONObject postDataParams = new JSONObject();

                // The match and team ids come from CmnSchedule static fields, which must already
                // hold the selected match when the task runs.
                postDataParams.put("mid",CmnSchedule.match);
                postDataParams.put("BatsmanTeamId",CmnSchedule.team1id);
                postDataParams.put("BowlerTeamId",CmnSchedule.team2id);

                Log.e("params",postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connect and read each wait up to 15 seconds; a timeout throws and becomes the
                // "Exception: " result.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // Output must be enabled before getOutputStream so the request can carry a body.
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                // CmnSchedule.getPostDataString turns the parameter object into the body, which is
                // written as UTF-8. The writer is closed before getResponseCode so the whole body
                // is sent first.
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                Log.d("mid","mid"+CmnSchedule.match);
                Log.d("mid","teadid"+CmnSchedule.team1id);
                Log.d("mid","teadid"+CmnSchedule.team2id);

                int responseCode=conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in=new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line="";

                    // every line of the response is read
                    while((line = in.readLine()) != null) {

                        // Lines are joined without separators, which leaves JSON meaning intact
                        // because line breaks between tokens carry none.
                        sb.append(line);
                    }

                    in.close();
                    return sb.toString();

                }
                else {
                    return "false : "+responseCode;
                }
            }
            catch(Exception e){
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so views can be updated directly here. A fragment that has
            // left its activity skips the reply; the activity's windows are gone with it.
            if (getActivity() == null) return;
            // The loader is dismissed before parsing, so it closes even when the reply turns out
            // not to be JSON.
            pd.dismiss();
            try
            {


                Log.d("result","res"+result);
                // Error strings such as "false : 500" are not JSON, so this constructor throws
                // JSONException, the catch logs it and both tables stay empty.
                JSONObject json1 = new JSONObject(result);
                // getJSONArray throws when BatsmanList is missing or not an array; that jumps to
                // the catch before BowlerList is read, so neither table fills.
                jsonArray = json1.getJSONArray("BatsmanList");

                if(jsonArray!=null){

                    for (int i = 0; i < jsonArray.length(); i++)
                    {

                        JSONObject c = jsonArray.getJSONObject(i);

                        ScoreTeam1Model appModel = new ScoreTeam1Model();

                        // getString throws on a missing key, so a row lacking, say, StrikeRate
                        // stops parsing there, while rows from earlier passes stay in the list and
                        // remain shown.
                        appModel.setName(c.getString("Name"));
                        appModel.setRun(c.getString("Run"));
                        appModel.setBall(c.getString("Ball"));
                        appModel.setSix(c.getString("Six"));
                        appModel.setFour(c.getString("Four"));
                        appModel.setStrikerate(c.getString("StrikeRate"));

                        scorboardlist.add(appModel);

                        // set layout manager and adapter
                        ScoreAdapterRecyview mAdapter = new ScoreAdapterRecyview(scorboardlist);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recy_view_scor.setLayoutManager(mLayoutManager);
                        recy_view_scor.setItemAnimator(new DefaultItemAnimator());
                        recy_view_scor.setAdapter(mAdapter);
                        nested_view.setFocusable(true);
                        nested_view.setFocusableInTouchMode(true);
                    }

                }



                // Bowler parsing mirrors batsman parsing and is reached only when the whole
                // batsman section parsed without an exception.
                jsonArray1 = json1.getJSONArray("BowlerList");

                if(jsonArray1!=null){

                    for (int i = 0; i < jsonArray1.length(); i++)
                    {

                        JSONObject c = jsonArray1.getJSONObject(i);

                        ScoreBowlerModel appModel = new ScoreBowlerModel();

                        appModel.setName(c.getString("Name"));
                        appModel.setover(c.getString("Over"));
                        appModel.setmaiden(c.getString("Maiden"));
                        appModel.setRun(c.getString("Run"));
                        appModel.setwicket(c.getString("Wicket"));
                        appModel.seteco(c.getString("ECO"));

                        scorebowlerlist.add(appModel);

                        // set layout manager and adapter
                        BowlerAdapterRecyview mAdapter = new BowlerAdapterRecyview(scorebowlerlist);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recy_view_bowling.setLayoutManager(mLayoutManager);
                        recy_view_bowling.setItemAnimator(new DefaultItemAnimator());
                        recy_view_bowling.setAdapter(mAdapter);
                        nested_view.setFocusable(true);
                        nested_view.setFocusableInTouchMode(true);
                    }

                }



            }catch (JSONException e) {

                // JSON failures are only logged; the user sees the loader close, empty tables and
                // no toast.
                e.printStackTrace();
            }
        }
    }

}
