package app.crick.scoreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private static final int[] SECTIONS = {R.id.libatstest, R.id.libatsodi, R.id.libatst20,
            R.id.libowltest, R.id.libowlodi, R.id.libowlt20, R.id.lialltest, R.id.liallodi, R.id.liallt20};
    private static final int[] TOGGLES = {R.id.txttest, R.id.txtodi, R.id.txtt20};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View selectTab(FragmentActivity activity, int index, String title) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(title, tabs.getTabAt(index).getText().toString());
        tabs.getTabAt(index).select();
        idle();
        assertEquals(index, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && title.equals(f.getArguments().getString("someTitle"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment for tab " + title);
    }

    private static List<String> listTexts(View root) {
        ListView list = (ListView) root.findViewById(R.id.list_record);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    @Test
    public void rankingTogglesShowOnlyTheSectionOfTabAndFormat() {
        RankingTabActivity activity = Robolectric.buildActivity(RankingTabActivity.class).setup().get();
        String[] titles = {"BATSMEN", "BOWLER", "ALL ROUNDERS"};
        assertEquals(titles.length, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        int white = activity.getColor(R.color.white), primary = activity.getColor(R.color.colorPrimary);
        for (int tab = 0; tab < titles.length; tab++) {
            View root = selectTab(activity, tab, titles[tab]);
            for (int format = 0; format < TOGGLES.length; format++) {
                root.findViewById(TOGGLES[format]).performClick();
                List<Integer> visible = new ArrayList<>();
                for (int id : SECTIONS) {
                    if (root.findViewById(id).getVisibility() == View.VISIBLE) visible.add(id);
                }
                String where = titles[tab] + " format " + format;
                assertEquals(where, Collections.singletonList(SECTIONS[tab * 3 + format]), visible);
                for (int t = 0; t < TOGGLES.length; t++) {
                    assertEquals(where + " toggle " + t, t == format ? white : primary,
                            ((TextView) root.findViewById(TOGGLES[t])).getCurrentTextColor());
                }
            }
        }
    }

    @Test
    public void recordTabsListBattingThenBowlingRecords() {
        RecordTabActivity activity = Robolectric.buildActivity(RecordTabActivity.class).setup().get();
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        String[] batting = activity.getResources().getStringArray(R.array.record_batting);
        String[] bowling = activity.getResources().getStringArray(R.array.record_bowling);
        assertEquals(Arrays.asList(batting), listTexts(selectTab(activity, 0, "BATTING")));
        assertEquals(Arrays.asList(bowling), listTexts(selectTab(activity, 1, "BOWLING")));
    }

    @Test
    public void upcomingMatchRateLeavesToMenuOnUpAndBackOnceTheAdFails() {
        UpcomingMatchRateActivity activity =
                Robolectric.buildActivity(UpcomingMatchRateActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull((AdView) activity.findViewById(R.id.adView));
        idle();

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(MenuDrawer.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(UpcomingMatchRateActivity.class).setup().get();
        idle();
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(MenuDrawer.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tmpActoviuShowsEmptyLiveLine() {
        Activity activity = Robolectric.buildActivity(TmpActoviu.class).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_status)).getText().toString());
        assertNotNull(activity.findViewById(R.id.scorecard));
    }

    @Test
    public void launcherOpensEachScreen() {
        MenuDrawer activity = Robolectric.buildActivity(MenuDrawer.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.menu_list);
        String[] entries = activity.getResources().getStringArray(R.array.menu_entries);
        Class<?>[] screens = {ListLiveMatchPost.class, ScheduleActivity.class, RecentResultActivity.class,
                RankingTabActivity.class, RecordTabActivity.class, UpcomingMatchRateActivity.class};
        assertEquals(screens.length, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(entries[i], ((TextView) row).getText().toString());
            list.performItemClick(row, i, i);
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(entries[i], screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == ScheduleActivity.class) {
                assertEquals("Schedule", CmnSchedule.schedule_header);
            }
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
