package app.crick.scoreinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LiveLineTest extends ApiCase {

    /** Taps the row of a list screen and starts the screen that the tap asked for. */
    private <T extends Activity> T open(Class<? extends Activity> list, int listId, int position, Class<T> next)
            throws Exception {
        return start(list, listId, position, next).get();
    }

    private <T extends Activity> ActivityController<T> start(Class<? extends Activity> list, int listId, int position,
            Class<T> next) throws Exception {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        final ListView rows = (ListView) activity.findViewById(listId);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int background(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The text of a view in a RecyclerView row, bound as the list binds it. */
    private static String cell(View root, int listId, int position, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    private static long interstitialsAsked() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial")).count();
    }

    @Test
    public void liveTabShowsScoreBatsmenBowlerBallsAndCommentary() throws Exception {
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        assertEquals(tab, LiveLineTab.liveLineTab);
        assertEquals(3, ((TabLayout) tab.findViewById(R.id.tabs)).getTabCount());
        final ListView comments = (ListView) tab.findViewById(R.id.livecomment);
        waitFor(() -> text(tab, R.id.score).equals("176") && text(tab, R.id.txtbatsman1).equals("Arjun Mehra")
                && text(tab, R.id.txt_ball_2).equals("Wd") && comments.getAdapter() != null);

        assertEquals("India|Australia|8.97|17|15", text(tab, R.id.team1) + "|" + text(tab, R.id.team2) + "|"
                + text(tab, R.id.runrate) + "|" + text(tab, R.id.sessionrun) + "|" + text(tab, R.id.sessionball));
        assertEquals("6|15|3|139|4|20|0", text(tab, R.id.wicket) + "|" + text(tab, R.id.over) + "|"
                + text(tab, R.id.ball) + "|" + text(tab, R.id.team_2_score) + "|" + text(tab, R.id.team_2_wicket)
                + "|" + text(tab, R.id.team_2_over) + "|" + text(tab, R.id.team_2_ball));
        assertEquals("156", text(tab, R.id.firstboxsessionrun));
        assertEquals("157", text(tab, R.id.secondboxsessionrun));
        assertEquals("45|48|India|In progress", text(tab, R.id.firstsessionrate) + "|"
                + text(tab, R.id.secondsessionrate) + "|" + text(tab, R.id.favourite) + "|" + text(tab, R.id.txt_status));
        assertEquals("27|38|8.44", text(tab, R.id.txt_In_ball) + "|" + text(tab, R.id.txt_run_needed) + "|"
                + text(tab, R.id.txt_R_R_R));
        assertEquals("Kiran Varma|123.53", text(tab, R.id.txtbatsman2) + "|" + text(tab, R.id.txtsr12));
        assertEquals("Liam Hartley|3.3|8.29", text(tab, R.id.bowlername) + "|" + text(tab, R.id.txto) + "|"
                + text(tab, R.id.txteco));

        // last six balls ". Wd W 4 Nb 1": a dot has no text, extras and wickets the red shape
        assertEquals("", text(tab, R.id.txt_ball_1));
        assertEquals(R.drawable.dotball, background(tab, R.id.rlball1));
        assertEquals(R.drawable.circle_text_view_red_borderwhite, background(tab, R.id.rlball2));
        assertEquals("W", text(tab, R.id.txt_ball_3));
        assertEquals(R.drawable.circle_text_view_red_borderwhite, background(tab, R.id.rlball3));
        assertEquals("4", text(tab, R.id.txt_ball_4));
        assertEquals(R.drawable.circle_text_view_white_blck, background(tab, R.id.rlball4));

        assertEquals(5, comments.getAdapter().getCount());
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.recyview)).getAdapter().getItemCount());
        assertEquals("15.3 Hartley to Mehra, no ball, overstepped, free hit next",
                text(comments.getAdapter().getView(1, null, comments), R.id.commentlist));
        assertEquals("15.3 Hartley to Mehra, no ball, overstepped, free hit next",
                cell(tab.getWindow().getDecorView(), R.id.recyview, 1, R.id.commentlist));

        tab.findViewById(R.id.scorecard).performClick();
        assertEquals(ScoreCardActivity.class.getName(),
                shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overCompletedPausesScorePollAndAsksOneInterstitial() throws Exception {
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 1, LiveLineTab.class);
        waitFor(() -> text(tab, R.id.txt_status).equals("Over completed") && text(tab, R.id.txtbatsman2).equals("--")
                && text(tab, R.id.txt_ball_2).equals("By"));
        assertEquals("-", text(tab, R.id.favourite));
        assertEquals("0.0", text(tab, R.id.txtsr12));
        assertEquals("By", text(tab, R.id.txt_ball_2));
        assertEquals(R.drawable.circle_text_view_red_borderwhite, background(tab, R.id.rlball2));
        assertEquals(R.drawable.dotball, background(tab, R.id.rlball6));

        final int polls = server.requests("PMatchScore");
        waitFor(() -> server.requests("PMatchScore") > polls + 2);
        assertEquals(1, interstitialsAsked());
    }

    private int[] polls() {
        return new int[]{server.requests("PMatchScore"), server.requests("PLastSixBall"), server.requests("PComments")};
    }

    /** Runs the main looper for the given time. */
    private static void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    @Test
    public void leavingTheLiveLineThrowsNothingAndEndsItsPolling() throws Exception {
        ActivityController<LiveLineTab> controller = start(ListLiveMatchPost.class, R.id.livematch, 1, LiveLineTab.class);
        final LiveLineTab tab = controller.get();
        waitFor(() -> text(tab, R.id.txt_ball_3).equals("By") && text(tab, R.id.txt_status).equals("Over completed"));
        tab.onBackPressed();
        controller.pause().stop().destroy();
        // replies already on their way arrive after the fragment has left
        run(1000);
        int[] before = polls();
        run(6000);
        assertArrayEquals(before, polls());
    }

    @Test
    public void infoTabAndMatchInfoShowTheMatch() throws Exception {
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        waitFor(() -> text(tab, R.id.txt_team_1).equals("India") && !text(tab, R.id.txt_city).isEmpty());
        assertEquals("Australia|2nd T20I Match|2025-03-14|19:00", text(tab, R.id.txt_team_2) + "|"
                + text(tab, R.id.txt_match) + "|" + text(tab, R.id.txt_date) + "|" + text(tab, R.id.txt_time));
        assertEquals("Eastgate Stadium, Mumbai|Eastgate|Stadium,", text(tab, R.id.txt_venue) + "|"
                + text(tab, R.id.txt_stadium) + "|" + text(tab, R.id.txt_city));

        final MatchInfoActivity info = open(ScheduleActivity.class, R.id.listlive, 0, MatchInfoActivity.class);
        waitFor(() -> text(info, R.id.txt_team_1).equals("South Africa"));
        assertEquals("New Zealand|1st Test Match|2025-03-20|10:00", text(info, R.id.txt_team_2) + "|"
                + text(info, R.id.txt_match) + "|" + text(info, R.id.txt_date) + "|" + text(info, R.id.txt_time));
        assertEquals("Cape Point Park| Cape Town", text(info, R.id.txt_stadium) + "|" + text(info, R.id.txt_city));
    }

    private static Fragment fragment(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View page(FragmentActivity host, Class<? extends Fragment> type) {
        return fragment(host, type).getView();
    }

    @Test
    public void scoreCardShowsBothInningsWithBatsmenAndBowlers() throws Exception {
        open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        final ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
        TabLayout tabs = (TabLayout) card.findViewById(R.id.tabs);
        assertEquals("India|Australia", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
        waitFor(() -> ((RecyclerView) page(card, Team2.class).findViewById(R.id.recy_view_bowling)).getAdapter() != null
                && ((RecyclerView) page(card, Team1.class).findViewById(R.id.recy_view_bowling)).getAdapter() != null);

        View india = page(card, Team1.class);
        assertEquals("Arjun Mehra|54|38|5|2|142.11", cell(india, R.id.recy_view_scor, 0, R.id.txtbatsman) + "|"
                + cell(india, R.id.recy_view_scor, 0, R.id.txtr) + "|" + cell(india, R.id.recy_view_scor, 0, R.id.txtb)
                + "|" + cell(india, R.id.recy_view_scor, 0, R.id.txt4s) + "|"
                + cell(india, R.id.recy_view_scor, 0, R.id.txt6s) + "|" + cell(india, R.id.recy_view_scor, 0, R.id.txtsr1));
        assertEquals("Liam Hartley|3.3|0|29|1|8.29", cell(india, R.id.recy_view_bowling, 0, R.id.txtbowlername) + "|"
                + cell(india, R.id.recy_view_bowling, 0, R.id.txtover) + "|"
                + cell(india, R.id.recy_view_bowling, 0, R.id.txtmaiden) + "|"
                + cell(india, R.id.recy_view_bowling, 0, R.id.txtrun) + "|"
                + cell(india, R.id.recy_view_bowling, 0, R.id.txtWicket) + "|"
                + cell(india, R.id.recy_view_bowling, 0, R.id.txteco));

        View australia = page(card, Team2.class);
        assertEquals(4, ((RecyclerView) australia.findViewById(R.id.recy_view_scor)).getAdapter().getItemCount());
        assertEquals("Ethan Moss", cell(australia, R.id.recy_view_scor, 3, R.id.txtbatsman));
        assertEquals("-", cell(australia, R.id.recy_view_scor, 3, R.id.txtsr1));
        assertEquals("Vikram Rao", cell(australia, R.id.recy_view_bowling, 0, R.id.txtbowlername));
    }

    @Test
    public void liveLineScorecardTabAndRecentMatchShowTheirInnings() throws Exception {
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 1, LiveLineTab.class);
        ((TabLayout) tab.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor(() -> tab.findViewById(R.id.score_tabs) != null);
        TabLayout teams = (TabLayout) tab.findViewById(R.id.score_tabs);
        assertEquals("England|Pakistan", teams.getTabAt(0).getText() + "|" + teams.getTabAt(1).getText());
        waitFor(() -> tab.findViewById(R.id.recy_view_scor) != null
                && ((RecyclerView) tab.findViewById(R.id.recy_view_scor)).getAdapter() != null);
        assertEquals("Harry Ashdown", cell(tab.getWindow().getDecorView(), R.id.recy_view_scor, 0, R.id.txtbatsman));

        final RecentMatchTabActivity recent =
                open(RecentResultActivity.class, R.id.livematch, 1, RecentMatchTabActivity.class);
        waitFor(() -> ((RecyclerView) page(recent, Team2.class).findViewById(R.id.recy_view_scor)).getAdapter() != null);
        assertEquals("Faisal Karim", cell(page(recent, Team2.class), R.id.recy_view_scor, 0, R.id.txtbatsman));
    }

    @Test
    public void matchWithoutTimeCityOrSessionRunsShowsTheRest() throws Exception {
        JSONObject data = sample();
        match(data, "1001").put("MatchDateTime", "2025-03-14").put("GroundDetail", "Eastgate")
                .getJSONObject("score").put("SessionRun", JSONObject.NULL);
        match(data, "2001").put("MatchDateTime", "2025-03-20").put("GroundDetail", "Cape Point Park");
        serve(data);
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        waitFor(() -> text(tab, R.id.txt_status).equals("In progress") && text(tab, R.id.txt_stadium).equals("Eastgate"));
        assertEquals(text(tab, R.id.firstboxsessionrun), text(tab, R.id.secondboxsessionrun));
        assertEquals("2025-03-14||", text(tab, R.id.txt_date) + "|" + text(tab, R.id.txt_time) + "|"
                + text(tab, R.id.txt_city));

        final MatchInfoActivity info = open(ScheduleActivity.class, R.id.listlive, 0, MatchInfoActivity.class);
        waitFor(() -> text(info, R.id.txt_stadium).equals("Cape Point Park"));
        assertEquals("2025-03-20||", text(info, R.id.txt_date) + "|" + text(info, R.id.txt_time) + "|"
                + text(info, R.id.txt_city));
    }

    @Test
    public void commentaryThatFailsAfterShowingLeavesTheListEmpty() throws Exception {
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        final ListView comments = (ListView) tab.findViewById(R.id.livecomment);
        waitFor(() -> comments.getAdapter() != null);
        server.stop();
        waitFor(() -> comments.getAdapter().getCount() == 0);
        // the list's next layout
        comments.layout(0, 0, 480, 800);
        assertEquals(0, comments.getCount());
    }

    @Test
    public void scorecardViewMadeAgainShowsEachBatsmanOnce() throws Exception {
        open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        final ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) page(card, Team2.class).findViewById(R.id.recy_view_scor)).getAdapter() != null);
        Fragment australia = fragment(card, Team2.class);
        card.getSupportFragmentManager().beginTransaction().detach(australia).commitNow();
        card.getSupportFragmentManager().beginTransaction().attach(australia).commitNow();
        waitFor(() -> ((RecyclerView) page(card, Team2.class).findViewById(R.id.recy_view_scor)).getAdapter() != null);
        assertEquals(4, ((RecyclerView) page(card, Team2.class).findViewById(R.id.recy_view_scor)).getAdapter()
                .getItemCount());
    }

    @Test
    public void repliesSpreadOverSeveralLinesAreReadWhole() throws Exception {
        serve(sample().put("indent", 2));
        final LiveLineTab tab = open(ListLiveMatchPost.class, R.id.livematch, 0, LiveLineTab.class);
        final ListView comments = (ListView) tab.findViewById(R.id.livecomment);
        waitFor(() -> text(tab, R.id.score).equals("176") && text(tab, R.id.txtbatsman1).equals("Arjun Mehra")
                && text(tab, R.id.txt_ball_2).equals("Wd") && comments.getAdapter() != null);
        final RecentMatchTabActivity recent =
                open(RecentResultActivity.class, R.id.livematch, 1, RecentMatchTabActivity.class);
        waitFor(() -> ((RecyclerView) page(recent, Team1.class).findViewById(R.id.recy_view_bowling)).getAdapter() != null
                && ((RecyclerView) page(recent, Team2.class).findViewById(R.id.recy_view_bowling)).getAdapter() != null);
        open(ScheduleActivity.class, R.id.listlive, 0, MatchInfoActivity.class);
    }
}
