package com.quatelio.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.AppTestCase;
import com.quatelio.app.R;
import com.quatelio.app.iab.IabResult;
import com.quatelio.app.iab.Purchase;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;

/** Buying credit, the profile, changing the password, logging out. */
public class ProfileTest extends AppTestCase {

    @Test
    public void unpaidBillingAddsNothingAndPaidPurchaseAddsCredit() {
        HomeActivity home = openProfile();
        click(home.findViewById(R.id.loadCreditTV));
        DialogFragment buyCredit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BuyCreditDialogFragment");
        click(buyCredit.getDialog().findViewById(R.id.credit5Button));
        assertEquals(10, preferences().getCredit());
        assertEquals("{\"success\":true,\"results\":10}", credit());

        // test code alone makes a purchase paid, as the billing service would
        home.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK), new Purchase("credit_10"));
        assertEquals(20, preferences().getCredit());
        assertEquals("Welcome Ayse Yilmaz, you have 20 credits.", welcome(home));
        waitFor(() -> credit().equals("{\"success\":true,\"results\":20}"));
    }

    @Test
    public void profileShowsNameAndCredit() {
        assertEquals("Welcome Ayse Yilmaz, you have 10 credits.", welcome(openProfile()));
    }

    @Test
    public void emailUserChangesPassword() throws Exception {
        HomeActivity home = openProfile();
        changePassword(home, "newSecret1");

        assertEquals(home.getString(R.string.password_change_success), waitForDialog().getContentText());
        assertEquals("newSecret1", preferences().getPassword());
        assertTrue(post("/users/login", "user_email=ayse@example.com&user_password=newSecret1").startsWith("{\"success\":true"));
    }

    @Test
    public void passwordChangedAfterLeavingTheProfileIsSaved() {
        HomeActivity home = openProfile();
        // the stand-in answers no call while its lock is held, so the profile is left before the reply
        synchronized (server) {
            changePassword(home, "newSecret1");
            click(home.findViewById(R.id.couponsLayout));
        }

        waitFor(() -> preferences().getPassword().equals("newSecret1"));
    }

    @Test
    public void facebookUserIsWarnedInsteadOfChangingPassword() {
        HomeActivity home = openProfile();
        preferences().setFacebookLogin(true);
        click(home.findViewById(R.id.changePasswordTV));

        SweetAlertDialog dialog = waitForDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        assertEquals(home.getString(R.string.you_cannot_use_change_password_feature), dialog.getContentText());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment"));
    }

    @Test
    public void confirmedLogoutClearsPreferencesAndOpensLogin() {
        HomeActivity home = openProfile();
        click(home.findViewById(R.id.logoutTV));
        click(waitForDialog().findViewById(R.id.confirm_button));

        assertFalse(preferences().isLogin());
        assertEquals(-1, preferences().getUserId());
        assertEquals("", preferences().getEmail());
        assertEquals(LoginActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private static HomeActivity openProfile() {
        HomeActivity home = openHome();
        click(home.findViewById(R.id.profileLayout));
        return home;
    }

    private static void changePassword(HomeActivity home, String password) {
        click(home.findViewById(R.id.changePasswordTV));
        DialogFragment change = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment");
        ((EditText) change.getDialog().findViewById(R.id.passwordED)).setText(password);
        click(change.getDialog().findViewById(R.id.okButton));
    }

    private static String welcome(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.welcomeTV)).getText().toString();
    }

    private String credit() {
        try {
            return post("/users/credit", "user_id=1");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
