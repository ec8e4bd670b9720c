/*
 * Shows a live cricket match screen by polling a server on three java.util.Timer schedules: the
 * match summary and the current batsmen and bowler every 2 s, the last six balls every 2.5 s, and
 * commentary every 5 s. Each tick starts an AsyncTask that POSTs form data, built from
 * CmnSchedule's static match fields, to an endpoint under Apputil.appurl and reads the whole body
 * into a string on a background thread. onPostExecute then parses that string as JSON on the main
 * thread and writes the values into the views bound in onCreateView. When the summary reports an
 * over break or a time out, the Livescore task stops the score timer, asks for an interstitial,
 * and the ad callbacks call timer() to start polling again. onDestroyView cancels the timers that
 * onCreateView started.
 */
package app.crick.scoreinfo.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crick.scoreinfo.CmnSchedule;
import app.crick.scoreinfo.CommentryModel;
import app.crick.scoreinfo.LiveLineTab;
import app.crick.scoreinfo.R;
import app.crick.scoreinfo.ScoreCardActivity;
import app.crick.scoreinfo.Utility.Utility;
import app.crick.scoreinfo.adapter.MatchListAdapter;
import app.crick.scoreinfo.adapter.MatchListAdapterRecyview;
import app.crick.scoreinfo.model.Apputil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only so the scorecard view can open ScoreCardActivity. All other
 * updates come from the timers and AsyncTask subclasses declared inside this class, which write
 * straight into its view fields.
 */
public class LiveLineFragment extends Fragment implements View.OnClickListener {

    TextView matchtarget, matchfirstsession;
    private TextView matchcaption;
    TextView matchstatus;
    TextView matchscore;
    TextView matchwicket;
    private TextView runrate;
    TextView matchsecondsession;
    TextView matchfavorite;
    TextView matchcomment;
    private String name;
    private String message;
    private String matchurl;
    private String statuss;
    private String livescore;
    private String comment_url;
    private TextView matchcurrentsessionover;
    private TextView matchtargetname;
    private InterstitialAd interstitialAd;
    TextView matchscorecard;
    int abc = 1;
    String strMatch;
    ListView lstlivematch;
    ListView listbowling;
    ListView listscor;
    ImageView img_team_1, img_team_2;
    RecyclerView recyview;
    TextView txt_status;
    /**
     * Static, so every instance of this class shares these three views, and the latest
     * onCreateView call decides which views they point to. Livescore fills them with the remaining
     * balls, runs needed and required run rate.
     */
    public static TextView txt_In_ball, txt_run_needed, txt_R_R_R;
    TextView txt_ball_1,txt_ball_2,txt_ball_3,txt_ball_4,txt_ball_5,txt_ball_6;
    TextView team1, team2, matchover, team_2_over;
    TextView matchfirstsessionrun, matchsecondsessionrun, matchsessionball, matchsessionrun;
    TextView matchball, team_2_wicket, team_2_score,team_2_ball,team1_repeat, Battingteam;
    private Timer myTimer;
    /**
     * timer() creates scoreTimer, timerBall() creates ballTimer, and onCreateView creates
     * commentTimer. onDestroyView cancels all three. scoreTimer is also cancelled and replaced
     * around each interstitial, so any code that holds it must expect a new instance.
     */
    Timer scoreTimer,ballTimer,commentTimer;
    int mynum;
    /**
     * Holds the Comments array from the latest commentary reply. Only Comment.onPostExecute reads
     * or writes it, and it always does so on the main thread.
     */
    JSONArray jsonArray = null;
    /**
     * Backing list shared by every commentary adapter that Comment creates. Comment.onPostExecute
     * clears and refills it on the main thread, so both the ListView and the RecyclerView always
     * show the same items.
     */
    ArrayList<CommentryModel> matchlist = new ArrayList<>();
    /**
     * Set once the interstitial for an "Over completed" status has been asked for, so a reply
     * already on its way and later polls with the same status do not ask again. Cleared when the
     * status changes to anything else.
     */
    private boolean overAdAsked=false;
    /**
     * Same rule as overAdAsked, but for the "Time out" status.
     */
    private boolean timeOutAdAsked=false;
    /**
     * Built once, when the instance is created, so it holds whatever CmnSchedule.matchId was at
     * that moment; a later change to matchId does not reach LastBall or loadBall. This endpoint
     * carries the match id in its query string, while the other endpoints send CmnSchedule.match
     * in the POST body.
     */
    String JSON_URL = Apputil.appurl + "/api/APICricket/PLastSixBall?mid=" + CmnSchedule.matchId;

    /**
     * Public no-argument constructor, needed so the framework can recreate the fragment from saved
     * state.
     */
    public LiveLineFragment() {

    }

    /**
     * Stays true until the first Livescore reply gets as far as the logo step. After that it is
     * false for as long as this instance lives, so a recreated view does not load the logos again.
     */
    boolean checkImage = true;

    /**
     * Does nothing beyond the superclass. All set-up happens in onCreateView because it needs the
     * inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, builds the POST endpoints, prepares the interstitial, starts one
     * immediate round of requests when online, starts the timers and then binds every view field.
     * Polling starts before the views are bound, but each onPostExecute runs on the main thread,
     * which is busy in this method, so no response can touch a view until this method has
     * returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_liveline_new, container, false);
        // The three endpoint strings end in '?', but nothing is ever appended to them; the
        // AsyncTasks send their parameters in the request body.
        livescore = Apputil.appurl + "/api/APICricket/PMatchScore?";
        comment_url = Apputil.appurl + "/api/APICricket/PComments?";
        scorecard = Apputil.appurl + "/api/APICricket/PCurrentBatsBowl?";
        // A single InterstitialAd instance is reused for the life of the view. Livescore replaces
        // its listener each time it asks for an ad, so only the callbacks set most recently take
        // effect.
        interstitialAd= new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(CmnSchedule.intrestialid);
        // Only this first, immediate round depends on connectivity; the timers below start either
        // way. With no network their requests end in the doInBackground catch, and the "Exception:
        // ..." string fails JSON parsing, so the score and ball views keep their old values.
        if (checkStatus()) {
            // The timers also fire at delay 0, so Livescore, Comment and ScoreBoard each run twice
            // within moments of the view being created.
            new Livescore().execute();
            new Comment().execute();
            new ScoreBoard().execute();

        } else {
            Toast.makeText(getActivity(), "No internet connection ", Toast.LENGTH_LONG).show();
        }
        // timer() runs Livescore and ScoreBoard every 2000 ms, and timerBall() runs LastBall every
        // 2500 ms. Both make their first call at once.
        timer();
        timerBall();
        /*Ads implementation */
        RelativeLayout rl_ads = rootView.findViewById(R.id.rl_ads);
        // The banner is requested only if Utility reports a network at creation time. Nothing asks
        // for it again later if the device comes online.
        if (Utility.isNetworkAvailable(getActivity())) {
            Utility.bannerAds(getActivity(), rl_ads);
        }

