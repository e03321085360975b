/*
 * Shows the about-us menu as a list built from a string-array resource and reacts to taps. The
 * first row opens the store page, the second shares a text built with this package name, and other
 * rows do nothing. BaseActivity drives setup, so the layout is set in onCreateFinished, before
 * views are bound, and the list is filled in afterInjection, once the bound ListView exists.
 */
package com.quatelio.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.quatelio.app.R;
import com.quatelio.app.ui.adapter.StringDefaultAdapter;
import com.quatelio.app.util.Utils;

public class AboutUsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.aboutItemsLV)
    ListView aboutItemsLV;

    @Override
    protected void onCreateFinished() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void afterInjection() {
        initAboutItemsListView();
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
        return getString(R.string.about_us);
    }

    /**
     * The click listener is attached on start and removed on stop, so taps are handled only while
     * the screen is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        aboutItemsLV.setOnItemClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        aboutItemsLV.setOnItemClickListener(null);
    }

    private void initAboutItemsListView() {
        String[] settingsList = getResources().getStringArray(R.array.about_us_array);
        StringDefaultAdapter stringDefaultAdapter = new StringDefaultAdapter(this, settingsList, R.layout.row_string_default
                , R.dimen.unit_17_sp, android.R.color.white);
        aboutItemsLV.setAdapter(stringDefaultAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions follow the order of about_us_array; reordering that resource changes which
        // action a row triggers.
        switch (position) {
            case 0:
                Utils.openGooglePlayIntent(this);
                break;
            case 1:
                Utils.shareLink(this, getString(R.string.share_this_app), getString(R.string.share_this_app_text, getPackageName()));
                break;
            default:
                break;
        }
    }
}
