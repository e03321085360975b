/*
 * Signs a user in with email and password or through Facebook; both paths post to /users/login
 * with StaticVariables.sessionKey, and a successful reply stores the login flags, user id, credit
 * and name through the preferences helper, opens the home screen and finishes this activity. After
 * the views are bound, afterInjection creates the Facebook callback manager, then checkAutoLogin
 * either replays the stored credentials or, when no login is stored, shows a dialog for a push
 * extra. The Facebook path runs logInWithReadPermissions, receives its result through
 * onActivityResult and the callback manager, reads the profile with a Graph request, and falls
 * back to /users/register when the server rejects an account that is not banned.
 */
package com.quatelio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;
import com.quatelio.app.vo.Push;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.emailED)
    EditText emailED;
    @BindView(R.id.passwordED)
    EditText passwordED;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.facebookLoginButton)
    Button facebookLoginButton;
    /**
     * Created in initFacebook during afterInjection; onActivityResult forwards every result to it,
     * and the callback registered on the Facebook button receives the login outcome through it.
     */
    CallbackManager callbackManager;

    @OnClick(R.id.signUpTV)
    public void onSignUpTVClick() {
        // Starts registration on top of this activity without finishing it, so leaving the
        // register screen returns here.
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.forgotPasswordTV)
    public void onForgotPasswordTVClick() {
        getNavigationHelper().navigateToForgotPassword(this);
    }

    @OnClick(R.id.loginButton)
    public void onLoginButtonClick() {
        // getText().toString() yields an empty string, not null, for an empty field, which is what
        // TextUtils.isEmpty checks below.
        String email = emailED.getText().toString();
        String password = passwordED.getText().toString();

        // Email is checked first, so with an invalid email and an empty password only the email
        // alert appears.
        if (Utils.isValidEmail(email)) {
            if (!TextUtils.isEmpty(password)) {
                // auto is false, so a successful login forwards any push extra from the launching
                // intent to the home screen.
                doLoginOnServer(email, password, false);
            } else {
                DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.missing_fields_alert), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            DialogUtil.showSweetAlertDialog(this, getString(R.string.error), getString(R.string.valid_email_alert), getString(R.string.ok), SweetAlertDialog.WARNING_TYPE);
        }
    }

    @OnClick(R.id.facebookLoginButton)
    public void onFacebookLoginButtonClick() {
        // The callback is registered on each click before login starts; the Facebook SDK delivers
        // the outcome to it only after onActivityResult passes the result to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Asks the Graph API for the signed-in user's own profile with the new access
                // token; the JSON arrives in onCompleted asynchronously.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // a failed profile request hands no object
                            if (object == null) {
                                // Thrown so that a missing profile lands in the same catch and
                                // shows the same error dialog as a malformed one.
                                throw new JSONException("No profile");
                            }
                            // getString throws JSONException when a key is absent, so a profile
                            // returned without an email key also ends in the error dialog instead
                            // of a login.
                            String name = object.getString("name");
                            String email = object.getString("email");
                            // The server login uses only the email; the name is carried along for
                            // the register fallback.
                            doFacebookLoginOnServer(email, name, false);
                        } catch (JSONException e) {
                            MyLog.log(e);
                            DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph fields returned; only name and email are read in onCompleted.
                parameters.putString("fields", "first_name,last_name,name,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling the Facebook dialog leaves the screen unchanged and shows nothing.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);

            }
        });
        // Opens Facebook login asking for public_profile and email; the result comes back through
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    protected void onCreateFinished() {
        // activity_login must contain every id the binding class requires, because
        // findRequiredView fails on a missing one.
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void afterInjection() {
        // Clearing the transformation method shows the button labels exactly as written rather
        // than transformed, for example into capitals.
        loginButton.setTransformationMethod(null);
        facebookLoginButton.setTransformationMethod(null);
        passwordED.setTransformationMethod(new PasswordTransformationMethod());
        // initFacebook runs before checkAutoLogin so callbackManager exists before any Facebook
        // click or activity result can reach it.
        initFacebook();
        checkAutoLogin();
    }

    private void checkAutoLogin() {
        // A stored login replays the matching server login with auto true; a Facebook user is
        // logged in with the stored email and name without opening Facebook again.
        boolean isLogin = getPreferencesHelper().isLogin();
        if (isLogin) {
            boolean isFacebookLogin = getPreferencesHelper().isFacebookLogin();
            if (isFacebookLogin) {
                doFacebookLoginOnServer(getPreferencesHelper().getEmail(), getPreferencesHelper().getName(), true);
            } else {
                // Filling the fields first leaves the stored credentials visible if the replayed
                // login is rejected.
                emailED.setText(getPreferencesHelper().getEmail());
                passwordED.setText(getPreferencesHelper().getPassword());
                doLoginOnServer(getPreferencesHelper().getEmail(), getPreferencesHelper().getPassword(), true);
            }
        } else {
            // The push dialog is shown only when no login is stored; during auto-login the push
            // extra is neither shown here nor forwarded, since auto true passes null to
            // navigateToHome.
            checkPush();
        }
    }

    private void checkPush() {
        // A push without a URL, or with an empty one, shows nothing; with a URL the positive
        // button opens it in a browser and the other only dismisses.
        final Push push = getIntent().getParcelableExtra("push");
        if (push != null) {
            if (!TextUtils.isEmpty(push.getUrl())) {
                DialogUtil.showYesNoSweetAlertDialog(this, push.getTitle(), push.getContent(), getString(R.string.go_website), getString(R.string.close), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        Utils.openWebBrowserIntent(LoginActivity.this, push.getUrl());
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                }, SweetAlertDialog.SUCCESS_TYPE);
            }
        }
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.login);
    }

    private void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Posts the session key, email and password to /users/login behind a progress dialog that
     * onFinish closes; auto is true only for the replay from checkAutoLogin.
     */
    private void doLoginOnServer(final String email, final String password, final boolean auto) {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_email", email);
        params.put("user_password", password);
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.post("/users/login", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        // The email and password of this attempt are stored, so the next start of
                        // this activity replays them through checkAutoLogin.
                        getPreferencesHelper().setLogin(true);
                        getPreferencesHelper().setFacebookLogin(false);
                        getPreferencesHelper().setPassword(password);
                        getPreferencesHelper().setEmail(email);
                        // getInt and getString throw JSONException when the data object lacks a
                        // key; that goes to onError below and shows the generic error.
                        getPreferencesHelper().setUserId(response.getData().getInt("user_id"));
                        getPreferencesHelper().setCredit(response.getData().getInt("user_credit"));
                        getPreferencesHelper().setName(response.getData().getString("user_fullname"));
                        // Example: a manual login passes the intent's push extra to the home
                        // screen, while a replayed login (auto true) passes null; finish then
                        // removes the login screen from the back stack.
                        getNavigationHelper().navigateToHome(LoginActivity.this, auto ? null : getIntent().getParcelableExtra("push"));
                        finish();
                    } catch (JSONException e) {
                        // Calls this handler's own onError, so a malformed success reply is logged
                        // and shown like a network failure.
                        onError(e);
                    }
                } else {
                    try {
                        // The full reply is parsed to read its message; optString returns an empty
                        // string for a missing message, so only an exact "Banned" shows
                        // banned_error and every other rejection shows login_error.
                        JSONObject jsonObject = new JSONObject(response.getFullJson());
                        if (jsonObject.optString("message").equals("Banned")) {
                            DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.banned_error), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                        } else {
                            DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.login_error), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                        }
                    } catch (JSONException e) {
                        onError(e);
                    }
                    // Runs after every rejected login, including banned replies and replies that
                    // fail to parse.
                    getPreferencesHelper().logout();
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Guards the dismiss: the dialog may be null or already closed by the time the
                // request ends.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    /**
     * Like doLoginOnServer but sends user_type facebook and no password, and stores the Facebook
     * flag instead of a password; a rejection that is not a ban is taken as an unknown account and
     * leads to registration, and unlike the email path the stored login is not cleared.
     */
    private void doFacebookLoginOnServer(final String email, final String name, final boolean auto) {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_email", email);
        params.put("user_type", "facebook");
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.post("/users/login", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    try {
                        getPreferencesHelper().setLogin(true);
                        getPreferencesHelper().setFacebookLogin(true);
                        getPreferencesHelper().setEmail(email);
                        getPreferencesHelper().setUserId(response.getData().getInt("user_id"));
                        getPreferencesHelper().setCredit(response.getData().getInt("user_credit"));
                        getPreferencesHelper().setName(response.getData().getString("user_fullname"));
                        getNavigationHelper().navigateToHome(LoginActivity.this, auto ? null : getIntent().getParcelableExtra("push"));
                        finish();
                    } catch (JSONException e) {
                        onError(e);
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getFullJson());
                        if (jsonObject.optString("message").equals("Banned")) {
                            DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.banned_error), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                        } else {
                            // The name is needed only here; after a successful registration,
                            // register calls back into this method with auto false.
                            doFacebookRegisterOnServer(email, name);
                        }
                    } catch (JSONException e) {
                        onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    /**
     * Registers a Facebook account with email, full name, user_type facebook and platform android,
     * then repeats the Facebook login, which forwards the intent's push extra on success because
     * auto is false.
     */
    private void doFacebookRegisterOnServer(final String email, final String name) {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_email", email);
        params.put("user_fullname", name);
        params.put("user_type", "facebook");
        params.put("user_platform", "android");
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.post("/users/register", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    doFacebookLoginOnServer(email, name, false);
                } else {
                    // A rejected registration is wrapped in an exception so it is logged and shown
                    // as the generic error.
                    onError(new Exception("Unexpected error"));
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                DialogUtil.showSweetAlertDialog(LoginActivity.this, getString(R.string.error), getString(R.string.an_error_occurred), getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook SDK never calls the registered callback, so its
        // onSuccess and onError would not run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
