/*
 * Shows one of nine ranking panels, chosen by a category taken from the fragment's "someTitle"
 * argument and a match format picked with three tabs. newInstance stores the page and title in the
 * argument bundle. onCreateView reads only the title, binds the panels and tabs, highlights the
 * test tab and calls fetchrecords with the title and "test". Each tab click recolours all three
 * tabs so only the tapped one is highlighted, then calls fetchrecords again with the same title
 * and that tab's format. fetchrecords makes exactly one panel visible for a known category/format
 * pair and leaves visibility untouched for any other pair.
 */
package app.crick.scoreinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.crick.scoreinfo.model.RankingModel;

import java.util.ArrayList;

public class RankingFragment extends Fragment {
    /**
     * The three format tabs. The selected tab has a colorPrimary background and white text, and
     * the other two have a transparent background and colorPrimary text.
     */
    private TextView txttest,txtodi,txtt20;
    private TextView rating;
    /**
     * Nine ranking panels named by category prefix (bats, bowl, all) and format suffix (test, odi,
     * t20). Each matching branch of fetchrecords shows exactly one of them.
     */
    private LinearLayout libatstest,libatsodi,libatst20,libowltest,libowlodi,
            libowlt20,lialltest,liallodi,liallt20;
    private ListView list_rank;
    private ProgressBar progressBar_cyclic;
    private ArrayList<RankingModel> rankllist = new ArrayList<>();
    private String title;
    /**
     * The category and format from the latest fetchrecords call.
     */
    private String string_type,match_type;
    private int page;
    /**
     * Puts page under "someInt" and title under "someTitle". Only "someTitle" is read back here,
     * in onCreateView, and it must not be null because onCreateView calls equals on it.
     */
    public static Fragment newInstance(int page, String title) {
        RankingFragment fragmentFirst = new RankingFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_ranking, container, false);

        libatstest = rootView.findViewById(R.id.libatstest);
        libatsodi = rootView.findViewById(R.id.libatsodi);
        libatst20 = rootView.findViewById(R.id.libatst20);

        libowltest =rootView.findViewById(R.id.libowltest);
        libowlodi = rootView.findViewById(R.id.libowlodi);
        libowlt20 = rootView.findViewById(R.id.libowlt20);

        lialltest = rootView.findViewById(R.id.lialltest);
        liallodi = rootView.findViewById(R.id.liallodi);
        liallt20 =rootView.findViewById(R.id.liallt20);

        txttest = rootView.findViewById(R.id.txttest);
        txtodi = rootView.findViewById(R.id.txtodi);
        txtt20 = rootView.findViewById(R.id.txtt20) ;
        rating = rootView.findViewById(R.id.rating);
        list_rank = rootView.findViewById(R.id.list_rank);
        // This initial highlight of the test tab matches the initial fetchrecords(title, "test")
        // call below, so the tab state and the shown panel agree from the start.
        txttest.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
        txttest.setTextColor(getContext().getColor(R.color.white));
        progressBar_cyclic = rootView.findViewById(R.id.progressBar_cyclic);
        progressBar_cyclic.setVisibility(View.GONE);
        // Requires the arguments that newInstance sets. The title is kept in a field so the click
        // listeners can reuse it.
        title = getArguments().getString("someTitle");
        // Only the "TEAMS" category makes the rating view visible. Nothing here hides it again, so
        // for other titles it keeps the visibility the layout gives it.
        if(title.equals("TEAMS")){
            rating.setVisibility(View.VISIBLE);
        }
        // For example, the title "BOWLER" shows libowltest. The title "TEAMS" matches no branch in
        // fetchrecords, so no panel visibility changes.
        fetchrecords(title, "test");
        // Each listener sets the colours of all three tabs, so the earlier highlight is cleared
        // whichever tab was selected before.
        txttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           txttest.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
                txttest.setTextColor(getContext().getColor(R.color.white));
                txtodi.setBackgroundColor(getContext().getColor(R.color.transparent));
                txtodi.setTextColor(getContext().getColor(R.color.colorPrimary));
                txtt20.setBackgroundColor(getContext().getColor(R.color.transparent));
                txtt20.setTextColor(getContext().getColor(R.color.colorPrimary));
                // Only the format changes between tabs. The category stays the title read at view
                // creation.
                fetchrecords(title, "test");
            }
        });
        txtodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtodi.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
                txtodi.setTextColor(getContext().getColor(R.color.white));
                txtt20.setBackgroundColor(getContext().getColor(R.color.transparent));
                txtt20.setTextColor(getContext().getColor(R.color.colorPrimary));
                txttest.setBackgroundColor(getContext().getColor(R.color.transparent));
                txttest.setTextColor(getContext().getColor(R.color.colorPrimary));
                fetchrecords(title, "odi");
            }
        });
        txtt20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtt20.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
                txtt20.setTextColor(getContext().getColor(R.color.white));
                txttest.setBackgroundColor(getContext().getColor(R.color.transparent));
                txttest.setTextColor(getContext().getColor(R.color.colorPrimary));
                txtodi.setBackgroundColor(getContext().getColor(R.color.transparent));
                txtodi.setTextColor(getContext().getColor(R.color.colorPrimary));
                fetchrecords(title, "t20");
            }
        });
        return rootView;
    }
    // Shows only the ranking section for the given category and match format.
    private void fetchrecords(String stringType, String matchType) {
       // Stored in fields before branching, so they always record the last requested pair even
       // when no branch matches.
       string_type = stringType;
        match_type = matchType;

    // The comparisons are exact and case-sensitive. For example, "BATSMEN"/"odi" takes the second
    // branch, while "batsmen"/"odi" takes none. Every branch sets all nine panels, so the result
    // does not depend on which panel was shown before.
    if(string_type.equals("BATSMEN") && match_type.equals("test")){
        libatstest.setVisibility(View.VISIBLE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
    else if(string_type.equals("BATSMEN") && match_type.equals("odi")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.VISIBLE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
    else if(string_type.equals("BATSMEN") && match_type.equals("t20")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.VISIBLE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("BOWLER") && match_type.equals("test")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.VISIBLE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("BOWLER") && match_type.equals("odi")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.VISIBLE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("BOWLER") && match_type.equals("t20")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.VISIBLE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("ALL ROUNDERS") && match_type.equals("test")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.VISIBLE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("ALL ROUNDERS") && match_type.equals("odi")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.VISIBLE);
        liallt20.setVisibility(View.GONE);
    }
        else if(string_type.equals("ALL ROUNDERS") && match_type.equals("t20")){
        libatstest.setVisibility(View.GONE);
        libatsodi.setVisibility(View.GONE);
        libatst20.setVisibility(View.GONE);
        libowltest.setVisibility(View.GONE);
        libowlodi.setVisibility(View.GONE);
        libowlt20.setVisibility(View.GONE);
        lialltest.setVisibility(View.GONE);
        liallodi.setVisibility(View.GONE);
        liallt20.setVisibility(View.VISIBLE);
    }
    }
}
