/*
 * Creates an email account: the register button checks the email format, a non-empty name and a
 * password of at least 8 characters, in that order, then posts name, email, password, platform
 * android and the session key to /users/register. A successful reply shows a congratulations
 * dialog through showSweetAlertDialogWithFinish, and any rejection is reported as an already
 * registered account. Nothing is stored and no login happens here; the user signs in from
 * LoginActivity afterwards.
 */
package com.quatelio.app.ui.activity;

import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.util.Constants;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;
import com.loopj.android.http.RequestParams;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.registerButton)
    Button registerButton;
    @BindView(R.id.nameSurnameED)
    EditText nameSurnameED;
    @BindView(R.id.emailED)
    EditText emailED;
    @BindView(R.id.passwordED)
    EditText passwordED;

    @OnClick(R.id.userAgreementTV)
    public void onUserAgreementTVClick() {
        // Opens Constants.TERMS_URL in a browser.
        Utils.openWebBrowserIntent(this, Constants.TERMS_URL);
    }

    @OnClick(R.id.registerButton)
    public void onRegisterButtonClick() {
        String name = nameSurnameED.getText().toString();
        String email = emailED.getText().toString();
        String password = passwordED.getText().toString();

        // Example: a valid email, a filled name and the 7-character password "abcdefg" shows
        // password_error, while "abcdefgh" (8 characters) sends the request; an empty name shows
        // missing_fields_alert before the password is looked at.
        if (Utils.isValidEmail(email)) {
            if (!TextUtils.isEmpty(name)) {
                // An empty password has length 0 and is caught here too, so it never reaches the
                // server.
                if (password.length() < 8) {
                    DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.password_error),
                            getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
                } else {
                    doRegisterOnServer(name, email, password);
                }
            } else {
                DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.missing_fields_alert),
                        getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.valid_email_alert),
                    getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void afterInjection() {
        // Shows the register label as written and masks the password, as on the login screen.
        registerButton.setTransformationMethod(null);
        passwordED.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        // The back arrow closes this screen and returns to LoginActivity, which started it without
        // finishing.
        finish();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.sign_up);
    }

    private void doRegisterOnServer(final String name, final String email, final String password) {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_fullname", name);
        params.put("user_email", email);
        params.put("user_password", password);
        params.put("user_platform", "android");
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.post("/users/register", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // The reply body is not inspected: success shows the completion message and
                    // every other reply shows already_register_error.
                    DialogUtil.showSweetAlertDialogWithFinish(RegisterActivity.this, getString(R.string.congratulations),
                            getString(R.string.register_complete), getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error),
                            getString(R.string.already_register_error), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(RegisterActivity.this, getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Guards the dismiss against a null or already closed dialog.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

}
