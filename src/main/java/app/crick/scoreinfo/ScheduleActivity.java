/*
 * Shows the list of upcoming matches and opens match details when one is tapped. On create, if the
 * device is online, a LiveList task POSTs to the Apputil.appurl upcoming-match endpoint off the
 * main thread. Its onPostExecute turns the "Matchlist" array into LiveListModel rows in matchlist
 * and binds them to listlive through MatchListAdapter. A row tap copies that row's values into
 * static CmnSchedule fields and starts MatchInfoActivity. A second task and adapter pair reads a
 * "data" array from livematchurl into LivematchModel rows for the item_livematch layout. Back and
 * home both start MenuDrawer and finish this activity.
 */
package app.crick.scoreinfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crick.scoreinfo.Utility.Utility;
import app.crick.scoreinfo.model.Apputil;
import app.crick.scoreinfo.model.JSONParser;
import app.crick.scoreinfo.model.LivematchModel;

import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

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

public class ScheduleActivity extends AppCompatActivity {
    /**
     * Holds the "data" array from the most recent LiveMatchList response.
     */
    JSONArray liveMatchArray = null;
    private String livematchurl;
    AVLoadingIndicatorView avi;
    /**
     * Rows parsed by LiveMatchList are appended here and handed to LiveMatchListAdapter as its
     * backing list.
     */
    private ArrayList<LivematchModel> livematchlist = new ArrayList<LivematchModel>();
    private ListView listlive;


