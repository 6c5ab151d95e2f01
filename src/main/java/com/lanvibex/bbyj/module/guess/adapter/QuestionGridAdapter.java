/*
 * Backs a grid of question cells built from a list of strings. An empty string leaves a
 * transparent gap, and any other string shows on a tile background. A cell whose text equals the
 * stored answer hides its text and shows an image loaded by Glide instead. setListAnswer swaps the
 * list and the answer together and redraws once, so the two never get out of step.
 */
package com.lanvibex.bbyj.module.guess.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvibex.bbyj.R;

import java.util.List;

public class QuestionGridAdapter extends BaseAdapter {

    /**
     * Must be non-null before the grid asks for getCount. The one-argument constructor leaves it
     * unset until setListAnswer is called.
     */
    private List<String> list;
    private Context mContext;
    String answer;

    public QuestionGridAdapter(Context context) {
        this.mContext = context;
    }

    public QuestionGridAdapter(Context context, List<String> text) {
        this.list = text;
        this.mContext = context;
    }

    public void setListAnswer(List<String> text, String answer) {
        this.list = text;
        this.answer = answer;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_question, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.imgage = view.findViewById(R.id.imgage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String text = list.get(i);
        // Empty strings mark blank positions. Each branch sets the text, background and image
        // visibility anew because the grid reuses cell views.
        if (text.equals("")) {
            viewHolder.tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            viewHolder.tv_name.setText("");
            viewHolder.imgage.setVisibility(View.GONE);
        } else {
            viewHolder.tv_name.setBackgroundResource(R.mipmap.img_game);
            // equals is called on the cell text, so a null answer matches nothing and every
            // non-empty cell shows its text.
            if (text.equals(answer)) {
                viewHolder.imgage.setVisibility(View.VISIBLE);
                // The text is cleared so only the image shows, with the tile background set above
                // still underneath it.
                viewHolder.tv_name.setText("");
                Glide.with(mContext).load(R.raw.red).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(viewHolder.imgage);
            } else {
                viewHolder.imgage.setVisibility(View.GONE);
                viewHolder.tv_name.setText(text);
            }
        }
        return view;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView imgage;
    }
}
