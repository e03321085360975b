/*
 * Extends the base binding with the required coupons list view.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.quatelio.app.R;

public class CouponsFragment_ViewBinding<T extends CouponsFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public CouponsFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.couponsLV = Utils.findRequiredViewAsType(source, R.id.couponsLV, "field 'couponsLV'", ListView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null, so couponsLV can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.couponsLV = null;
  }
}
