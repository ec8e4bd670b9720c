package app.crick.scoreinfo.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.crick.scoreinfo.CmnSchedule;
import app.crick.scoreinfo.R;
import app.crick.scoreinfo.ScorecardAdapter;
import app.crick.scoreinfo.TabsActivity;

/**
 * The scorecard tab of the live line: both innings, one tab per team.
 */
public class LiveLineScoreCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scorecard, container, false);
        TabsActivity.bindTabs(rootView.findViewById(R.id.score_tabs),
                rootView.findViewById(R.id.score_pager),
                new ScorecardAdapter(getChildFragmentManager(), 2), CmnSchedule.team1, CmnSchedule.team2);
        return rootView;
    }
}
