/*
 * Adapts a list of Group items to an AdapterView, with one group_layout row per item showing the
 * name, icon, banner, counts and a joined marker. getView reuses a recycled row and its ViewHolder
 * through the view tag, sizes the banner from a stored screen height or a shared container height,
 * then binds the Group and sets a click listener that reports the row position.
 * isFromGroupActivity decides both where the height comes from and which Group field drives the
 * joined marker. The activity must be a BaseActivity, because image loading casts to it.
 */
package com.cyrevo.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

public class GroupArrayListAdapter extends BaseAdapter {

    /**
     * Held by reference, so when updateList empties and refills it, the caller's list changes too.
     */
    private List<Group> groupList;
    private OnGroupItemClickedListener listener;
    private Activity activity;
    private boolean isFromGroupActivity;

    public GroupArrayListAdapter(Activity context, List<Group> groups, OnGroupItemClickedListener listener, boolean isFromGroup) {
        this.groupList = groups;
        this.listener = listener;
        this.activity = context;
        this.isFromGroupActivity = isFromGroup;
    }

    /**
     * Replaces the contents rather than appending to them, and creates a list first if the adapter
     * was built with null.
     */
    public void updateList(List<Group> groups) {
        if(groupList == null) {
            groupList = new ArrayList<Group>();
        }
        groupList.clear();
        groupList.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID follows a slot in the list rather than a
        // particular Group after updateList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when no recycled view is offered;
        // otherwise the tag gives back the holder that was made for that row.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.group_layout, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }


        // Banner height is one tenth of the available height after 10 dp are taken off. Example: a
        // stored height of 1920 at density 3 gives (1920 - 30) / 10 = 189 px. The group screen
        // uses the stored screen height when it is above 0; in every other case the shared
        // container height is used.
        if(isFromGroupActivity && PreferenceKeeper.getInstance().getScreenHeight() > 0) {
            ImageView im  = (ImageView) v.findViewById(R.id.iv_group_bg);
            ViewGroup.LayoutParams params = im.getLayoutParams();
            params.height = (int) ((PreferenceKeeper.getInstance().getScreenHeight() - activity.getResources().getDisplayMetrics().density*10)/10);
            im.setLayoutParams(params);
        }
        else {
            ImageView im  = (ImageView) v.findViewById(R.id.iv_group_bg);
            ViewGroup.LayoutParams params = im.getLayoutParams();
            params.height = (int) ((AppUtils.container_height - activity.getResources().getDisplayMetrics().density*10)/10);
            im.setLayoutParams(params);
        }

        if (groupList.size() >= 0) {
            final Group group = groupList.get(position);
            holder.bindData(group);

            // A new listener replaces the old one each time the row is reused, so a tap always
            // reports the position from the latest getView call.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupItemClicked(position);
                }
            });

        }
        return v;
    }

    /**
     * Holds the bound views of one row and is stored as that row's tag.
     */
    public class ViewHolder {
        @Bind(R.id.rl_main) RelativeLayout rl_main;
        @Bind(R.id.tv_group_name) TextView tv_group_name;
        @Bind(R.id.iv_group_bg) ImageView iv_group_bg;
        @Bind(R.id.iv_join_group) ImageView iv_join_group;
        @Bind(R.id.iv_left_grp_icn) ImageView iv_left_grp_icn;
        @Bind(R.id.tv_member_count) TextView tv_member_count;
        @Bind(R.id.tv_photo_count) TextView tv_photo_count;
        @Bind(R.id.tv_video_count) TextView tv_video_count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Sets every view each time, because a reused row may have shown another group; a null
         * icon or banner URL falls back to the matching placeholder drawable.
         */
        public void bindData(Group group) {
            tv_group_name.setText(group.getGpName());

            if(group.getGpIcon() != null)
              ((BaseActivity)activity).loadImageGlideInGroup(group.getGpIcon(), iv_left_grp_icn, R.drawable.group);
            else
              iv_left_grp_icn.setImageResource(R.drawable.group);

            if(group.getGpBanner() != null)
              ((BaseActivity)activity).loadImageGlideInGroup(group.getGpBanner(), iv_group_bg, R.drawable.group_banner);
            else
              iv_group_bg.setImageResource(R.drawable.group_banner);

            tv_member_count.setText(group.getNoOfJoinee());
            tv_photo_count.setText(group.getNoOfPhotoCount());
            tv_video_count.setText(group.getNoOfVideoCount());
            // Outside the group screen, the marker follows the string flag from getHasJoindGp
            // compared case-insensitively, and a value other than true or false leaves the marker
            // as it was. On the group screen, the boolean isJoined decides.
            if(!isFromGroupActivity) {
                if(group.getHasJoindGp().equalsIgnoreCase("false")) {
                    iv_join_group.setVisibility(View.INVISIBLE);
                }
                else if(group.getHasJoindGp().equalsIgnoreCase("true")) {
                    iv_join_group.setVisibility(View.VISIBLE);
                }
            }
            else {
                if(group.isJoined())
                    iv_join_group.setVisibility(View.VISIBLE);
                else
                    iv_join_group.setVisibility(View.INVISIBLE);
            }

        }
    }
    /**
     * Receives only the row position that getView was given, not the Group itself.
     */
    public interface OnGroupItemClickedListener{
        void onGroupItemClicked(int position);
    }
}
