/*
 * Profile screen whose welcome text shows the user's name and stored credit, with three actions.
 * Buying credit is delegated to the host activity. Changing password is refused for Facebook
 * logins; otherwise a dialog collects the new password, which is sent to /users/resetpass and
 * saved locally on success. Logout asks for confirmation, clears preferences, opens the login
 * screen and finishes the activity.
 */
package com.quatelio.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.intrfc.IHomeActivity;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.loopj.android.http.RequestParams;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.welcomeTV)
    TextView welcomeTV;

    /**
     * Relies on activity having been set in onAttach.
     */
    @OnClick(R.id.loadCreditTV)
    public void onLoadCreditTVClick() {
        activity.onBuyCreditLayoutClick();
    }

    @OnClick(R.id.changePasswordTV)
    public void onChangePasswordTVClick() {
        // Facebook logins get a warning instead of the change-password dialog.
        if (getPreferencesHelper().isFacebookLogin()) {
            DialogUtil.showSweetAlertDialog(getActivity(), getString(R.string.warn),
                    getString(R.string.you_cannot_use_change_password_feature), getString(R.string.ok),
                    SweetAlertDialog.WARNING_TYPE);
        } else {
            showChangePasswordDialogFragment();
        }
    }

    /**
     * The callback attached after show runs the reset request when the dialog reports a new
     * password.
     */
    private void showChangePasswordDialogFragment() {
        ChangePasswordDialogFragment changePasswordDialogFragment = ChangePasswordDialogFragment.newInstance();
        changePasswordDialogFragment.show(getActivity().getSupportFragmentManager(), ChangePasswordDialogFragment.class.getSimpleName());
        changePasswordDialogFragment.setChangePasswordCallback(new ChangePasswordDialogFragment.ChangePasswordCallback() {
            @Override
            public void changePassword(final String newPassword) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("key", StaticVariables.sessionKey);
                requestParams.put("user_id", getPreferencesHelper().getUserId());
                requestParams.put("user_password", newPassword);

                final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(getActivity(), "",
                        R.color.action_bg);

                HttpClient.post("/users/resetpass", requestParams, new BaseResponseHandler() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The locally stored password changes only after the server confirms.
                            getPreferencesHelper().setPassword(newPassword);
                            if (isAdded()) {
                                DialogUtil.showSweetAlertDialog(getActivity(), getString(R.string.congratulations),
                                        getString(R.string.password_change_success), getString(R.string.ok),
                                        SweetAlertDialog.SUCCESS_TYPE);
                            }
                        } else {
                            // A non-success response goes through onError, so the user sees the
                            // same generic error dialog as for a network failure.
                            onError(new Exception("unexpected error"));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        MyLog.log(error);
                        if (isAdded()) {
                            DialogUtil.showSweetAlertDialog(getActivity(), getString(R.string.error),
                                    getString(R.string.an_error_occurred), getString(R.string.ok),
                                    SweetAlertDialog.ERROR_TYPE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismiss is only called on a dialog that exists and is still open.
                        if (loadingProgress != null && loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.logoutTV)
    public void onLogoutTVClick() {
        // Logout runs only after "yes": preferences are cleared, the login screen is opened and
        // the current activity is finished.
        DialogUtil.showYesNoSweetAlertDialog(getActivity(), getString(R.string.warn),
                getString(R.string.are_you_sure_want_to_exit), getString(R.string.yes), getString(R.string.no),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        getPreferencesHelper().logout();
                        getNavigationHelper().navigateToLogin(getActivity(), null);
                        getActivity().finish();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Host cast in onAttach; used by onLoadCreditTVClick to start the buy-credit flow.
     */
    IHomeActivity activity;

    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An Activity that does not implement IHomeActivity makes this cast throw
        // ClassCastException.
        if (context instanceof Activity) {
            activity = (IHomeActivity) context;
        }
    }

    @Override
    protected void afterInjection() {
        // Fills the welcome text once the views are bound.
        updateCredit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    /**
     * Formats profile_text with the name and credit read from preferences at call time, so calling
     * it again after a credit change refreshes the text; welcomeTV must already be bound.
     */
    public void updateCredit() {
        welcomeTV.setText(getString(R.string.profile_text, getPreferencesHelper().getName(),
                getPreferencesHelper().getCredit()));
    }
}
