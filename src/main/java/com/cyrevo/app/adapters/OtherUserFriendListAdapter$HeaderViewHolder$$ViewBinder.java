/*
 * Binds the header holder of OtherUserFriendListAdapter. bind finds the required tv_title view in
 * the source, casts it into the target's field and throws if it is absent; unbind nulls that
 * field.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherUserFriendListAdapter$HeaderViewHolder$$ViewBinder<T extends OtherUserFriendListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    public OtherUserFriendListAdapter$HeaderViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    public void unbind(T target) {
        target.tv_title = null;
    }
}
