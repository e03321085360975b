/*
 * Shows a centered, dimmed dialog of credit packages. Each package button reports a CreditType to
 * the registered BuyCreditHandler and then dismisses, while the close text only dismisses. A
 * dismissal from any source reaches the optional OnDismissListener through onDismiss. onStart
 * sizes the window to nearly the full screen width each time the dialog becomes visible.
 */
package com.quatelio.app.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatelio.app.R;
import com.quatelio.app.vo.CreditType;

public class BuyCreditDialogFragment extends DialogFragment {

    /**
     * Both listeners live only in fields set by their setters; when they are null, button clicks
     * just dismiss and onDismiss notifies no one.
     */
    private BuyCreditHandler mListener;
    private OnDismissListener mDismissListener;

    private Unbinder unbinder;

    public static BuyCreditDialogFragment newInstance() {
        // The arguments bundle is empty; nothing is read back from it.
        Bundle args = new Bundle();
        BuyCreditDialogFragment fragment = new BuyCreditDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.closeTV)
    public void onCloseTVClick() {
        getDialog().dismiss();
    }

    @OnClick(R.id.credit1Button)
    public void onCredit1ButtonClick() {
        // The handler is called before dismiss, so it runs while the dialog is still showing.
        if (mListener != null) mListener.onBuyCreditClicked(CreditType.CREDIT_1);
        getDialog().dismiss();
    }

    @OnClick(R.id.credit5Button)
    public void onCredit5ButtonClick() {
        if (mListener != null) mListener.onBuyCreditClicked(CreditType.CREDIT_10);
        getDialog().dismiss();
    }

    @OnClick(R.id.credit10Button)
    public void onCredit10ButtonClick() {
        if (mListener != null) mListener.onBuyCreditClicked(CreditType.CREDIT_30);
        getDialog().dismiss();
    }

    @OnClick(R.id.credit30Button)
    public void onCredit30ButtonClick() {
        if (mListener != null) mListener.onBuyCreditClicked(CreditType.CREDIT_100);
        getDialog().dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog, which builds the Dialog with the chosen theme; setting
        // it later would not affect this dialog.
        setStyle(STYLE_NORMAL, R.style.DialogOpeningAnimation);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_credit_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setBuyCreditHandler(BuyCreditHandler listener) {
        this.mListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) mDismissListener.onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the full display width in pixels; the dialog is made 100 px narrower, e.g. 980 px
        // wide on a 1080 px display, and its height wraps the content.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        // The flag is ORed in so the window keeps its other flags; dimAmount 0.5 only takes effect
        // while FLAG_DIM_BEHIND is set.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setLayout(width-100, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping outside the dialog cancels it, which also ends in onDismiss.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreateView, so that method must have run before this one.
        unbinder.unbind();
    }

    public interface BuyCreditHandler {
        void onBuyCreditClicked(CreditType creditType);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
