/*
 * Shows the matches of one coupon, which arrives as the parcelable "coupon" extra. Loading on
 * create is enabled, so BaseActivity calls loadDataFromServer right after afterInjection. That
 * call fetches the match list with the session key, parses it with LoganSquare and fills or
 * refreshes the list. Errors show the shared error layout, whose try-again button reloads.
 */
package com.quatelio.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quatelio.app.R;
import com.quatelio.app.http.BaseResponse;
import com.quatelio.app.http.BaseResponseHandler;
import com.quatelio.app.http.HttpClient;
import com.quatelio.app.ui.adapter.MatchListAdapter;
import com.quatelio.app.util.DialogUtil;
import com.quatelio.app.util.MyLog;
import com.quatelio.app.util.StaticVariables;
import com.quatelio.app.util.Utils;
import com.quatelio.app.vo.Coupon;
import com.quatelio.app.vo.Match;
import com.bluelinelabs.logansquare.LoganSquare;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;

public class CouponDetailActivity extends BaseActivity {

    /**
     * Both fields are set in afterInjection, before the action bar asks for the title; a missing
     * coupon extra leaves coupon null.
     */
    String langCode;
    Coupon coupon;

    @BindView(R.id.matchesLV)
    ListView matchesLV;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_coupon_detail);
    }

    @Override
    protected void afterInjection() {
        langCode = Utils.getShortLanguageCode(this);
        coupon = getIntent().getParcelableExtra("coupon");
    }

    @Override
    protected int actionLeftMenuDrawable() {
        return R.drawable.ic_back_arrow;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected String getActionTitle() {
        // A "tr" language code gets the Turkish title; every other language falls back to English.
        return langCode.equals("tr") ? coupon.getTitleTr() : coupon.getTitleEn();
    }

    @Override
    protected boolean isLoadDataEnabledWhenCreate() {
        return true;
    }

    @Override
    public void loadDataFromServer() {
        // errorLayout is used without a null check, so this screen's layout must contain it.
        errorLayout.setVisibility(View.GONE);
        matchesLV.setVisibility(View.GONE);

        RequestParams params = new RequestParams();
        params.put("key", StaticVariables.sessionKey);

        final SweetAlertDialog loadingProgress = DialogUtil.showProgressDialog(this, "", R.color.action_bg);
        // For a coupon with id 42, the path is /coupons/matchs/42.
        String url = String.format("/coupons/matchs/%d", coupon.getId());
        HttpClient.get(url, params, new BaseResponseHandler() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                try {
                    // Expects "results" to be a JSON array; a parse failure is passed to onError,
                    // which shows the error layout.
                    List<Match> matchList = LoganSquare.parseList(baseResponse.getDataArray().toString(),Match.class);
                    initMatchesListView(matchList);
                } catch(IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                MyLog.log(error);
                errorLayout.setVisibility(View.VISIBLE);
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

    private void initMatchesListView(List<Match> matchList) {
        // The adapter is created on the first load; later loads hand the new items to the existing
        // adapter.
        if(matchesLV.getAdapter() == null) {
            MatchListAdapter matchListAdapter = new MatchListAdapter(this, matchList);
            matchesLV.setAdapter(matchListAdapter);
        } else {
            MatchListAdapter matchListAdapter = (MatchListAdapter) matchesLV.getAdapter();
            matchListAdapter.setItems(matchList);
        }
        matchesLV.setVisibility(View.VISIBLE);
    }
}
