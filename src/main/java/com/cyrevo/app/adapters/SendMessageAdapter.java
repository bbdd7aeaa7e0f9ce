/*
 * Fills a fixed list of five friend_list_item rows whose names come from string resources instead
 * of data. getItemCount always reports five. bindData maps each position from 0 to 4 to its own
 * string resource through the activity's Resources. It also shows the timer view and sets the
 * count text to 14sp on every bind.
 */
package com.cyrevo.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.model.common.Friend;

import java.util.List;

public class SendMessageAdapter extends RecyclerView.Adapter<SendMessageAdapter.SendMsgViewHolder> {

    private List<Friend> requestList;
    private Activity activity;

    public SendMessageAdapter(Activity activity){
        this.activity= activity;
    }

    @Override
    public SendMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);
        return new SendMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SendMsgViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at five to match the five cases in bindData, so every position gets a name.
        return 5;
    }


    public class SendMsgViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.civ_friend_pic)
        ImageView civ_friend_pic;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.tv_mutual_friend_count)
        TextView tv_mutual_friend_count;
        @Bind(R.id.tv_timer)
        TextView tv_timer;

        /**
         * Kept on the holder between binds, and set fresh by the switch for each position from 0
         * to 4.
         */
        private String f_name;

        public SendMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(int pos) {
            // Both settings are applied again on every bind, because a recycled row must not
            // depend on what was set earlier.
            tv_timer.setVisibility(View.VISIBLE);
            tv_mutual_friend_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            switch (pos) {
                case 0 :
                    f_name = activity.getResources().getString(R.string.john_kingston);
                    break;
                case  1 :
                    f_name = activity.getResources().getString(R.string.john_Moore);
                    break;
                case 2 :
                    f_name = activity.getResources().getString(R.string.alley_kingston);
                    break;
                case 3 :
                    f_name = activity.getResources().getString(R.string.alley_jolly);
                    break;
                case 4 :
                    f_name = activity.getResources().getString(R.string.john_michel);
                    break;
            }

            tv_user_name.setText(f_name);
        }
    }





}
