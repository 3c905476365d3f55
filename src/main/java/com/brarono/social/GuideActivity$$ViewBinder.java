/*
 * Binds GuideActivity's guide pager and enter button from the layout and clears them again. bind
 * returns a GuideActivityUnbinder, whose constructor finds both views by id and whose unbind nulls
 * both fields.
 */
package com.brarono.social;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new GuideActivityUnbinder<>(target, finder, source);
  }

  protected static class GuideActivityUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    protected GuideActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
      target.btnEnter = finder.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is dropped after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpGuide = null;
      target.btnEnter = null;

      this.target = null;
    }
  }
}
