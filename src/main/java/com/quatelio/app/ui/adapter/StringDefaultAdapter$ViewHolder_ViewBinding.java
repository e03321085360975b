/*
 * Butter Knife binding that finds the row's titleTV by id and stores it on the holder; unbind
 * clears it, and a second unbind throws.
 */
package com.quatelio.app.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public final class StringDefaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StringDefaultAdapter.ViewHolder target;

  @UiThread
  public StringDefaultAdapter$ViewHolder_ViewBinding(StringDefaultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StringDefaultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field so that a repeated call fails the check above; the local
    // copy still reaches the holder.
    this.target = null;

    target.titleTV = null;
  }
}
