/*
 * Runs the main screen: it loads the coupon list, switches between a coupons tab and a profile tab
 * in one content area, and sells credit packs through in-app billing. After binding,
 * afterInjection shows any push message from the intent and starts the billing helper.
 * loadDataFromServer fetches coupons and, on success, opens the coupons tab. The buy-credit tab
 * opens a dialog whose choice starts a purchase; the purchase listener consumes it, and the
 * consume listener adds credits in preferences, reports them to the server and refreshes a visible
 * profile tab. tabType is the shared state that picks the highlighted tab and keeps a tab from
 * being rebuilt.
 */
package com.quatelio.app.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.iab.IabHelper;
import com.quatelio.app.iab.IabResult;
import com.quatelio.app.iab.IabUtil;
import com.quatelio.app.iab.Purchase;
import com.quatelio.app.intrfc.IHomeActivity;
import com.quatelio.app.ui.fragment.BuyCreditDialogFragment;
import com.quatelio.app.ui.fragment.CouponsFragment;
import com.quatelio.app.ui.fragment.ProfileFragment;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;
import com.quatelio.app.vo.Coupon;
import com.quatelio.app.vo.CreditType;
import com.quatelio.app.vo.Push;
import com.quatelio.app.vo.TabType;
import com.bluelinelabs.logansquare.LoganSquare;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;

