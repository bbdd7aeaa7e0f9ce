/*
 * Shows a list of Friend entries as friend_list_item rows, with a name and a round picture, and
 * reports taps on whole rows to the IRequestSentItemClickedListener. The adapter keeps and changes
 * the very list passed to its constructor. updateList appends to it, and resetList clears and
 * refills it. Both methods then redraw everything. The holder reads that shared list both when
 * binding and when a tap arrives.
 */
package com.cyrevo.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.enums.EFriendScreenType;
import com.cyrevo.app.model.common.Friend;

import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {

    private List<Friend> requestList;
    private Activity activity;
    private EFriendScreenType type;
    private IRequestSentItemClickedListener listener;

    public interface IRequestSentItemClickedListener {
        void onItemClicked(Friend friend);
    }

    public RequestAdapter(Activity activity, EFriendScreenType type, List<Friend> requestList, IRequestSentItemClickedListener listener) {
        this.activity = activity;
        this.type = type;
        this.requestList = requestList;
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, for loading further pages. The stored list must be non-null,
     * and changes to it also show up for whoever passed it in.
     */
    public void updateList(List<Friend> requestList) {
        this.requestList.addAll(requestList);
        notifyDataSetChanged();
    }

    /**
     * Clearing and refilling the same list object keeps every holder reading the list the adapter
     * owns.
     */
    public void resetList(List<Friend> requestList) {
        this.requestList.clear();
        this.requestList.addAll(requestList);
        notifyDataSetChanged();
    }


    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        // Only the position is passed, and the holder looks up its Friend in requestList.
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return requestList != null ? requestList.size() : 0;
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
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


        public RequestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, and the item is looked up by current adapter
            // position at tap time so it follows recycling; a tap while it is NO_POSITION (-1) is
            // ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClicked(requestList.get(getAdapterPosition()));
                }
            });
        }

        /**
         * The response bar is shown and then hidden at once, so after every bind it ends up
         * hidden.
         */
        public void bindData(int pos) {
            ll_response.setVisibility(View.VISIBLE);
            ll_response.setVisibility(View.GONE);

            Friend data = requestList.get(pos);

            tv_user_name.setText(data.getName());

            // A null picture URL falls back to the user_pic drawable. Setting it explicitly also
            // clears any picture left on a recycled row. The cast to BaseActivity requires that
            // the Activity passed to the constructor is a BaseActivity.
            if (data.getProfilePic() != null) {
                ((BaseActivity) activity).loadCircleImageGlide(data.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            }else {
                civ_friend_pic.setImageResource(R.drawable.user_pic);
            }

        }
    }


}
