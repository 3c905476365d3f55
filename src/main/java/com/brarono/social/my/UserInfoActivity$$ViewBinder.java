/*
 * Binds the views of UserInfoActivity's layout onto its fields and routes taps on the back image
 * and the head row to its onClick. All of that is undone in unbind. bind creates a
 * BindingUnbinder, and its constructor finds each view by id in source through the Finder, casts
 * it, and stores it on the target. The two clickable views are also kept in private fields so
 * unbind can detach their listeners. The unbinder holds the target until unbind, which nulls every
 * bound field, clears both listeners and then drops the target, so a second unbind throws.
 */
package com.brarono.social.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what the caller keeps to release the views. All binding happens in
    // the constructor, so a missing required view fails here, before the activity reads any of its
    // fields.
    return new BindingUnbinder<>(target, finder, source);
  }

  protected static class BindingUnbinder<T extends UserInfoActivity> implements Unbinder {
    /**
     * The bound activity. It is set to null as the last step of unbind, and that null is how
     * unbind detects a repeated call.
     */
    protected T target;

    /**
     * The same view object that is assigned to target.backImg, kept here so unbind can still
     * remove its click listener after the target field has been nulled.
     */
    private View backImgView;

    /**
     * The ll_head view that is also stored in target.llHead, kept for the same reason as
     * backImgView.
     */
    private View headView;

    protected BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // The description string is used only in the error message if R.id.back_img is absent from
      // source. It names both the field and the click method because this one view serves both.
      View view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
      target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
      backImgView = view;
      // The debounced listener hands the tapped view to onClick, whose switch on the view id
      // selects the back action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Each lookup of this kind checks both that the view exists and that it has the given class,
      // so a layout with the wrong view type under one of these ids fails at bind time rather than
      // at first use.
      target.commonTitleText = finder.findRequiredViewAsType(source, R.id.common_title_text, "field 'commonTitleText'", TextView.class);
      target.tvInvent = finder.findRequiredViewAsType(source, R.id.tv_invent, "field 'tvInvent'", TextView.class);
      target.llInvent = finder.findRequiredViewAsType(source, R.id.ll_invent, "field 'llInvent'", LinearLayout.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.llName = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
      target.tvIdcard = finder.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
      target.llIdcard = finder.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
      target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
      target.llCity = finder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.llAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
      target.tvDegress = finder.findRequiredViewAsType(source, R.id.tv_degress, "field 'tvDegress'", TextView.class);
      target.llDegress = finder.findRequiredViewAsType(source, R.id.ll_degress, "field 'llDegress'", LinearLayout.class);
      target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
      target.llIncome = finder.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
      target.tvCompaneyType = finder.findRequiredViewAsType(source, R.id.tv_companey_type, "field 'tvCompaneyType'", TextView.class);
      target.llCompaneyType = finder.findRequiredViewAsType(source, R.id.ll_companey_type, "field 'llCompaneyType'", LinearLayout.class);
      target.tvCompaney = finder.findRequiredViewAsType(source, R.id.tv_companey, "field 'tvCompaney'", TextView.class);
      target.llCompaney = finder.findRequiredViewAsType(source, R.id.ll_companey, "field 'llCompaney'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      target.llJob = finder.findRequiredViewAsType(source, R.id.ll_job, "field 'llJob'", LinearLayout.class);
      target.tvJoin = finder.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
      target.llJoin = finder.findRequiredViewAsType(source, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
      target.tvMarry = finder.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
      target.llMarry = finder.findRequiredViewAsType(source, R.id.ll_marry, "field 'llMarry'", LinearLayout.class);
      target.tvChild = finder.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
      target.llChild = finder.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
      // The avatar must be a SimpleDraweeView, because the activity loads its images into this
      // type.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
      // Repeats the back_img pattern for the head row: the view is cast into llHead, kept in
      // headView for unbind, and routed to onClick, where R.id.ll_head opens the photo source
      // popup.
      View view1 = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
      target.llHead = finder.castView(view1, R.id.ll_head, "field 'llHead'");
      headView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first means the null check and all the nulling below act on
      // one reference.
      T boundTarget = target;
      // target is null only after unbind has completed, so calling unbind twice throws instead of
      // passing silently.
      if (boundTarget == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Nulling these fields releases the views from the activity. The activity must not use these
      // fields after unbind.
      boundTarget.backImg = null;
      boundTarget.commonTitleText = null;
      boundTarget.tvInvent = null;
      boundTarget.llInvent = null;
      boundTarget.tvPhone = null;
      boundTarget.llPhone = null;
      boundTarget.tvName = null;
      boundTarget.llName = null;
      boundTarget.tvIdcard = null;
      boundTarget.llIdcard = null;
      boundTarget.tvCity = null;
      boundTarget.llCity = null;
      boundTarget.tvAddress = null;
      boundTarget.llAddress = null;
      boundTarget.tvDegress = null;
      boundTarget.llDegress = null;
      boundTarget.tvIncome = null;
      boundTarget.llIncome = null;
      boundTarget.tvCompaneyType = null;
      boundTarget.llCompaneyType = null;
      boundTarget.tvCompaney = null;
      boundTarget.llCompaney = null;
      boundTarget.tvTitle = null;
      boundTarget.llTitle = null;
      boundTarget.tvJob = null;
      boundTarget.llJob = null;
      boundTarget.tvJoin = null;
      boundTarget.llJoin = null;
      boundTarget.tvMarry = null;
      boundTarget.llMarry = null;
      boundTarget.tvChild = null;
      boundTarget.llChild = null;
      boundTarget.ivHead = null;
      boundTarget.llHead = null;
      // The listeners are removed through the saved views, because the matching target fields were
      // already nulled above. Each listener's inner class holds the target, so leaving a listener
      // set would keep the activity reachable from its view.
      backImgView.setOnClickListener(null);
      backImgView = null;
      headView.setOnClickListener(null);
      headView = null;
      // Cleared last, so the repeat-call check above trips only after everything else has been
      // released.
      target = null;
    }
  }
}
