package app.crick.scoreinfo;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Both innings of the match in CmnSchedule, one tab per team.
 */
public class ScoreCardActivity extends TabsActivity {

    @Override
    String[] tabTitles() {
        return new String[]{CmnSchedule.team1, CmnSchedule.team2};
    }

    @Override
    PagerAdapter pagerAdapter(FragmentManager fm, int numTabs) {
        return new ScorecardAdapter(fm, numTabs);
    }
}