public class HomeActivity extends BaseActivity implements IHomeActivity {

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.couponsLayout)
    LinearLayout couponsLayout;

    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;

    @BindView(R.id.buyCreditLayout)
    LinearLayout buyCreditLayout;

    @OnClick(R.id.couponsLayout)
    public void onCouponsLayoutClick() {
        // Because of this guard, repeat taps skip replacing the fragment, and so does a reload
        // while coupons is already the tab. tabType starts as NONE, so the first call after a load
        // always passes.
        if (tabType != TabType.COUPONS) {
            tabType = TabType.COUPONS;
            manageTabsForType();
            addFragmentToContent(CouponsFragment.newInstance(), "Coupons");
            setActionTitle(getString(R.string.coupons));
            // The action bar is hidden on the coupons tab and shown on the profile tab, so each
            // branch sets it explicitly.
            actionBar = getSupportActionBar();
            actionBar.hide();
        }
    }

    @OnClick(R.id.profileLayout)
    public void onProfileLayoutClick() {
        if (tabType != TabType.PROFILE) {
            tabType = TabType.PROFILE;
            manageTabsForType();
            addFragmentToContent(ProfileFragment.newInstance(), "Profile");
            setActionTitle(getString(R.string.profile));
            actionBar = getSupportActionBar();
            actionBar.show();
        }
    }

    @Override
    @OnClick(R.id.buyCreditLayout)
    public void onBuyCreditLayoutClick() {
        couponsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
        profileLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
        buyCreditLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_selected_bg));
        showBuyCreditDialogFragment();
        setActionTitle(getString(R.string.buy_credit));
    }

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void afterInjection() {
        checkPush();
        manageInAppBilling();
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected int actionRightMenuDrawable() {
        return R.drawable.ic_info;
    }

    @Override
    protected void onRightButtonClick() {
        getNavigationHelper().navigateToAboutUs(this);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.app_name);
    }


    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        return true;
    }

    @Override
    public void loadDataFromServer() {
        // Both layouts are hidden before the request so a reload starts blank. Only the success
        // path shows content, and only onError shows the error layout.
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        HttpClient.get("/coupons/coupons", params, new BaseResponseHandler() {
            public void onSuccess(BaseResponse response) {
                try {
                    // A parse failure of the data array goes to the same onError as a network
                    // failure, so it also logs and shows the error layout. coupons is assigned
                    // before the tab opens, so getCoupons already returns the new list by then.
                    coupons = LoganSquare.parseList(response.getDataArray().toString(), Coupon.class);
                    contentLayout.setVisibility(View.VISIBLE);
                    onCouponsLayoutClick();

                } catch (IOException e) {
                    onError(e);
                }
            }

            public void onError(Throwable error) {
                MyLog.log(error);
                errorLayout.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                super.onFinish();
                if (loadingProgress != null && loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
            }
        });
    }

    /**
     * Shows the credit dialog, then attaches two callbacks to the returned instance. A chosen pack
     * launches the billing flow with the pack's SKU string and PURCHASE_REQUEST_CODE, or does
     * nothing if mIabHelper was cleared. Dismissal restores the tab highlight.
     */
    private void showBuyCreditDialogFragment() {
        BuyCreditDialogFragment buyCreditDialogFragment = BuyCreditDialogFragment.newInstance();
        buyCreditDialogFragment.show(getSupportFragmentManager(), BuyCreditDialogFragment.class.getSimpleName());
        buyCreditDialogFragment.setBuyCreditHandler(new BuyCreditDialogFragment.BuyCreditHandler() {
            @Override
            public void onBuyCreditClicked(CreditType creditType) {
                if (mIabHelper != null) {
                    mIabHelper.launchPurchaseFlow(HomeActivity.this, creditType.toString(), PURCHASE_REQUEST_CODE, mPurchaseFinishedListener, "YOUR_DEVELOPER_PAYLOAD");
                }
            }
        });
        buyCreditDialogFragment.setOnDismissListener(new BuyCreditDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                manageTabsForType();
            }
        });
    }

    private void manageTabsForType() {
        // While tabType is still NONE, neither case matches and the highlight stays as the buy tab
        // set it.
        switch (tabType) {
            case COUPONS:
                couponsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_selected_bg));
                profileLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
                buyCreditLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
                setActionTitle(getString(R.string.coupons));
                break;
            case PROFILE:
                profileLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_selected_bg));
                couponsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
                buyCreditLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_bg));
                setActionTitle(getString(R.string.profile));
                break;
        }
    }

    private IabHelper mIabHelper;
    /**
     * Request code given to the purchase flow; its result returns through onActivityResult.
     */
    private static final int PURCHASE_REQUEST_CODE = 1001;

    private void manageInAppBilling() {
        // Created once, after binding. The setup listener ignores its result, and every later use
        // checks the field for null because onDestroy clears it.
        mIabHelper = new IabHelper(this, IabUtil.BASE_64_PUBLIC_KEY);
        mIabHelper.enableDebugLogging(true);

        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
            }
        });
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Only a purchase that did not fail is consumed, and credits are granted only in the
            // consume callback.
            if (!result.isFailure()) {
                mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The SKU is compared with each CreditType string. For example, a stored credit of 5
            // plus a CREDIT_10 purchase stores 15 and posts total 10 with price "10". An SKU
            // matching none changes no credit, but the profile is still refreshed.
            int oldCredit = getPreferencesHelper().getCredit();
            if (purchase.getSku().equals(CreditType.CREDIT_1.toString())) {
                getPreferencesHelper().setCredit(oldCredit + 1);
                sendCreditInfoToServer("1", 1);
            } else if (purchase.getSku().equals(CreditType.CREDIT_10.toString())) {
                getPreferencesHelper().setCredit(oldCredit + 10);
                sendCreditInfoToServer("10", 10);
            } else if (purchase.getSku().equals(CreditType.CREDIT_30.toString())) {
                getPreferencesHelper().setCredit(oldCredit + 30);
                sendCreditInfoToServer("30", 30);
            } else if (purchase.getSku().equals(CreditType.CREDIT_100.toString())) {
                getPreferencesHelper().setCredit(oldCredit + 100);
                sendCreditInfoToServer("100", 100);
            }
            updateProfileFragmentForCredit();
        }
    };

    private void updateProfileFragmentForCredit() {
        // The tag matches the one given in addFragmentToContent. Since that call replaces the
        // content, the fragment is found only while profile is the current tab, and it is updated
        // only if visible.
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("Profile");
        if (profileFragment != null) {
            if (profileFragment.isVisible()) {
                profileFragment.updateCredit();
            }
        }
    }

    /**
     * Posts the session key, stored user id, pack size as total and the price string. Success
     * needs no action because the credits were already stored locally.
     */
    private void sendCreditInfoToServer(String price, int credit) {
        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);
        params.put("user_id", getPreferencesHelper().getUserId());
        params.put("total", credit);
        params.put("price", price);
        HttpClient.post("/credits/buy", params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                // Retry until the server has recorded the purchase
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCreditInfoToServer(price, credit);
                    }
                }, 500);
            }
        });
    }

    /**
     * Created as the activity is constructed, so it posts to the main thread's looper.
     */
    private Handler mHandler = new Handler();


    private List<Coupon> coupons;
    /**
     * Starts as NONE, so no tab is highlighted until the first coupon load succeeds.
     */
    private TabType tabType = TabType.NONE;
    ActionBar actionBar;

    private void addFragmentToContent(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace removes the fragment already in contentLayout, so only one tab fragment exists
        // at a time and its tag identifies it.
        ft.replace(R.id.contentLayout, fragment, tag);
        ft.commit();
    }

    public List<Coupon> getCoupons() {
        // Null until a coupon load succeeds.
        return coupons;
    }

    private void checkPush() {
        // The dialog appears only when the intent carries a push with a non-empty URL; a push
        // without one shows nothing.
        final Push push = getIntent().getParcelableExtra("push");
        if (push != null) {
            if (!TextUtils.isEmpty(push.getUrl())) {
                DialogUtil.showYesNoSweetAlertDialog(this, push.getTitle(), push.getContent(), getString(R.string.go_website), getString(R.string.close),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                Utils.openWebBrowserIntent(HomeActivity.this, push.getUrl());
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, SweetAlertDialog.SUCCESS_TYPE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The call goes on to the base class only when the helper exists and reports that the
        // result was not its own.
        if ((mIabHelper != null) && !mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing and nulling the helper makes the credit dialog's null check skip purchases
        // after destroy.
        super.onDestroy();
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

}
