/*
 * Binds a StatusFragment's view fields and click handlers to the views of an inflated layout. bind
 * looks up each id in source through the Finder and casts the view into the matching target field.
 * For clickable ids it also installs a listener that calls the named fragment method. unbind sets
 * the same fields back to null. StatusFragment.onCreateView reaches bind through
 * ButterKnife.bind(this, view), so every field is set before onViewCreated and onActivityCreated
 * read them.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

/**
 * T may be StatusFragment or a subclass. The binder assigns the target's fields directly from
 * another class in the same package, so none of those fields can be private.
 */
public class StatusFragment$$ViewBinder<T extends StatusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; here it is the root view inflated in onCreateView.
   * Every lookup is required, so a missing id makes findRequiredView throw at that point. Fields
   * bound before the missing id stay set, and the ones after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each setOnClickListener must come right
    // after its own findRequiredView and before view is reassigned.
    View view;
    // The description string is used only to build the error message when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.rl_view_pager, "field 'rl_view_pager'");
    // castView converts the found view to the field's declared type, here RelativeLayout. A layout
    // view of another type makes bind throw with the same description.
    target.rl_view_pager = finder.castView(view, R.id.rl_view_pager, "field 'rl_view_pager'");
    view = finder.findRequiredView(source, R.id.vp_images, "field 'vp_images'");
    target.vp_images = finder.castView(view, R.id.vp_images, "field 'vp_images'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.rl_video_thumb, "field 'rl_video_thumb'");
    target.rl_video_thumb = finder.castView(view, R.id.rl_video_thumb, "field 'rl_video_thumb'");
    view = finder.findRequiredView(source, R.id.iv_video_thumb, "field 'iv_video_thumb'");
    target.iv_video_thumb = finder.castView(view, R.id.iv_video_thumb, "field 'iv_video_thumb'");
    // The description names both the field and the click method, so a failure message points at
    // every binding that depends on rl_photo.
    view = finder.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'addPhotoClick'");
    target.rl_photo = finder.castView(view, R.id.rl_photo, "field 'rl_photo'");
    // The listener captures target through the final parameter and stays on the view after unbind,
    // which clears fields only. A click arriving later still calls into the fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick in place of onClick and filters out repeat taps
        // that arrive too close together. The View argument is ignored because the handler takes
        // no parameters.
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.addPhotoClick();
        }
      });
    // Tapping rl_image_url opens the image-URL dialog; the result lands in tv_image_url and sets
    // photoUrlEntered.
    view = finder.findRequiredView(source, R.id.rl_image_url, "field 'rl_image_url' and method 'openImageUrlBox'");
    target.rl_image_url = finder.castView(view, R.id.rl_image_url, "field 'rl_image_url'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.openImageUrlBox();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'addVideoClick'");
    target.rl_video = finder.castView(view, R.id.rl_video, "field 'rl_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.addVideoClick();
        }
      });
    // Tapping rl_youtube opens the video-link dialog, whose answer starts the oEmbed lookup in
    // showVideoUrl.
    view = finder.findRequiredView(source, R.id.rl_youtube, "field 'rl_youtube' and method 'openYoutubeLinkBox'");
    target.rl_youtube = finder.castView(view, R.id.rl_youtube, "field 'rl_youtube'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.openYoutubeLinkBox();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_image, "field 'tvImage'");
    target.tvImage = finder.castView(view, R.id.tv_image, "field 'tvImage'");
    view = finder.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy'");
    target.tvPrivacy = finder.castView(view, R.id.tv_privacy, "field 'tvPrivacy'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    view = finder.findRequiredView(source, R.id.et_status_desc, "field 'et_status_desc'");
    target.et_status_desc = finder.castView(view, R.id.et_status_desc, "field 'et_status_desc'");
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity'");
    target.tv_activity = finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, R.id.tv_group, "field 'tv_group'");
    view = finder.findRequiredView(source, R.id.iv_feeling, "field 'iv_feeling'");
    target.iv_feeling = finder.castView(view, R.id.iv_feeling, "field 'iv_feeling'");
    view = finder.findRequiredView(source, R.id.tv_feeling, "field 'tv_feeling'");
    target.tv_feeling = finder.castView(view, R.id.tv_feeling, "field 'tv_feeling'");
    view = finder.findRequiredView(source, R.id.tv_local_area, "field 'tv_local_area'");
    target.tv_local_area = finder.castView(view, R.id.tv_local_area, "field 'tv_local_area'");
    view = finder.findRequiredView(source, R.id.tv_status_name, "field 'tv_status_name'");
    target.tv_status_name = finder.castView(view, R.id.tv_status_name, "field 'tv_status_name'");
    view = finder.findRequiredView(source, R.id.iv_status_user, "field 'iv_status_user'");
    target.iv_status_user = finder.castView(view, R.id.iv_status_user, "field 'iv_status_user'");
    // iv_status_cross clears the description text. The fragment's text watcher shows this view
    // only while the text is non-empty.
    view = finder.findRequiredView(source, R.id.iv_status_cross, "field 'iv_status_cross' and method 'crossClick'");
    target.iv_status_cross = finder.castView(view, R.id.iv_status_cross, "field 'iv_status_cross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.crossClick();
        }
      });
    view = finder.findRequiredView(source, R.id.cb_local_post, "field 'cb_local_post'");
    target.cb_local_post = finder.castView(view, R.id.cb_local_post, "field 'cb_local_post'");
    view = finder.findRequiredView(source, R.id.sb_local, "field 'sb_local'");
    target.sb_local = finder.castView(view, R.id.sb_local, "field 'sb_local'");
    view = finder.findRequiredView(source, R.id.rl_sb, "field 'rl_sb'");
    target.rl_sb = finder.castView(view, R.id.rl_sb, "field 'rl_sb'");
    view = finder.findRequiredView(source, R.id.tv_youtube, "field 'tv_youtube'");
    target.tv_youtube = finder.castView(view, R.id.tv_youtube, "field 'tv_youtube'");
    view = finder.findRequiredView(source, R.id.tv_image_url, "field 'tv_image_url'");
    target.tv_image_url = finder.castView(view, R.id.tv_image_url, "field 'tv_image_url'");
    // The cross icons for link, group, activity and location each reset one picked value and hide
    // themselves again.
    view = finder.findRequiredView(source, R.id.iv_youtube_cross, "field 'iv_youtube_cross' and method 'youtubeCrossOnClick'");
    target.iv_youtube_cross = finder.castView(view, R.id.iv_youtube_cross, "field 'iv_youtube_cross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.youtubeCrossOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_image_url_cross, "field 'iv_image_url_cross'");
    target.iv_image_url_cross = finder.castView(view, R.id.iv_image_url_cross, "field 'iv_image_url_cross'");
    view = finder.findRequiredView(source, R.id.iv_group_cross, "field 'iv_group_cross' and method 'groupCrossOnClick'");
    target.iv_group_cross = finder.castView(view, R.id.iv_group_cross, "field 'iv_group_cross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.groupCrossOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_activity_cross, "field 'iv_activity_cross' and method 'activityCrossOnClick'");
    target.iv_activity_cross = finder.castView(view, R.id.iv_activity_cross, "field 'iv_activity_cross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.activityCrossOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location_cross, "field 'iv_location_cross' and method 'locationCrossOnClick'");
    target.iv_location_cross = finder.castView(view, R.id.iv_location_cross, "field 'iv_location_cross'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.locationCrossOnClick();
        }
      });
    // linear_post and linear_ad are the two submit buttons. Both share the same request code in
    // the fragment and differ only in the normal-or-ad flag passed to postApi.
    view = finder.findRequiredView(source, R.id.linear_post, "field 'linearPost' and method 'postNormalClick'");
    target.linearPost = finder.castView(view, R.id.linear_post, "field 'linearPost'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.postNormalClick();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_ad, "field 'linearAd' and method 'postAdClick'");
    target.linearAd = finder.castView(view, R.id.linear_ad, "field 'linearAd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.postAdClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ads_status, "field 'tvAdsStatus'");
    target.tvAdsStatus = finder.castView(view, R.id.tv_ads_status, "field 'tvAdsStatus'");
    // rl_location is bound only for its click method, with no field. The same holds for
    // rl_activity, rl_privacy, rl_group and iv_video_remove, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.rl_location, "method 'addLocationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.addLocationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_activity, "method 'addActivityClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.addActivityClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_privacy, "method 'privacyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.privacyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_group, "method 'addGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.addGroup();
        }
      });
    // iv_video_remove clears the chosen video. In edit mode it also queues the existing video's id
    // for removal.
    view = finder.findRequiredView(source, R.id.iv_video_remove, "method 'videoRemoveClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        )
        {
          target.videoRemoveClick();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order. Views bound only for a click method
   * have no field here. Their listeners, and the listeners on fielded views, stay attached, and
   * fragment code that reads these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.rl_view_pager = null;
    target.vp_images = null;
    target.sv = null;
    target.rl_video_thumb = null;
    target.iv_video_thumb = null;
    target.rl_photo = null;
    target.rl_image_url = null;
    target.rl_video = null;
    target.rl_youtube = null;
    target.tvImage = null;
    target.tvPrivacy = null;
    target.tvLocation = null;
    target.tvVideo = null;
    target.et_status_desc = null;
    target.tv_activity = null;
    target.tv_group = null;
    target.iv_feeling = null;
    target.tv_feeling = null;
    target.tv_local_area = null;
    target.tv_status_name = null;
    target.iv_status_user = null;
    target.iv_status_cross = null;
    target.cb_local_post = null;
    target.sb_local = null;
    target.rl_sb = null;
    target.tv_youtube = null;
    target.tv_image_url = null;
    target.iv_youtube_cross = null;
    target.iv_image_url_cross = null;
    target.iv_group_cross = null;
    target.iv_activity_cross = null;
    target.iv_location_cross = null;
    target.linearPost = null;
    target.linearAd = null;
    target.tvAdsStatus = null;
  }
}
