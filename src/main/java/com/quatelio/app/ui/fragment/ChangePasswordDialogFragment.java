/*
 * A dialog with one password field and OK and Cancel buttons, whose views Butter Knife binds in
 * onCreateView and unbinds in onDestroy. OK passes the typed text to the callback given through
 * setChangePasswordCallback and then closes the dialog, while Cancel only closes it.
 */
package com.quatelio.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatelio.app.R;

/**
 * Dialog asking for a new password; OK hands the typed password to the ChangePasswordCallback.
 */
public class ChangePasswordDialogFragment extends DialogFragment {

    @BindView(R.id.passwordED)
    EditText passwordED;

    /**
     * Held only in this field and not in the arguments, so a fragment that the system recreates
     * has no callback until one is set again.
     */
    private ChangePasswordCallback mCallback;

    private Unbinder unbinder;

    public static ChangePasswordDialogFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClick() {
        getDialog().dismiss();
    }

    @OnClick(R.id.okButton)
    public void onOkButtonClick() {
        // Without a callback the typed password is dropped, but the dialog still closes.
        if (mCallback != null) mCallback.changePassword(passwordED.getText().toString());
        getDialog().dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_password_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setChangePasswordCallback(ChangePasswordCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views that were bound in onCreateView.
        unbinder.unbind();
    }

    public interface ChangePasswordCallback {
        void changePassword(String newPassword);
    }
}
