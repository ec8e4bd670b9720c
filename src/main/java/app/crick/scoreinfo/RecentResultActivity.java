/*
 * Lists finished matches fetched from a server and opens a detail screen for the tapped row.
 * onCreate checks connectivity, sets listUrl and starts LiveList. The menu item with id share
 * calls reloadList, which does the same against a second endpoint. LiveList posts a request,
 * returns the response text or an error string, and on the UI thread parses the "Matchlist" array
 * into matchlist, which MatchListAdapter renders. onItemClick copies the tapped row's values into
 * static fields of CmnSchedule and then starts RecentMatchTabActivity.
 */
package app.crick.scoreinfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class RecentResultActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The loading indicator, shown in onPreExecute and hidden in onPostExecute whatever the
     * result.
     */
    AVLoadingIndicatorView avi;
    /**
     * The endpoint read by LiveList.doInBackground. It is set just before each execute().
     */
    private String listUrl;
    ListView lstlivematch;
    /**
     * The most recently parsed "Matchlist" array.
     */
    JSONArray jsonArray1 = null;
    /**
     * The same list instance is handed to MatchListAdapter, so clearing it or adding to it changes
     * what the adapter shows.
     */
    private ArrayList<LiveListModel> matchlist = new ArrayList<>();
    JSONArray jsonArray = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_live_match);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.b_color));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avi = findViewById(R.id.avi);
        lstlivematch=findViewById(R.id.livematch);
        // Row taps go to onItemClick, which relies on getView having filled the row's TextViews.
        lstlivematch.setOnItemClickListener(this);
        if (checkStatus()) {
            // LiveList reads listUrl only when it runs, so set it before execute(). The first
            // load uses the PRsltMatchList endpoint.
            listUrl = Apputil.appurl+"/api/APICricket/PRsltMatchList?";
            new LiveList().execute();
        } else {
            Toast.makeText(RecentResultActivity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        // Ads use a separate network check from checkStatus, so they can load even when no list
        // request was started.
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            Utility.bannerAds(getApplicationContext(), rl_ads);
        }
    }
    /**
     * Returns false when there is no active network (netInfo is null). Otherwise it returns true
     * while that network is connected or still connecting.
     */
    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String strid=((TextView)view.findViewById(R.id.txttime)).getText().toString();
        String team1=((TextView)view.findViewById(R.id.txtteam1)).getText().toString();
        String team2=((TextView)view.findViewById(R.id.txtteam2)).getText().toString();
        String team1id=((TextView)view.findViewById(R.id.team1id)).getText().toString();
        String team2id=((TextView)view.findViewById(R.id.team2id)).getText().toString();
        String batsmanteamid=((TextView)view.findViewById(R.id.batsmanid)).getText().toString();
        String bowlerteamid=((TextView)view.findViewById(R.id.bowlingid)).getText().toString();
        Intent intent = new Intent(this, RecentMatchTabActivity.class);
        // These static fields are all assigned before startActivity, so they hold the tapped row's
        // values when the next screen starts. This overwrites the matchId that LiveList last
        // stored.
        CmnSchedule.match=strid;
        CmnSchedule.matchId =matchlist.get(position).getMatchId();
        CmnSchedule.team1=team1;
        CmnSchedule.team2=team2;
        CmnSchedule.team1id=team1id;
        CmnSchedule.team2id=team2id;
        CmnSchedule.batsmanteamid=batsmanteamid;
        CmnSchedule.bowlerteamid=bowlerteamid;
        // With CLEAR_TOP, if a RecentMatchTabActivity is already in the task, the activities above
        // it are removed instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Back", "fini");
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar's navigation arrow and closes only this screen.
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_livelist, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled, and it reloads the list. Every item still returns true,
        // marking the selection as consumed.
        switch (item.getItemId()){
            case R.id.share:
                reloadList();
                break;
        }

        return true;

    }
    private void reloadList() {
        if (checkStatus()) {
            // The share item reloads from RsltMatchList instead of PRsltMatchList. The parsed
            // entries replace those in matchlist.
            listUrl = Apputil.appurl+"/api/APICricket/RsltMatchList?";
            new LiveList().execute();
        } else {
            Toast.makeText(RecentResultActivity.this, "No internet connection ", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Takes no execute() arguments and reads its URL from the listUrl field. The returned string
     * is the response body on HTTP 200, or "false : <code>" or "Exception: <message>" otherwise.
     */
    private class LiveList extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            avi.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // Nothing is added to this object, so the posted body is whatever
            // CmnSchedule.getPostDataString builds from an empty JSONObject.
            JSONObject postDataParams = new JSONObject();
            String s;
            try {
                URL url = new URL(listUrl);
                Log.e("params",postDataParams.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both connecting and reading time out after 15000 ms. A timeout is caught below
                // and the task returns an "Exception: ..." string.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                int responseCode=conn.getResponseCode();
                // For example, a 500 response returns "false : 500". That text is not JSON, so
                // onPostExecute's JSONObject constructor throws JSONException, which is caught and
                // leaves matchlist and the list view unchanged.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line="";
                    // Every line of the response is read, so a body spread over several lines parses.
                    while ((line = in.readLine()) != null) {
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
            avi.hide();
            try {
                // A missing "Matchlist" key makes getJSONArray throw JSONException, handled the
                // same way, so the earlier rows stay.
                JSONObject json1 = new JSONObject(result);
                jsonArray1 = json1.getJSONArray("Matchlist");
                if (jsonArray1 != null) {
                    // A reload replaces the earlier rows, and the list is told of the clear
                    matchlist.clear();
                    if (lstlivematch.getAdapter() != null) ((MatchListAdapter) lstlivematch.getAdapter()).notifyDataSetChanged();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject c = jsonArray1.getJSONObject(i);
                        LiveListModel appModel = new LiveListModel();
                        appModel.setMatchId(c.getString("MatchId"));
                        // Overwritten on every row, so after the loop it holds the last row's
                        // MatchId until onItemClick sets the tapped one.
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
                        matchlist.add(appModel);
                        // A new adapter is set on each pass, but all of them wrap the same
                        // matchlist, so the one set on the final pass shows every parsed row. An
                        // empty array leaves the cleared list with its earlier adapter.
                        MatchListAdapter adapter = new MatchListAdapter(RecentResultActivity.this, R.layout.live_mathch_row, matchlist);
                        lstlivematch.setAdapter(adapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Renders each LiveListModel into the given row layout, caching the row's views in a
     * ViewHolder stored as the view's tag.
     */
    private class MatchListAdapter extends ArrayAdapter<LiveListModel> {

        ArrayList<LiveListModel> matchlist;
        /**
         * Reassigned on every getView call, so it only refers to the row currently being bound.
         */
        MatchListAdapter.ViewHolder holder;
        LayoutInflater vi;
        int Resource;

        public MatchListAdapter(Context context, int resource, ArrayList<LiveListModel> matchlist) {
            super(context, resource, matchlist);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            this.matchlist=matchlist;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // A new row is inflated and its views looked up once. Recycled rows take their cached
            // holder from the tag instead.
            if (v == null) {
                holder = new MatchListAdapter.ViewHolder();
                v = vi.inflate(Resource, null);
                holder.txtteam1=v.findViewById(R.id.txtteam1);
                holder.txtteam2=v.findViewById(R.id.txtteam2);
                holder.txttime=v.findViewById(R.id.txttime);
                holder.imgteam1=v.findViewById(R.id.team1img);
                holder.imgteam2=v.findViewById(R.id.team2img);
                holder.matchtype=v.findViewById(R.id.matchtype);
                holder.matchnumber=v.findViewById(R.id.matchnumber);
                holder.grounddetail=v.findViewById(R.id.grounddetail);
                holder.grounddetail1=v.findViewById(R.id.grounddetail1);
                holder.date=v.findViewById(R.id.date);
                holder.time=v.findViewById(R.id.time);
                holder.team1id=v.findViewById(R.id.team1id);
                holder.team2id=v.findViewById(R.id.team2id);
                holder.batsmanid=v.findViewById(R.id.batsmanid);
                holder.bowlingid=v.findViewById(R.id.bowlingid);
                v.setTag(holder);
            } else {
                holder = (MatchListAdapter.ViewHolder) v.getTag();
            }
            holder.txtteam1.setText(matchlist.get(position).getTeam1());
            holder.txtteam2.setText(matchlist.get(position).getTeam2());
            // The MatchId is shown in txttime. onItemClick reads this text back as the match
            // identifier.
            holder.txttime.setText(matchlist.get(position).getMatchId());
            holder.team1id.setText(matchlist.get(position).getTeam1id());
            holder.team2id.setText(matchlist.get(position).getTeam2id());
            Picasso.with(RecentResultActivity.this).load(matchlist.get(position).getTeam1img()).into(holder.imgteam1);
            Picasso.with(RecentResultActivity.this).load(matchlist.get(position).getTeam2img()).into(holder.imgteam2);
            holder.matchtype.setText(matchlist.get(position).getMatchtype());
            holder.matchnumber.setText(matchlist.get(position).getMatchnumber());
            holder.grounddetail.setText(matchlist.get(position).getGrounddetail());
            holder.batsmanid.setText(matchlist.get(position).getBatsmanid());
            holder.bowlingid.setText(matchlist.get(position).getBowlingid());
            // A literal "null" text, which org.json's getString gives for a JSON null, shows "-"
            // in grounddetail1. Any other value is copied through.
            if (holder.grounddetail.getText().toString().equals("null")){
                holder.grounddetail1.setText("-");
            }else {
                holder.grounddetail1.setText(matchlist.get(position).getGrounddetail());
            }
            holder.date.setText(matchlist.get(position).getDate());
            // The text before the first space becomes the date and the next part the time, so
            // "x y z" gives date "x" and time "y" and drops "z". With no space the time is empty.
            String string = holder.date.getText().toString();
            String[] parts = string.split(" ");
            String firstSubString = parts[0];
            String secondSubString = parts.length > 1 ? parts[1] : "";
            holder.date.setText(firstSubString);
            holder.time.setText(secondSubString);
            return v;

        }

        /**
         * Holds one row's views, so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            public TextView txtteam1,txtteam2,txttime,matchtype,matchnumber,
                    grounddetail,date,time,grounddetail1,team1id,team2id,batsmanid,bowlingid;
            public ImageView imgteam1,imgteam2;

        }
    }
}
