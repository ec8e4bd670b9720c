/*
 * Supplies the three live-match tabs to a pager: position 0 is LiveLineFragment, 1 is
 * LiveLineInformationFragment and 2 is LiveLineScoreCardFragment. FragmentStatePagerAdapter calls
 * getItem to create a fresh fragment whenever a page is needed, and the tab count comes from the
 * caller.
 */
package app.crick.scoreinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.crick.scoreinfo.Fragment.LiveLineFragment;
import app.crick.scoreinfo.Fragment.LiveLineInformationFragment;
import app.crick.scoreinfo.Fragment.LiveLineScoreCardFragment;

public class AdapterLiveLine extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public AdapterLiveLine(FragmentManager fm, int numTabs) {
        super(fm);
        this.mNumOfTabs = numTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0, 1 or 2 returns null, so numTabs must not exceed 3.
        switch (position) {
            case 0:
                fragment = new LiveLineFragment();
                break;
            case 1:
                fragment = new LiveLineInformationFragment();
                break;
            case 2:
                fragment = new LiveLineScoreCardFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
