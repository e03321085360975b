/*
 * Adds the required match list view to the base bindings; binding fails when the layout lacks
 * matchesLV.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.quatelio.app.R;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CouponDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.matchesLV = Utils.findRequiredViewAsType(source, R.id.matchesLV, "field 'matchesLV'", ListView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), which sets target to null.
        T target = this.target;

        super.unbind();

        target.matchesLV = null;
    }
}
