/*
 * Backs a grid of answer choices. Each list string becomes one cell. Once an answer is set, the
 * cell whose text equals it gets a green background, white text and an image loaded by Glide,
 * while the rest keep the plain look. ViewHolder caches each cell's two child views so getView
 * skips repeated lookups.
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

public class AnswerGridAdapter extends BaseAdapter {

    /**
     * Holds the cell texts in display order. Only the two-argument constructor sets it, and
     * getCount and getView read it directly.
     */
    private List<String> list;
    private Context mContext;
    private String answer;

    public AnswerGridAdapter(Context context) {
        this.mContext = context;
    }

    public AnswerGridAdapter(Context context, List<String> text) {
        this.list = text;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Null and empty both mean no answer yet. notifyDataSetChanged makes the grid call getView
     * again for the visible cells, so the highlight appears or clears at once.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
        notifyDataSetChanged();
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
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_answer, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.imgage = view.findViewById(R.id.imgage);
            // The holder is stored in the view's tag, and the else branch reads it back when the
            // grid hands in a recycled cell.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Cells are recycled, so every branch below must reset visibility, background and text
        // colour, or a reused cell keeps the previous highlight.
        String text = list.get(i);

        viewHolder.tv_name.setText(text);
        if (answer == null || answer.isEmpty()) {
            viewHolder.tv_name.setBackgroundResource(R.mipmap.img_guess_text);
            viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.guess_text));
            viewHolder.imgage.setVisibility(View.GONE);
        } else {
            // Matching uses equals on the whole string, so a duplicated answer is highlighted in
            // every cell that holds it. For example, answer "A" with the list ["A", "B", "A"]
            // marks positions 0 and 2.
            if (answer.equals(text)) {
                viewHolder.imgage.setVisibility(View.VISIBLE);
                // Both listener callbacks return false, which lets Glide carry on with its normal
                // handling and put the loaded image or error state into the target view.
                Glide.with(mContext).load(R.raw.green).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(viewHolder.imgage);
                viewHolder.tv_name.setBackgroundResource(R.drawable.shape_green);
                viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));

            } else {
                viewHolder.imgage.setVisibility(View.GONE);
                viewHolder.tv_name.setBackgroundResource(R.mipmap.img_guess_text);
                viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.guess_text));
            }
        }
        return view;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView imgage;
    }
}
