/*
 * Lists notification settings as rows of a title and a checkbox, backed by one
 * NotificationPrivacyData object. The titles come from a string array resource and fix the row
 * count. Each row's position picks which flag of the data object that row reads and writes.
 * Binding sets the checkbox from the flag, then a listener writes later changes back into the
 * object, which callers read through getPrivacySettingData.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.model.response.NotificationPrivacyData;

import java.util.Arrays;
import java.util.List;

public class NotificationSettingAdapter extends RecyclerView.Adapter<NotificationSettingAdapter.NotificationSettingViewHolder> {

    private NotificationPrivacyData data;
    private Context context;
    /**
     * Holds the row titles in resource order; entry n must name the flag that position n maps to
     * in both switches.
     */
    private List<String> titleList;

    public NotificationSettingAdapter(NotificationPrivacyData data, Context context) {
        this.context = context;
        this.data = data;
        titleList = Arrays.asList(context.getResources().getStringArray(R.array.notif_setting_priv_arry));
    }

    /**
     * Only swaps the object that rows read and write; rows already on screen keep their state
     * until they are bound again.
     */
    public void updateData(NotificationPrivacyData notificationData){
        this.data = notificationData;
    }

    @Override
    public NotificationSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.toggle_layout, parent, false);
        return new NotificationSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationSettingViewHolder holder, final int position) {
        // drop the listener of a recycled holder so setting the state doesn't write to its old position
        holder.toggle_btn.setOnCheckedChangeListener(null);
        holder.onBind(data, position);

        // The listener reads the adapter's data field on each change rather than the object
        // present at bind, so after updateData a toggle writes into the new object.
        holder.toggle_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Positions 0 to 4 map to comment, like, friend request, friend accept and private
                // message, the same order as onBind; unchecking row 1, for example, calls
                // setLike(false). Any position past 4 matches no case and changes nothing.
                switch (position){
                    case 0:
                        data.setComment(isChecked);
                        break;
                    case 1:
                        data.setLike(isChecked);
                        break;
                    case 2:
                        data.setFrndRequest(isChecked);
                        break;
                    case 3:
                        data.setFrndAccept(isChecked);
                        break;
                    case 4:
                        data.setPrivateMsg(isChecked);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    public NotificationPrivacyData getPrivacySettingData(){
        return data;
    }

    public class NotificationSettingViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.toggle_btn)
        CheckBox toggle_btn;

        public NotificationSettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(NotificationPrivacyData data, int position){
            tv_title.setText(titleList.get(position));
            switch (position){
                case 0:
                    toggle_btn.setChecked(data.isComment());
                    break;
                case 1:
                    toggle_btn.setChecked(data.isLike());
                    break;
                case 2:
                    toggle_btn.setChecked(data.isFrndRequest());
                    break;
                case 3:
                    toggle_btn.setChecked(data.isFrndAccept());
                    break;
                case 4:
                    toggle_btn.setChecked(data.isPrivateMsg());
                    break;
            }
        }
    }
}
