/*
 * Wires GroupListAdapter's row holder to its layout. bind finds each of eight required views in
 * source by id, casts it to the field's type and stores it on the holder. unbind sets the same
 * eight fields back to null. No click handlers are attached here; the holder sets its own row
 * listener.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

/**
 * ButterKnife ViewBinder which binds all the views
 */
public class GroupListAdapter$GroupViewHolder$$ViewBinder<T extends GroupListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, naming the field from the
        // quoted description. group_layout must therefore contain all eight ids.
        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
        target.tv_group_name = (TextView) finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");

        view = finder.findRequiredView(source, R.id.iv_group_bg, "field 'iv_group_bg'");
        target.iv_group_bg = (ImageView) finder.castView(view, R.id.iv_group_bg, "field 'iv_group_bg'");

        view = finder.findRequiredView(source, R.id.iv_join_group, "field 'iv_join_group'");
        target.iv_join_group = (ImageView) finder.castView(view, R.id.iv_join_group, "field 'iv_join_group'");

        view = finder.findRequiredView(source, R.id.iv_left_grp_icn, "field 'iv_left_grp_icn'");
        target.iv_left_grp_icn = (ImageView) finder.castView(view, R.id.iv_left_grp_icn, "field 'iv_left_grp_icn'");

        view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count'");
        target.tv_member_count = (TextView) finder.castView(view, R.id.tv_member_count, "field 'tv_member_count'");

        view = finder.findRequiredView(source, R.id.tv_photo_count, "field 'tv_photo_count'");
        target.tv_photo_count = (TextView) finder.castView(view, R.id.tv_photo_count, "field 'tv_photo_count'");

        view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tv_video_count'");
        target.tv_video_count = (TextView) finder.castView(view, R.id.tv_video_count, "field 'tv_video_count'");

        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        // rl_main must be a RelativeLayout in the layout, or castView throws. The holder
        // constructor reads its layout params right after binding.
        target.rl_main = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder's fields are null, so bindData must not run on it again until
        // bind is repeated.
        target.tv_group_name = null;
        target.iv_group_bg = null;
        target.iv_join_group = null;
        target.iv_left_grp_icn = null;
        target.tv_member_count = null;
        target.tv_photo_count = null;
        target.tv_video_count = null;
        target.rl_main = null;
    }
}
