/*
 * Shows a bowling scorecard in a RecyclerView, one row per ScoreBowlerModel in the given list.
 * Rows are inflated from the scorebordbowler layout, and MyViewHolder looks up the six cells once
 * per row. onBindViewHolder copies the bowler's name, overs, maidens, runs, wickets and economy
 * into those cells for whichever position the row is reused for.
 */
package app.crick.scoreinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crick.scoreinfo.R;
import app.crick.scoreinfo.ScoreBowlerModel;

import java.util.List;

public class BowlerAdapterRecyview extends RecyclerView.Adapter<BowlerAdapterRecyview.MyViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<ScoreBowlerModel> scorebowlerlist;

    public BowlerAdapterRecyview(List<ScoreBowlerModel> scorebowlerlist) {
        this.scorebowlerlist = scorebowlerlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scorebordbowler, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every cell is overwritten on each bind, so a reused row never shows the previous
        // bowler's values.
        holder.txtbowlername.setText(scorebowlerlist.get(position).getName());
        holder.txtover.setText(scorebowlerlist.get(position).getover());
        holder.txtmaiden.setText(scorebowlerlist.get(position).getmaiden());
        holder.txtrun.setText(scorebowlerlist.get(position).getRun());
        holder.txtWicket.setText(scorebowlerlist.get(position).getwicket());
        holder.txteco.setText(scorebowlerlist.get(position).geteco());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the moment RecyclerView asks, and an empty list
        // shows no rows.
        return scorebowlerlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtbowlername, txtover, txtmaiden, txtrun, txtWicket, txteco;

        public MyViewHolder(View v) {
            super(v);
            txtbowlername = v.findViewById(R.id.txtbowlername);
            txtover = v.findViewById(R.id.txtover);
            txtmaiden = v.findViewById(R.id.txtmaiden);
            txtrun = v.findViewById(R.id.txtrun);
            txtWicket = v.findViewById(R.id.txtWicket);
            txteco = v.findViewById(R.id.txteco);

        }
    }


}
