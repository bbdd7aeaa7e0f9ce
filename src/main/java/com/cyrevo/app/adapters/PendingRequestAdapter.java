/*
 * Lists Friend entries as rows whose accept and reject controls appear only when the screen type
 * is PENDING_REQUEST. onBindViewHolder passes the adapter position to the holder, which reads
 * requestList at that index. Taps on the row, accept or reject are forwarded to the fragment with
 * the Friend at the click-time position, and the fragment must be a PendingRequestFragment. The
 * list given to the constructor is kept and changed in place by the update, reset and remove
 * methods, each of which redraws every row.
 */
package com.cyrevo.app.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.enums.EFriendScreenType;
import com.cyrevo.app.fragments.PendingRequestFragment;
import com.cyrevo.app.model.common.Friend;

import java.util.List;

public class PendingRequestAdapter extends RecyclerView.Adapter<PendingRequestAdapter.PendingRequestViewHolder> {

    private List<Friend> requestList;
    private Activity activity;
    private EFriendScreenType type;
    /**
     * May be null, in which case row, accept and reject taps do nothing.
     */
    private Fragment fragment;

    public PendingRequestAdapter(Activity activity, EFriendScreenType type, List<Friend> requestList, Fragment fragment) {
        this.activity = activity;
        this.type = type;
        this.requestList = requestList;
        this.fragment = fragment;
    }

    @Override
    public PendingRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);
        return new PendingRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingRequestViewHolder holder, int position) {
        holder.bindData(type, position);
    }

    /**
     * List.remove drops only the first element equal to data by equals. When none matches, the
     * list is unchanged but every row is still redrawn.
     */
    public void removeItem(Friend data) {
        requestList.remove(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows. There is no header row here, so an adapter position and a
        // list index are the same.
        return requestList != null ? requestList.size() : 0;
    }

    public void updateList(List<Friend> list) {
        requestList.addAll(list);
        notifyDataSetChanged();
    }

    public void resetList(List<Friend> list) {
        requestList.clear();
        requestList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as removeItem: it removes the first equal Friend and redraws every row.
     */
    public void remove(Friend request) {
        requestList.remove(request);
        notifyDataSetChanged();
    }


    public class PendingRequestViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_friend_pic)
        ImageView civ_friend_pic;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.tv_mutual_friend_count)
        TextView tv_mutual_friend_count;
        @Bind(R.id.ll_response)
        LinearLayout ll_response;
        @Bind(R.id.iv_accept)
        ImageView iv_accept;


        @Bind(R.id.iv_reject)
        ImageView iv_reject;

        public PendingRequestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both conditions must hold. A null fragment, or NO_POSITION (-1) read while a
                    // change is pending, makes the tap do nothing.
                    if (fragment != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        ((PendingRequestFragment) fragment).onItemClicked(requestList.get(getAdapterPosition()));
                }
            });
        }

        public void bindData(EFriendScreenType type, int pos) {
            // Each case sets the visibility, so the response controls follow the screen type and
            // not the inflated layout's default.
            switch (type) {
                case PENDING_REQUEST:
                    ll_response.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_response.setVisibility(View.GONE);
                    break;
            }

            // pos is the bind-time position, which equals the list index because there is no
            // header row.
            Friend data = requestList.get(pos);
            tv_user_name.setText(data.getName());
            // With no picture the placeholder is set directly, so a recycled row drops the
            // previous image. The Glide path needs the activity to be a BaseActivity.
            if (data.getProfilePic() != null)
                ((BaseActivity) activity).loadCircleImageGlide(data.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            else
                civ_friend_pic.setImageResource(R.drawable.user_pic);
        }

        /**
         * Bound through the generated binder with a debounced click. The position is read at click
         * time, so it reflects any removals made since the row was bound; while one is pending it is
         * NO_POSITION (-1) and the tap is ignored.
         */
        @OnClick(R.id.iv_reject)
        void rejectFriendRequest() {
            if (fragment != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                ((PendingRequestFragment) fragment).onRejectClicked(requestList.get(getAdapterPosition()));
        }

        @OnClick(R.id.iv_accept)
        void acceptFriendRequest() {
            // Uses the same checks as rejectFriendRequest, and the Friend is looked up at click
            // time rather than taken from bindData.
            if (fragment != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                ((PendingRequestFragment) fragment).onAcceptClicked(requestList.get(getAdapterPosition()));
        }
    }
}
