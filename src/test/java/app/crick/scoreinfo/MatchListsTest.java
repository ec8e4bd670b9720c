package app.crick.scoreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class MatchListsTest extends ApiCase {

    private <T extends Activity> T loaded(Class<T> screen, int listId) throws Exception {
        final T activity = Robolectric.buildActivity(screen).setup().get();
        final ListView list = (ListView) activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return activity;
    }

    private static View row(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(row(activity, listId, position), position, position);
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void liveMatchesShowRowsAndTapOpensLiveLine() throws Exception {
        ListLiveMatchPost activity = loaded(ListLiveMatchPost.class, R.id.livematch);
        View row = row(activity, R.id.livematch, 0);
        assertEquals("India", text(row, R.id.txtteam1));
        assertEquals("Australia", text(row, R.id.txtteam2));
        assertEquals("T20", text(row, R.id.matchtype));
        assertEquals("2nd T20I", text(row, R.id.matchnumber));
        assertEquals("Eastgate Stadium, Mumbai", text(row, R.id.grounddetail1));
        assertEquals("2025-03-14", text(row, R.id.date));
        assertEquals("19:00", text(row, R.id.time));
        waitFor(() -> server.requests("logos") > 0);

        tap(activity, R.id.livematch, 1);
        assertEquals(LiveLineTab.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        assertEquals("1002", CmnSchedule.match);
        assertEquals("1002", CmnSchedule.matchId);
        assertEquals("England|Pakistan|ENG|PAK|ENG|PAK", CmnSchedule.team1 + "|" + CmnSchedule.team2 + "|"
                + CmnSchedule.team1id + "|" + CmnSchedule.team2id + "|" + CmnSchedule.batsmanteamid + "|"
                + CmnSchedule.bowlerteamid);
    }

    @Test
    public void liveMatchesReloadKeepRowsAndGoBackToMenu() throws Exception {
        ListLiveMatchPost activity = loaded(ListLiveMatchPost.class, R.id.livematch);
        final View avi = activity.findViewById(R.id.avi);
        ListView list = (ListView) activity.findViewById(R.id.livematch);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        waitFor(() -> server.requests("PMatchList") == 2 && avi.getVisibility() == View.GONE);
        assertEquals(2, list.getAdapter().getCount());

        // a reply that is not JSON leaves the rows as they were
        server.stop();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        waitFor(() -> avi.getVisibility() == View.GONE);
        assertEquals(2, list.getAdapter().getCount());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MenuDrawer.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(MenuDrawer.class.getName(), started(activity));
    }

    @Test
    public void liveMatchesReloadedToNoMatchesShowNoRows() throws Exception {
        ListLiveMatchPost activity = loaded(ListLiveMatchPost.class, R.id.livematch);
        final View avi = activity.findViewById(R.id.avi);
        serve(new JSONObject().put("matches", new JSONArray()));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        waitFor(() -> server.requests("PMatchList") == 1 && avi.getVisibility() == View.GONE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.livematch)).getCount());
    }

    @Test
    public void withoutNetworkTheListToastsAndAsksNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ListLiveMatchPost.class).setup();
        assertEquals("No internet connection ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("PMatchList"));
    }

    @Test
    public void scheduleShowsRowsAndTapOpensMatchInfo() throws Exception {
        CmnSchedule.schedule_header = "Schedule";
        ScheduleActivity activity = loaded(ScheduleActivity.class, R.id.listlive);
        assertEquals("Schedule", activity.getSupportActionBar().getTitle());
        View row = row(activity, R.id.listlive, 1);
        assertEquals("India", text(row, R.id.txtteam1));
        assertEquals("-", text(row, R.id.grounddetail1));
        assertEquals("14:00", text(row, R.id.time));

        tap(activity, R.id.listlive, 1);
        assertEquals(MatchInfoActivity.class.getName(), started(activity));
        assertEquals("2002", CmnSchedule.matchId);
        assertEquals("England", CmnSchedule.team2);

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MenuDrawer.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(MenuDrawer.class.getName(), started(activity));
    }

    @Test
    public void recentResultsReloadAndTapOpensScorecard() throws Exception {
        RecentResultActivity activity = loaded(RecentResultActivity.class, R.id.livematch);
        assertEquals("Riverside Oval, Perth", text(row(activity, R.id.livematch, 0), R.id.grounddetail1));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        waitFor(() -> server.requests("RsltMatchList") == 1);

        tap(activity, R.id.livematch, 1);
        assertEquals(RecentMatchTabActivity.class.getName(), started(activity));
        assertEquals("3002|New Zealand|Pakistan|NZ|PAK", CmnSchedule.matchId + "|" + CmnSchedule.team1 + "|"
                + CmnSchedule.team2 + "|" + CmnSchedule.team1id + "|" + CmnSchedule.team2id);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postBodyIsTheFormEncodingOfTheKeys() throws Exception {
        JSONObject params = new JSONObject();
        params.put("mid", "7 A&B=ü");
        params.put("BatsmanTeamId", "IND");
        assertEquals("mid=7+A%26B%3D%C3%BC&BatsmanTeamId=IND", CmnSchedule.getPostDataString(params));
        assertEquals("", CmnSchedule.getPostDataString(new JSONObject()));
    }
}
