package com.quatelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import apiserver.ApiServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.AppTestCase;
import com.quatelio.app.R;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start, login, auto-login, Facebook, register, forgot password. */
public class AccountTest extends AppTestCase {

    @Test
    public void splashShowsErrorWhenKeyIsRefused() throws Exception {
        ApiServer refusing = ApiServer.start(0, "someone", "else");
        try {
            System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + refusing.getPort());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertDialog(splash, SweetAlertDialog.ERROR_TYPE, R.string.an_error_occurred);
            assertFalse(splash.isFinishing());
        } finally {
            refusing.stop();
        }
    }

    @Test
    public void loginWithEmailOpensHomeAndSavesUser() {
        fetchSessionKey();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailED.setText("ayse@example.com");
        login.passwordED.setText("secret123");
        click(login.loginButton);

        // A successful login both starts HomeActivity and saves the user's id, credit, name and
        // password, without setting the Facebook flag.
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertTrue(preferences().isLogin());
        assertFalse(preferences().isFacebookLogin());
        assertEquals(1, preferences().getUserId());
        assertEquals(10, preferences().getCredit());
        assertEquals("Ayse Yilmaz", preferences().getName());
        assertEquals("secret123", preferences().getPassword());
    }

    @Test
    public void loginRefusalsShowTheirDialogs() {
        fetchSessionKey();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The password field is still empty here, so the e-mail check runs before the empty-field
        // check.
        login.emailED.setText("not an e-mail");
        click(login.loginButton);
        assertDialog(login, SweetAlertDialog.WARNING_TYPE, R.string.valid_email_alert);

        login.emailED.setText("ayse@example.com");
        login.passwordED.setText("");
        click(login.loginButton);
        assertDialog(login, SweetAlertDialog.WARNING_TYPE, R.string.missing_fields_alert);

        // A well-formed request with the wrong password reaches the server and is refused with
        // login_error.
        login.passwordED.setText("wrong password");
        click(login.loginButton);
        assertDialog(login, SweetAlertDialog.ERROR_TYPE, R.string.login_error);

        // A banned account is refused with its own message, and nothing is saved as logged in.
        login.emailED.setText("banned@example.com");
        login.passwordED.setText("secret123");
        click(login.loginButton);
        assertDialog(login, SweetAlertDialog.ERROR_TYPE, R.string.banned_error);
        assertFalse(preferences().isLogin());
    }

    @Test
    public void savedEmailLoginLogsInAtStart() {
        fetchSessionKey();
        // Saved login details are enough for the login screen to sign in by itself at start, with
        // no typing or click.
        preferences().setLogin(true);
        preferences().setEmail("ayse@example.com");
        preferences().setPassword("secret123");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals(1, preferences().getUserId());
    }

    @Test
    public void savedFacebookLoginLogsInAtStart() {
        fetchSessionKey();
        preferences().setLogin(true);
        // With the Facebook flag, the saved e-mail alone signs in, with no password, and the
        // server's data for user 3 replaces the saved values.
        preferences().setFacebookLogin(true);
        preferences().setEmail("fb@example.com");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals(3, preferences().getUserId());
        assertEquals(20, preferences().getCredit());
    }

    @Test
    public void unknownFacebookUserIsRegisteredThenLoggedIn() {
        fetchSessionKey();
        preferences().setLogin(true);
        preferences().setFacebookLogin(true);
        preferences().setEmail("new.face@example.com");
        preferences().setName("New Face");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals(4, preferences().getUserId());
        assertEquals("New Face", preferences().getName());
    }

    @Test
    public void facebookButtonShowsErrorOfRefusedSignIn() {
        // No session key is fetched here, and tapping the Facebook button ends in the generic
        // error dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.facebookLoginButton);

        assertDialog(login, SweetAlertDialog.ERROR_TYPE, R.string.an_error_occurred);
    }

    @Test
    public void registerCreatesAccountAndConfirmClosesScreen() {
        fetchSessionKey();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.nameSurnameED.setText("Mehmet Kaya");
        register.emailED.setText("mehmet@example.com");
        // Eight characters are accepted, while the seven in the second attempt are refused with
        // password_error, so eight is the shortest password taken.
        register.passwordED.setText("12345678");
        click(register.registerButton);

        SweetAlertDialog dialog = assertDialog(register, SweetAlertDialog.SUCCESS_TYPE, R.string.register_complete);
        click(dialog.findViewById(R.id.confirm_button));
        assertTrue(register.isFinishing());

        // A new screen on the same server: the account made by the first attempt still exists,
        // which is what the third attempt runs into.
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.nameSurnameED.setText("Mehmet Kaya");
        register.emailED.setText("mehmet@example.com");
        register.passwordED.setText("1234567");
        click(register.registerButton);
        assertDialog(register, SweetAlertDialog.WARNING_TYPE, R.string.password_error);

        register.passwordED.setText("12345678");
        click(register.registerButton);
        assertDialog(register, SweetAlertDialog.ERROR_TYPE, R.string.already_register_error);
    }

    @Test
    public void userAgreementOpensTerms() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The terms link needs no session key and opens Constants.TERMS_URL through a view intent.
        click(register.findViewById(R.id.userAgreementTV));

        Intent intent = waitForStarted(register);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Constants.TERMS_URL), intent.getData());
    }

    @Test
    public void forgotPasswordKnowsOnlyRegisteredEmails() {
        fetchSessionKey();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.emailED.setText("nobody@example.com");
        click(forgot.sendButton);
        assertDialog(forgot, SweetAlertDialog.ERROR_TYPE, R.string.forgot_password_error);

        forgot.emailED.setText("ayse@example.com");
        click(forgot.sendButton);
        SweetAlertDialog dialog = assertDialog(forgot, SweetAlertDialog.SUCCESS_TYPE, R.string.forgot_password_success);
        click(dialog.findViewById(R.id.confirm_button));
        assertTrue(forgot.isFinishing());
    }

    private static SweetAlertDialog assertDialog(Activity activity, int type, int content) {
        SweetAlertDialog dialog = waitForDialog();
        assertEquals(activity.getString(content), dialog.getContentText());
        assertEquals(type, dialog.getAlerType());
        // Dismissed so that the next waitForDialog waits for a new dialog instead of finding this
        // one still showing.
        dialog.dismiss();
        return dialog;
    }
}
