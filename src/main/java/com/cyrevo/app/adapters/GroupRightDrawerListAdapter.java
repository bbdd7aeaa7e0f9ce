/*
 * Lists Group entries in a drawer RecyclerView, one row per group with its name, banner and icon.
 * The holder loads the icon and banner through the BaseActivity it was given, falling back to
 * fixed drawables when a value is null. Row taps go to OnGroupRightDrawerItemClickedListener with
 * the tapped Group. The list is held by reference, so changes made by the caller appear only after
 * a notify call on the adapter.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Group;

import java.util.List;

public class GroupRightDrawerListAdapter extends RecyclerView.Adapter<GroupRightDrawerListAdapter.GroupViewHolder> {

    private final Context context;
    private final OnGroupRightDrawerItemClickedListener listener;
    private final List<Group> list;

    public GroupRightDrawerListAdapter(Context context, List<Group> list, OnGroupRightDrawerItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_right_drawer_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_group_name)
        TextView tv_group_name;
        @Bind(R.id.iv_group_bg)
        ImageView iv_group_bg;
        @Bind(R.id.iv_left_grp_icn)
        ImageView iv_left_grp_icn;
        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The Group is looked up by the holder's current adapter position at click time, and
            // the second argument is always the constant 1, not the row index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupItemClicked(list.get(getAdapterPosition()), 1);
                }
            });
        }

        public void bindData(Group group) {
            // Each image falls back to a drawable when its field is null; setting it explicitly
            // also replaces whatever a recycled row showed before.
            if (group.getGpIcon() != null)
                ((BaseActivity) context).loadImageGlideInGroup(group.getGpIcon(), iv_left_grp_icn,R.drawable.group);
            else
                iv_left_grp_icn.setImageResource(R.drawable.group);

            if (group.getGpBanner() != null)
                ((BaseActivity) context).loadImageGlide(group.getGpBanner(), iv_group_bg,R.drawable.group_banner);
            else
                iv_group_bg.setImageResource(R.drawable.group_banner);
            tv_group_name.setText(group.getGpName());
            Log.d("Group name :",group.getGpName());
        }

    }

    public interface OnGroupRightDrawerItemClickedListener {
        /**
         * From this adapter, position always receives 1.
         */
        void onGroupItemClicked(Group group, int position);
    }
}
