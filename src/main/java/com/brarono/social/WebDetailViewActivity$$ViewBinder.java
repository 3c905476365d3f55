/*
 * Binds WebDetailViewActivity's layout views into its fields with Butter Knife's Finder, which
 * looks each required view up by id and casts it to the field's type. The back_img and tv_fa views
 * also get debouncing click listeners that both call target.onViewClicked. ActivityBinding keeps
 * the target and those two clickable views so that unbind can later null every bound field and
 * detach both listeners. A binding can be cleared only once: a second unbind finds target null and
 * throws.
 */
package com.brarono.social;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WebDetailViewActivity$$ViewBinder<T extends com.brarono.social.WebDetailViewActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for clearing these bindings, so the caller must
    // keep it until the view is torn down.
    return new ActivityBinding<>(target, finder, source);
  }

  protected static class ActivityBinding<T extends com.brarono.social.WebDetailViewActivity>
    implements Unbinder {
    /**
     * Non-null from construction until unbind, and checked there to reject a second unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the target's backImg field is nulled
     * separately.
     */
    private View backImgView;

    private View tvFaView;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field.
     */
    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      // Same pattern as back_img: the field and the listener share one lookup, and the view is
      // kept for unbind.
      view = finder.findRequiredView(source, R.id.tv_fa, "field 'tvFa' and method 'onViewClicked'");
      target.tvFa = finder.castView(view, R.id.tv_fa, "field 'tvFa'");
      tvFaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'tipPic'", ImageView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guard against double unbind, which would otherwise hit null listener views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.web = null;
      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.frLoading = null;
      target.tvTip = null;
      target.rlEmpty = null;
      target.tvFa = null;
      target.tipPic = null;
      target.titleHead = null;

      backImgView.setOnClickListener(null);
      backImgView = null;
      tvFaView.setOnClickListener(null);
      tvFaView = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
