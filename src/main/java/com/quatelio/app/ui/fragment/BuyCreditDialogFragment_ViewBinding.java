package com.quatelio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

/**
 * All five views are required; a missing id makes binding fail at once instead of later on click.
 */
public class BuyCreditDialogFragment_ViewBinding<T extends BuyCreditDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558603;

  private View view2131558599;

  private View view2131558600;

  private View view2131558601;

  private View view2131558602;

  @UiThread
  public BuyCreditDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each listener debounces, so a fast double tap triggers one click handler call.
    view = Utils.findRequiredView(source, R.id.closeTV, "method 'onCloseTVClick'");
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit1Button, "method 'onCredit1ButtonClick'");
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit1ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit5Button, "method 'onCredit5ButtonClick'");
    view2131558600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit5ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit10Button, "method 'onCredit10ButtonClick'");
    view2131558601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit10ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit30Button, "method 'onCredit30ButtonClick'");
    view2131558602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit30ButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed so the views no longer hold the fragment through the click lambdas.
    view2131558603.setOnClickListener(null);
    view2131558603 = null;
    view2131558599.setOnClickListener(null);
    view2131558599 = null;
    view2131558600.setOnClickListener(null);
    view2131558600 = null;
    view2131558601.setOnClickListener(null);
    view2131558601 = null;
    view2131558602.setOnClickListener(null);
    view2131558602 = null;

    this.target = null;
  }
}
