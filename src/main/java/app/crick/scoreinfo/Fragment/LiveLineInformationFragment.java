/*
 * Shows one match's details: team names, match number, date, time, venue, and the venue text split
 * into stadium and city. onCreateView inflates the layout. viewBind then looks up the text views,
 * loads a banner ad and, when the network is available, calls matchInfo. matchInfo posts the
 * current match id and fills the views from the JSON reply in Volley's response callback. The
 * request queue that matchInfo creates is kept in a field so onDestroyView can stop it when the
 * view goes away.
 */
package app.crick.scoreinfo.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.crick.scoreinfo.CmnSchedule;
import app.crick.scoreinfo.R;
import app.crick.scoreinfo.Utility.Utility;
import app.crick.scoreinfo.model.Apputil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLineInformationFragment extends android.support.v4.app.Fragment {
    public LiveLineInformationFragment() {
    }

    /**
     * Built once per fragment instance, so it uses the value Apputil.appurl has when the fragment
     * is constructed.
     */
    String JSON_URL = Apputil.appurl + "/api/APICricket/PInFo?";
    /**
     * Bound in viewBind for each new view. matchInfo's response handler writes to them, so they
     * must be set before the request is queued.
     */
    TextView txt_team_1, txt_team_2, txt_match, txt_date, txt_time, txt_venue, txt_stadium, txt_city;
    /**
     * Created anew by each matchInfo call and stopped in onDestroyView. It is null until the first
     * request, which is why the stop is guarded.
     */
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_livelineinfo, container, false);
        viewBind(rootView);
        return rootView;
    }

    /**
     * Stops the request queue that matchInfo() started for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * The view lookups come before the network check because matchInfo's response writes straight
     * into these fields. With no network, no request is made and only a short toast is shown, so
     * the text views keep their layout defaults.
     */
    private void viewBind(View rootView) {

        RelativeLayout rl_ads = rootView.findViewById(R.id.rl_ads);
        if (Utility.isNetworkAvailable(getActivity())) {
            Utility.bannerAds(getActivity(), rl_ads);
        }
        txt_match = rootView.findViewById(R.id.txt_match);
        txt_team_1 = rootView.findViewById(R.id.txt_team_1);
        txt_team_2 = rootView.findViewById(R.id.txt_team_2);
        txt_date = rootView.findViewById(R.id.txt_date);
        txt_time = rootView.findViewById(R.id.txt_time);
        txt_venue = rootView.findViewById(R.id.txt_venue);
        txt_stadium = rootView.findViewById(R.id.txt_stadium);
        txt_city = rootView.findViewById(R.id.txt_city);

        if (Utility.isNetworkAvailable(getActivity()))
            matchInfo();
        else
            Toast.makeText(getActivity(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();

    }

    private void matchInfo() {
        // POST request whose body comes from getParams below. Volley calls onResponse on the main
        // thread with the raw body text.
        StringRequest postRequest = new StringRequest(Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.d("ResponseTag", "zsjdfsjv" + response);
                        try {
                            // A body that is not a JSON object, or a missing key in any getString
                            // below, throws JSONException. Views set before that point keep their
                            // new text and the rest keep their old text.
                            JSONObject jsonObject = new JSONObject(response);

                            txt_team_1.setText(jsonObject.getString("Team1"));
                            txt_team_2.setText(jsonObject.getString("Team2"));
                            // For a MatchNumber of "5" this shows "5 Match".
                            txt_match.setText(jsonObject.getString("MatchNumber") + " Match");
                            String MatchDateTime = jsonObject.getString("MatchDateTime");
                            txt_venue.setText(jsonObject.getString("GroundDetail"));

                            // For "12/03 14:30", the date is "12/03" and the time is "14:30". A
                            // value with no space leaves the time empty.
                            String[] split = MatchDateTime.split(" ");
                            String firstSubString = split[0];
                            String secondSubString = split.length > 1 ? split[1] : "";

                            String str_ground = jsonObject.getString("GroundDetail");

                            // For a JSON null, org.json's getString gives the text "null", so this
                            // compares against that text. The stadium is the part before the first
                            // space and the city is the part after it, up to the next space; a
                            // single word leaves the city empty.
                            if (!str_ground.equals("null")) {
                                String[] splitcity = str_ground.split(" ");
                                String firstSubStringcity = splitcity[0];
                                String secondSubStringcity = splitcity.length > 1 ? splitcity[1] : "";
                                txt_stadium.setText(firstSubStringcity);
                                txt_city.setText(secondSubStringcity);
                            }
                            txt_time.setText(secondSubString);
                            txt_date.setText(firstSubString);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // the POST parameters:
                params.put("mid", CmnSchedule.matchId);
                return params;
            }
        };

        // Needs an attached activity as context. The queue is stored so onDestroyView can stop it.
        requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }
}
