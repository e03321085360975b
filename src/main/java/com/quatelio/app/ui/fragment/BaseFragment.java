/*
 * Base for screen fragments. onCreateView inflates the subclass layout, binds its views with
 * ButterKnife and then calls afterInjection, so subclasses can already use their bound fields
 * there. Once the activity is created, data is loaded from the server only when a subclass enables
 * it, and an optional try-again button reruns the same load. The bindings are released in
 * onDestroy.
 */
package com.quatelio.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.quatelio.app.R;
import com.quatelio.app.util.NavigationHelper;
import com.quatelio.app.util.PreferencesHelper;

public abstract class BaseFragment extends Fragment {

    private Unbinder unBinder;
    /**
     * Optional, so layouts without an error section still bind; the field stays null then.
     */
    @Nullable
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;

    protected abstract int getLayoutResId();

    protected abstract void afterInjection();

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        unBinder = ButterKnife.bind(this, rootView);

        afterInjection();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isLoadDataEnabledWhenCreate()) {
            loadDataFromServer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when onCreateView never ran, such as a fragment destroyed before its view was
        // created.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    protected NavigationHelper getNavigationHelper() {
        return NavigationHelper.getInstance();
    }

    protected PreferencesHelper getPreferencesHelper() {
        return PreferencesHelper.getInstance(getActivity());
    }

    /**
     * Defaults to false, so onActivityCreated skips the first load unless a subclass returns true.
     */
    protected boolean isLoadDataEnabledWhenCreate() {
        return false;
    }

    protected void loadDataFromServer() {
        // should be implemented by successor classes
    }

    @Optional
    @OnClick(R.id.tryAgainButton)
    public void onTryAgainButtonClick() {
        loadDataFromServer();
    }

}
