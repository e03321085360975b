/*
 * Fills BaseFragment's optional errorLayout and wires its optional try-again button to
 * onTryAgainButtonClick when the layout has them, and unbind clears both so the fragment no longer
 * holds those views.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  private View tryAgainButtonView;

  @UiThread
  public BaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Gives null instead of failing when the layout has no errorLayout.
    target.errorLayout = Utils.findOptionalViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    View view;
    view = source.findViewById(R.id.tryAgainButton);
    // Only a button that is present gets a listener and is remembered, so unbind knows whether
    // there is one to clear.
    if (view != null) {
      tryAgainButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTryAgainButtonClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;

    if (tryAgainButtonView != null) {
      tryAgainButtonView.setOnClickListener(null);
      tryAgainButtonView = null;
    }

    this.target = null;
  }
}
