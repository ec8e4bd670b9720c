package app.crick.scoreinfo;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import app.crick.scoreinfo.adapter.AdapterRankingTab;

/**
 * The rankings: batsmen, bowler and all-rounder tabs.
 */
public class RankingTabActivity extends TabsActivity {

    @Override
    String[] tabTitles() {
        return new String[]{"BATSMEN", "BOWLER", "ALL ROUNDERS"};
    }

    @Override
    PagerAdapter pagerAdapter(FragmentManager fm, int numTabs) {
        return new AdapterRankingTab(fm, numTabs);
    }
}
