/*
 * Butter Knife view binding for a coupon row holder. The constructor looks up the six child views
 * by id in the row and assigns them to the holder's fields. Each lookup throws, naming the field,
 * if the id is missing or the view has the wrong type. unbind sets those fields back to null and
 * can run only once; a second call throws because target is already null.
 */
package com.quatelio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class CouponListAdapter$ViewHolder_ViewBinding<T extends CouponListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.couponNameTV = Utils.findRequiredViewAsType(source, R.id.couponNameTV, "field 'couponNameTV'", TextView.class);
    target.totalMatchTV = Utils.findRequiredViewAsType(source, R.id.totalMatchTV, "field 'totalMatchTV'", TextView.class);
    target.lockImageIV = Utils.findRequiredViewAsType(source, R.id.lockImageIV, "field 'lockImageIV'", ImageView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTV = null;
    target.couponNameTV = null;
    target.totalMatchTV = null;
    target.lockImageIV = null;
    target.statusTV = null;
    target.priceTV = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
