/*
 * Looks up each header view by resource id inside source, stores it in a field of the
 * HeaderViewHolder target, and attaches click listeners that call the holder's own handler
 * methods. bind must run on an inflated header before the holder reads any of these fields. unbind
 * clears the same eleven fields. After that, the holder must not use them until bind runs again.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class OtherProfileAdapter$HeaderViewHolder$$ViewBinder<T extends OtherProfileAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous listeners below capture them. The single
   * local view is reused for every lookup, so each listener has to be attached right after its own
   * lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field and method in that error. Lookups run top to bottom, so a failure leaves earlier
    // fields set and later ones null. Here the tv_join view feeds both tv_response and the
    // addFriend click.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_response' and method 'addFriend'");
    // castView casts to the declared type of tv_response and reports a mismatch using the quoted
    // field name.
    target.tv_response = finder.castView(view, R.id.tv_join, "field 'tv_response'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // step runs on the main thread, so a quick double tap reaches addFriend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addFriend();
      }
    });
    // The iv_group_icon view fills iv_user_pic; renaming either the id or the field must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.iv_group_icon, "field 'iv_user_pic'");
    target.iv_user_pic = finder.castView(view, R.id.iv_group_icon, "field 'iv_user_pic'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_group_name, "field 'tv_user_name'");
    // The member, photo, video and view count views each follow one pattern: assign the field,
    // then attach a listener that calls the matching open method.
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tv_member_count' and method 'openMemberList'");
    target.tv_member_count = finder.castView(view, R.id.tv_member_count, "field 'tv_member_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMemberList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photo_count, "field 'tv_photo_count' and method 'openPhotoList'");
    target.tv_photo_count = finder.castView(view, R.id.tv_photo_count, "field 'tv_photo_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPhotoList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tv_video_count' and method 'openVideoList'");
    target.tv_video_count = finder.castView(view, R.id.tv_video_count, "field 'tv_video_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openVideoList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_count, "field 'tv_view_count' and method 'openViewsList'");
    target.tv_view_count = finder.castView(view, R.id.tv_view_count, "field 'tv_view_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openViewsList();
      }
    });
    // tv_group_count and iv_header_bg get no listener here, so this binder gives taps on them no
    // effect.
    view = finder.findRequiredView(source, R.id.tv_group_count, "field 'tv_group_count'");
    target.tv_group_count = finder.castView(view, R.id.tv_group_count, "field 'tv_group_count'");
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'iv_header_bg'");
    target.iv_header_bg = finder.castView(view, R.id.iv_header_bg, "field 'iv_header_bg'");
    // iv_profile_more routes its taps to onProfileMoreIconClicked.
    view = finder.findRequiredView(source, R.id.iv_profile_more, "field 'iv_profile_more' and method 'onProfileMoreIconClicked'");
    target.iv_profile_more = finder.castView(view, R.id.iv_profile_more, "field 'iv_profile_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfileMoreIconClicked();
      }
    });
    // rl_right is the last lookup, so it is set only if every earlier id was found.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
  }

  /**
   * Nulls each field assigned in bind so the holder stops referencing those views. The click
   * listeners are not removed and remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_response = null;
    target.iv_user_pic = null;
    target.tv_user_name = null;
    target.tv_member_count = null;
    target.tv_photo_count = null;
    target.tv_video_count = null;
    target.tv_view_count = null;
    target.tv_group_count = null;
    target.iv_header_bg = null;
    target.iv_profile_more = null;
    target.rl_right = null;
  }
}
