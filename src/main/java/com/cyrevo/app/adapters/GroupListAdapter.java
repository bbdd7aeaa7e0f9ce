/*
 * Shows a list of Group objects as fixed-height rows. Each holder is sized to a tenth of the
 * screen height and the full screen width when created. bindData then fills the name, icon,
 * banner, counts and join marker for the group at that position. A tap anywhere on a row reports
 * its current adapter position to OnGroupItemClickedListener. The context passed in is used for
 * screen metrics and, when a group has an icon or banner, as a BaseActivity whose loadImageGlide
 * fetches the image.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Group;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} for {@link Group}
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    private final Context context;
    private final OnGroupItemClickedListener listener;
    private final List<Group> groupList;

    public GroupListAdapter(Context context, List<Group> groupList, OnGroupItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.groupList = groupList;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bindData(groupList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_group_name)
        TextView tv_group_name;
        @Bind(R.id.iv_group_bg)
        ImageView iv_group_bg;
        @Bind(R.id.iv_join_group)
        ImageView iv_join_group;
        @Bind(R.id.iv_left_grp_icn)
        ImageView iv_left_grp_icn;
        @Bind(R.id.tv_member_count)
        TextView tv_member_count;
        @Bind(R.id.tv_photo_count)
        TextView tv_photo_count;
        @Bind(R.id.tv_video_count)
        TextView tv_video_count;
        @Bind(R.id.rl_main)
        RelativeLayout rl_main;
        private int id;
        private String title;
        private int bgId;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizing happens once per holder, so recycled rows keep their size. For a
            // 1920-pixel-tall screen, height is 1920 / 10 = 192 pixels, with integer division
            // dropping any remainder.
            ViewGroup.LayoutParams params = rl_main.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int screen_height = displaymetrics.heightPixels;
            int screen_width = displaymetrics.widthPixels;
            params.height = screen_height / 10;
            params.width = screen_width;
            rl_main.setLayoutParams(params);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the position at tap time, so the value stays
                    // correct after items move. It is -1 (RecyclerView.NO_POSITION) when the row
                    // is no longer in the adapter.
                    listener.onGroupItemClicked(getAdapterPosition());
                }
            });

        }

        public void bindData(Group group, int pos) {
            tv_group_name.setText(group.getGpName());
            // When an icon or banner is present, context must be a BaseActivity or the cast throws
            // ClassCastException. The last argument is the drawable passed to loadImageGlide along
            // with the group's value.
            if (group.getGpIcon() !=null){
                ((BaseActivity) context).loadImageGlide(group.getGpIcon(), iv_left_grp_icn, R.drawable.tech);
            }else {
                iv_left_grp_icn.setImageResource(id);
            }

            if (group.getGpBanner()!=null){
                ((BaseActivity) context).loadImageGlide(group.getGpBanner(), iv_group_bg, R.drawable.group_banner);
            }else {
                iv_group_bg.setImageResource(R.drawable.group_banner);
            }

            tv_member_count.setText(group.getNoOfJoinee());
            tv_photo_count.setText(group.getNoOfPhotoCount());
            tv_video_count.setText(group.getNoOfVideoCount());

            // getHasJoindGp must not be null. "false" hides the marker but keeps its space, and
            // "true" shows it. Any other value leaves whatever visibility the recycled holder had
            // before.
            if (group.getHasJoindGp().equalsIgnoreCase("false")){
                iv_join_group.setVisibility(View.INVISIBLE);
            }else if (group.getHasJoindGp().equalsIgnoreCase("true")){
                iv_join_group.setVisibility(View.VISIBLE);
            }
        }

    }

    public interface OnGroupItemClickedListener {
        void onGroupItemClicked(int pos);

    }
}
