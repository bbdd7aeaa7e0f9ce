/*
 * Shows a grid of EmojiData entries, each cell giving a title and an image drawn from a resource
 * id, and reports a tapped cell's EmojiData to the OnItemClickListener supplied at construction.
 * The adapter keeps the given list rather than a copy and reads it on every count and bind.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.apimodel.output.EmojiData;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount follows changes the caller makes to this list.
     */
    private final List<EmojiData> emotions;
    private final BaseActivity activity;
    private final OnItemClickListener onItemClickListener;

    public EmojiAdapter(final BaseActivity baseActivity, final List<EmojiData> emotions, final OnItemClickListener onItemClickListener) {
        this.activity = baseActivity;
        this.emotions = emotions;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EmojiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_grid_item, parent, false);
        return new EmojiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setData(emotions.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return emotions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(final EmojiData emotionData);
    }

    /**
     * Looks its three views up once, when the holder is created, and reuses them on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private final ImageView iv_emoji;
        private final RelativeLayout rl_activity_item;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_emotion);
            iv_emoji = (ImageView) view.findViewById(R.id.iv_emoji);
            rl_activity_item = (RelativeLayout) view.findViewById(R.id.rl_activity_item);
        }

        public void setData(final EmojiData emojiData, final BaseActivity activity) {
            textView.setText(emojiData.getTitle());
            // getImage is used as a drawable resource id and set as the view's background, not its
            // image source.
            iv_emoji.setBackgroundResource(emojiData.getImage());
            // The listener is set again on every bind, so a recycled cell reports the entry it now
            // shows instead of the one it showed before.
            rl_activity_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(emojiData);
                }
            });
        }
    }
}
