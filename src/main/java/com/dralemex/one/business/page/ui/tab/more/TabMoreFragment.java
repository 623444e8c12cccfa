/*
 * Shows the app's version label and four rows that lead outside the app: the developer's Play
 * Store products, this app's Play Store page, and privacy and service pages opened through a view
 * intent. initViews binds the rows, initData fills in the version, and setViewListener sends every
 * row click to this fragment's onClick, which picks the action by view id.
 */
package com.dralemex.one.business.page.ui.tab.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessFragment;
import com.dralemex.one.business.page.presenter.TabMinePresenter;
import com.dralemex.one.utils.GooglePlayUtils;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.utils.common.DevicesUtils;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

@RequiresPresenter(TabMinePresenter.class)
public class TabMoreFragment extends BaseBusinessFragment<TabMinePresenter> implements View.OnClickListener {

    private TextView versionTv;
    private LinearLayout privacyL, serviceL, moreAppsL, aboutUsL;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_more;
    }

    @Override
    protected void initViews(View view) {
        versionTv = find(view, R.id.versionTv);
        moreAppsL = find(view, R.id.home_my_apps_l);
        aboutUsL = find(view, R.id.home_my_about_l);
        privacyL = find(view, R.id.home_my_privacy_l);
        serviceL = find(view, R.id.home_my_service_l);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The version name gets a "v" prefix, so a version name of 1.2.0 is shown as "v1.2.0".
        versionTv.setText("v" + DevicesUtils.getVersionName(getContext()));
    }

    @Override
    protected void setViewListener() {
        moreAppsL.setOnClickListener(this);
        aboutUsL.setOnClickListener(this);
        privacyL.setOnClickListener(this);
        serviceL.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's resource id. Ids that match none of the four rows do
        // nothing.
        switch (v.getId()) {
            case R.id.home_my_apps_l:
                GooglePlayUtils.openGooglePlayProducts(getLifecycleActivity());
                break;
            case R.id.home_my_about_l:
                // If the context reports an empty package name, a fixed package string is used in
                // its place.
                GooglePlayUtils.openGooglePlay(getContext(), CrazyCoreUtils.isEmpty(getContext().getPackageName()) ? "com.dralemex.one." : getContext().getPackageName());
                break;
            case R.id.home_my_privacy_l:
                Uri uriPrivacy = Uri.parse("http://203.0.113.10/googleplay/privacy.html");
                // ACTION_VIEW with an http Uri lets the system choose an app, usually a browser,
                // to open the page.
                Intent intentPrivacy = new Intent(Intent.ACTION_VIEW, uriPrivacy);
                getContext().startActivity(intentPrivacy);
                break;
            case R.id.home_my_service_l:
                Uri uriService = Uri.parse("http://203.0.113.10/googleplay/service.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uriService);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public String getFragmentName() {
        return "我的fragment";
    }
}
