/*
 * Binds the feedback screen's content and phone fields into the activity and sends clicks on its
 * back and submit containers to the activity's single onClick. Every lookup is required, so inject
 * must run after the layout is set, and a missing id fails at binding time.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreFeedBackActivity$$ViewInjector<T extends MoreFeedBackActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_et_content, "field 'id_et_content'");
        target.id_et_content = finder.castView(view, R.id.id_et_content,
                "field 'id_et_content'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.user_phone,
                "field 'userPhone'");
        view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
        // Both buttons share one onClick that switches on the view id; the debouncing wrapper
        // suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_right_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the two field references are cleared; the click listeners stay attached to their
        // views.
        target.id_et_content = null;
        target.userPhone = null;
    }
}
