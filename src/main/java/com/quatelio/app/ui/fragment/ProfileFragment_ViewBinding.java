/*
 * Looks up welcomeTV and three clickable views in the layout, and wires each click through a
 * debouncing listener to the matching fragment handler: load credit, change password and logout.
 * The clickable views are held in fields so unbind can detach their listeners, then drop the
 * references along with the fragment's welcomeTV field.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View loadCreditTV;

  private View changePasswordTV;

  private View logoutTV;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Lookup fails if the layout lacks the view or it is not a TextView.
    target.welcomeTV = Utils.findRequiredViewAsType(source, R.id.welcomeTV, "field 'welcomeTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loadCreditTV, "method 'onLoadCreditTVClick'");
    loadCreditTV = view;
    // Debouncing ignores clicks that come in quick succession, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadCreditTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordTV, "method 'onChangePasswordTVClick'");
    changePasswordTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordTVClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTV, "method 'onLogoutTVClick'");
    logoutTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutTVClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.welcomeTV = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    loadCreditTV.setOnClickListener(null);
    loadCreditTV = null;
    changePasswordTV.setOnClickListener(null);
    changePasswordTV = null;
    logoutTV.setOnClickListener(null);
    logoutTV = null;
  }
}
