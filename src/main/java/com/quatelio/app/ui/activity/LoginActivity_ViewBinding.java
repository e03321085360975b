/*
 * Connects LoginActivity to its layout: the constructor finds each required view by id in the
 * source view, assigns the activity's fields, and attaches click listeners that call the
 * activity's click methods. The views carrying listeners are kept in fields so unbind can detach
 * the listeners and null them together with the activity's view fields.
 */
package com.quatelio.app.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelio.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held so unbind can remove their listeners; signUpTV and forgotPasswordTV have no field in
     * the activity itself.
     */
    private View loginButtonView;
    private View facebookLoginButtonView;
    private View signUpTVView;
    private View forgotPasswordTVView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.emailED = Utils.findRequiredViewAsType(source, R.id.emailED, "field 'emailED'", EditText.class);
        target.passwordED = Utils.findRequiredViewAsType(source, R.id.passwordED, "field 'passwordED'", EditText.class);
        View view;
        // findRequiredView fails with the given description when the id is not in the layout, so
        // the layout and the activity's annotations must stay in step.
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginButtonClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // A DebouncingOnClickListener ignores a click that arrives before the previous one has
        // been handled, so a double tap starts one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebookLoginButton, "field 'facebookLoginButton' and method 'onFacebookLoginButtonClick'");
        target.facebookLoginButton = Utils.castView(view, R.id.facebookLoginButton, "field 'facebookLoginButton'", Button.class);
        facebookLoginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookLoginButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.signUpTV, "method 'onSignUpTVClick'");
        signUpTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpTVClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPasswordTV, "method 'onForgotPasswordTVClick'");
        forgotPasswordTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordTVClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind so the activity's fields can still be cleared
        // through it afterwards.
        T target = this.target;

        super.unbind();
        target.emailED = null;
        target.passwordED = null;
        target.loginButton = null;
        target.facebookLoginButton = null;
        // Removing the listeners drops their references to the activity.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        facebookLoginButtonView.setOnClickListener(null);
        facebookLoginButtonView = null;
        signUpTVView.setOnClickListener(null);
        signUpTVView = null;
        forgotPasswordTVView.setOnClickListener(null);
        forgotPasswordTVView = null;
    }
}
