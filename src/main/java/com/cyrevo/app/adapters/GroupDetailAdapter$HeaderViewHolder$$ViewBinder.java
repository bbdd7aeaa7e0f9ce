/*
 * Wires the header row of GroupDetailAdapter to its layout. bind looks up each required view in
 * source by id, casts it into the matching HeaderViewHolder field, and attaches click handlers
 * that call the holder's handler methods. Five views get both a field and a handler, two get only
 * a field, and iv_profile_more gets only a handler. unbind clears the fields but leaves the click
 * listeners on the views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

/**
 * ButterKnife ViewBinder which binds all the views
 */
public class GroupDetailAdapter$HeaderViewHolder$$ViewBinder<T extends GroupDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field and method in that error. The layout must therefore contain every id
        // bound here.
        view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'joinGroup'");
        // castView throws if the view at this id is not a TextView, so the field type and the
        // layout widget must agree.
        target.tv_join = (TextView) finder.castView(view, R.id.tv_join, "field 'tv_join'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap runs joinGroup once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.joinGroup();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_group_icon, "field 'iv_group_icon'");
        target.iv_group_icon = (ImageView) finder.castView(view, R.id.iv_group_icon, "field 'iv_group_icon'");

        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
        target.tv_group_name = (TextView) finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");

        view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count' and method 'openMemberList'");
        target.tv_member_count = (TextView) finder.castView(view, R.id.tv_member_count, "field 'tv_member_count'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openMemberList();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_photo_count, "field 'tv_photo_count' and method 'openPhotoList'");
        target.tv_photo_count = (TextView) finder.castView(view, R.id.tv_photo_count, "field 'tv_photo_count'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openPhotoList();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tv_video_count' and method 'openVideoList'");
        target.tv_video_count = (TextView) finder.castView(view, R.id.tv_video_count, "field 'tv_video_count'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openVideoList();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_view_count, "field 'tv_view_count' and method 'openViewsList'");
        target.tv_view_count = (TextView) finder.castView(view, R.id.tv_view_count, "field 'tv_view_count'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openViewsList();
            }
        });

        // No field is assigned for this view, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_profile_more, "method 'onMoreClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMoreClicked();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay on the views and still
        // reference target.
        target.tv_join = null;
        target.iv_group_icon = null;
        target.tv_group_name = null;
        target.tv_member_count = null;
        target.tv_photo_count = null;
        target.tv_video_count = null;
        target.tv_view_count = null;
    }
}
