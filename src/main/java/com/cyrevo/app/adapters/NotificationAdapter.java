/*
 * Shows a list of notifications in a RecyclerView and forwards taps to a listener. The adapter
 * keeps the caller's list object and changes it in place when rows are appended or replaced,
 * calling notifyDataSetChanged after each change. Each holder is an inner class. It fills a
 * notification_cell row with text, time and a round profile picture drawn through the activity's
 * Glide helper, and it finds the tapped notification in the adapter's list at the moment of the
 * click.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.Notification;
import com.cyrevo.app.utils.AppUtils;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<Notification> notificationList;
    private BaseActivity context;
    private OnNotificationItemClickedListener listener;

    public NotificationAdapter(BaseActivity context, List<Notification> notificationList, OnNotificationItemClickedListener listener) {
        this.context = context;
        this.notificationList = notificationList;
        this.listener = listener;
    }


    /**
     * Adds the new items after the existing ones; rows already in the list stay, and every row is
     * redrawn.
     */
    public void updateList(List<Notification> newNotiList) {
        notificationList.addAll(newNotiList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refills it, so the adapter keeps the same list object the caller passed
     * in.
     */
    public void resetList(List<Notification> newNotiList) {
        notificationList.clear();
        notificationList.addAll(newNotiList);
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.notification_cell, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bindData(notificationList.get(position));
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_notification_image)
        ImageView iv_notification_image;
        @Bind(R.id.tv_notification_desc)
        TextView tv_notification_desc;
        @Bind(R.id.tv_notification_time)
        TextView tv_notification_time;

        /**
         * Both click handlers look up the item through getAdapterPosition when tapped instead of
         * holding the bound notification, so a row shifted by later inserts still reports the item
         * it now shows.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be NO_POSITION (-1) while a change is pending; such a
                    // tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A listener must be supplied to the constructor; a row tap reports the whole
                    // notification, while a tap on the picture goes to onProfilePicClicked
                    // instead.
                    listener.onItemClicked(notificationList.get(getAdapterPosition()));
                }
            });

            iv_notification_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onProfilePicClicked(notificationList.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Every notification needs a non-null user, since the picture branch reads getUser()
         * without a check; the time is passed to AppUtils.getTimeMsg as a Long.
         */
        public void bindData(Notification notification) {
            tv_notification_desc.setText(notification.getMsg().toString());
            tv_notification_time.setText(AppUtils.getTimeMsg(Long.valueOf(notification.getTime())));
            // With no picture the placeholder is set, so a recycled holder does not keep the
            // previous row's image.
            if (null != notification.getUser().getProfilePic())
                context.loadCircleImageGlide(notification.getUser().getProfilePic(), iv_notification_image, R.drawable.user_pic);
            else
                iv_notification_image.setImageResource(R.drawable.user_pic);
        }
    }

    public interface OnNotificationItemClickedListener{
        void onItemClicked(Notification notification);
        void onProfilePicClicked(Notification notification);
    }
}
