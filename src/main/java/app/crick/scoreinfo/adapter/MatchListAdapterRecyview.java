/*
 * RecyclerView counterpart of MatchListAdapter: each row inflates the comment layout, MyViewHolder
 * finds the commentlist text view once, and onBindViewHolder fills it with the comment at that
 * position. The list is held as passed in, so the count and the bound text follow whatever it
 * holds when RecyclerView asks.
 */
package app.crick.scoreinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.crick.scoreinfo.CommentryModel;
import app.crick.scoreinfo.R;

import java.util.List;

public class MatchListAdapterRecyview extends RecyclerView.Adapter<MatchListAdapterRecyview.MyViewHolder> {
    List<CommentryModel> matchlist;
    private Context mContext;

    public MatchListAdapterRecyview(Context context, List<CommentryModel> matchlist) {
        this.matchlist = matchlist;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Two decoding passes, as in MatchListAdapter. The stored text "&lt;i&gt;four&lt;/i&gt;"
        // first becomes "<i>four</i>" and then an italic "four".
        holder.txtlist.setText(Html.fromHtml(Html.fromHtml(matchlist.get(position).getComment()).toString()));
    }

    @Override
    public int getItemCount() {
        return matchlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtlist;

        public MyViewHolder(View v) {
            super(v);
            txtlist = v.findViewById(R.id.commentlist);
        }
    }


}