    /**
     * Holds the "Matchlist" array from the most recent LiveList response.
     */
    JSONArray jsonArray1 = null;
    private String listUrl;
    /**
     * Filled by LiveList.onPostExecute and also read by the row click listener by position;
     * MatchListAdapter is given this same list object, so adapter positions and list indexes
     * match.
     */
    private ArrayList<LiveListModel> matchlist = new ArrayList<LiveListModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.five_1));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The title text comes from the static CmnSchedule.schedule_header field.
        getSupportActionBar().setTitle(CmnSchedule.schedule_header);
        avi = findViewById(R.id.avi);
        livematchurl = "http://cricapi.com/api/cricket?apikey=YOUR_API_KEY";
        listlive = findViewById(R.id.listlive);

        // The upcoming list is requested only when checkStatus reports a network; otherwise a
        // toast is shown and the list stays empty.
        if (checkStatus()) {
            //Upcoming Match API
            listUrl= Apputil.appurl+"/api/APICricket/PUpComingMatchList";
            // execute runs doInBackground on a worker thread, then delivers its string result to
            // onPostExecute on the main thread.
            new LiveList().execute();
        } else
        {
            Toast.makeText(ScheduleActivity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }


        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        // Banner ads use Utility's own connectivity check, separate from the check that gates the
        // list request.
        if (Utility.isNetworkAvailable(getApplicationContext())) {

            Utility.bannerAds(getApplicationContext(), rl_ads);

        }


        listlive.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Values are read back from the tapped row's TextViews, which getView filled from
                // the model; txttime holds the match id, not a time.
                String strid = ((TextView) view.findViewById(R.id.txttime)).getText().toString();
                String team1 = ((TextView) view.findViewById(R.id.txtteam1)).getText().toString();
                String team2 = ((TextView) view.findViewById(R.id.txtteam2)).getText().toString();
                String team1id=((TextView) view.findViewById(R.id.team1id)).getText().toString();
                String team2id=((TextView) view.findViewById(R.id.team2id)).getText().toString();
                String batsmanteamid=((TextView) view.findViewById(R.id.batsmanid)).getText().toString();
                String bowlerteamid=((TextView) view.findViewById(R.id.bowlingid)).getText().toString();
                Intent intent = new Intent(ScheduleActivity.this, MatchInfoActivity.class);
                // Match details travel to MatchInfoActivity through static CmnSchedule fields; the
                // intent itself carries only the "Back" extra.
                CmnSchedule.match = strid;
                // Taken from matchlist by position, which relies on the adapter showing the same
                // items in the same order as this list.
                CmnSchedule.matchId =matchlist.get(position).getMatchId();
                CmnSchedule.team1 = team1;
                CmnSchedule.team2 = team2;
                CmnSchedule.team1id=team1id;
                CmnSchedule.team2id=team2id;
                CmnSchedule.batsmanteamid=batsmanteamid;
                CmnSchedule.bowlerteamid=bowlerteamid;
                // With CLEAR_TOP, if MatchInfoActivity is already in the task, the activities
                // above it are removed instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Back", "Finish");
                startActivity(intent);
            }
        });


    }

    //Check Internet Connection
    private boolean checkStatus() {
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first; a connecting network also counts as available.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
       // Home opens MenuDrawer as a new activity and finishes this one.
       if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(ScheduleActivity.this, MenuDrawer.class);
            startActivity(i);
            finish();
            b = true;
        } else {
            // Any item other than home gets the default handling.
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void onBackPressed() {
        // super is not called: back starts MenuDrawer and finishes this activity.
        Intent i = new Intent(this, MenuDrawer.class);
        startActivity(i);
        finish();
    }

    //Match Schedule List.
    private class MatchListAdapter extends ArrayAdapter<LiveListModel> {
        LayoutInflater vi;
        int Resource;
        /**
         * A single holder field is reassigned on each getView call; each row's own holder is kept
         * in that row view's tag.
         */
        ViewHolder holder;
        /**
         * This is the same list object the activity passes in, so rows added to the activity's
         * matchlist appear here.
         */
        ArrayList<LiveListModel> matchlist;

        public MatchListAdapter(Context context, int resource, ArrayList<LiveListModel> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            matchlist = objects;
        }

        /**
         * Recycles convertView when given; otherwise inflates Resource and caches its child views
         * in a ViewHolder stored as the tag, so findViewById runs once per row view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(Resource, null);
                holder.txtteam1 = v.findViewById(R.id.txtteam1);
                holder.txtteam2 = v.findViewById(R.id.txtteam2);
                holder.txttime = v.findViewById(R.id.txttime);
                holder.imgteam1 = v.findViewById(R.id.team1img);
                holder.imgteam2 = v.findViewById(R.id.team2img);
                holder.matchtype = v.findViewById(R.id.matchtype);
                holder.matchnumber = v.findViewById(R.id.matchnumber);
                holder.grounddetail = v.findViewById(R.id.grounddetail);
                holder.grounddetail1 = v.findViewById(R.id.grounddetail1);
                holder.date = v.findViewById(R.id.date);
                holder.time = v.findViewById(R.id.time);
                holder.team1id=v.findViewById(R.id.team1id);
                holder.team2id=v.findViewById(R.id.team2id);
                holder.batsmanid=v.findViewById(R.id.batsmanid);
                holder.bowlingid=v.findViewById(R.id.bowlingid);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }


            // Every field is set on each call, because a recycled view still shows the previous
            // row's values.
            holder.txtteam1.setText(matchlist.get(position).getTeam1());
            holder.txtteam2.setText(matchlist.get(position).getTeam2());
            // The match id goes into txttime; the click listener reads it back from there.
            holder.txttime.setText(matchlist.get(position).getMatchId());
            holder.team1id.setText(matchlist.get(position).getTeam1id());
            holder.team2id.setText(matchlist.get(position).getTeam2id());
            // Picasso loads each logo URL asynchronously into its ImageView.
            Picasso.with(ScheduleActivity.this).load(matchlist.get(position).getTeam1img()).into(holder.imgteam1);
            Picasso.with(ScheduleActivity.this).load(matchlist.get(position).getTeam2img()).into(holder.imgteam2);
            holder.matchtype.setText(matchlist.get(position).getMatchtype());
            holder.matchnumber.setText(matchlist.get(position).getMatchnumber());
            holder.grounddetail.setText(matchlist.get(position).getGrounddetail());
            // The batting and bowling team ids are placed in the row so the click listener can
            // read them back.
            holder.batsmanid.setText(matchlist.get(position).getBatsmanid());
            holder.bowlingid.setText(matchlist.get(position).getBowlingid());
            // When the ground text is the literal string "null", grounddetail1 shows "-" instead;
            // otherwise it repeats the ground text.
            if (holder.grounddetail.getText().toString().equals("null")) {
                holder.grounddetail1.setText("-");
            } else {
                holder.grounddetail1.setText(matchlist.get(position).getGrounddetail());
            }
            // The full MatchDateTime text is set first and read back, then replaced below by its
            // split parts.
            holder.date.setText(matchlist.get(position).getDate());
            String str = holder.date.getText().toString();
            // For "D T", date shows D and time shows T; with no space the time is empty. Anything
            // after a second space is dropped.
            String[] splitStr = str.split(" ");
            String firstSubString = splitStr[0];
            String secondSubString = splitStr.length > 1 ? splitStr[1] : "";
            holder.date.setText(firstSubString);
            holder.time.setText(secondSubString);

            return v;
        }

        public class ViewHolder {
            public TextView txtteam2, txttime, txtteam1, matchtype, matchnumber, grounddetail, time, date,grounddetail1,team1id,team2id,batsmanid,bowlingid;
            public ImageView imgteam1, imgteam2;
        }
    }

    //Upcoming match list.
    private class LiveList extends AsyncTask<String, Void, String> {
        Transperentdialog pd = new Transperentdialog(ScheduleActivity.this, R.drawable.loader);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading indicator is shown before the request; onPostExecute hides it whatever
            // the result.
            avi.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {

                URL url = new URL(listUrl);

                // The request body is produced by CmnSchedule.getPostDataString from this empty
                // JSONObject.
                JSONObject postDataParams = new JSONObject();
                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds; a timeout throws, which is caught below and
                // returned as an "Exception:" string.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // setDoOutput(true) is required before getOutputStream can be used to send the
                // POST body.
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                // getResponseCode completes the request and reads the status line, so it must
                // follow writing and closing the body.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {

                    // No charset is given here, so the body is decoded with the platform default
                    // charset.
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // Every line of the body is kept, so the server's JSON may span several lines.
                    while ((line = in.readLine()) != null) {
                        // readLine strips line breaks, so the lines are joined with no separator
                        // between them.
                        sb.append(line);

                    }
                    in.close();
                    return sb.toString();

                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing so the indicator stops even when parsing throws.
            avi.hide();

            try {
                // Getting JSON Array from the response
                JSONObject json1 = new JSONObject(result);

                // getJSONArray throws JSONException when "Matchlist" is missing or not an array;
                // the catch below then leaves matchlist unchanged.
                jsonArray1 = json1.getJSONArray("Matchlist");

                if (jsonArray1 != null) {
                    // Each element becomes one LiveListModel; getString throws on any missing key,
                    // which ends the loop and keeps only the rows already added.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject c = jsonArray1.getJSONObject(i);
                        LiveListModel appModel = new LiveListModel();
                        appModel.setMatchId(c.getString("MatchId"));
                        // This is set for every row, so after the loop it holds the last row's id
                        // until a tap sets it from the chosen row.
                        CmnSchedule.matchId = c.getString("MatchId");
                        appModel.setTeam1(c.getString("Team1"));
                        appModel.setTeam2(c.getString("Team2"));
                        appModel.setTeam1id(c.getString("Team1Id"));
                        appModel.setTeam2id(c.getString("Team2Id"));
                        appModel.setTeam1img(c.getString("Team1logo"));
                        appModel.setTeam2img(c.getString("Team2logo"));
                        appModel.setMatchtype(c.getString("MatchType"));
                        appModel.setMatchnumber(c.getString("MatchNumber"));
                        appModel.setGrounddetail(c.getString("GroundDetail"));
                        appModel.setDate(c.getString("MatchDateTime"));
                        appModel.setBatsmanid(c.getString("BattingteamId"));
                        appModel.setBowlingid(c.getString("BowlingTeamId"));
                        matchlist.add(appModel);
                        // A new adapter over the same matchlist is created and attached after each
                        // row is added, so the final adapter shows every parsed row.
                        MatchListAdapter adapter = new MatchListAdapter(ScheduleActivity.this, R.layout.live_mathch_row, matchlist);
                        listlive.setAdapter(adapter);


                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }




    //Live Match Info.


    private class LiveMatchList extends AsyncTask<String, String, JSONObject> {
        /**
         * Unlike LiveList, this task shows a Transperentdialog while it fetches, and dismisses it
         * first in onPostExecute.
         */
        Transperentdialog pd = new Transperentdialog(ScheduleActivity.this, R.drawable.loader);

        @Override
        protected void onPreExecute() {
            pd.show();
            super.onPreExecute();
        }


        @Override
        protected JSONObject doInBackground(String... args) {

            // The parsed JSONObject from livematchurl is handed to onPostExecute.
            return new JSONParser().getJSONFromUrl(livematchurl);
        }

        @Override
        protected void onPostExecute(JSONObject json) {

            pd.dismiss();

            try {
                // Getting JSON Array from the response
                liveMatchArray = json.getJSONArray("data");
                for (int i = 0; i < liveMatchArray.length(); i++) {

                    LivematchModel livematchModel = new LivematchModel();

                    JSONObject c = liveMatchArray.getJSONObject(i);

                    livematchModel.setUnique_id(c.getString("unique_id"));
                    livematchModel.setDescription(c.getString("description"));

                    livematchlist.add(livematchModel);

                    // Setting this adapter replaces whatever adapter listlive currently has, with
                    // rows in the item_livematch layout.
                    LiveMatchListAdapter adapter = new LiveMatchListAdapter(ScheduleActivity.this, R.layout.item_livematch, livematchlist);
                    listlive.setAdapter(adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Binds LivematchModel rows to item_livematch views, showing the description and unique id and
     * splitting the description into two team names.
     */
    private class LiveMatchListAdapter extends ArrayAdapter<LivematchModel> {

        private boolean playPause;
        private Context context;
        private Integer pos;
        int selectedPosition;
        private boolean intialStage = true;
        private boolean b;
        LayoutInflater vi;
        int Resource;
        ViewHolder holder;
        int[] boxState;
        ArrayList<LivematchModel> livematchlist;

        public LiveMatchListAdapter(Context context, int resource, ArrayList<LivematchModel> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            livematchlist = objects;
        }

        /**
         * Uses the same recycle-or-inflate pattern as MatchListAdapter, keeping the ViewHolder in
         * the row view's tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(Resource, null);
                holder.txtdescription = v.findViewById(R.id.txtdescription);
                holder.txtuniq_id = v.findViewById(R.id.txtuniq_id);
                holder.txtfirstteam=v.findViewById(R.id.txtfirstteam);
                holder.txtsecondteam=v.findViewById(R.id.txtsecondteam);
                holder.btnscorebord=v.findViewById(R.id.btnscorebord);
                holder.txttime=v.findViewById(R.id.txttime);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            holder.txtdescription.setText(livematchlist.get(position).getDescription());
            holder.txtuniq_id.setText(livematchlist.get(position).getUnique_id());

            String match = holder.txtdescription.getText().toString();
            // Splits on each lowercase "v": "India v Australia" gives "India " and " Australia"
            // with their spaces kept; the text must contain a "v" for index 1 to exist.
            String[] splitTeam = match.split("v");
            String firstTeam = splitTeam[0];
            String secondTeam = splitTeam[1];
            holder.txtfirstteam.setText(firstTeam);
            holder.txtsecondteam.setText(secondTeam);
            holder.txttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return v;
        }



        public class ViewHolder {
            public TextView txtdescription,txtuniq_id,txtfirstteam,txtsecondteam,txttime;
            public Button btnscorebord;


        }
    }

}
