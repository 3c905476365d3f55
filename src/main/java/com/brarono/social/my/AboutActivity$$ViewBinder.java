/*
 * Wires AboutActivity's views for ButterKnife: bind creates an unbinder whose constructor looks up
 * the title text and logo and connects the back image to the activity's onClick. unbind reverses
 * this, and a second call throws because target is already null.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        return new AboutActivityUnbinder<>(target, finder, source);
    }

    protected static class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
        protected T target;

        private View backView;

        protected AboutActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mCommonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'mCommonTitleText'", TextView.class);
            target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);

            // backView is kept in a field so unbind can detach its listener; findRequiredView
            // fails with the quoted description if the layout has no back_img.
            backView = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
            // DebouncingOnClickListener drops further clicks until the current one has been
            // handled, so a burst of taps runs onClick once.
            backView.setOnClickListener(new DebouncingOnClickListener() {

                                            @Override
                                            public void doClick(View p0) {
                                                target.onClick();
                                            }
                                        }
            );
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mCommonTitleText = null;

            target.logo = null;
            // The listener is removed before the field is nulled, because after that the view can
            // no longer be reached from here.
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
