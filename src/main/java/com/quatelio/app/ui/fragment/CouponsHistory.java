/*
 * Shows the coupon list supplied by the host activity and lets the user open or buy a coupon. A
 * background fetch of the user's order ids fills userOrders, which is pushed into the list adapter
 * so owned coupons can be shown as such. A tap on a coupon either opens its detail screen or, for
 * an unowned coupon with status 0, checks the stored credit and offers a purchase. A successful
 * purchase deducts the credit locally, adds the id to userOrders and refreshes both credit and
 * orders from the server. The host must implement IHomeActivity, because onAttach casts to it and
 * initCouponsListView reads coupons from it.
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

public class CouponsHistory extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Host cast in onAttach; supplies the coupon list and the buy-credit flow, and stays null if
     * the attached context is not an Activity.
     */
    IHomeActivity activity;

    @BindView(R.id.couponsLV)
    ListView couponsLV;

    /**
     * Ids of ordered coupons kept as strings, so membership checks use
     * String.valueOf(coupon.getId()); replaced wholesale by each /users/orders response and
     * appended to after a purchase.
     */
    List<String> userOrders = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; used to schedule order-fetch
     * retries.
     */
    Handler mHandler = new Handler();

    public static CouponsHistory newInstance() {
        Bundle args = new Bundle();
        CouponsHistory fragment = new CouponsHistory();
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
        initCouponsListView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set here and cleared in onStop, so taps are handled only while the
        // fragment is started.
        couponsLV.setOnItemClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        couponsLV.setOnItemClickListener(null);
    }

    /**
     * The list first draws without ownership info; order ids arrive later and reach the adapter
     * through updateCouponListForOrders.
     */
    private void initCouponsListView() {
        CouponListAdapter couponListAdapter = new CouponListAdapter(getActivity(), activity.getCoupons());
        couponsLV.setAdapter(couponListAdapter);
        loadUserOrdersInBackground();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        final Coupon coupon = (Coupon) adapterView.getItemAtPosition(position);
        // Free coupons and already ordered ones open directly; otherwise status 0 leads to the
        // purchase path and any other status also opens the detail screen.
        if (coupon.getCouponFree() == 1 || userOrders.contains(String.valueOf(coupon.getId()))) {
            getNavigationHelper().navigateToCouponDetail(getActivity(), coupon);
        } else if (coupon.getStatus() == 0) {
            int credit = getPreferencesHelper().getCredit();
            // Example: stored credit 5 and purchase loan 10 give 5 < 10, so the not-enough-credit
            // dialog shows and "yes" hands over to the host's buy-credit flow.
            if (credit < coupon.getPurchaseLoan()) {
                DialogUtil.showYesNoSweetAlertDialog(getActivity(), getString(R.string.warn),
                        getString(R.string.not_enough_credit), getString(R.string.yes), getString(R.string.no),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                activity.onBuyCreditLayoutClick();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, SweetAlertDialog.WARNING_TYPE);
            } else {
                DialogUtil.showYesNoSweetAlertDialog(getActivity(), getString(R.string.warn),
                        getString(R.string.are_you_sure_want_to_buy_this_coupon), getString(R.string.yes), getString(R.string.no),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // The purchase loan is passed along as the amount to deduct
                                // locally once the server accepts the order.
                                buyCouponOnServer(coupon.getId(), coupon.getPurchaseLoan());
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, SweetAlertDialog.WARNING_TYPE);

            }
        } else {
            getNavigationHelper().navigateToCouponDetail(getActivity(), coupon);
        }
    }

    /**
     * Posts a full order for the coupon with the session key and user id; the progress dialog is
     * closed in onFinish whatever the outcome.
     */
    private void buyCouponOnServer(final int couponId, final int credit) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", StaticVariables.sessionKey);
        requestParams.put("user_id", getPreferencesHelper().getUserId());
        requestParams.put("order_product", "coupon");
        requestParams.put("order_type", "full");
        requestParams.put("order_target_id", couponId);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(getActivity(), "",
                R.color.action_bg);

        HttpClient.post("/orders/new", requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that is not a success is reported with the coupon time error message
                // rather than the generic one.
                if (response.isSuccess()) {
                    // Dialogs are shown only while attached, since getActivity and getString need
                    // an attached fragment.
                    if (isAdded()) {
                        DialogUtil.showSweetAlertDialog(getActivity(), getString(R.string.congratulations),
                                getString(R.string.coupon_buy_success), getString(R.string.ok),
                                SweetAlertDialog.SUCCESS_TYPE);
                    }

                    // Optimistic deduction: old credit 20 and loan 8 store 12 at once;
                    // loadUserCreditInBackground later overwrites it with the server's value.
                    int oldCredit = getPreferencesHelper().getCredit();
                    int newCredit = oldCredit - credit;
                    getPreferencesHelper().setCredit(newCredit);
                    loadUserCreditInBackground();
                    loadUserOrdersInBackground();
                    // The id is added locally so the adapter marks the coupon owned without
                    // waiting for the order refetch started above; the check keeps the id from
                    // appearing twice.
                    if(!userOrders.contains(String.valueOf(couponId))){
                        userOrders.add(String.valueOf(couponId));
                        updateCouponListForOrders();
                    }
                } else if (isAdded()) {
                    DialogUtil.showSweetAlertDialog(getActivity(), getString(R.string.error),
                            getString(R.string.coupon_time_error), getString(R.string.ok),
                            SweetAlertDialog.ERROR_TYPE);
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

    /**
     * Reads the credit as a string from the response data and stores it as an int in preferences;
     * errors are only logged, with no retry.
     */
    private void loadUserCreditInBackground() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", StaticVariables.sessionKey);
        requestParams.put("user_id", getPreferencesHelper().getUserId());

        HttpClient.post("/users/credit", requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                String credit = response.getDataStr();
                getPreferencesHelper().setCredit(Integer.valueOf(credit));
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
            }
        });

    }

    /**
     * On a request error or a parse failure this retries after 500 ms for as long as the fragment
     * is added, repeating until a response parses.
     */
    private void loadUserOrdersInBackground() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", StaticVariables.sessionKey);
        requestParams.put("user_id", getPreferencesHelper().getUserId());

        HttpClient.post("/users/orders", requestParams, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                try {
                    // The list object is replaced, not mutated; the adapter gets the new reference
                    // in the call below.
                    userOrders = LoganSquare.parseList(response.getDataArray().toString(),
                            String.class);
                    updateCouponListForOrders();
                } catch (IOException e) {
                    // A parse failure goes down the same log-and-retry path as a network error.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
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
        // A response may arrive after the views are unbound and couponsLV is null, or before an
        // adapter is set.
        if (couponsLV != null && couponsLV.getAdapter() != null) {
            CouponListAdapter couponListAdapter = (CouponListAdapter) couponsLV.getAdapter();
            couponListAdapter.setUserOrders(userOrders);
        }
    }
}
