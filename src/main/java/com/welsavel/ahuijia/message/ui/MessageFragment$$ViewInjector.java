/*
 * Binds MessageFragment's list view from the layout into mListview on inject, and sets that field
 * back to null on reset, so the fragment lets go of the destroyed view.
 */
package com.welsavel.ahuijia.message.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welsavel.ahuijia.R;

public class MessageFragment$$ViewInjector<T extends com.welsavel.ahuijia.message.ui.MessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.id_listview, "field 'mListview'");
  }

  @Override public void reset(T target) {
    target.mListview = null;
  }
}
