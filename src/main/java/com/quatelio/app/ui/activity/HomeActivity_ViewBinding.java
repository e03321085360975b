/*
 * Wires HomeActivity's views. The constructor fetches the content area and the three tab layouts
 * from the given view tree and stores them on the activity. It also gives each tab a debounced
 * click listener that calls the matching click method. unbind clears those fields and listeners
 * after the base binding has released the views shared with other activities; the base binding
 * likewise runs first in the constructor.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> extends BaseActivity_ViewBinding<T> {
  private View couponsLayoutView;

  private View profileLayoutView;

  private View buyCreditLayoutView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // contentLayout gets no listener; it is only the container that tab fragments are replaced
    // into.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.couponsLayout, "field 'couponsLayout' and method 'onCouponsLayoutClick'");
    target.couponsLayout = Utils.castView(view, R.id.couponsLayout, "field 'couponsLayout'", LinearLayout.class);
    couponsLayoutView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not run the tab handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout' and method 'onProfileLayoutClick'");
    target.profileLayout = Utils.castView(view, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    profileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyCreditLayout, "field 'buyCreditLayout' and method 'onBuyCreditLayoutClick'");
    target.buyCreditLayout = Utils.castView(view, R.id.buyCreditLayout, "field 'buyCreditLayout'", LinearLayout.class);
    buyCreditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCreditLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.contentLayout = null;
    target.couponsLayout = null;
    target.profileLayout = null;
    target.buyCreditLayout = null;

    // Each view reference is kept only so its listener can be cleared here. Nulling the references
    // lets the views be collected with the layout.
    couponsLayoutView.setOnClickListener(null);
    couponsLayoutView = null;
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    buyCreditLayoutView.setOnClickListener(null);
    buyCreditLayoutView = null;
  }
}
