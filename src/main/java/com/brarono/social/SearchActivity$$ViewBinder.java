/*
 * Binds SearchActivity's view fields to its layout and routes taps on the back image and the
 * search button to one handler. bind creates a SearchBinding, whose constructor resolves all
 * fields and installs both listeners. unbind clears them, so it may run once after construction.
 */
package com.brarono.social;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchBinding<>(target, finder, source);
  }

  protected static class SearchBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    private View btnSearchView;

    /**
     * Every findRequiredView call throws, naming the quoted field, when the ID is missing or the
     * view has the wrong type, so a layout change that drops any of these IDs breaks binding of
     * the whole screen.
     */
    protected SearchBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'mRcyView'", SuperRecyclerView.class);
      target.mFrLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'mFrLoading'", FrameLayout.class);
      target.mTipPic = finder.findRequiredViewAsType(source, R.id.tip_pic, "field 'mTipPic'", ImageView.class);
      target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
      target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
      target.mActivityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", RelativeLayout.class);
      // The local view variable is reused for both clickable views. Each is also stored in its own
      // field because unbind needs them to remove listeners after the target's fields are cleared.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // Both listeners pass the tapped view to onViewClicked(View), which tells the back image
      // from the search button by ID; the debouncing base class suppresses rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.tvFa = finder.findRequiredViewAsType(source, R.id.tv_fa, "field 'tvFa'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.edS = finder.findRequiredViewAsType(source, R.id.ed_s, "field 'edS'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
      target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
      btnSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.linS = finder.findRequiredViewAsType(source, R.id.lin_s, "field 'linS'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled at the end, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcyView = null;
      target.mFrLoading = null;
      target.mTipPic = null;
      target.mTvTip = null;
      target.mRlEmpty = null;
      target.mActivityMain = null;
      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.tvFa = null;
      target.titleHead = null;
      target.edS = null;
      target.btnSearch = null;
      target.linS = null;

      // Listeners are removed through the saved views, not through target, because target.backImg
      // and target.btnSearch were just set to null.
      backImgView.setOnClickListener(null);
      backImgView = null;
      btnSearchView.setOnClickListener(null);
      btnSearchView = null;

      this.target = null;
    }
  }
}
