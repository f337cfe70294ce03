/*
 * Binds the member screen's list and manager-name text into the activity and sends back clicks to
 * its onClick. reset clears both references and leaves the back listener in place.
 */
package com.welsavel.ahuijia.more.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;

public class MoreMerberActivity$$ViewInjector<T extends MoreMerberActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview,
                "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_manage_member_tv, "field 'mManageMemberTv'");
        target.mManageMemberTv = finder.castView(view, R.id.id_manage_member_tv,
                "field 'mManageMemberTv'");
        view = finder.findRequiredView(source, R.id.id_back_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mRecyclerview = null;
        target.mManageMemberTv = null;
    }
}
