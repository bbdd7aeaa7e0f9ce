/*
 * Looks up the fragment's four comment-screen views by id in the given source, casts each into the
 * matching fragment field, and wires the send icon to the fragment's sendComment. The click
 * listener passed for the send icon ignores taps that follow too closely on an earlier one. unbind
 * clears the same four fields so the fragment stops holding the views.
 */
package com.cyrevo.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PostDetailFragment$$ViewBinder<T extends com.cyrevo.app.fragments.PostDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the text only names the field
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.srl_comment, "field 'srlComment'");
    target.srlComment = finder.castView(view, R.id.srl_comment, "field 'srlComment'");
    view = finder.findRequiredView(source, R.id.iv_sendComment, "field 'ivSendComment' and method 'sendComment'");
    target.ivSendComment = finder.castView(view, R.id.iv_sendComment, "field 'ivSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the send icon keeps its listener.
    target.srlComment = null;
    target.ivSendComment = null;
    target.rvComment = null;
    target.etComment = null;
  }
}
