/*
 * Binds RegisterActivity's button and three text fields from the source view and wires the
 * register button and the user agreement text to the activity's click methods through debouncing
 * listeners. unbind clears the activity's fields and removes both listeners.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the listeners; userAgreementTV has no field in the activity.
     */
    private View registerButtonView;
    private View userAgreementTVView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterButtonClick'");
        target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonClick();
            }
        });
        // findRequiredViewAsType fails when the id is missing from the layout or the view found is
        // not an EditText.
        target.nameSurnameED = Utils.findRequiredViewAsType(source, R.id.nameSurnameED, "field 'nameSurnameED'", EditText.class);
        target.emailED = Utils.findRequiredViewAsType(source, R.id.emailED, "field 'emailED'", EditText.class);
        target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
        view = Utils.findRequiredView(source, R.id.userAgreementTV, "method 'onUserAgreementTVClick'");
        userAgreementTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAgreementTVClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied before super.unbind so the fields below can still be cleared through it.
        T target = this.target;

        super.unbind();
        target.registerButton = null;
        target.nameSurnameED = null;
        target.emailED = null;
        target.passwordED = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        userAgreementTVView.setOnClickListener(null);
        userAgreementTVView = null;
    }
}
