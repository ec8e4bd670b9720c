package app.crick.scoreinfo;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The match chosen on a list screen, handed to the next screens through static fields, and the
 * form encoding of every POST body.
 */
public class CmnSchedule {
    public static String match, matchId, team1, team2, team1id, team2id, batsmanteamid, bowlerteamid;
    public static String intrestialid = "interstitial";
    public static String schedule_header;

    /**
     * The object's keys and values as an application/x-www-form-urlencoded body, for example
     * {"mid":"7 A&B"} gives "mid=7+A%26B".
     */
    public static String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
        }
        return result.toString();
    }
}
