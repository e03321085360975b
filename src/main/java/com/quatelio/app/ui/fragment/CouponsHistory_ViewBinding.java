/*
 * Binds couponsLV from the layout into the fragment on construction and sets it back to null on
 * unbind, after the base binding's own unbind.
 */
package com.quatelio.app.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.quatelio.app.R;

public class CouponsHistory_ViewBinding<T extends CouponsHistory> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public CouponsHistory_ViewBinding(T target, View source) {
    super(target, source);

    target.couponsLV = Utils.findRequiredViewAsType(source, R.id.couponsLV, "field 'couponsLV'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.couponsLV = null;
  }
}
