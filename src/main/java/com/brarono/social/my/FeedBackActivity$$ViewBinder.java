/*
 * Wires FeedBackActivity's ButterKnife fields to the views of its layout and sends clicks on the
 * back image and the add text to the activity's onClick. bind creates an unbinder whose
 * constructor does every lookup at once. The unbinder keeps the two clickable views so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brarono.social.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FeedBackActivityUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views between bind and unbind; a null target marks
   * bindings that have already been cleared.
   */
  protected static class FeedBackActivityUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View backImgView;

    private View txtAddView;

    protected FeedBackActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the id is absent from source, so a
      // layout without back_img stops binding here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debouncing listener drops further clicks until the main thread has run the reset it
      // posts, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", RelativeLayout.class);
      target.rcyView = finder.findRequiredViewAsType(source, R.id.rcy_view, "field 'rcyView'", SuperRecyclerView.class);
      target.edtMark = finder.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
      target.frLoading = finder.findRequiredViewAsType(source, R.id.fr_loading, "field 'frLoading'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onClick'");
      target.txtAdd = finder.castView(view, R.id.txt_add, "field 'txtAdd'");
      txtAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently, because the first one already dropped
      // the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backImg = null;
      target.commonTitleText = null;
      target.tvRight = null;
      target.titleHead = null;
      target.rcyView = null;
      target.edtMark = null;
      target.frLoading = null;
      target.txtAdd = null;

      // Listeners are removed as well as references dropped, so the views no longer point back at
      // the activity through the anonymous listeners.
      backImgView.setOnClickListener(null);
      backImgView = null;
      txtAddView.setOnClickListener(null);
      txtAddView = null;

      this.target = null;
    }
  }
}