        // commentTimer is kept in a field only so that onDestroyView can cancel it.
        commentTimer=new Timer();

        // Starts a new Comment task every 5000 ms, beginning at once. A tick does not wait for the
        // previous task to finish.
        commentTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Comment().execute();

            }
        }, 0, 5 * 1000);

        // The batting row views below are written only by ScoreBoard.onPostExecute. Each row pairs
        // a name with runs, balls, fours, sixes and strike rate.
        txtbatsman1 = rootView.findViewById(R.id.txtbatsman1);
        txtbatsman2 = rootView.findViewById(R.id.txtbatsman2);
        txtr1 = rootView.findViewById(R.id.txtr1);
        txtr2 = rootView.findViewById(R.id.txtr2);
        txtb1 = rootView.findViewById(R.id.txtb1);
        txtb2 = rootView.findViewById(R.id.txtb2);
        txt4s1 = rootView.findViewById(R.id.txt4s1);
        txt4s2 = rootView.findViewById(R.id.txt4s2);
        txt6s1 = rootView.findViewById(R.id.txt6s1);
        txt6s2 = rootView.findViewById(R.id.txt6s2);
        txtsr11 = rootView.findViewById(R.id.txtsr11);
        txtsr12 = rootView.findViewById(R.id.txtsr12);

        // The bowler row is also filled only by ScoreBoard, from the B1 keys of its reply.
        bowlername = rootView.findViewById(R.id.bowlername);
        txto = rootView.findViewById(R.id.txto);
        txtm = rootView.findViewById(R.id.txtm);
        txtrun = rootView.findViewById(R.id.txtrun);
        txtw = rootView.findViewById(R.id.txtw);
        txteco = rootView.findViewById(R.id.txteco);

        // runrate shows the CRR value from each Livescore reply.
        runrate = rootView.findViewById(R.id.runrate);

        // Commentary is shown both in this ListView and in the RecyclerView below, and both read
        // from matchlist.
        lstlivematch = rootView.findViewById(R.id.livecomment);
        recyview = rootView.findViewById(R.id.recyview);


        // The team names come from CmnSchedule's static fields and are set only here. Polling
        // never refreshes them, so they stay as they were when the view was created.
        team1 = rootView.findViewById(R.id.team1);
        team1_repeat = rootView.findViewById(R.id.team1_repeat);
        team1.setText(CmnSchedule.team1);
        team1_repeat.setText(CmnSchedule.team1);

        team2 = rootView.findViewById(R.id.team2);
        // team2_repeat is a local, not a field, because nothing changes it after this assignment.
        TextView team2_repeat = rootView.findViewById(R.id.team2_repeat);
        team2.setText(CmnSchedule.team2);
        team2_repeat.setText(CmnSchedule.team2);

        // The score, wicket, over and ball views below are overwritten by every Livescore reply.
        // Each one takes its text from a differently named JSON key.
        matchscore = rootView.findViewById(R.id.score);
        matchwicket = rootView.findViewById(R.id.wicket);
        team_2_wicket = rootView.findViewById(R.id.team_2_wicket);
        matchover = rootView.findViewById(R.id.over);
        team_2_over = rootView.findViewById(R.id.team_2_over);
        team_2_ball = rootView.findViewById(R.id.team_2_ball);

        // These two views show MarketRateT1 and MarketRateT2, and matchfavorite shows Favorite, or
        // "-" when Favorite is a JSON null.
        matchfirstsession = rootView.findViewById(R.id.firstsessionrate);
        matchsecondsession = rootView.findViewById(R.id.secondsessionrate);
        matchfavorite = rootView.findViewById(R.id.favourite);
        matchball = rootView.findViewById(R.id.ball);
        txt_In_ball = rootView.findViewById(R.id.txt_In_ball);
        txt_run_needed = rootView.findViewById(R.id.txt_run_needed);
        txt_R_R_R = rootView.findViewById(R.id.txt_R_R_R);

        // Each ball slot has two parts: txt_ball_N holds its text, and rlballN, bound below, holds
        // its background. LastBall and loadBall always change the two together.
        txt_ball_1 = rootView.findViewById(R.id.txt_ball_1);
        txt_ball_2 = rootView.findViewById(R.id.txt_ball_2);
        txt_ball_3 = rootView.findViewById(R.id.txt_ball_3);
        txt_ball_4 = rootView.findViewById(R.id.txt_ball_4);
        txt_ball_5 = rootView.findViewById(R.id.txt_ball_5);
        txt_ball_6 = rootView.findViewById(R.id.txt_ball_6);
        team_2_score = rootView.findViewById(R.id.team_2_score);
        img_team_1 = rootView.findViewById(R.id.img_team_1);
        img_team_2 = rootView.findViewById(R.id.img_team_2);
        // txt_status shows Livescore's Status text. The same string also decides whether an
        // interstitial is requested.
        txt_status = rootView.findViewById(R.id.txt_status);
        matchball = rootView.findViewById(R.id.ball);
        matchball = rootView.findViewById(R.id.ball);
        // This is the only view with a click listener. onClick opens ScoreCardActivity when it is
        // tapped.
        matchscorecard = rootView.findViewById(R.id.scorecard);
        matchscorecard.setOnClickListener(this);
        // Session figures written by Livescore: remaining runs and balls, plus the two session-run
        // boxes whose values are derived from SessionRun.
        matchsessionrun = rootView.findViewById(R.id.sessionrun);
        matchsessionball = rootView.findViewById(R.id.sessionball);
        matchfirstsessionrun = rootView.findViewById(R.id.firstboxsessionrun);
        matchsecondsessionrun = rootView.findViewById(R.id.secondboxsessionrun);

        // Background containers for the six ball slots. The fields are declared further down,
        // after the Comment class.
        rlball1=rootView.findViewById(R.id.rlball1);
        rlball2=rootView.findViewById(R.id.rlball2);
        rlball3=rootView.findViewById(R.id.rlball3);
        rlball4=rootView.findViewById(R.id.rlball4);
        rlball5=rootView.findViewById(R.id.rlball5);
        rlball6=rootView.findViewById(R.id.rlball6);

        listscor = rootView.findViewById(R.id.listscor);
        listbowling = rootView.findViewById(R.id.listbowling);

        // The view is returned with all fields bound. The timers started above go on running until
        // onDestroyView cancels them.
        return rootView;

    }

    /**
     * Ends the polling: the three timers stop when the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling a Timer that is already cancelled has no effect, so this is harmless when
        // scoreTimer was stopped for an ad. A tick already running when cancel is called still
        // runs to the end, and its task still delivers its result.
        scoreTimer.cancel();
        ballTimer.cancel();
        commentTimer.cancel();
    }

    /**
     * Schedules LastBall every 2500 ms, starting at once. Like timer(), it makes a new Timer on
     * each call.
     */
    private void timerBall() {
         ballTimer = new Timer();
        ballTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
            new LastBall().execute();
            }
        }, 0, 2500);
    }
    /**
     * Fetches the last six balls with a Volley GET on JSON_URL and colours them like LastBall
     * does. Here an extra takes R.color.five for its text, and other balls do not have their text
     * colour set at all.
     */
    private void loadBall(){
        // Volley delivers both listeners on the main thread, so the callbacks can update the views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logs the whole raw body before it is parsed, whatever it contains.
                        Log.d("Tag", "sdsresponse===" + response);
                        try {
                            // Each key from B1 to B6 must be present. The first missing one throws
                            // JSONException, and the slots after it keep their previous look.
                            JSONObject obj = new JSONObject(response);
                            String strdotball1 = obj.getString("B1");
                            // "." marks a dot ball, which shows no text on the dot drawable. The
                            // text colour is not touched, but with no text it does not show.
                            if(strdotball1.equals("."))
                            {
                                txt_ball_1.setText("");
                                rlball1.setBackgroundResource(R.drawable.dotball);
                                txt_ball_1.setText("");
                            }
                            else
                            if (strdotball1.equals("Wd")) {
                                txt_ball_1.setText("");
                                txt_ball_1.setText(obj.getString("B1"));
                                txt_ball_1.setTextColor(getResources().getColor(R.color.five));
                                rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball1.equals("Nb")) {
                                txt_ball_1.setText("");
                                txt_ball_1.setText(obj.getString("B1"));
                                txt_ball_1.setTextColor(getResources().getColor(R.color.five));
                                rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball1.equals("W")) {
                                txt_ball_1.setText("");
                                txt_ball_1.setText(obj.getString("B1"));
                                txt_ball_1.setTextColor(getActivity().getResources().getColor(R.color.five));
                                rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball1.equals("By")) {
                                txt_ball_1.setText("");
                                txt_ball_1.setText(obj.getString("B1"));
                                txt_ball_1.setTextColor(getActivity().getResources().getColor(R.color.five));
                                rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else {
                                txt_ball_1.setText("");
                                txt_ball_1.setText(obj.getString("B1"));
                                rlball1.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }

                            // Slots 2 to 6 repeat the slot 1 mapping, each with its own key and
                            // its own pair of views.
                            String strdotball2 = obj.getString("B2");
                            if (strdotball2.equals(".")) {
                                txt_ball_2.setText("");
                                rlball2.setBackgroundResource(R.drawable.dotball);
                            } else if (strdotball2.equals("Wd")) {
                                txt_ball_2.setText("");
                                txt_ball_2.setText(obj.getString("B2"));
                                txt_ball_2.setTextColor(getResources().getColor(R.color.five));
                                rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball2.equals("Nb")) {
                                txt_ball_2.setText("");
                                txt_ball_2.setText(obj.getString("B2"));
                                txt_ball_2.setTextColor(getResources().getColor(R.color.five));
                                rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball2.equals("W")) {
                                txt_ball_2.setText(obj.getString("B2"));
                                txt_ball_2.setTextColor(getResources().getColor(R.color.five));
                                rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball2.equals("By")) {
                                txt_ball_2.setText("");
                                txt_ball_2.setText(obj.getString("B2"));
                                txt_ball_2.setTextColor(getResources().getColor(R.color.five));
                                rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else {
                                txt_ball_2.setText("");
                                txt_ball_2.setText(obj.getString("B2"));
                                rlball2.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }
                            String strdotball3 = obj.getString("B3");
                            if (strdotball3.equals(".")) {
                                txt_ball_3.setText("");
                                rlball3.setBackgroundResource(R.drawable.dotball);
                            } else if (strdotball3.equals("Wd")) {
                                txt_ball_3.setText("");
                                txt_ball_3.setText(obj.getString("B3"));
                                txt_ball_3.setTextColor(getResources().getColor(R.color.five));
                                rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball3.equals("Nb")) {
                                txt_ball_3.setText("");
                                txt_ball_3.setText(obj.getString("B3"));
                                txt_ball_3.setTextColor(getResources().getColor(R.color.five));
                                rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball3.equals("W")) {
                                txt_ball_3.setText("");
                                txt_ball_3.setText(obj.getString("B3"));
                                txt_ball_3.setTextColor(getResources().getColor(R.color.five));
                                rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else if (strdotball3.equals("By")) {
                                txt_ball_3.setText("");
                                txt_ball_3.setText(obj.getString("B3"));
                                txt_ball_3.setTextColor(getResources().getColor(R.color.five));
                                rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                            } else {
                                txt_ball_3.setText("");
                                txt_ball_3.setText(obj.getString("B3"));
                                rlball3.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }
                            String strdotball4 = obj.getString("B4");
                            if (strdotball4.equals(".")) {
                                txt_ball_4.setText("");
                                rlball4.setBackgroundResource(R.drawable.dotball);
                            } else if (strdotball4.equals("Wd")) {
                                txt_ball_4.setText("");
                                txt_ball_4.setText(obj.getString("B4"));
                                txt_ball_4.setTextColor(getResources().getColor(R.color.five));
                                rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball4.equals("Nb")) {
                                // The calls in this branch come in a different order from the
                                // other slots, but the slot ends up looking the same.
                                txt_ball_4.setText("");
                                txt_ball_4.setTextColor(getResources().getColor(R.color.five));
                                rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                                txt_ball_4.setText(obj.getString("B4"));
                            } else if (strdotball4.equals("W")) {
                                txt_ball_4.setText(obj.getString("B4"));
                                txt_ball_4.setTextColor(getResources().getColor(R.color.five));
                                rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball4.equals("By")) {
                                txt_ball_4.setText("");
                                txt_ball_4.setText(obj.getString("B4"));
                                txt_ball_4.setTextColor(getResources().getColor(R.color.five));
                                rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else {
                                txt_ball_4.setText("");
                                txt_ball_4.setText(obj.getString("B4"));
                                rlball4.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }
                            String strdotball5 = obj.getString("B5");
                            if (strdotball5.equals(".")) {
                                txt_ball_5.setText("");
                                rlball5.setBackgroundResource(R.drawable.dotball);
                            } else if (strdotball5.equals("Wd")) {
                                txt_ball_5.setText("");
                                txt_ball_5.setText(obj.getString("B5"));
                                txt_ball_5.setTextColor(getResources().getColor(R.color.five));
                                rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball5.equals("Nb")) {
                                txt_ball_5.setText("");
                                txt_ball_5.setText(obj.getString("B5"));
                                txt_ball_5.setTextColor(getResources().getColor(R.color.five));
                                rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball5.equals("W")) {
                                txt_ball_5.setText("");
                                txt_ball_5.setText(obj.getString("B5"));
                                txt_ball_5.setTextColor(getResources().getColor(R.color.five));
                                rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball5.equals("By")) {
                                txt_ball_5.setText("");
                                txt_ball_5.setText(obj.getString("B5"));
                                txt_ball_5.setTextColor(getResources().getColor(R.color.five));
                                rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else {
                                txt_ball_5.setText("");
                                txt_ball_5.setText(obj.getString("B5"));
                                rlball5.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }
                            String strdotball6 = obj.getString("B6");
                            if (strdotball6.equals(".")) {
                                txt_ball_6.setText("");
                                rlball6.setBackgroundResource(R.drawable.dotball);
                            } else if (strdotball6.equals("Wd")) {
                                txt_ball_6.setText("");
                                txt_ball_6.setText(obj.getString("B6"));
                                txt_ball_6.setTextColor(getResources().getColor(R.color.five));
                                rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball6.equals("Nb")) {
                                txt_ball_6.setText("");
                                txt_ball_6.setText(obj.getString("B6"));
                                txt_ball_6.setTextColor(getResources().getColor(R.color.five));
                                rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball6.equals("W")) {
                                txt_ball_6.setText("");
                                txt_ball_6.setText(obj.getString("B6"));
                                txt_ball_6.setTextColor(getResources().getColor(R.color.five));
                                rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else if (strdotball6.equals("By")) {
                                txt_ball_6.setText("");
                                txt_ball_6.setText(obj.getString("B6"));
                                txt_ball_6.setTextColor(getResources().getColor(R.color.five));
                                rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                            } else {
                                txt_ball_6.setText("");
                                txt_ball_6.setText(obj.getString("B6"));
                                rlball6.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error, no ball view changes and Volley's error
                        // message is shown briefly in a toast.
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        // Creates a new request queue on every call instead of sharing one, then queues the single
        // GET.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Starts or restarts the 2-second poll for Livescore and ScoreBoard. onCreateView calls it
     * once, and the interstitial callbacks call it again after an ad closes or fails to load,
     * which is how polling resumes after Livescore pauses it.
     */
    private void timer() {
         // An ad callback that arrives after the fragment has left does not restart polling.
         if (getActivity() == null) return;
         // A cancelled java.util.Timer cannot be scheduled again, so each call creates a new one.
         // Resuming after scoreTimer.cancel() therefore depends on this assignment.
         scoreTimer = new Timer();
        // A delay of 0 makes the first tick run at once, so the score is refreshed as soon as
        // polling resumes after an ad.
        scoreTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Livescore().execute();
                new ScoreBoard().execute();
            }
        }, 0, 2000);
    }

    /**
     * Fetches the match summary and applies it: scores, overs, run rates, session figures, market
     * rates, status and logos. It also decides when to pause score polling so an interstitial can
     * be shown.
     */
    private class Livescore extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and catches every Exception, so a failure comes back as a string
         * instead of a crash. A non-200 status gives "false : " followed by the code, and an
         * exception gives "Exception: " followed by its message.
         */
        @Override
        protected String doInBackground(String... params) {
            URL url;
            String response = "";
            try {
                url = new URL(livescore);
                Log.d("Url", "----" + livescore+CmnSchedule.match);
                JSONObject postDataParams = new JSONObject();
                // The form carries a single field, mid, taken from CmnSchedule.match. This is a
                // different static field from the matchId used to build JSON_URL.
                postDataParams.put("mid",CmnSchedule.match);

                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Each call may wait up to 15 s to connect and up to 15 s per read, even though
                // the timer fires every 2 s.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSONObject serves only as a key-value holder; CmnSchedule.getPostDataString
                // turns it into the request body.
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                // The writer and the stream are closed before getResponseCode, so the whole body
                // has been written before the code waits for the reply.
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // readLine drops the line breaks, so the lines are joined with nothing between
                    // them. That does not change the JSON, since a raw line break can only appear
                    // outside its string values.
                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                    }

                    in.close();
                    response = sb.toString();
                } else {
                    // This string is not JSON, so onPostExecute fails to parse it and the views
                    // keep their current values.
                    response = "false : " + responseCode;
                }
            } catch (Exception e) {
                response = "Exception: " + e.getMessage();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Log.d("Tag", "Response==" + result);
                JSONObject json = new JSONObject(result);
                // BattingTeam and Score are read but not used. They still have to be present, or
                // the update stops right here before any view changes.
                json.getString("BattingTeam");
                json.getString("Score");
                matchscore.setText(json.getString("FTeamScore"));
                runrate.setText(json.getString("CRR"));
                matchsessionrun.setText(json.getString("SessionReminRun"));
                matchsessionball.setText(json.getString("SessionReminBall"));
                String sessionrunofmatch = json.getString("SessionRun");
                matchfirstsessionrun.setText(sessionrunofmatch);
                // The second session box shows the session runs plus one. For example, SessionRun
                // "42" shows 42 in the first box and 43 in the second. A value that is no number,
                // such as a null or empty one, shows as it is in both boxes.
                try {
                    // The parse happens inside its own try, so a non-numeric SessionRun still lets
                    // the rest of the summary be applied.
                    matchsecondsessionrun.setText(String.valueOf(Integer.parseInt(sessionrunofmatch) + 1));
                } catch (NumberFormatException e) {
                    matchsecondsessionrun.setText(sessionrunofmatch);
                }
                // SessionOver is read and thrown away, so its only effect is that the key must
                // exist.
                json.getString("SessionOver");
                matchwicket.setText(json.getString("FTeamWicket"));
                team_2_wicket.setText(json.getString("STeamWicket"));
                matchover.setText(json.getString("STeamOver"));
                team_2_over.setText(json.getString("FTeamOver"));
                team_2_ball.setText(json.getString("FTeamBall"));
                matchfirstsession.setText(json.getString("MarketRateT1"));
                matchsecondsession.setText(json.getString("MarketRateT2"));
                // For a JSON null, org.json's getString returns the text "null", which is why the
                // checks below compare against the string "null".
                String favourite = json.getString("Favorite");

                   String status = json.getString("Status");
                    txt_status.setText(status);
                    // These three writes go through the static fields, so they reach the views
                    // bound by the latest onCreateView.
                    txt_In_ball.setText(json.getString("RemainingBall"));
                    txt_run_needed.setText(json.getString("RemainingRun"));
                    txt_R_R_R.setText(json.getString("RequireRunRate"));


                team_2_score.setText(json.getString("STeamScore"));

                // A JSON null Favorite shows as "-". Any other value, even an empty string, is
                // shown as it is.
                if (favourite.equals("null")) {
                    matchfavorite.setText("-");
                } else {
                    matchfavorite.setText(favourite);
                }
                // team logos are loaded only once
                if (checkImage) {
                    // The flag is cleared before the logo keys are read. If FTeamLogo or STeamLogo
                    // is missing, the exception skips the loads and no later poll tries them
                    // again.
                    checkImage = false;
                    // Each logo path from the reply is appended to a fixed image host to make the
                    // full address.
                    String str_image_1 = "http://img.cricketapp.example" + json.getString("FTeamLogo");
                    Log.d("ImageUrl","http://img.cricketapp.example" + json.getString("FTeamLogo"));
                    // Glide ties these loads to LiveLineTab.liveLineTab's lifecycle, not to this
                    // fragment's.
                    Glide.with(LiveLineTab.liveLineTab).load(str_image_1).into(img_team_1);
                    String str_image_2 = "http://img.cricketapp.example" + json.getString("STeamLogo");
                    Glide.with(LiveLineTab.liveLineTab).load(str_image_2).into(img_team_2);
                }
                // show an interstitial once per over break / time out, pausing the score timer meanwhile
                if (!status.equals("null")) {
                    // equalsIgnoreCase means "OVER COMPLETED" or "over completed" also match.
                    if(status.equalsIgnoreCase("Over completed"))
                    {
                        if(overAdAsked)
                        {

                        }
                        else {
                            // Only Livescore and ScoreBoard stop here. ballTimer and commentTimer
                            // keep running while the ad loads and shows.
                            scoreTimer.cancel();
                            // The flag is set before the ad is requested, so replies already on
                            // their way do not start a second request.
                            overAdAsked = true;
                            // Setting a new listener replaces any earlier one on the shared
                            // interstitialAd, so only these callbacks act on the ad requested just
                            // below.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // show() is called only when isLoaded reports true. If it
                                    // reports false nothing is shown, and polling stays paused
                                    // until the listener's close or failure callback calls
                                    // timer().
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    }
                                }


                                @Override
                                public void onAdClosed() {
                                    // The flag stays true after the ad closes, so a resumed poll
                                    // that still reports "Over completed" does not show another
                                    // ad.
                                    overAdAsked = true;
                                    timer();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    // A failed load resumes polling the same way a closed ad does,
                                    // so a failed load does not leave the score paused.
                                    overAdAsked = true;
                                    timer();
                                }
                            });
                            // Asks for the ad only after the listener is in place, so every
                            // callback for this request reaches the code above.
                            requestNewInterstitial();
                        }
                    }
                    else
                    if(status.equalsIgnoreCase("Time out"))
                    {
                        if(timeOutAdAsked)
                        {

                        }
                        else {
                            // Pause and resume follow the same steps as the "Over completed"
                            // branch, tracked with timeOutAdAsked instead.
                            scoreTimer.cancel();
                            timeOutAdAsked = true;
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    if (interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    }
                                }


                                @Override
                                public void onAdClosed() {
                                    timeOutAdAsked = true;
                                    timer();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    timeOutAdAsked = true;
                                    timer();
                                }
                            });
                            // The ad is requested only after the time-out listener is in place, as
                            // in the over-break branch.
                            requestNewInterstitial();
                        }
                    }
                    else
                    {
                        // Any other status that is not "null" rearms both ads, so each new over
                        // break or time out can show one ad.
                        overAdAsked=false;
                        timeOutAdAsked=false;

                    }

                }
                // matchball is written this late, so a missing key anywhere above leaves it
                // showing its old value.
                matchball.setText(json.getString("STeamBall"));
                // Target and MatchCaption change no view. Only their presence matters: a missing
                // key throws after all the views above are already updated.
                String target = json.getString("Target");
                if (target.equals("null")) {
                }
                String matchcap = json.getString("MatchCaption");
                if (matchcap.equals("null")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // There is only one case, so the missing break has no effect. Any other clicked view falls
        // through and nothing happens.
        switch (v.getId()) {

            case R.id.scorecard:
                Intent i = new Intent(getActivity(), ScoreCardActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a ScoreCardActivity already in the task and
                // clears the activities above it, instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
        }
    }
    // checks for an active network connection
    private boolean checkStatus() {
        // Needs an attached activity to reach the system service. getActiveNetworkInfo returns
        // null when no network is active, which is treated as offline.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a connection that is still being set up as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }


    // start of score card code
    private String scorecard;
    /**
     * Batting row views, bound in onCreateView and written only by ScoreBoard. The names ending in
     * 1 and 2 are for batsmen P1 and P2.
     */
    private TextView txtr1, txtr2, txtb1, txtb2, txt6s1, txt6s2, txt4s1, txt4s2, txtsr11, txtsr12, txtbatsman1, txtbatsman2;
    /**
     * Bowling row views for a single bowler, filled from the B1 keys of the ScoreBoard reply.
     */
    private TextView bowlername, txto, txtm, txtrun, txtw, txteco;

    /**
     * Fetches the two current batsmen and the current bowler and fills the batting and bowling
     * rows. Its request, timeouts and failure strings follow the same pattern as Livescore's.
     */
    private class ScoreBoard extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            URL url;
            String response = "";
            try {
                url = new URL(scorecard);

                JSONObject postDataParams = new JSONObject();
                // All three form fields are read from CmnSchedule when the task runs, so a change
                // to the team ids takes effect on the next tick.
                postDataParams.put("mid", CmnSchedule.match);
                postDataParams.put("BatsmanTeamId", CmnSchedule.batsmanteamid);
                postDataParams.put("BowlerTeamId", CmnSchedule.bowlerteamid);

                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                // Any code other than 200 gives a non-JSON string, so onPostExecute parses nothing
                // and the rows keep their current values.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                    }

                    in.close();
                    response = sb.toString();

                } else {
                    response = "false : " + responseCode;
                }
            } catch (Exception e) {
                response = "Exception: " + e.getMessage();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject json1 = new JSONObject(result);

                String batsman1 = json1.getString("NameP1");
                if (batsman1.equals("null")) {
                    txtbatsman1.setText("--");
                } else {
                    txtbatsman1.setText(batsman1);
                }

                String player1run = json1.getString("RunP1");
                if (player1run.equals("null")) {
                    txtr1.setText("0");
                } else {
                    txtr1.setText(player1run);
                }

                String player1ball = json1.getString("BallP1");
                if (player1ball.equals("null")) {
                    txtb1.setText("0");
                } else {
                    txtb1.setText(player1ball);
                }
                String player1four = json1.getString("FourP1");
                if (player1four.equals("null")) {
                    txt4s1.setText("0");
                } else {
                    txt4s1.setText(player1four);
                }
                String player1six = json1.getString("SixP1");
                if (player1six.equals("null")) {
                    txt6s1.setText("0");
                } else {
                    txt6s1.setText(player1six);
                }
                String player1rr = json1.getString("StrikeRateP1");
                if (player1rr.equals("null")) {
                    txtsr11.setText("0.0");
                } else {
                    txtsr11.setText(player1rr);
                }

                // The second batsman uses the same placeholders as the first, with the P2 keys.
                String batsman2 = json1.getString("NameP2");
                if (batsman2.equals("null")) {
                    txtbatsman2.setText("--");
                } else {
                    txtbatsman2.setText(batsman2);
                }

                String player2run = json1.getString("RunP2");
                if (player2run.equals("null")) {
                    txtr2.setText("0");
                } else {
                    txtr2.setText(player2run);
                }

                String player2ball = json1.getString("BallP2");
                if (player2ball.equals("null")) {
                    txtb2.setText("0");
                } else {
                    txtb2.setText(player2ball);
                }
                String player2four = json1.getString("FourP2");
                if (player2four.equals("null")) {
                    txt4s2.setText("0");
                } else {
                    txt4s2.setText(player2four);
                }
                String player2six = json1.getString("SixP2");
                if (player2six.equals("null")) {
                    txt6s2.setText("0");
                } else {
                    txt6s2.setText(player2six);
                }

                String player2rr = json1.getString("StrikeRateP2");
                if (player2rr.equals("null")) {
                    txtsr12.setText("0.0");
                } else {
                    txtsr12.setText(player2rr);
                }

                // Bowler
                String Bowlername = json1.getString("NameB1");
                // A bowler name of JSON null shows "--", the same as for a batsman.
                if (Bowlername.equals("null")) {
                    bowlername.setText("--");
                } else {
                    bowlername.setText(Bowlername);
                }

                String bowover = json1.getString("OverB1");
                if (bowover.equals("null")) {
                    txto.setText("0");
                } else {
                    txto.setText(bowover);
                }
                String bowmad = json1.getString("MaidenB1");
                if (bowmad.equals("null")) {
                    txtm.setText("0");
                } else {
                    txtm.setText(bowmad);
                }
                String bowrun = json1.getString("RunB1");
                if (bowrun.equals("null")) {
                    txtrun.setText("0");
                } else {
                    txtrun.setText(bowrun);
                }

                String bowwicket = json1.getString("WicketB1");
                if (bowwicket.equals("null")) {
                    txtw.setText("0");
                } else {
                    txtw.setText(bowwicket);
                }

                // Economy falls back to "0.0" rather than "0", matching the strike-rate fields
                // above.
                String boweco = json1.getString("ECOB1");
                if (boweco.equals("null")) {
                    txteco.setText("0.0");
                } else {
                    txteco.setText(boweco);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    //end of score card code
//start of comment here
    private class Comment extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts mid=CmnSchedule.match to comment_url. Failures come back as non-JSON strings, in
         * the same way as in Livescore.
         */
        @Override
        protected String doInBackground(String... params) {

            URL url;
            String response = "";
            try {
                url = new URL(comment_url);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("mid", CmnSchedule.match);


                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                    }

                    in.close();
                    response = sb.toString();

                } else {
                    response = "false : " + responseCode;
                }
            } catch (Exception e) {
                response = "Exception: " + e.getMessage();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The list is cleared before parsing, so each poll replaces the commentary instead of
            // appending to it. If parsing fails, the list stays empty until the next successful
            // poll; both views are told of the clear.
            matchlist.clear();
            // The cast assumes the ListView's adapter is the MatchListAdapter set below. It is
            // null until the first non-empty reply, which is why it is checked first.
            if (lstlivematch.getAdapter() != null) ((MatchListAdapter) lstlivematch.getAdapter()).notifyDataSetChanged();
            if (recyview.getAdapter() != null) recyview.getAdapter().notifyDataSetChanged();
            try {
                JSONObject json1 = new JSONObject(result);
                // getJSONArray throws when Comments is missing, null or not an array. The catch
                // then leaves matchlist empty until the next poll.
                jsonArray = json1.getJSONArray("Comments");
                if(jsonArray!=null)
                {
                    // Each element's Comment string becomes one CommentryModel, in the same order
                    // as the array.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        CommentryModel appModel = new CommentryModel();
                        appModel.setComment(c.getString("Comment"));
                        matchlist.add(appModel);
                        // The adapters, layout manager and item animator are created inside the
                        // loop, so N comments rebuild them N times. Every adapter wraps the same
                        // matchlist, so the last one set shows the whole list. An empty array sets
                        // no adapter, and the views keep their earlier, already notified adapters.
                        if (getActivity() != null) {
                            MatchListAdapter adapter = new MatchListAdapter(getActivity(), R.layout.comment, matchlist);
                            lstlivematch.setAdapter(adapter);
                            MatchListAdapterRecyview matchListAdapterRecyview = new MatchListAdapterRecyview(getActivity(), matchlist);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            recyview.setLayoutManager(mLayoutManager);
                            recyview.setItemAnimator(new DefaultItemAnimator());
                            recyview.setAdapter(matchListAdapterRecyview);
                        }


                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }
//end of comment here
    RelativeLayout rlball1,rlball2,rlball3,rlball4,rlball5,rlball6;

    /**
     * Fetches the last six balls from JSON_URL and paints the six slots; ballTimer runs this task
     * every 2500 ms. Its request, timeouts and failure strings follow the same pattern as the
     * other tasks.
     */
    private class LastBall extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            URL url;
            String response = "";
            try {
                url = new URL(JSON_URL);

                // The parameter object stays empty, because the match id already travels in
                // JSON_URL's query string.
                JSONObject postDataParams = new JSONObject();


                Log.e("params", postDataParams.toString());

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                // The request is a POST even though it has no parameters, while loadBall reaches
                // the same address with a GET.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(CmnSchedule.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    while ((line = in.readLine()) != null) {

                        sb.append(line);
                    }

                    in.close();
                    response = sb.toString();

                } else {
                    response = "false : " + responseCode;
                }
            } catch (Exception e) {
                response = "Exception: " + e.getMessage();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Skipped when the fragment is detached, because getResources needs a context.
            if (getActivity() == null) return;
            try {
                JSONObject obj = new JSONObject(result);
                String strdotball1 = obj.getString("B1");
                // The rules are the same as in loadBall: "." gives the dot drawable with no text,
                // "Wd"/"Nb"/"W"/"By" give the red-bordered circle, and anything else gives the
                // white/black circle. In this version extras use white text, and the rest black.
                if (strdotball1.equals(".")) {
                    txt_ball_1.setText("");
                    rlball1.setBackgroundResource(R.drawable.dotball);
                    txt_ball_1.setText("");
                } else if (strdotball1.equals("Wd")) {
                    txt_ball_1.setText("");
                    txt_ball_1.setText(obj.getString("B1"));
                    txt_ball_1.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball1.equals("Nb")) {
                    txt_ball_1.setText("");
                    txt_ball_1.setText(obj.getString("B1"));
                    txt_ball_1.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball1.equals("W")) {
                    txt_ball_1.setText("");
                    txt_ball_1.setText(obj.getString("B1"));
                    txt_ball_1.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball1.equals("By")) {
                    txt_ball_1.setText("");
                    txt_ball_1.setText(obj.getString("B1"));
                    txt_ball_1.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball1.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else {
                    txt_ball_1.setText("");
                    txt_ball_1.setText(obj.getString("B1"));
                    // Setting black here matters: on an earlier poll the same TextView may have
                    // shown an extra in white.
                    txt_ball_1.setTextColor(Color.parseColor("#000000"));
                    rlball1.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }

                // Slot 2, and each slot after it, uses the slot 1 mapping with its own key and its
                // own pair of views.
                String strdotball2 = obj.getString("B2");
                if (strdotball2.equals(".")) {
                    // The dot case sets no text colour; with empty text, none is needed.
                    txt_ball_2.setText("");
                    rlball2.setBackgroundResource(R.drawable.dotball);
                } else if (strdotball2.equals("Wd")) {
                    txt_ball_2.setText("");
                    txt_ball_2.setText(obj.getString("B2"));
                    txt_ball_2.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball2.equals("Nb")) {
                    txt_ball_2.setText("");
                    txt_ball_2.setText(obj.getString("B2"));
                    txt_ball_2.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball2.equals("W")) {
                    txt_ball_2.setText(obj.getString("B2"));
                    txt_ball_2.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball2.equals("By")) {
                    txt_ball_2.setText("");
                    txt_ball_2.setText(obj.getString("B2"));
                    txt_ball_2.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball2.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else {
                    txt_ball_2.setText("");
                    txt_ball_2.setText(obj.getString("B2"));
                    txt_ball_2.setTextColor(Color.parseColor("#000000"));
                    rlball2.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }
                String strdotball3 = obj.getString("B3");
                if (strdotball3.equals(".")) {
                    txt_ball_3.setText("");
                    rlball3.setBackgroundResource(R.drawable.dotball);
                } else if (strdotball3.equals("Wd")) {
                    txt_ball_3.setText("");
                    txt_ball_3.setText(obj.getString("B3"));
                    txt_ball_3.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball3.equals("Nb")) {
                    txt_ball_3.setText("");
                    txt_ball_3.setText(obj.getString("B3"));
                    txt_ball_3.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball3.equals("W")) {
                    txt_ball_3.setText("");
                    txt_ball_3.setText(obj.getString("B3"));
                    txt_ball_3.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else if (strdotball3.equals("By")) {
                    txt_ball_3.setText("");
                    txt_ball_3.setText(obj.getString("B3"));
                    txt_ball_3.setTextColor(getResources().getColor(R.color.five));
                    rlball3.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);

                } else {
                    txt_ball_3.setText("");
                    txt_ball_3.setText(obj.getString("B3"));
                    txt_ball_3.setTextColor(Color.parseColor("#000000"));
                    rlball3.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }
                String strdotball4 = obj.getString("B4");
                if (strdotball4.equals(".")) {
                    txt_ball_4.setText("");
                    rlball4.setBackgroundResource(R.drawable.dotball);
                } else if (strdotball4.equals("Wd")) {
                    txt_ball_4.setText("");
                    txt_ball_4.setText(obj.getString("B4"));
                    txt_ball_4.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball4.equals("Nb")) {
                    txt_ball_4.setText("");
                    txt_ball_4.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                    txt_ball_4.setText(obj.getString("B4"));
                } else if (strdotball4.equals("W")) {
                    txt_ball_4.setText(obj.getString("B4"));
                    txt_ball_4.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball4.equals("By")) {
                    txt_ball_4.setText("");
                    txt_ball_4.setText(obj.getString("B4"));
                    txt_ball_4.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball4.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else {
                    txt_ball_4.setText("");
                    txt_ball_4.setText(obj.getString("B4"));
                    txt_ball_4.setTextColor(Color.parseColor("#000000"));
                    rlball4.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }
                String strdotball5 = obj.getString("B5");
                if (strdotball5.equals(".")) {
                    txt_ball_5.setText("");
                    rlball5.setBackgroundResource(R.drawable.dotball);
                } else if (strdotball5.equals("Wd")) {
                    txt_ball_5.setText("");
                    txt_ball_5.setText(obj.getString("B5"));
                    txt_ball_5.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball5.equals("Nb")) {
                    txt_ball_5.setText("");
                    txt_ball_5.setText(obj.getString("B5"));
                    txt_ball_5.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball5.equals("W")) {
                    txt_ball_5.setText("");
                    txt_ball_5.setText(obj.getString("B5"));
                    txt_ball_5.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball5.equals("By")) {
                    txt_ball_5.setText("");
                    txt_ball_5.setText(obj.getString("B5"));
                    txt_ball_5.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball5.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else {
                    txt_ball_5.setText("");
                    txt_ball_5.setText(obj.getString("B5"));
                    txt_ball_5.setTextColor(Color.parseColor("#000000"));
                    rlball5.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }
                String strdotball6 = obj.getString("B6");
                if (strdotball6.equals(".")) {
                    txt_ball_6.setText("");
                    rlball6.setBackgroundResource(R.drawable.dotball);
                } else if (strdotball6.equals("Wd")) {
                    txt_ball_6.setText("");
                    txt_ball_6.setText(obj.getString("B6"));
                    txt_ball_6.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball6.equals("Nb")) {
                    txt_ball_6.setText("");
                    txt_ball_6.setText(obj.getString("B6"));
                    txt_ball_6.setTextColor(getResources().getColor(R.color.five));
                    rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball6.equals("W")) {
                    txt_ball_6.setText("");
                    txt_ball_6.setText(obj.getString("B6"));
                    txt_ball_6.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else if (strdotball6.equals("By")) {
                    txt_ball_6.setText("");
                    txt_ball_6.setText(obj.getString("B6"));
                    txt_ball_6.setTextColor(Color.parseColor("#FFFFFF"));
                    rlball6.setBackgroundResource(R.drawable.circle_text_view_red_borderwhite);
                } else {
                    txt_ball_6.setText("");
                    txt_ball_6.setText(obj.getString("B6"));
                    txt_ball_6.setTextColor(Color.parseColor("#000000"));
                    rlball6.setBackgroundResource(R.drawable.circle_text_view_white_blck);
                }
            } catch (JSONException e) {
                // A bad or failed reply leaves every slot from the failing key onward as it was,
                // until the next tick 2.5 s later.
                e.printStackTrace();

            }

        }

    }

    /******************** Interstitial ************************************************************/

    private void requestNewInterstitial() {
        // Loads a new ad into the shared interstitialAd using a default request. The listener set
        // just before this call decides whether the ad is shown and when score polling resumes.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
