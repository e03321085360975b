/*
 * Shows the splash layout, stores the device's short language code, then requests a session key
 * from the server using HTTP Basic authentication. When the JSON reply has a true "status", the
 * key goes into StaticVariables.sessionKey. The activity then opens the login screen, passing on
 * any "push" extra from its launching intent, and finishes itself. A false status, a JSON parse
 * failure or a transport error leaves the user here with an error dialog.
 */
package com.quatelio.app.ui.activity;

import android.util.Base64;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.http.JsonObjectResponseHandler;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void afterInjection() {
        StaticVariables.langCode = Utils.getShortLanguageCode(this);
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        return true;
    }

    @Override
    public void loadDataFromServer() {
        // Clears headers on the shared client so headers set by earlier requests are not carried
        // into the key request.
        HttpClient.removeAllHeaders();
        String username = "API_USERNAME_PLACEHOLDER";
        String password = "API_PASSWORD_PLACEHOLDER";
        // Joined as "user:pass", the form Basic authentication expects before Base64 encoding.
        String userPass = String.format("%s:%s", username, password);

        // falls back to the plain credentials if encoding fails
        String auth = userPass;
        try {
            // NO_WRAP keeps the encoded value on one line; default flags would append a line
            // break, which cannot appear inside a header value.
            auth = Base64.encodeToString(userPass.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            MyLog.log(e);
        }

        HttpClient.addHeader("Authorization", String.format("Basic %s", auth));

        // PUT with no body; the reply must carry a boolean "status" and, when it is true, a string
        // "key".
        HttpClient.put("/key", null, new JsonObjectResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    boolean status = response.getBoolean("status");
                    if (status) {
                        String key = response.getString("key");
                        // Kept in a static field so it outlives this activity, which finishes just
                        // below.
                        StaticVariables.sessionKey = key;

                        getNavigationHelper().navigateToLogin(SplashActivity.this, getIntent().getParcelableExtra("push"));
                        // Finishing removes the splash from the back stack, so Back from the login
                        // screen does not return here.
                        finish();
                    } else {
                        DialogUtil.showSweetAlertDialog(SplashActivity.this,
                                getString(R.string.error), getString(R.string.an_error_occurred),
                                getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (JSONException e) {
                    // Sends malformed replies, such as a missing "status" or "key", to the same
                    // logging and error dialog as a network failure.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);

                DialogUtil.showSweetAlertDialog(SplashActivity.this,
                        getString(R.string.error), getString(R.string.an_error_occurred),
                        getString(R.string.ok), SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

}
