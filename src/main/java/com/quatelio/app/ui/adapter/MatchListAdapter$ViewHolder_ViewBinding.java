/*
 * Butter Knife view binding for a match row holder. The constructor finds the six text views by id
 * in the row and stores them on the holder, throwing with the field's name if one is missing or is
 * not a TextView. unbind sets those fields and the target to null. A second call to unbind throws
 * because the target is already cleared.
 */
package com.quatelio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class MatchListAdapter$ViewHolder_ViewBinding<T extends MatchListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.codeTV = Utils.findRequiredViewAsType(source, R.id.codeTV, "field 'codeTV'", TextView.class);
    target.matchNameTV = Utils.findRequiredViewAsType(source, R.id.matchNameTV, "field 'matchNameTV'", TextView.class);
    target.rateTV = Utils.findRequiredViewAsType(source, R.id.rateTV, "field 'rateTV'", TextView.class);
    target.betTV = Utils.findRequiredViewAsType(source, R.id.betTV, "field 'betTV'", TextView.class);
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.categoryTV, "field 'categoryTV'", TextView.class);
    target.leagueTV = Utils.findRequiredViewAsType(source, R.id.leagueTV, "field 'leagueTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeTV = null;
    target.matchNameTV = null;
    target.rateTV = null;
    target.betTV = null;
    target.categoryTV = null;
    target.leagueTV = null;

    // Clearing target last is what the null check above relies on to reject a repeated unbind.
    this.target = null;
  }
}
