/*
 * Binds the profile panel's avatar, name, edit icon, care-value and egg views into the fragment,
 * using the inflated root as source. Every tappable item sends its click to the fragment's single
 * onClick. Avatar, name and edit icon are both stored and clickable, while the seven row
 * containers are only given listeners. reset nulls the five stored references, which is why the
 * fragment's bus handler tests the avatar for null.
 */
package com.welsavel.ahuijia.more.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welsavel.ahuijia.R;
import com.welsavel.ahuijia.utils.EnwaliImage;

public class MoreFragment$$ViewInjector<T extends MoreFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so an error for a missing id points
        // to both uses.
        view = finder.findRequiredView(source, R.id.id_user_pic_img, "field 'mUserPicImg' and method 'onClick'");
        target.mUserPicImg = finder.castView(view, R.id.id_user_pic_img,
                "field 'mUserPicImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_user_name_tv, "field 'mUserNameTv' and method 'onClick'");
        target.mUserNameTv = finder.castView(view, R.id.id_user_name_tv,
                "field 'mUserNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_user_nameedit_img, "field 'mUserNameeditImg' and method 'onClick'");
        target.mUserNameeditImg = finder.castView(view, R.id.id_user_nameedit_img,
                "field 'mUserNameeditImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // castView casts to the field's type, so the view under this id must be a TextView or a
        // subclass in the layout.
        view = finder.findRequiredView(source, R.id.id_user_grade_img, "field 'mUserGradeTv'");
        target.mUserGradeTv = finder.castView(view, R.id.id_user_grade_img,
                "field 'mUserGradeTv'");
        view = finder.findRequiredView(source, R.id.id_egg_tv, "field 'mEggTv'");
        target.mEggTv = finder.castView(view, R.id.id_egg_tv,
                "field 'mEggTv'");
        // From here on the views only get listeners and no reference is kept, so reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.id_order_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_device_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_member_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_voice_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_about_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_feedback_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The sign-out row; its handler in the fragment runs the chat logout and the return to
        // login.
        view = finder.findRequiredView(source, R.id.id_signout_lin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // The listeners set above stay on their views; only the five stored fields are nulled.
        target.mUserPicImg = null;
        target.mUserNameTv = null;
        target.mUserNameeditImg = null;
        target.mUserGradeTv = null;
        target.mEggTv = null;
    }
}
