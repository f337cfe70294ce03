/*
 * Binds the list and refresh views of MoreOrderFragment2 from its inflated layout by id through
 * findRequiredView and castView, so each id must be present and match the field's type.
 */
package com.welsavel.ahuijia.more.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;

public class MoreOrderFragment2$$ViewInjector<T extends MoreOrderFragment2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls both bound fields when the fragment's view is torn down.
   */
  @Override public void reset(T target) {
    target.mListview = null;
    target.refresh = null;
  }
}
