/*
 * Copies the RecyclerView with id rv_detail from the bound layout into EmojiFragment.recyclerView
 * when bind runs. unbind clears that field again so the fragment drops its view reference.
 */
package com.cyrevo.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class EmojiFragment$$ViewBinder<T extends EmojiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_detail, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
