/*
 * Shows a list of Friend items in a RecyclerView where a row can be swiped left to reveal an
 * option strip holding the unfriend button, and swiped right to hide it. The adapter keeps the
 * list it was given and changes it in place. Each Friend's visible flag records whether its strip
 * is open, so a recycled row can be restored when onBindViewHolder binds it again.
 * lastVisibleViewHolder tracks the row that was opened last, so that opening another row closes
 * that one first. Taps on a row and on the unfriend button reach the OnFriendItemClickListener
 * with the Friend at the holder's current adapter position.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.utils.TranslateDeleteView;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder> {


  /**
   * Owned by the caller and changed in place by updateList, resetList, removeItem and the swipe
   * handler, so it must support clear, addAll and remove.
   */
  private final List<Friend> friendList;
  private final Context context;
  private final OnFriendItemClickListener listener;
  /**
   * Touch-down coordinates of the latest gesture, shared by all rows, against which ACTION_UP and
   * ACTION_CANCEL measure travel. They start as NaN, and any comparison with NaN is false, so an
   * up event with no earlier down counts as no swipe.
   */
  private float historicX = Float.NaN, historicY = Float.NaN;
  /**
   * Minimum horizontal travel, in the units MotionEvent.getX reports, for a gesture to count as a
   * swipe; the test is strictly greater, so travel of exactly 60 does not count.
   */
  private final int DELTA = 60;
  private final String TAG = FriendAdapter.class.getSimpleName();

  /**
   * Holder whose strip was opened last, either by a left swipe or by binding a Friend flagged
   * visible; a right swipe that closes a strip sets it back to null.
   */
  private FriendViewHolder lastVisibleViewHolder = null;

  public FriendAdapter(Context context, List<Friend> friendList, OnFriendItemClickListener listener) {
    this.friendList = friendList;
    this.context = context;
    this.listener = listener;
  }
  /**
   * Appends to the current items instead of replacing them, then redraws every row.
   */
  public void updateList(List<Friend> users) {
    this.friendList.addAll(users);
    notifyDataSetChanged();
  }

  /**
   * Replaces all items while keeping the same list object the caller passed in.
   */
  public void resetList(List<Friend> users) {
    this.friendList.clear();
    this.friendList.addAll(users);
    notifyDataSetChanged();
  }

  @Override
  public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.swipe_row_layout, parent, false);
    return new FriendViewHolder(view);
  }

  @Override
  public void onBindViewHolder(FriendViewHolder holder, int position) {
    Friend user = friendList.get(position);

    holder.bindData(holder, user);
  }


  @Override
  public int getItemCount() {
    return friendList.size();
  }


  public class FriendViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rl_top_layout) RelativeLayout topLayout;
    @Bind(R.id.ll_bottom_wrapper) LinearLayout bottomLayout;
    @Bind(R.id.civ_friend_pic) ImageView civ_friend_pic;
    @Bind(R.id.tv_user_name) TextView tv_user_name;
    @Bind(R.id.tv_mutual_friend_count) TextView tv_mutual_friend_count;
    @Bind(R.id.ll_response) LinearLayout ll_response;
    @Bind(R.id.tv_two) TextView tv_unfriend;
    @Bind(R.id.ll_main) LinearLayout ll_main;


    public FriendViewHolder(View itemView) {
      super(itemView);
      // Binding has to come first, because bindData and the swipe code read fields that stay null
      // until ButterKnife fills them.
      ButterKnife.bind(this, itemView);
      // getAdapterPosition() returns NO_POSITION (-1) while an update is pending; such a tap
      // is ignored.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Log.d(TAG,"friend listener");
          if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
          }
          listener.onItemClicked(friendList.get(getAdapterPosition()));
        }
      });
    }

    /**
     * Reached through the binder's click listener on tv_two, and guarded against NO_POSITION in
     * the same way as row taps.
     */
    @OnClick(R.id.tv_two)
    void doUnfriend(){
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      listener.onUnfriendClicked(friendList.get(getAdapterPosition()));
    }



    /**
     * Opens the strip by zeroing its margin, shifting the top layout 70 px to the left, animating
     * the strip through TranslateDeleteView with argument 1, and dimming the top layout to 0.2
     * alpha.
     */
    public void showOptionView(FriendViewHolder holder) {

      ViewGroup.MarginLayoutParams btnLp = (ViewGroup.MarginLayoutParams)
          holder.bottomLayout.getLayoutParams();
      btnLp.setMargins(0,0,0,0);
      ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams)
          holder.topLayout.getLayoutParams();
      topLp.setMargins(-70,0,0,0);
      TranslateDeleteView.TranslateAnimation(context, holder.bottomLayout, 1);
      holder.topLayout.setAlpha(0.2f);
    }

    /**
     * The mirror of showOptionView: it pushes the strip back out by 70 px, restores the top
     * layout's margin and full alpha, and animates with argument 0.
     */
    public void hideOptionView(FriendViewHolder holder) {

      ViewGroup.MarginLayoutParams btnLp = (ViewGroup.MarginLayoutParams)
          holder.bottomLayout.getLayoutParams();
      btnLp.setMargins(-70,0,0,0);

      ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams)
          holder.topLayout.getLayoutParams();
      topLp.setMargins(0,0,0,0);
      TranslateDeleteView.TranslateAnimation(context, holder.bottomLayout, 0);
      holder.topLayout.setAlpha(1f);
    }

    /**
     * Reaches the same end state as showOptionView but sets the strip VISIBLE at once, so a row
     * being bound snaps to its item's state without an animation.
     */
    public void showOptionViewWithoutAnimation(FriendViewHolder holder) {

      ViewGroup.MarginLayoutParams btnLp = (ViewGroup.MarginLayoutParams)
          holder.bottomLayout.getLayoutParams();
      btnLp.setMargins(0,0,0,0);
      ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams)
          holder.topLayout.getLayoutParams();
      topLp.setMargins(-70,0,0,0);
      holder.bottomLayout.setVisibility(View.VISIBLE);
      holder.topLayout.setAlpha(0.2f);
    }

    /**
     * Closed-state counterpart of showOptionViewWithoutAnimation: the strip is hidden with GONE at
     * once and nothing is animated.
     */
    public void hideOptionViewWithoutAnimation(FriendViewHolder holder) {

      ViewGroup.MarginLayoutParams btnLp = (ViewGroup.MarginLayoutParams)
          holder.bottomLayout.getLayoutParams();
      btnLp.setMargins(-70,0,0,0);

      ViewGroup.MarginLayoutParams topLp = (ViewGroup.MarginLayoutParams)
          holder.topLayout.getLayoutParams();
      topLp.setMargins(0,0,0,0);
      holder.bottomLayout.setVisibility(View.GONE);
      holder.topLayout.setAlpha(1f);
    }

    /**
     * Resets every view, including the open or closed state of the strip, because a recycled
     * holder may have shown another Friend before. The touch listener is replaced on each bind and
     * captures holder, which onBindViewHolder passes as this same holder.
     */
    public void bindData(FriendViewHolder holder, Friend user) {
      tv_user_name.setText(user.getName());
      tv_unfriend.setText(context.getResources().getString(R.string.unfriend));
      tv_unfriend.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unfriend, 0, 0);
      // A null picture URL gets the placeholder directly; the Glide path casts context, so context
      // must be a BaseActivity.
      if(user.getProfilePic() != null)
        ((BaseActivity)context).loadCircleImageGlide(user.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
      else
        civ_friend_pic.setImageResource(R.drawable.user_pic);

      if(user.isVisible()) {
        // Recording this holder means that a later left swipe on another row closes this one.
        lastVisibleViewHolder = holder;
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.topLayout.setAlpha(0.2f);
        holder.showOptionViewWithoutAnimation(holder);
      } else {
        holder.bottomLayout.setVisibility(View.GONE);
        holder.topLayout.setAlpha(1f);
        holder.hideOptionViewWithoutAnimation(holder);
      }

      // Horizontal swipe beyond DELTA reveals or hides the option row
      ll_main.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          Log.d(TAG," ************************* event.getAction()"+event.getAction());
          Log.d(TAG," ************************* adapter position : "+holder.getAdapterPosition());

          // ACTION_DOWN only records the start point. ACTION_UP and ACTION_CANCEL measure
          // horizontal travel from that point. Every other action returns false and does not
          // consume the event.
          switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              historicX = event.getX();
              historicY = event.getY();
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              // Example: down at x=100 and up at x=180 gives 80 > 60, a right swipe that closes
              // this row if it is open; it returns true either way, consuming the event.
              if(event.getX() - historicX > DELTA) {
                Log.d(TAG, "Hide options");
                if(holder.bottomLayout.getVisibility() == View.VISIBLE) {
                  holder.hideOptionView(holder);
                  lastVisibleViewHolder = null;
                  // Clearing the flag keeps the row closed when it is bound again after scrolling.
                  friendList.get(holder.getAdapterPosition()).setVisible(false);
                }
                return true;
              }
              else if(event.getX() - historicX < -DELTA) {
                Log.d(TAG, "Show options");
                // The previously opened row is closed with its animation before this row opens.
                if(lastVisibleViewHolder!=null) {
                  lastVisibleViewHolder.hideOptionView(lastVisibleViewHolder);
                  // That holder may since be recycled or its item removed, so its position can be
                  // -1 or another item's: the open friend is closed by its flag instead.
                  for (Friend friend : friendList) {
                    friend.setVisible(false);
                  }
                  Log.d(TAG,"last selected view holder postion : "+lastVisibleViewHolder.getAdapterPosition());
                }
                // Opens this row and records it as the open one both in lastVisibleViewHolder and
                // in its Friend's flag.
                if(holder.bottomLayout.getVisibility() != View.VISIBLE) {
                  holder.showOptionView(holder);
                  Log.d(TAG,"current selected view holder postion : "+holder.getAdapterPosition());
                  lastVisibleViewHolder = holder;
                  friendList.get(holder.getAdapterPosition()).setVisible(true);
                }
                return true;
              }
              else {
                break;
              }
            default:
              return false;
          }
          return false;
        }
      });
    }
  }

  /**
   * List.remove uses Friend.equals and does nothing when no item matches; every row is redrawn
   * afterwards.
   */
  public void removeItem(Friend friend) {
    friendList.remove(friend);
    notifyDataSetChanged();
  }

  /**
   * Callbacks that receive the Friend a row stands for; this adapter calls onItemClicked for row
   * taps and onUnfriendClicked for the unfriend button.
   */
  public interface OnFriendItemClickListener {
    void onItemClicked(Friend friend);

    void onMessageClicked(Friend friend);

    void onUnfriendClicked(Friend friend);
  }
}
