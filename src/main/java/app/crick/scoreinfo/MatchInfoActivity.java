/*
 * Shows the details of one match: its teams, match number, date, time and ground. onCreate binds
 * the views, and if a network is available, matchInfo POSTs CmnSchedule.matchId to the info
 * endpoint through a Volley queue. The reply's JSON fields are written into the views from the
 * response listener. Date and time come from splitting MatchDateTime at a space, and stadium and
 * city from splitting GroundDetail at a comma. The queue is stopped in onDestroy, and with no
 * network only a toast is shown.
 */
package app.crick.scoreinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class MatchInfoActivity extends AppCompatActivity {
    TextView txt_team_1, txt_team_2, txt_match, txt_date, txt_time, txt_venue, txt_stadium, txt_city;
    ImageView imgback;
    RequestQueue requestQueue;
    /**
     * The match id is not appended to this query string; getParams sends it in the POST body as
     * "mid".
     */
    String JSON_URL = Apputil.appurl + "/api/APICricket/PInFo?";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livelineinfolayout);
        viewBind();
    }

    /**
     * Stops the request queue that matchInfo() started for this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) requestQueue.stop();
    }
    /**
     * Runs after setContentView, since it looks views up in that layout, and it starts the request
     * only after every view is bound, so onResponse never finds a missing field.
     */
    private void viewBind() {
        txt_match = findViewById(R.id.txt_match);
        txt_team_1 = findViewById(R.id.txt_team_1);
        txt_team_2 = findViewById(R.id.txt_team_2);

        txt_date = findViewById(R.id.txt_date);
        txt_time = findViewById(R.id.txt_time);
        txt_venue = findViewById(R.id.txt_venue);
        txt_stadium = findViewById(R.id.txt_stadium);
        txt_city = findViewById(R.id.txt_city);
        imgback=findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image just finishes this screen and returns to whatever is below it.
                finish();
            }
        });

        if (Utility.isNetworkAvailable(getApplicationContext())) {
            matchInfo();
        } else {
            Toast.makeText(getApplicationContext(), "Required Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    private void matchInfo() {
        // Volley sends the request off the main thread and calls both listeners on the main
        // thread, so onResponse can set views directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d("ResponseTag", "zsjdfsjv" + response);
                        try {
                            // A reply that is not a JSON object, or lacks any key read here,
                            // throws JSONException; fields set before the throw keep their new
                            // text.
                            JSONObject jsonObject = new JSONObject(response);
                            txt_team_1.setText(jsonObject.getString("Team1"));
                            txt_team_2.setText(jsonObject.getString("Team2"));
                            txt_match.setText(jsonObject.getString("MatchNumber") + " Match");
                            String MatchDateTime = jsonObject.getString("MatchDateTime");
                            txt_venue.setText(jsonObject.getString("GroundDetail"));
                            // A MatchDateTime with no space leaves the time empty.
                            String[] split = MatchDateTime.split(" ");
                            String firstSubString = split[0];
                            String secondSubString = split.length > 1 ? split[1] : "";
                            String str_ground = jsonObject.getString("GroundDetail");
                                // getString gives the text "null" for a JSON null ground; then
                                // stadium and city keep their previous text, while txt_venue
                                // already shows "null".
                                if(!str_ground.equals("null")){
                                // "Stadium, City" gives stadium "Stadium" and city " City" with
                                // its leading space; a value with no comma leaves the city empty.
                                String[] splitcity = str_ground.split(",");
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
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mid", CmnSchedule.matchId);
                return params;
            }
        };
        // A new queue is created for each call, and stopped when the screen is destroyed.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }

}
