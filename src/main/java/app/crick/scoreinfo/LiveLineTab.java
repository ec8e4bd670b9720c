package app.crick.scoreinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import app.crick.scoreinfo.adapter.AdapterLiveLine;

/**
 * The live line of the match in CmnSchedule: live, info and scorecard tabs.
 */
public class LiveLineTab extends TabsActivity {
    /**
     * The screen last created, which LiveLineFragment hands to Glide.
     */
    public static LiveLineTab liveLineTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        liveLineTab = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    String[] tabTitles() {
        return new String[]{"LIVE", "INFO", "SCORECARD"};
    }

    @Override
    PagerAdapter pagerAdapter(FragmentManager fm, int numTabs) {
        return new AdapterLiveLine(fm, numTabs);
    }
}
