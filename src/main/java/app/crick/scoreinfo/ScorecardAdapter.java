/*
 * Supplies a ViewPager with scorecard pages, Team1 at position 0 and Team2 at position 1, while
 * the page count is whatever number the constructor receives.
 */
package app.crick.scoreinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ScorecardAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public ScorecardAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new Team1();
            case 1:
                return new Team2();
            // Only positions 0 and 1 have a fragment; any other position returns null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
