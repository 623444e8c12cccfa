/*
 * Base activity on android.app classes: it fixes the orientation, creates the presenter through
 * the library's wrapper, sets the subclass layout, and then calls initView and setViewListener in
 * that order, so listeners can use the views found in initView. It also offers a single loading
 * dialog, helpers to add, show and hide fragments, and a stop flag. On destroy it closes the
 * dialog and calls the presenter's dropView.
 */
package com.dralemex.one.business.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;

/**
 * Base of every screen: creates the presenter that @RequiresPresenter names, sets the layout, then
 * runs initView and setViewListener.
 */
public abstract class BaseBusinessActivity<P extends CrazyCoreComponentBaseActivityPresenterWrapper> extends Activity {

    private P presenter;
    private ProgressDialog loadingDialog;
    /**
     * True between onStop and the next onStart.
     */
    protected boolean mIsStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated for the chosen orientation;
        // subclasses override needLandScape to get landscape.
        setRequestedOrientation(needLandScape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created before initView runs, so subclasses may call getPresenter from initView, as
        // UpdateInfoActivity does.
        presenter = CrazyCoreComponentBaseActivityPresenterWrapper.create(this);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        setViewListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setViewListener();

    protected boolean needLandScape() {
        return false;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) findViewById(id);
    }

    protected void showLoadingDialog(String message) {
        // Closes any open dialog first, so at most one is held and none is left without a
        // reference.
        hideLoadingDialog();
        loadingDialog = ProgressDialog.show(this, null, message);
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void addFragment(int containerId, Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    protected void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected void hideFragment(String tag) {
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open dialog while its window still exists, then calls the presenter's
        // dropView before the framework teardown.
        hideLoadingDialog();
        presenter.dropView();
        super.onDestroy();
    }
}
