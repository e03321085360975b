/*
 * Lets a user ask the server for a password reset by email. A tap on send checks the typed address
 * locally and, only if it passes, posts it with the shared session key to the reset endpoint. A
 * progress dialog covers the request and is closed in onFinish whatever the outcome. The base
 * class drives the screen through its hook methods: content view, setup after binding, back arrow
 * and title.
 */
package com.quatelio.app.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;
import com.loopj.android.http.RequestParams;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.sendButton)
    Button sendButton;

    @BindView(R.id.emailED)
    EditText emailED;

    @OnClick(R.id.sendButton)
    public void onSendButtonClick() {
        // The raw text is passed on untrimmed, so an address typed with a trailing space reaches
        // the validator as is.
        String email = emailED.getText().toString();
        if (Utils.isValidEmail(email)) {
            doForgotPasswordOnServer(email);
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.valid_email_alert), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void afterInjection() {
        // A null transformation method shows the button label exactly as written, dropping any
        // all-caps transform from the theme. This reads sendButton, so it must run after the view
        // fields are bound.
        sendButton.setTransformationMethod(null);
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.forgot_password);
    }
    
    /**
     * There are three outcomes. A response with the success flag shows the success dialog, and a
     * response without it shows the reset error. A failure reported through onError is logged and
     * shows the generic error.
     */
    private void doForgotPasswordOnServer(String email) {
        RequestParams params = new RequestParams();
        params.put("key",StaticVariables.sessionKey);
        params.put("user_email", email);
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.post("/users/forgot", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    DialogUtil.showSweetAlertDialogWithFinish(ForgotPasswordActivity.this, getString(R.string.congratulations), getString(R.string.forgot_password_success), getString(R.string.ok), SweetAlertDialog.SUCCESS_TYPE);
                } else {
                    DialogUtil.showSweetAlertDialog(ForgotPasswordActivity.this, getString(R.string.error), getString(R.string.forgot_password_error), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(ForgotPasswordActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The final dialog reference is captured by the handler, and the showing check
                // keeps dismiss from running on a dialog that is already closed.
                if (loadingProgress != null) {
                    if (loadingProgress.isShowing()) {
                        loadingProgress.dismiss();
                    }
                }
            }
        });
    }
    
}
