/*
 * Shows a header row followed by one row per friend, and tracks which friends the user ticks.
 * Position 0 is the header, so a friend at position p is friendlist.get(p - 1). Ticking a box adds
 * the friend's id to chatFriendList and the Friend to addChatMemberList, and unticking removes
 * both; the two lists are created on the first tick. The header's add button calls the listener
 * only once a friend is ticked, after which the caller reads the choice through
 * getChatFriendListString or getAddedChatMemberList.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Friend;

import java.util.ArrayList;
import java.util.List;

public class ChatFriendSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int HEADER = 0;
    private final int ITEM = 1;
    private Context context;
    private List<Friend> friendlist;
    /**
     * Ids of ticked friends in tick order; each id added or removed here is added to or removed
     * from addChatMemberList in the same step.
     */
    private List<String> chatFriendList;  //interlinked
    private List<Friend> addChatMemberList;
    private OnFriendselectionListItemClickedListener listener;
    private boolean showGpMember;

    /**
     * The friend list is stored as given; both selection lists stay null until a box is ticked.
     */
    public ChatFriendSelectionAdapter(Context context, boolean showGpMember, List<Friend> friendlist, OnFriendselectionListItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.friendlist = friendlist;
        this.showGpMember = showGpMember;
    }

    /**
     * Appends to the kept list, unlike resetList, which replaces its contents; this needs a
     * non-null list.
     */
    public void updateList(List<Friend> list) {
        friendlist.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowChatMember(boolean showGpMember){
        this.showGpMember=showGpMember;
    }

    /**
     * Creates a list first if none was given, then replaces its contents; chatFriendList is left
     * alone, so ticks still show on friends whose ids remain.
     */
    public void resetList(List<Friend> friendlist) {
        if (this.friendlist == null) {
            this.friendlist = new ArrayList<>();
        }
        this.friendlist.clear();
        this.friendlist.addAll(friendlist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 friends give 4 rows, and a null list still gives the
        // header alone.
        return (friendlist != null) ? (friendlist.size() + 1) : 1 ;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View friendItemView;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                friendItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friend_list_selection_header, parent, false);
                holder = new HeaderViewHolder(friendItemView);
                break;
            case ITEM:
                friendItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.group_member_list_item, parent, false);
                holder = new FriendSelectionViewHolder(friendItemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Friend rows are offset by one for the header, so position 2 binds friendlist.get(1).
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bindHeaderData();
        } else {
            if (position != 0) {
                FriendSelectionViewHolder friendItemViewHolder = (FriendSelectionViewHolder) holder;
                friendItemViewHolder.bindData(friendlist.get(position-1));
            }
        }
    }

    /**
     * Builds a JSON array string of the ticked ids by wrapping each in double quotes and joining
     * with commas: ids a and b give ["a","b"]. chatFriendList is null until the first tick, so
     * this needs a selection first.
     */
    public String getChatFriendListString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for (int i = 0; i < chatFriendList.size(); i++) {
            if (i == 0)
                sb.append("\"" + chatFriendList.get(i) + "\"");
            else
                sb.append(",\"" + chatFriendList.get(i) + "\"");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns the adapter's own list rather than a copy, null before the first tick.
     */
    public List<Friend> getAddedChatMemberList() {
        return addChatMemberList;
    }

    public class FriendSelectionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_friend_pic)
        ImageView civ_friend_pic;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.cb_friend_selection)
        CheckBox cb_friend_selection;

        public FriendSelectionViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(FriendSelectionViewHolder.this, itemView);
            cb_friend_selection.setVisibility(View.VISIBLE);
            // A row tap only reports the friend to the listener; it does not change the checkbox.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a friend's row at a known position: it is NO_POSITION (-1) while a
                    // change is pending.
                    if(getAdapterPosition()>0 && getAdapterPosition()-1<friendlist.size()) {
                        listener.onItemClickedListener(friendlist.get(getAdapterPosition() - 1));
                    }
                }
            });

            // bindData sets each row's checkbox from the selection, so a recycled row shows its
            // own friend's state.
            cb_friend_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // While a change is pending the row is rebound, which sets its box again.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The contains check keeps each id once, so a box that bindData sets checked
                    // again adds no duplicate.
                    if (isChecked) {
                        if (chatFriendList == null) {
                            chatFriendList = new ArrayList<>();
                        }
                        if (addChatMemberList == null) {
                            addChatMemberList = new ArrayList<>();
                        }

                        if (!chatFriendList.contains(friendlist.get(getAdapterPosition() - 1).get_id())) {
                            chatFriendList.add(friendlist.get(getAdapterPosition() - 1).get_id());
                            addChatMemberList.add(friendlist.get(getAdapterPosition() - 1));
                        }
                    } else {
                        // Unticking removes the id and the Friend together, so both lists keep
                        // matching entries.
                        if (chatFriendList.contains(friendlist.get(getAdapterPosition() - 1).get_id())) {
                            chatFriendList.remove(friendlist.get(getAdapterPosition() - 1).get_id());
                            addChatMemberList.remove(friendlist.get(getAdapterPosition() - 1));
                        }
                    }
                }
            });
        }

        public void bindData(Friend item) {
            tv_user_name.setText(item.getName());
            // Setting the box from the stored ids fires the listener above when the state changes,
            // and that listener then finds the id already present or absent and changes nothing.
            cb_friend_selection.setChecked(chatFriendList != null && chatFriendList.contains(item.get_id()));
            // A friend with a picture has it loaded as a circle through BaseActivity, passing
            // user_pic; one without gets user_pic directly.
            if (item.getProfilePic() != null) {
                ((BaseActivity) context).loadCircleImageGlide(item.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            } else {
                civ_friend_pic.setImageResource(R.drawable.user_pic);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_center)
        TextView tv_center;
        @Bind(R.id.tv_add)
        TextView tv_add;
        @Bind(R.id.iv_back)
        ImageView iv_back;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(HeaderViewHolder.this, itemView);
        }

        /**
         * Shows the add button and the select_friend title each time the header is bound.
         */
        public void bindHeaderData() {
            tv_add.setVisibility(View.VISIBLE);
            tv_center.setText(context.getResources().getString(R.string.select_friend));
        }

        /**
         * Called from the click listener the header binder sets on tv_add; with nothing ticked it
         * shows a toast and stays on the screen.
         */
        @OnClick(R.id.tv_add)
        void addFriendInChat() {
            // Goes ahead only while at least one friend is ticked.
            if (chatFriendList != null && addChatMemberList != null && !chatFriendList.isEmpty())
                listener.onAddBtnClicked();
            else
                ((BaseActivity) context).showToast("Please select at least one friend to start chat.");
        }

        @OnClick(R.id.iv_back)
        void backFromScreen() {
            ((BaseActivity) context).onBackPressed();
        }
    }

    /**
     * Callbacks to the caller: onItemClickedListener gets a tapped row's Friend, and
     * onAddBtnClicked fires only while a friend is ticked.
     */
    public interface OnFriendselectionListItemClickedListener {
        public void onItemClickedListener(Friend friend);
        public void onAddBtnClicked();
    }
}
