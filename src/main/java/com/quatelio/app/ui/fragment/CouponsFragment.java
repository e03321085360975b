/*
 * Lists the host activity's coupons and handles taps on them. Free coupons and ones the user
 * already ordered open their detail screen, and so do coupons whose status is not 0; the rest ask
 * the user to buy with credit. The user's order ids are fetched from the server when the view is
 * created and after each purchase, then passed to the list adapter. A purchase posts an order,
 * lowers the locally stored credit, then reloads credit and orders from the server. The host
 * activity must implement IHomeActivity, which supplies the coupons and opens the buy-credit
 * screen.
 */
package com.quatelio.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.intrfc.IHomeActivity;
import com.quatelio.app.ui.adapter.CouponListAdapter;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.vo.Coupon;
import com.bluelinelabs.logansquare.LoganSquare;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Set in onAttach; supplies the coupon list and opens the buy-credit flow.
     */
    IHomeActivity activity;
    /**
     * Coupon ids the user has ordered, as strings; each successful orders load replaces the whole
     * list, and a purchase appends to it.
     */
    List<String> userOrders = new ArrayList<>();
    @BindView(R.id.couponsLV)
    ListView couponsLV;
    /**
     * Bound to the looper of the thread that constructs the fragment; runs the delayed retries of
     * the orders load.
     */
    Handler mHandler = new Handler();

    public static CouponsFragment newInstance() {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Throws ClassCastException if the activity does not implement IHomeActivity.
            this.activity = (IHomeActivity) context;
        }
    }

    @Override
    protected void afterInjection() {
        initCouponsListView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The item listener is attached only between onStart and onStop, so taps are ignored while
        // the fragment is stopped.
        couponsLV.setOnItemClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        couponsLV.setOnItemClickListener(null);
    }

    private void initCouponsListView() {
        // Runs from afterInjection, after couponsLV is bound and after onAttach has set activity.
        CouponListAdapter couponListAdapter = new CouponListAdapter(getActivity(), activity.getCoupons());
        couponsLV.setAdapter(couponListAdapter);
        // The adapter starts without order ids; they arrive later through
        // updateCouponListForOrders.
        loadUserOrdersInBackground();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Coupon coupon = (Coupon) parent.getItemAtPosition(position);
        // Ids are compared as strings since userOrders holds strings; e.g. coupon id 42 matches
        // the entry "42".
        if (coupon.getCouponFree() == 1 || userOrders.contains(String.valueOf(coupon.getId()))) {
            getNavigationHelper().navigateToCouponDetail(getActivity(), coupon);
        } else if (coupon.getStatus() == 0) {
            int credit = getPreferencesHelper().getCredit();
            // E.g. with 3 stored credits and a purchase loan of 5 the shortage dialog is shown;
            // with 5 or more, the confirmation is shown.
            if (credit < coupon.getPurchaseLoan()) {
                // show not enough credit alert dialog
                DialogUtil.showYesNoSweetAlertDialog(
                        getActivity(),
                        getString(R.string.warn),
                        getString(R.string.not_enough_credit),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // Yes opens the activity's buy-credit flow instead of buying.
                                activity.onBuyCreditLayoutClick();
                            }
                        },
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        },
                        SweetAlertDialog.WARNING_TYPE);
            } else {
                // show purchase confirmation dialog
                DialogUtil.showYesNoSweetAlertDialog(
                        getActivity(),
                        getString(R.string.warn),
                        getString(R.string.are_you_sure_want_to_buy_this_coupon),
                        getString(R.string.yes),
                        getString(R.string.no),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                // The purchase loan is passed on so the local credit can be
                                // reduced without waiting for the server.
                                buyCouponOnServer(coupon.getId(), coupon.getPurchaseLoan());
                            }
                        },
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        },
                        SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            getNavigationHelper().navigateToCouponDetail(getActivity(), coupon);
        }
    }

    private void buyCouponOnServer(final int couponId, final int credit) {
        RequestParams params = new RequestParams();
        // sessionKey is read from a static field at request time, so it must be set before this
        // runs.
        params.put("key", StaticVariables.sessionKey);
        params.put("user_id", getPreferencesHelper().getUserId());
        params.put("order_product", "coupon");
        params.put("order_type", "full");
        params.put("order_target_id", couponId);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog
                (getActivity(), "", R.color.action_bg);

        // The handler methods below run after the request completes, when the fragment may no
        // longer be added; that is why its dialogs are guarded by isAdded.
        HttpClient.post("/orders/new", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // The list may have been left before the reply came; the credit is kept then too.
                    if (isAdded()) {
                        DialogUtil.showSweetAlertDialog(
                                getActivity(),
                                getString(R.string.congratulations),
                                getString(R.string.coupon_buy_success),
                                getString(R.string.ok),
                                SweetAlertDialog.SUCCESS_TYPE);
                    }

                    // update credit in local storage
                    int oldCredit = getPreferencesHelper().getCredit();
                    // E.g. 10 stored credits and a loan of 3 give 7; the credit load below then
                    // replaces this with the server's value.
                    int newCredit = oldCredit - credit;
                    getPreferencesHelper().setCredit(newCredit);
                    loadUserCreditInBackground();
                    loadUserOrdersInBackground();
                    // Adding the id right away marks the coupon as owned before the orders reload
                    // arrives; the contains check avoids a duplicate entry.
                    if (!userOrders.contains(String.valueOf(couponId))) {
                        userOrders.add(String.valueOf(couponId));
                        updateCouponListForOrders();
                    }
                } else if (isAdded()) {
                    DialogUtil.showSweetAlertDialog(
                            getActivity(),
                            getString(R.string.error),
                            getString(R.string.coupon_time_error),
                            getString(R.string.ok),
                            SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                if (isAdded()) {
                    DialogUtil.showSweetAlertDialog(
                            getActivity(),
                            getString(R.string.error),
                            getString(R.string.an_error_occurred),
                            getString(R.string.ok),
                            SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only a spinner that is still on screen is dismissed.
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    private void loadUserCreditInBackground() {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_id", getPreferencesHelper().getUserId());

        HttpClient.post("/users/credit", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                String credit = response.getDataStr();
                // Overwrites the locally reduced credit with the server's figure.
                getPreferencesHelper().setCredit(Integer.valueOf(credit));
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
            }
        });
    }

    private void loadUserOrdersInBackground() {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_id", getPreferencesHelper().getUserId());

        HttpClient.post("/users/orders", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // Replaces the list object instead of changing it in place, then hands the new
                    // list to the adapter.
                    userOrders = LoganSquare.parseList(
                            response.getDataArray().toString(), String.class);
                    updateCouponListForOrders();
                } catch (IOException e) {
                    // A parse failure takes the same retry path as a network error.
                    onError(e);
                }
            }

            @Override
            public void onError(final Throwable error) {
                MyLog.log(error);
                // retry after a short delay, while the list is still shown
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            loadUserOrdersInBackground();
                        }
                    }
                }, 500);
            }
        });
    }

    private void updateCouponListForOrders() {
        // Checked because the reply may arrive after unbinding has set couponsLV to null.
        if (couponsLV != null && couponsLV.getAdapter() != null) {
            CouponListAdapter couponListAdapter = (CouponListAdapter) couponsLV.getAdapter();
            couponListAdapter.setUserOrders(userOrders);
        }
    }

}
