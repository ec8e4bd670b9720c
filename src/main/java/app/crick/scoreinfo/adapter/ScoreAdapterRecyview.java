/*
 * Shows the batting scorecard in a RecyclerView, one row per ScoreTeam1Model, using the scoreborad
 * layout. Each row holds the batsman's name, runs, balls, fours, sixes and strike rate.
 * MyViewHolder finds the seven cells once per row, and onBindViewHolder fills them for each
 * position. The strike rate is written twice: as given in txtsr, and in txtsr1 with the text
 * "null" replaced by a dash.
 */
package app.crick.scoreinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crick.scoreinfo.R;
import app.crick.scoreinfo.ScoreTeam1Model;

import java.util.List;

public class ScoreAdapterRecyview extends RecyclerView.Adapter<ScoreAdapterRecyview.MyViewHolder> {

    /**
     * This is the caller's list itself, and the adapter never changes it.
     */
    private List<ScoreTeam1Model> scorboardlist;

    public ScoreAdapterRecyview(List<ScoreTeam1Model> scorboardlist) {
        this.scorboardlist = scorboardlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scoreborad, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtbatsman.setText(scorboardlist.get(position).getName());
        holder.txtr.setText(scorboardlist.get(position).getRun());
        holder.txtb.setText(scorboardlist.get(position).getBall());
        holder.txt4s.setText(scorboardlist.get(position).getFour());
        holder.txt6s.setText(scorboardlist.get(position).getSix());
        holder.txtsr.setText(scorboardlist.get(position).getStrikerate());
        // The check reads back what txtsr now shows, so it matches the literal text "null". For a
        // strike rate of "150.00" both cells show "150.00"; for "null", txtsr shows "null" and
        // txtsr1 shows "-".
        if (holder.txtsr.getText().toString().equals("null")) {
            holder.txtsr1.setText("-");
        } else {
            holder.txtsr1.setText(scorboardlist.get(position).getStrikerate());
        }

    }

    @Override
    public int getItemCount() {
        return scorboardlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * txtsr1 is the second strike-rate cell.
         */
        public TextView txtbatsman, txtr, txtb, txt4s, txt6s, txtsr, txtsr1;

        public MyViewHolder(View v) {
            super(v);
            txtbatsman = v.findViewById(R.id.txtbatsman);
            txtr = v.findViewById(R.id.txtr);
            txtb = v.findViewById(R.id.txtb);
            txt4s = v.findViewById(R.id.txt4s);
            txt6s = v.findViewById(R.id.txt6s);
            txtsr = v.findViewById(R.id.txtsr);
            txtsr1 = v.findViewById(R.id.txtsr1);
        }
    }


}
