/*
 * Fetches a list of matches from the server and opens the live score screen for the one the user
 * picks. onCreate and the toolbar's refresh item both check connectivity, set listUrl and start a
 * LiveList task. Its background step POSTs to listUrl and returns the reply text, and
 * onPostExecute parses the "Matchlist" array into matchlist and binds it through MatchListAdapter.
 * A click copies the row's values into static fields of CmnSchedule before starting LiveLineTab,
 * so the choice travels through those fields rather than through the intent. Leaving by back or by
 * the toolbar arrow opens MenuDrawer and finishes this activity.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crick.scoreinfo.Utility.Utility;
import app.crick.scoreinfo.model.Apputil;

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

/**
 * The activity is its own list click listener, registered on the ListView in onCreate.
 */
public class ListLiveMatchPost extends AppCompatActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Spinner shown in LiveList.onPreExecute and hidden at the start of onPostExecute.
     */
    AVLoadingIndicatorView avi;
    /**
     * Set by each successful onPostExecute to the latest "Matchlist" array.
     */
    JSONArray jsonArray1 = null;
    /**
     * Endpoint read by LiveList.doInBackground; onCreate and reloadList set it before they execute
     * a task.
     */
    private String listUrl;
    /**
     * The same list object is handed to every MatchListAdapter, so clearing or adding here changes
     * what the ListView shows once it is notified or given a new adapter.
     */
    private ArrayList<LiveListModel> matchlist = new ArrayList<LiveListModel>();
    ListView lstlivematch;
    JSONArray jsonArray = null;

    /**
     * The network is checked once here; with no connection only a toast appears, and the list
     * stays empty until the refresh item is used.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_live_match);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.b_color));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {

                     // Same steps as onBackPressed: open MenuDrawer, then finish so this list is
                     // not left under it.
                     Intent i = new Intent(ListLiveMatchPost.this, MenuDrawer.class);
                     startActivity(i);
                     finish();


                 }
             });
        avi = findViewById(R.id.avi);
        lstlivematch = findViewById(R.id.livematch);
        lstlivematch.setOnItemClickListener(this);

        if (checkStatus()) {
            listUrl = Apputil.appurl + "/api/APICricket/PMatchList";
            new LiveList().execute();
        } else {
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_LONG).show();
        }

        // The banner is added only when Utility.bannerAdsId is not null; otherwise rl_ads stays
        // empty.
        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        if (Utility.bannerAdsId != null) {
            Utility.bannerAds(getApplicationContext(), rl_ads);
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which gives false here;
     * otherwise the result is true while that network is connected or connecting.
     */
    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Values are read back from the clicked row's views, not from the model, except matchId, which
     * comes from matchlist at the same position; txttime holds the match id because getView writes
     * getMatchId into it.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String strid = ((TextView) view.findViewById(R.id.txttime)).getText().toString();
        String team1 = ((TextView) view.findViewById(R.id.txtteam1)).getText().toString();
        String team2 = ((TextView) view.findViewById(R.id.txtteam2)).getText().toString();
        String team1id = ((TextView) view.findViewById(R.id.team1id)).getText().toString();
        String team2id = ((TextView) view.findViewById(R.id.team2id)).getText().toString();
        String batsmanteamid = ((TextView) view.findViewById(R.id.batsmanid)).getText().toString();
        String bowlerteamid = ((TextView) view.findViewById(R.id.bowlingid)).getText().toString();
        Intent intent = new Intent(this, LiveLineTab.class);
        // If a LiveLineTab is already in the task's back stack, the activities above it are
        // cleared and that instance is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The chosen match is handed on through CmnSchedule's static fields, which are set before
        // startActivity; MatchInfoActivity reads CmnSchedule.matchId from here.
        CmnSchedule.match = strid;
        CmnSchedule.matchId = matchlist.get(position).getMatchId();
        CmnSchedule.team1 = team1;
        CmnSchedule.team2 = team2;
        CmnSchedule.team1id = team1id;
        CmnSchedule.team2id = team2id;
        CmnSchedule.batsmanteamid = batsmanteamid;
        CmnSchedule.bowlerteamid = bowlerteamid;
        intent.putExtra("Back", "fini");
        startActivity(intent);
        // Finishing means back from the next screen does not return to this list.
        finish();
    }

    /**
     * Opens MenuDrawer instead of the default back behaviour, and finishes this activity.
     */
    public void onBackPressed() {
        Intent i = new Intent(this, MenuDrawer.class);
        startActivity(i);
        finish();
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_livelist, menu);
        return true;
    }

    /**
     * Only the item with id share is handled, and it reloads the list; true is returned for every
     * item, so each counts as consumed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                reloadList();
                break;
        }
        return true;
    }

    /**
     * Each call starts a new LiveList task; onPostExecute clears matchlist first, so a reload
     * replaces the old rows instead of adding to them.
     */
    private void reloadList() {
        if (checkStatus()) {
            listUrl = Apputil.appurl + "/api/APICricket/PMatchList";
            new LiveList().execute();
        } else {
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates each row from the layout id it is given and fills it from the list passed at
     * construction, which is the activity's matchlist object.
     */
    private class MatchListAdapter extends ArrayAdapter<LiveListModel> {
        /**
         * Holds the row being bound by the latest getView call; it is reassigned on every call, so
         * it is valid only within that call.
         */
        MatchListAdapter.ViewHolder holder;
        LayoutInflater vi;
        ArrayList<LiveListModel> matchlist;

        public MatchListAdapter(Context context,
                                int resource,
                                ArrayList<LiveListModel> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            matchlist = objects;
        }

        /**
         * Layout id from the constructor; every new row is inflated from it.
         */
        int Resource;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A new row looks up its views once and stores them in a ViewHolder as its tag; a
            // recycled row gets them back from the tag without searching again.
            if (v == null) {

                holder = new MatchListAdapter.ViewHolder();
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
                holder.team1id = v.findViewById(R.id.team1id);
                holder.team2id = v.findViewById(R.id.team2id);
                holder.batsmanid = v.findViewById(R.id.batsmanid);
                holder.bowlingid = v.findViewById(R.id.bowlingid);
                v.setTag(holder);
            } else {
                holder = (MatchListAdapter.ViewHolder) v.getTag();
            }
            holder.txtteam1.setText(matchlist.get(position).getTeam1());
            holder.txtteam2.setText(matchlist.get(position).getTeam2());
            // The match id is put in txttime so that onItemClick can read it back from the clicked
            // view.
            holder.txttime.setText(matchlist.get(position).getMatchId());
            holder.team1id.setText(matchlist.get(position).getTeam1id());
            holder.team2id.setText(matchlist.get(position).getTeam2id());
            // Picasso loads each logo in the background; binding a recycled row to another URL
            // replaces that ImageView's earlier request.
            Picasso.with(ListLiveMatchPost.this)
                    .load(matchlist.get(position).getTeam1img())
                    .into(holder.imgteam1);
            Picasso.with(ListLiveMatchPost.this)
                    .load(matchlist.get(position).getTeam2img())
                    .into(holder.imgteam2);

            holder.matchtype.setText(matchlist.get(position).getMatchtype());
            holder.matchnumber.setText(matchlist.get(position).getMatchnumber());
            holder.grounddetail.setText(matchlist.get(position).getGrounddetail());
            // The batting and bowling team ids are written into the row so onItemClick can read
            // them back.
            holder.batsmanid.setText(matchlist.get(position).getBatsmanid());
            holder.bowlingid.setText(matchlist.get(position).getBowlingid());
            // JSONObject.getString gives the text "null" for a JSON null, so that case shows "-"
            // in grounddetail1, while grounddetail keeps the raw text.
            if (holder.grounddetail.getText().toString().equals("null")) {
                holder.grounddetail1.setText("-");
            } else {
                holder.grounddetail1.setText(matchlist.get(position).getGrounddetail());
            }
            // The full MatchDateTime is written first, then read back from the view and split
            // below.
            holder.date.setText(matchlist.get(position).getDate());
            // "A B" puts A in date and B in time; with no space the time is empty. Any text after
            // a second space is dropped.
            String[] split = holder.date.getText().toString().split(" ");
            String firstSubString = split[0];
            String secondSubString = split.length > 1 ? split[1] : "";
            holder.date.setText(firstSubString);
            holder.time.setText(secondSubString);

            return v;
        }

        /**
         * View references for one row, kept as that row's tag so a recycled row needs no further
         * lookups.
         */
        public class ViewHolder {
            public TextView txtteam1;
            public TextView txtteam2;
            public TextView txttime;
            public ImageView imgteam1;
            public ImageView imgteam2;
            public TextView matchtype;
            public TextView matchnumber;
            public TextView grounddetail;
            public TextView date;
            public TextView time;
            public TextView grounddetail1;
            public TextView batsmanid;
            public TextView bowlingid;
            public TextView team1id;
            public TextView team2id;
        }
    }

    /**
     * Loads the list: onPreExecute and onPostExecute run on the main thread and may touch views,
     * while doInBackground does the network work off it.
     */
    private class LiveList extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            avi.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Never returns null: on success the whole body, otherwise a "false : code" or
            // "Exception: message" string that onPostExecute cannot parse as JSON.
            String s;
            try {
                URL url = new URL(listUrl);
                // The request's parameters come from an empty JSON object, encoded by
                // CmnSchedule.getPostDataString.
                JSONObject postDataParams = new JSONObject();

                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 15-second limits for connecting and for each read; a timeout throws, which ends
                // up as the "Exception:" result.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Writing the body and closing the streams happen before getResponseCode, which
                // waits for the server's reply.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // Every line of the body is kept, so JSON spread over several lines parses too.
                    String line;
                    while((line = in.readLine())!=null){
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
            // The spinner is hidden before parsing, so it also goes away when parsing fails.
            avi.hide();
            try {
                // An error string from doInBackground is not a JSON object, and a reply without
                // "Matchlist" makes getJSONArray throw; in both cases the catch below leaves the
                // list as it was.
                JSONObject json1 = new JSONObject(result);
                jsonArray1 = json1.getJSONArray("Matchlist");
                if (jsonArray1 != null) {
                    // Drop entries from an earlier load so a refresh doesn't duplicate them, and
                    // tell the list, which an empty reply leaves without rows
                    matchlist.clear();
                    if (lstlivematch.getAdapter() != null) ((MatchListAdapter) lstlivematch.getAdapter()).notifyDataSetChanged();
                    // Every entry must have all thirteen keys read below; a missing one throws
                    // JSONException, which ends the loop and keeps the entries already added.
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject c = jsonArray1.getJSONObject(i);
                        LiveListModel appModel = new LiveListModel();
                        appModel.setMatchId(c.getString("MatchId"));
                        // After the loop this holds the last entry's id; onItemClick replaces it
                        // with the chosen match's id.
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
                        // Each adapter wraps matchlist itself, so the one set last shows every
                        // entry added so far.
                        MatchListAdapter adapter = new MatchListAdapter(ListLiveMatchPost.this, R.layout.live_mathch_row, matchlist);
                        lstlivematch.setAdapter(adapter);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
