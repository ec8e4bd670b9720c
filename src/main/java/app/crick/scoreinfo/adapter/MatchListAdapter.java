/*
 * Feeds commentary lines to a ListView, one row per CommentryModel, each showing the comment text
 * with its HTML decoded. getView reuses the recycled row when there is one and reads its cached
 * ViewHolder from the view's tag. This means findViewById runs only when a row is first inflated.
 */
package app.crick.scoreinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.crick.scoreinfo.CommentryModel;
import app.crick.scoreinfo.R;

import java.util.ArrayList;

public class MatchListAdapter extends ArrayAdapter<CommentryModel> {
    ArrayList<CommentryModel> matchlist;
    int Resource;
    LayoutInflater vi;
    /**
     * Overwritten on every getView call and used only within that call. The lasting link between a
     * row and its holder is the view tag.
     */
    ViewHolder holder;

    public MatchListAdapter(Context context, int resource, ArrayList<CommentryModel> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        // This is the same list given to the ArrayAdapter, so the row count and these lookups
        // agree.
        matchlist = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(Resource, null);
            holder.txtlist = v.findViewById(R.id.commentlist);
            v.setTag(holder);
        } else {

            holder = (ViewHolder) v.getTag();
        }
        // Decodes twice. The first pass turns escaped text such as "&lt;b&gt;" into "<b>", and the
        // second pass renders that text as markup.
        holder.txtlist.setText(Html.fromHtml(Html.fromHtml(matchlist.get(position).getComment()).toString()));

        return v;

    }

    public class ViewHolder {
        public TextView txtlist;
    }
}
