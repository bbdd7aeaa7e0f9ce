/*
 * Wires the eight view fields of a FriendAdapter.FriendViewHolder to views found by ID under a
 * source, and clears them again. bind looks up each required view, casts it to the field's
 * declared type and stores it on the target. The view under R.id.tv_two also gets a click listener
 * that calls target.doUnfriend. unbind nulls the same eight fields that bind assigns, so a field
 * added to one method has to be added to the other.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class FriendAdapter$FriendViewHolder$$ViewBinder<T extends FriendAdapter.FriendViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the ID is absent under source, and the quoted text names the
		// field in that error, so every layout used with this holder must contain all the IDs
		// below.
		view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
		target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
		view = finder.findRequiredView(source, R.id.rl_top_layout, "field 'topLayout'");
		target.topLayout = (RelativeLayout) finder.castView(view, R.id.rl_top_layout, "field 'topLayout'");
		view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
		target.civ_friend_pic = (ImageView) finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
		target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
		view = finder.findRequiredView(source, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
		target.tv_mutual_friend_count = (TextView) finder.castView(view, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
		view = finder.findRequiredView(source, R.id.ll_response, "field 'll_response'");
		target.ll_response = (LinearLayout) finder.castView(view, R.id.ll_response, "field 'll_response'");
		view = finder.findRequiredView(source, R.id.ll_bottom_wrapper, "field 'bottomLayout'");
		target.bottomLayout = (LinearLayout) finder.castView(view, R.id.ll_bottom_wrapper, "field 'bottomLayout'");
		// The description names both a field and a method because this one view backs tv_unfriend
		// and also the doUnfriend click handler.
		view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_unfriend' and method 'doUnfriend'");
		target.tv_unfriend = (TextView) finder.castView(view, R.id.tv_two, "field 'tv_unfriend'");
		// The debouncing listener collapses rapid repeat taps, so a quick double tap on the button
		// leads to one doUnfriend call rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
						View p0
			) {
				target.doUnfriend();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.ll_main = null;
		target.topLayout = null;
		target.civ_friend_pic = null;
		target.tv_user_name = null;
		target.tv_mutual_friend_count = null;
		target.ll_response = null;
		target.bottomLayout = null;
		target.tv_unfriend = null;
	}
}
