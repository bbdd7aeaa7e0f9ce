/*
 * Lists the people behind a promotion count, with each row showing a round profile picture and a
 * name from a PromoView. onBindViewHolder takes the item at the row's position and hands it to the
 * holder's setData. setData loads the picture through the activity's loadCircleImageGlide and sets
 * the name text. A null list gives zero rows.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.apimodel.output.PromoView;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

public class PromotionViewAdapter extends RecyclerView.Adapter<PromotionViewAdapter.PromoListHolder> {

    private BaseActivity activity;
    private List<PromoView> promoViews;

    public PromotionViewAdapter(BaseActivity activity, List<PromoView> promoViews) {
        this.activity = activity;
        this.promoViews = promoViews;
    }

    /**
     * Inner, non-static class, so setData can use the adapter's activity to load images.
     */
    public class PromoListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_friend_pic)
        ImageView civFriendPic;
        @Bind(R.id.tv_user_name)
        CustomTextView tvUserName;

        public PromoListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(PromoView promoView) {
            activity.loadCircleImageGlide(promoView.getProfilePic(), civFriendPic);
            tvUserName.setText(promoView.getName());
        }
    }

    @Override
    public PromotionViewAdapter.PromoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the group_member_list_item layout, which must contain views with the ids
        // civ_friend_pic and tv_user_name.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_item, parent, false);
        return new PromoListHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionViewAdapter.PromoListHolder holder, int position) {
        PromoView promoView = promoViews.get(position);
        holder.setData(promoView);
    }

    @Override
    public int getItemCount() {
        return promoViews == null ? 0 : promoViews.size();
    }
}
