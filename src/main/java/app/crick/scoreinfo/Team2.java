/*
 * Fetches one match's scorecard for the side whose id is CmnSchedule.team2id batting against the
 * bowling of CmnSchedule.team1id, and shows the result in two RecyclerViews. onCreateView inflates
 * the layout, empties both row lists, builds the endpoint URL and then, if checkStatus finds a
 * network, starts the ScoreBoard task; without one it shows a toast and nothing is fetched. The
 * task POSTs the ids on a background thread. Back on the main thread it parses BatsmanList and
 * BowlerList into ScoreTeam1Model and ScoreBowlerModel rows and binds them through
 * ScoreAdapterRecyview and BowlerAdapterRecyview. The two inner ArrayAdapters bind the same models
 * into row views.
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

public class Team2  extends Fragment {

    ListView listscor, listbowling;
    /**
     * onPostExecute writes to these views and to nested_view, so onCreateView must find them
     * before it starts the task.
     */
    RecyclerView recy_view_scor,recy_view_bowling;
    NestedScrollView nested_view;
    JSONArray android = null;
    /**
     * Both lists are appended to in onPostExecute and cleared in onCreateView, so a fetch for a
     * recreated view does not add its rows after those already held.
     */
    private ArrayList<ScoreTeam1Model> scorboardlist = new ArrayList<ScoreTeam1Model>();
    private ArrayList<ScoreBowlerModel> scorebowlerlist = new ArrayList<ScoreBowlerModel>();
    /**
     * Endpoint URL, assigned in onCreateView before the task starts and read by doInBackground.
     */
    private String scorecard;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Team2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.scoreteam1_new, container, false);
        listscor = rootView.findViewById(R.id.listscor);
        listbowling = rootView.findViewById(R.id.listbowling);
        recy_view_bowling=rootView.findViewById(R.id.recy_view_bowling);
        recy_view_scor=rootView.findViewById(R.id.recy_view_scor);
        nested_view=rootView.findViewById(R.id.nested_view);
        scorboardlist.clear();
        scorebowlerlist.clear();

        RelativeLayout rl_ads=rootView.findViewById(R.id.rl_ads);
        // Utility.isNetworkAvailable decides only whether the banner is requested; the scorecard
        // fetch depends on checkStatus below.
        if (Utility.isNetworkAvailable(getActivity()))
        {
            Utility.bannerAds(getActivity(),rl_ads);
        }

        // Must be set before execute() on the next lines, because doInBackground builds its URL
        // from this field. The parameters go in the POST body, not after the "?".
        scorecard=Apputil.appurl+"/api/APICricket/PScoreCard?";

        // Without a connection no task runs, so both lists stay empty after the clear above.
        if (checkStatus()) {
            new ScoreBoard().execute();

        } else {
            Toast.makeText(getActivity(), "not internet connection", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    /*
           Checks the internet connection.
       */
    private boolean checkStatus() {

        // Uses getActivity() directly, so this must only be called while the fragment is attached,
        // as it is from onCreateView.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as available. A null netInfo, meaning there is
        // no default network, gives false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Hold the last parsed BatsmanList and BowlerList; each onPostExecute reassigns them.
     */
    JSONArray jsonArray = null,jsonArray1=null;

    /**
     * Binds one ScoreBowlerModel per row into the six bowler TextViews of the given row layout,
     * reusing rows through ViewHolder tags.
     */
    private class ScoreBoardBowler extends ArrayAdapter<ScoreBowlerModel> {
        ViewHolder holder;
        LayoutInflater vi;
        int Resource, selectedPosition;
        ArrayList<ScoreBowlerModel> scorebowlerlist;

        /**
         * objects is held by reference here and by ArrayAdapter, so getView reads rows straight
         * from the caller's list.
         */
        public ScoreBoardBowler(Context context, int resource, ArrayList<ScoreBowlerModel> objects) {

            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            scorebowlerlist = objects;

        }

        // Class Holder instance for inflating list view, set this on each row for list item
        public class ViewHolder {


            public TextView txtbowlername, txtover, txtmaiden, txtrun, txtWicket, txteco;
        }

        int[] boxState;
        private Context context;


        private boolean playPause;
        private boolean intialStage = true;
        private boolean b;
        private Integer pos;


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // A null convertView means there is no row to reuse, so one is inflated and its views
            // are cached in a tag. Otherwise the cached holder is taken back, so the findViewById
            // lookups run once per row view.
            if (v == null) {

                holder = new ViewHolder();
                v = vi.inflate(Resource, null);

                holder.txtbowlername = v.findViewById(R.id.txtbowlername);
                holder.txtover = v.findViewById(R.id.txtover);
                holder.txtmaiden = v.findViewById(R.id.txtmaiden);
                holder.txtrun = v.findViewById(R.id.txtrun);
                holder.txtWicket = v.findViewById(R.id.txtWicket);
                holder.txteco = v.findViewById(R.id.txteco);
                v.setTag(holder);
            } else
                holder = (ViewHolder) v.getTag();

            // Every field is set on each call, because a reused row still shows the text of its
            // previous position.
            holder.txtbowlername.setText(scorebowlerlist.get(position).getName());
            holder.txtover.setText(scorebowlerlist.get(position).getover());
            holder.txtmaiden.setText(scorebowlerlist.get(position).getmaiden());
            holder.txtrun.setText(scorebowlerlist.get(position).getRun());
            holder.txtWicket.setText(scorebowlerlist.get(position).getwicket());
            holder.txteco.setText(scorebowlerlist.get(position).geteco());

            return v;

        }
    }

    /**
     * Binds batsman rows. txtsr1 shows the strike rate or "-".
     */
    private class ScoreBoardAdapter extends ArrayAdapter<ScoreTeam1Model> {

        // Class Holder instance for inflating list view, set this on each row for list item
        public class ViewHolder {


            public TextView txtbatsman, txtr, txtb, txt4s, txt6s, txtsr, txtsr1, txtdismissal;
        }

        /**
         * Rewritten on every getView call; it refers only to the row being bound at that moment.
         */
        ViewHolder holder;
        LayoutInflater vi;
        int Resource;
        ArrayList<ScoreTeam1Model> scorboardlist;

        public ScoreBoardAdapter(Context context, int resource, ArrayList<ScoreTeam1Model> objects) {

            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            scorboardlist = objects;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // Same reuse scheme as the bowler adapter: lookups happen only when a fresh row is
            // inflated.
            if (v == null) {

                holder = new ViewHolder();
                v = vi.inflate(Resource, null);

                holder.txtbatsman = v.findViewById(R.id.txtbatsman);
                holder.txtr = v.findViewById(R.id.txtr);
                holder.txtb = v.findViewById(R.id.txtb);
                holder.txt4s = v.findViewById(R.id.txt4s);
                holder.txt6s = v.findViewById(R.id.txt6s);
                holder.txtsr = v.findViewById(R.id.txtsr);
                holder.txtsr1 = v.findViewById(R.id.txtsr1);
                v.setTag(holder);
            } else
                holder = (ViewHolder) v.getTag();


            holder.txtbatsman.setText(scorboardlist.get(position).getName());
            holder.txtr.setText(scorboardlist.get(position).getRun());
            holder.txtb.setText(scorboardlist.get(position).getBall());
            holder.txt4s.setText(scorboardlist.get(position).getFour());
            holder.txt6s.setText(scorboardlist.get(position).getSix());
            // txtsr is set first, and the check below reads its text back, so these two steps must
            // stay in this order. Example: a StrikeRate of "125.00" shows in both views.
            holder.txtsr.setText(scorboardlist.get(position).getStrikerate());
            // Android's JSONObject.getString turns a JSON null into the text "null". Such a strike
            // rate is shown as "-" in txtsr1.
            if (holder.txtsr.getText().toString().equals("null"))
            {

                holder.txtsr1.setText("-");
            }
            else
            {
                holder.txtsr1.setText(scorboardlist.get(position).getStrikerate());
            }
            return v;

        }
    }

    //    Get the data from web
    private class ScoreBoard extends AsyncTask<String, Void, String>
    {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // On HTTP 200 the result is the whole response, otherwise "false : <code>", or
            // "Exception: <message>" on any failure. The last two never parse as JSON, so
            // onPostExecute then shows nothing.
            String s = "";
            try {
                // A malformed scorecard throws here, and the catch below turns that into an
                // "Exception: ..." result.
                URL url = new URL(scorecard);

                JSONObject postDataParams = new JSONObject();
                // The three ids are read from static fields of CmnSchedule at the moment the task
                // runs. team2 is sent as the batting side and team1 as the bowling side.
                postDataParams.put("mid", CmnSchedule.match);
                postDataParams.put("BatsmanTeamId", CmnSchedule.team2id);
                postDataParams.put("BowlerTeamId",CmnSchedule.team1id);

                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Each limit is 15 s; a stalled connect or read throws SocketTimeoutException,
                // which the catch below handles.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput(true) must come before getOutputStream; together with POST it sends
                // the body written below.
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is whatever CmnSchedule.getPostDataString makes of the three params,
                // encoded as UTF-8.
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                // Closing the writer ends the request body before getResponseCode waits for the
                // server's reply.
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    // InputStreamReader uses the platform default charset here, which on Android
                    // is UTF-8.
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // Every line of the response is read
                    while ((line = in.readLine()) != null) {

                        // readLine drops line breaks, so a body spread over several lines is
                        // joined into one string. For JSON this only removes whitespace between
                        // tokens.
                        sb.append(line);
                    }
                    in.close();
                    s = sb.toString();

                } else {
                    s = "false : " + responseCode;
                }
            } catch (Exception e) {
                s = "Exception: " + e.getMessage();
            }

            return s;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Runs on the main thread. Any JSONException from here on jumps to the catch at
                // the end, so parsing stops at the first bad value and all later steps are
                // skipped.
                JSONObject json1 = new JSONObject(result);

                // getJSONArray throws instead of returning null when BatsmanList is absent or is
                // not an array, so a missing batsman list also skips the bowler list.
                jsonArray = json1.getJSONArray("BatsmanList");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);

                        ScoreTeam1Model appModel = new ScoreTeam1Model();
                        // Storing the batsman values in the model object
                        appModel.setName(c.getString("Name"));
                        // getString throws on a missing key, which ends parsing while the earlier
                        // rows stay in scorboardlist. A numeric value becomes its text, so 45
                        // turns into "45".
                        appModel.setRun(c.getString("Run"));
                        appModel.setBall(c.getString("Ball"));
                        appModel.setSix(c.getString("Six"));
                        appModel.setFour(c.getString("Four"));
                        appModel.setStrikerate(c.getString("StrikeRate"));
                        // Saving each json object in array list
                        scorboardlist.add(appModel);

                        // A new adapter and layout manager are set for each added row, so after
                        // the loop the view shows the whole list through the last adapter. An
                        // empty BatsmanList sets no adapter at all.
                        ScoreAdapterRecyview mAdapter = new ScoreAdapterRecyview(scorboardlist);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recy_view_scor.setLayoutManager(mLayoutManager);
                        recy_view_scor.setItemAnimator(new DefaultItemAnimator());
                        recy_view_scor.setAdapter(mAdapter);
                        nested_view.setFocusable(true);
                        nested_view.setFocusableInTouchMode(true);

                    }

                }
                // Reached only after every batsman row has parsed; the same getJSONArray and
                // getString rules apply here.
                jsonArray1 = json1.getJSONArray("BowlerList");

                if (jsonArray1 != null) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject c = jsonArray1.getJSONObject(i);

                        ScoreBowlerModel appModel = new ScoreBowlerModel();
                        // Storing the bowler values in the model object
                        appModel.setName(c.getString("Name"));
                        appModel.setover(c.getString("Over"));
                        appModel.setmaiden(c.getString("Maiden"));
                        appModel.setRun(c.getString("Run"));
                        appModel.setwicket(c.getString("Wicket"));
                        appModel.seteco(c.getString("ECO"));
                        // Saving each json object in array list
                        scorebowlerlist.add(appModel);

                        // Same per-row adapter setup as for the batsmen; the adapter gets
                        // scorebowlerlist itself.
                        BowlerAdapterRecyview mAdapter = new BowlerAdapterRecyview(scorebowlerlist);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recy_view_bowling.setLayoutManager(mLayoutManager);
                        recy_view_bowling.setItemAnimator(new DefaultItemAnimator());
                        recy_view_bowling.setAdapter(mAdapter);
                        nested_view.setFocusable(true);
                        nested_view.setFocusableInTouchMode(true);

                    }
                }

            } catch (JSONException e) {
                // Errors are only printed. Rows added before the error stay in the lists and on
                // screen.
                e.printStackTrace();
            }
        }
    }

}
