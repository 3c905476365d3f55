/*
 * Binds MainActivity's tab bar. bind creates an unbinder whose constructor looks up the content
 * frame and the four tab buttons by id and assigns them to the activity. Each button gets a
 * debouncing listener that forwards to onViewClicked. unbind, allowed once, nulls those fields,
 * removes the listeners and releases the activity.
 */
package com.brarono.social;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MainViewUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity, plus each tab button as a plain View, so unbind can still reach the
   * buttons after the activity's fields are cleared.
   */
  protected static class MainViewUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    private View homeView;

    private View dataView;

    private View meetView;

    private View mineView;

    protected MainViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The content frame gets no listener; a missing id or wrong type throws, naming the quoted
      // field.
      target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
      // Each button is cast into its RadioButton field and its View is kept for unbind; all four
      // share one handler, which tells them apart by id.
      view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
      target.btnHome = (RadioButton) finder.castView(view, R.id.btn_home, "field 'btnHome'");
      homeView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      view = finder.findRequiredView(source, R.id.btn_data, "field 'btnData' and method 'onViewClicked'");
      target.btnData = (RadioButton) finder.castView(view, R.id.btn_data, "field 'btnData'");
      dataView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      view = finder.findRequiredView(source, R.id.btn_meet, "field 'btnMeet' and method 'onViewClicked'");
      target.btnMeet = (RadioButton) finder.castView(view, R.id.btn_meet, "field 'btnMeet'");
      meetView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      view = finder.findRequiredView(source, R.id.btn_mine, "field 'btnMine' and method 'onViewClicked'");
      target.btnMine = (RadioButton) finder.castView(view, R.id.btn_mine, "field 'btnMine'");
      mineView = view;
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.content = null;
      target.btnHome = null;
      target.btnData = null;
      target.btnMeet = null;
      target.btnMine = null;

      // Detaching the listeners also drops their captured reference to the activity.
      homeView.setOnClickListener(null);
      homeView = null;
      dataView.setOnClickListener(null);
      dataView = null;
      meetView.setOnClickListener(null);
      meetView = null;
      mineView.setOnClickListener(null);
      mineView = null;

      // Cleared last; this is what the guard above checks.
      this.target = null;
    }
  }
}
