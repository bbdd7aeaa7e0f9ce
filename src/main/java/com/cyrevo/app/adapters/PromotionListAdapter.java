/*
 * Shows a list of promotion posts as RecyclerView rows, with a title, four counters and an expiry
 * line on each row. onCreateViewHolder inflates a row, and the holder's constructor binds its
 * views. onBindViewHolder passes the Post at the row's position to setData, which fills the texts
 * and attaches click listeners. Each listener opens a screen through the BaseActivity the adapter
 * was created with. updateList swaps in a new list and redraws every row.
 */
package com.cyrevo.app.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.PromoPostActivity;
import com.cyrevo.app.activity.PromoViewActivity;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter<PromotionListAdapter.PromoListHolder> {
    /**
     * The caller's list object is stored and read directly. It may be null, which getItemCount
     * treats as empty.
     */
    private List<Post> adsList;
    private BaseActivity activity;
    private final String TAG = PromotionListAdapter.class.getSimpleName();

    public PromotionListAdapter(BaseActivity activity, List<Post> adsList) {
        this.adsList = adsList;
        this.activity = activity;
    }

    @Override
    public PromoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_promotion_list, parent, false);
        return new PromoListHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromoListHolder holder, int position) {
        Post post = adsList.get(position);
        holder.setData(post);
    }

    /**
     * Replaces the reference rather than copying into the old list. notifyDataSetChanged redraws
     * all rows because no finer change events are sent.
     */
    public void updateList(List<Post> adsList) {
        this.adsList = adsList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return adsList == null ? 0 : adsList.size();
    }


    /**
     * Non-static, so the click handlers can reach the adapter's activity field.
     */
    public class PromoListHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        CustomTextView tvTitle;
        @Bind(R.id.tv_view_promo)
        CustomTextView tvViewPromo;
        @Bind(R.id.tv_like_promo)
        CustomTextView tvLikePromo;
        @Bind(R.id.tv_comment_promo)
        CustomTextView tvCommentPromo;
        @Bind(R.id.tv_click_promo)
        CustomTextView tvClickPromo;
        @Bind(R.id.tv_time_expire)
        CustomTextView tvTimeExpire;
        @Bind(R.id.tv_expired_in)
        CustomTextView tvExpiredIn;
        @Bind(R.id.linear_expired)
        LinearLayout linearExpired;

        public PromoListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Runs on every bind of a recycled holder. Each setOnClickListener call replaces the
         * previous listener, so handlers always capture the Post now shown rather than an earlier
         * one.
         */
        public void setData(final Post post) {
            tvTitle.setText(post.getMessage());
            tvViewPromo.setText(String.valueOf(post.getViewCount()));
            tvLikePromo.setText(String.valueOf(post.getLikeCount()));
            tvCommentPromo.setText(String.valueOf(post.getCommentCount()));
            tvClickPromo.setText(String.valueOf(post.getClickCount()));
            long timeExpire = post.getTimeDifference();
            // Both conditions must hold to show a countdown. For example, a difference of 0 with
            // isAdsExpire false still shows "Expires in" with time 0. A difference of -5, or any
            // value when isAdsExpire is true, hides the time and shows "End Ad".
            if (timeExpire >= 0 && post.isAdsExpire() == false) {
                tvExpiredIn.setText("Expires in ");
                tvTimeExpire.setVisibility(View.VISIBLE);
                tvTimeExpire.setText(AppUtils.getExpireTime(timeExpire));
            } else {
                tvTimeExpire.setVisibility(View.GONE);
                tvExpiredIn.setText("End Ad");
            }

            linearExpired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Tapping the title passes the post's id, its expired flag and its current time
            // difference to the post screen.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", post.getId());
                    bundle.putBoolean("isExpired", post.isAdsExpire());
                    bundle.putLong("extime", post.getTimeDifference());
                    activity.launchActivity(PromoPostActivity.class, bundle);
                }
            });


            // A zero count shows a toast instead of opening an empty list. Otherwise the whole
            // Post goes as a Parcelable under "postData", with "2" under "promoTyep" for this
            // counter.
            tvViewPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post.getViewCount() == 0) {
                        activity.showToast("No view to display");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("promoTyep", "2");
                        bundle.putParcelable("postData", post);
                        activity.launchActivity(PromoViewActivity.class, bundle);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
            });
            tvLikePromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the view counter, but with "3" under "promoTyep".
                    if (post.getLikeCount() == 0) {
                        activity.showToast("No like to display");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("promoTyep", "3");
                        bundle.putParcelable("postData", post);
                        activity.launchActivity(PromoViewActivity.class, bundle);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

                    }
                }
            });
            // Unlike the other counters, this has no zero check, so it always opens the post
            // detail screen.
            tvCommentPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromPromoComment", true);
                    bundle.putString("post_id", post.getId());
                    // The ordinal of the enum constant is passed, so reordering the EScreenType
                    // constants changes which screen this value selects.
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
            });
            tvClickPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the view counter, but with "1" under "promoTyep".
                    if (post.getClickCount() == 0) {
                        activity.showToast("No click to display");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("promoTyep", "1");
                        bundle.putParcelable("postData", post);
                        activity.launchActivity(PromoViewActivity.class, bundle);
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
            });


        }

    }
}
