package app.crick.scoreinfo.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.crick.scoreinfo.R;
import app.crick.scoreinfo.model.RankingModel;

import java.util.ArrayList;

/**
 * Lists the record names of one category: "BOWLING" shows the bowling records, any other title the
 * batting records.
 */
public class RecordListFragment extends Fragment {

    public static Fragment newInstance(int page, String title) {
        RecordListFragment fragment = new RecordListFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_list, container, false);
        String title = getArguments().getString("someTitle");
        String[] names = getResources().getStringArray(
                "BOWLING".equals(title) ? R.array.record_bowling : R.array.record_batting);
        ArrayList<RankingModel> recordlist = new ArrayList<>();
        for (String name : names) {
            RankingModel record = new RankingModel();
            record.setRecord_name(name);
            recordlist.add(record);
        }
        ListView list_record = rootView.findViewById(R.id.list_record);
        list_record.setAdapter(new ArrayAdapter<RankingModel>(getActivity(), android.R.layout.simple_list_item_1, recordlist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getRecord_name());
                return row;
            }
        });
        return rootView;
    }
}
