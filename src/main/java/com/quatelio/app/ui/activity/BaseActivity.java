/*
 * Gives screens a common base. onCreate runs a fixed sequence of hooks that subclasses fill in,
 * then builds a custom action bar from overridable icon and title hooks. Try-again taps,
 * swipe-to-refresh and the optional create and resume triggers all lead into the single
 * loadDataFromServer hook. Fonts are applied by wrapping the base context.
 */
package com.quatelio.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.quatelio.app.R;
import com.quatelio.app.util.NavigationHelper;
import com.quatelio.app.util.PreferencesHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
	private Unbinder unBinder;
	private TextView actionTitleTV;
	private ImageButton leftButton;
	private ImageView imgActionCenterIV;
	private ImageButton rightButton;
	/**
	 * These three bound views are optional and stay null on layouts that lack them.
	 */
	@Nullable
	@BindView(R.id.errorLayout)
	LinearLayout errorLayout;
	@Nullable
	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@Nullable
	@BindView(R.id.announcementTV)
	TextView announcementTV;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// restart from the splash screen when restored from a saved state
		if (savedInstanceState != null) {
			// The rest of onCreate still runs after this call, because finish() does not end the
			// method.
			reLaunchApplication();
		}

		onCreateFinished();

		// Binding needs the content view that onCreateFinished must set; without it no views would
		// be found.
		unBinder = ButterKnife.bind(this);

		// afterInjection runs before the action bar is built, so the title and icon hooks may
		// depend on state it sets.
		afterInjection();

		if (isActionBarEnabled()) {
			processActionBar();
		}

		if (isLoadDataEnabledWhenCreate()) {
			loadDataFromServer();
		}

		// Computes a SHA digest of each signing certificate of a fixed package and logs it
		// Base64-encoded under the KeyHash tag. A missing package or algorithm is only logged, so
		// screen creation continues.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"net.appbeta.vipkuponlariapp",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("KeyHash:", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.d("KeyHash:", e.toString());
		}
	}

	/**
	 * Replaces the default title with an inflated custom view that fills the bar.
	 * getSupportActionBar must not return null, so the theme must provide an action bar whenever
	 * isActionBarEnabled is true.
	 */
	private void processActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

		View customView = getLayoutInflater().inflate(R.layout.layout_custom_actionbar, null);

		actionBar.setCustomView(customView, layoutParams);

		Toolbar parent = (Toolbar) customView.getParent();
		// The custom view's parent is the support Toolbar; zeroing its insets lets the custom
		// layout reach both edges.
		parent.setContentInsetsAbsolute(0, 0);

		actionTitleTV = (TextView) customView.findViewById(R.id.actionTitle);
		leftButton = (ImageButton) customView.findViewById(R.id.btnLeft);
		rightButton = (ImageButton) customView.findViewById(R.id.btnRight);
		imgActionCenterIV = (ImageView) customView.findViewById(R.id.imgActionCenterIV);

		// A hook value of 0 means no icon. The side buttons become INVISIBLE and keep their space,
		// while the center image becomes GONE.
		if (actionLeftMenuDrawable() != 0) {
			Drawable leftDrawable = ContextCompat.getDrawable(this, actionLeftMenuDrawable());
			leftButton.setImageDrawable(leftDrawable);
		} else {
			leftButton.setVisibility(View.INVISIBLE);
		}

		if (actionRightMenuDrawable() != 0) {
			Drawable rightDrawable = ContextCompat.getDrawable(this, actionRightMenuDrawable());
			rightButton.setImageDrawable(rightDrawable);
		} else {
			rightButton.setVisibility(View.INVISIBLE);
		}

		if (actionCenterDrawable() != 0) {
			imgActionCenterIV.setImageResource(actionCenterDrawable());
		} else {
			imgActionCenterIV.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(getActionTitle())) {
			actionTitleTV.setText(getActionTitle());
		} else {
			actionTitleTV.setVisibility(View.GONE);
		}

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLeftButtonClick();
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onRightButtonClick();
			}
		});
	}

	@OnClick(R.id.tryAgainButton)
	@Optional
	public void onTryAgainButtonClick() {
		loadDataFromServer();
	}

	/**
	 * Does nothing by default. Subclasses that fetch data override it, and it may run from create,
	 * resume, try-again and pull-to-refresh.
	 */
	public void loadDataFromServer() {
	}

	public void onRefresh() {
		// Stops the swipe spinner at once, so any progress of the reload must be shown by the
		// subclass.
		refreshLayout.setRefreshing(false);
		loadDataFromServer();
	}

	protected boolean isLoadDataEnabledWhenCreate() {
		return false;
	}

	protected boolean isLoadDataEnabledWhenResume() {
		return false;
	}

	protected abstract void onCreateFinished();
	protected abstract void afterInjection();
	protected void onLeftButtonClick() {
	}
	protected int actionLeftMenuDrawable() {
		return 0;
	}
	protected int actionCenterDrawable() {
		return 0;
	}
	protected String getActionTitle() {
		return "";
	}
	protected int actionRightMenuDrawable() {
		return 0;
	}
	protected void onRightButtonClick() {
	}

	/**
	 * Does nothing until processActionBar has created the title view, or at all when the action
	 * bar is disabled.
	 */
	protected void setActionTitle(String title) {
		if (actionTitleTV != null) {
			actionTitleTV.setText(title);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoadDataEnabledWhenResume()) {
			loadDataFromServer();
		}
	}

	private void reLaunchApplication() {
		Intent intent = new Intent(this, SplashActivity.class);
		// Clears the whole task so that SplashActivity becomes its only activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	protected boolean isActionBarEnabled() {
		return true;
	}

	protected NavigationHelper getNavigationHelper() {
		return NavigationHelper.getInstance();
	}

	protected PreferencesHelper getPreferencesHelper() {
		return PreferencesHelper.getInstance(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	public void onStart() {
		super.onStart();
		// The refresh listener is set only when the layout has a refresh view; it is cleared again
		// in onStop.
		if(refreshLayout != null) {
			refreshLayout.setOnRefreshListener(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(refreshLayout != null) {
			refreshLayout.setOnRefreshListener(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bound views; the binding throws if it is unbound twice.
		unBinder.unbind();
	}
}
