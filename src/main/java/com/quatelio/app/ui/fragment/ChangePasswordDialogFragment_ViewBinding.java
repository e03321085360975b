/*
 * Binds ChangePasswordDialogFragment's password field and its cancel and OK buttons, routing each
 * button to its click method. All three views are required; unbind clears the field, detaches both
 * listeners and may be called only once.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class ChangePasswordDialogFragment_ViewBinding<T extends ChangePasswordDialogFragment> implements Unbinder {
  protected T target;

  private View cancelButtonView;

  private View okButtonView;

  @UiThread
  public ChangePasswordDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Assigned straight into the fragment's field, so passwordED must not be private.
    target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkButtonClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field lets the fragment drop its EditText reference after unbinding.
    target.passwordED = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    // From here on, any further unbind call throws.
    this.target = null;
  }
}
