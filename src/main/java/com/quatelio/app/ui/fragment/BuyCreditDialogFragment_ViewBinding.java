/*
 * Wires the credit dialog's close text and four credit buttons to the matching click methods of
 * BuyCreditDialogFragment, and keeps each view so unbind can remove its listener. Every view is
 * required, so binding a layout that lacks any of them fails at once, and unbind may run only
 * once.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class BuyCreditDialogFragment_ViewBinding<T extends BuyCreditDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View closeTVView;

  private View credit1ButtonView;

  private View credit5ButtonView;

  private View credit10ButtonView;

  private View credit30ButtonView;

  @UiThread
  public BuyCreditDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, naming
    // the view by this description.
    view = Utils.findRequiredView(source, R.id.closeTV, "method 'onCloseTVClick'");
    closeTVView = view;
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled, so a quick double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit1Button, "method 'onCredit1ButtonClick'");
    credit1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit1ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit5Button, "method 'onCredit5ButtonClick'");
    credit5ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit5ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit10Button, "method 'onCredit10ButtonClick'");
    credit10ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredit10ButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit30Button, "method 'onCredit30ButtonClick'");
    credit30ButtonView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // into the fragment.
    closeTVView.setOnClickListener(null);
    closeTVView = null;
    credit1ButtonView.setOnClickListener(null);
    credit1ButtonView = null;
    credit5ButtonView.setOnClickListener(null);
    credit5ButtonView = null;
    credit10ButtonView.setOnClickListener(null);
    credit10ButtonView = null;
    credit30ButtonView.setOnClickListener(null);
    credit30ButtonView = null;

    this.target = null;
  }
}
