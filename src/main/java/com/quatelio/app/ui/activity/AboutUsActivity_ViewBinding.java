/*
 * Binds the about-us list view into its activity on top of the base bindings, and clears it again
 * on unbind.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.quatelio.app.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AboutUsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.aboutItemsLV = Utils.findRequiredViewAsType(source, R.id.aboutItemsLV, "field 'aboutItemsLV'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() because the base class sets its field to null.
        T target = this.target;

        super.unbind();

        target.aboutItemsLV = null;
    }
}
