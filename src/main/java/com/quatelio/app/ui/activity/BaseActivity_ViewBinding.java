/*
 * Binds BaseActivity's optional views by id and wires the try-again button to
 * onTryAgainButtonClick. Subclass bindings extend this class, and unbind reverses every step.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View tryAgainButton;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that view, instead of failing.
    target.errorLayout = Utils.findOptionalViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.announcementTV = Utils.findOptionalViewAsType(source, R.id.announcementTV, "field 'announcementTV'", TextView.class);
    tryAgainButton = source.findViewById(R.id.tryAgainButton);
    if (tryAgainButton != null) {
      // The debouncing listener suppresses rapid repeated clicks on the button.
      tryAgainButton.setOnClickListener(new DebouncingOnClickListener() {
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
    // Unbinding twice is an error: target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;
    target.refreshLayout = null;
    target.announcementTV = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    if (tryAgainButton != null) {
      tryAgainButton.setOnClickListener(null);
      tryAgainButton = null;
    }

    this.target = null;
  }
}
