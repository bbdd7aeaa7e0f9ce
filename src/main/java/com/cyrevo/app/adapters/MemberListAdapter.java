package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.GroupMember;

import java.util.List;

/**
 * Members of a group, one row each (picture and name) with no header, so getItemCount is the
 * number of members loaded. A row click hands the member to the listener.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    private BaseActivity activity;
    private List<GroupMember> memberList;
    private OnMemberListItemClickedListener listener;

    /**
     * The list is kept, not copied, so updateList and resetList change the caller's list too.
     */
    public MemberListAdapter(BaseActivity activity, List<GroupMember> memberList, OnMemberListItemClickedListener listener) {
        this.activity = activity;
        this.memberList = memberList;
        this.listener = listener;
    }

    /**
     * Appends a later page.
     */
    public void updateList(List<GroupMember> list) {
        // Rows are appended in the order given; duplicates are kept.
        memberList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a first page.
     */
    public void resetList(List<GroupMember> list) {
        // The argument must be a different list from the one held, or clearing first empties both.
        memberList.clear();
        memberList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.bindData(memberList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, but updateList and resetList need a non-null one.
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * Inner class, so the holder reads the adapter's current list, listener and activity.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView civ_friend_pic;
        private TextView tv_user_name;

        public MemberViewHolder(View itemView) {
            super(itemView);
            civ_friend_pic = (ImageView) itemView.findViewById(R.id.civ_friend_pic);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the member handed over follows list
                    // changes made since binding.
                    listener.onItemClickedListener(memberList.get(getAdapterPosition()));
                }
            });
        }

        void bindData(GroupMember member) {
            tv_user_name.setText(member.getName());
            // A recycled row gets the placeholder when the member has no picture.
            if (member.getProfilePic() != null)
                activity.loadCircleImageGlide(member.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            else
                civ_friend_pic.setImageResource(R.drawable.user_pic);
        }
    }

    public interface OnMemberListItemClickedListener {
        void onItemClickedListener(GroupMember member);
    }
}
