/*
 * Binds the six views of a PendingRequestAdapter.PendingRequestViewHolder and wires its accept and
 * reject buttons. bind finds each required view by ID in the source and casts it into the target's
 * field. For iv_accept and iv_reject it also sets a DebouncingOnClickListener that calls
 * acceptFriendRequest or rejectFriendRequest on the target. unbind nulls the six fields but leaves
 * the click listeners on the views.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PendingRequestAdapter$PendingRequestViewHolder$$ViewBinder<T extends PendingRequestAdapter.PendingRequestViewHolder> implements ButterKnife.ViewBinder<T> {
    public PendingRequestAdapter$PendingRequestViewHolder$$ViewBinder() {
    }

    /**
     * target is final because the anonymous listeners capture it and call it on every later click.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
        target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
        target.tv_mutual_friend_count = finder.castView(view, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
        view = finder.findRequiredView(source, R.id.ll_response, "field 'll_response'");
        target.ll_response = finder.castView(view, R.id.ll_response, "field 'll_response'");
        view = finder.findRequiredView(source, R.id.iv_accept, "field 'iv_accept' and method 'acceptFriendRequest'");
        target.iv_accept = finder.castView(view, R.id.iv_accept, "field 'iv_accept'");
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap calls acceptFriendRequest only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.acceptFriendRequest();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_reject, "field 'iv_reject' and method 'rejectFriendRequest'");
        target.iv_reject = finder.castView(view, R.id.iv_reject, "field 'iv_reject'");
        // Built the same way as the accept listener; the description string names both the field
        // and the method so a missing view reports both.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rejectFriendRequest();
            }
        });
    }

    public void unbind(T target) {
        target.civ_friend_pic = null;
        target.tv_user_name = null;
        target.tv_mutual_friend_count = null;
        target.ll_response = null;
        target.iv_accept = null;
        target.iv_reject = null;
    }
}
