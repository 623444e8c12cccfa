/*
 * Runs the home screen: three bottom tab views switch among three fragments that share the main
 * content frame. initView binds the views, opens the sentence tab, and advances a stored launch
 * counter that requests the Play in-app review flow each time the stored value is a multiple of
 * 100. switchTab hides all three fragments by tag, marks the chosen tab selected and the other two
 * normal, then shows the cached fragment or creates it and adds it under its tag. The fragment
 * fields act as a cache, so each fragment is created at most once for each instance of this
 * activity.
 */
package com.dralemex.one.business.page.ui.tab;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dralemex.one.R;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.page.presenter.MainPresenter;
import com.dralemex.one.business.page.ui.tab.more.TabMoreFragment;
import com.dralemex.one.business.page.ui.tab.poem.TabSentenceFragment;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;
import com.dralemex.top.crazy.core.mvp.utils.sharedpreference.CrazyCoreSharePreference;
import com.dralemex.top.crazy.core.mvp.widget.tab.BottomTabView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseBusinessActivity<MainPresenter> {

    private LinearLayout llBottom;
    private FrameLayout mainContentFl;
    private BottomTabView moreTab, poemTab, sentenceTab;
    private TabSentenceFragment poemFragment = null;
    private com.dralemex.one.business.page.ui.tab.sentence.TabSentenceFragment sentenceFragment = null;
    private TabMoreFragment moreFragment = null;
    private boolean hide = false;
    private InterstitialAd interstitialAd;
    private ObjectAnimator bottomAnimator;
    /**
     * These tags serve as both the switch labels in switchTab and the fragment tags that
     * hideFragment looks up, so they must remain compile-time constants and stay distinct.
     */
    private final static String sentenceTag = "sentenceFragment";
    private final static String poemTag = "poemFragment";
    private final static String moreTag = "moreFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llBottom = find(R.id.llBottom);
        mainContentFl = find(R.id.mainFlContent);
        moreTab = find(R.id.moreTab);
        poemTab = find(R.id.poemTab);
        sentenceTab = find(R.id.sentenceTab);
        // The sentence tab is selected during setup, so its fragment is created and added before
        // the user taps anything.
        switchTab(sentenceTag);
        // Each run of initView advances the review counter by one.
        initGPComment();
    }

    private void initInterstitialAd() {
        int adsHomeInt = CrazyCoreSharePreference.getSharedPreferencesData("ADMOB_HOME_INTERSTITIAL_ADS", 0);
        if ((adsHomeInt % 4) == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MainActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                }
            });
            CrazyCoreSharePreference.setSharedPreferencesData("ADMOB_HOME_INTERSTITIAL_ADS", adsHomeInt + 1);
        } else {
            CrazyCoreSharePreference.setSharedPreferencesData("ADMOB_HOME_INTERSTITIAL_ADS", adsHomeInt + 1);
        }
    }

    private void showInterstitialAds() {
        if (interstitialAd != null && !mIsStop) {
            interstitialAd.show(MainActivity.this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }
            });
        }
    }

    /**
     * 初始化GP好评
     */
    private void initGPComment() {
        // An unset counter reads as 1. The first call stores 2, and the call that reads 100 passes
        // the check because 100 % 100 == 0. The flow is then requested again at 200, 300 and so
        // on.
        int count = CrazyCoreSharePreference.getSharedPreferencesData("APP_COMMENT", 1);
        if ((count % 100) == 0) {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            // The review info arrives asynchronously, and the flow is launched only if that
            // request succeeded. A failed request is dropped without retrying.
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> voidTask = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                    // The listener is left empty because the Play review API does not report
                    // whether a review was actually shown or submitted.
                    voidTask.addOnCompleteListener(contextTask -> {
                    });
                }
            });
            // The counter is incremented in both branches, whatever the outcome of the
            // asynchronous request, so the interval between review prompts stays at 100 runs.
            CrazyCoreSharePreference.setSharedPreferencesData("APP_COMMENT", count + 1);
        } else {
            CrazyCoreSharePreference.setSharedPreferencesData("APP_COMMENT", count + 1);
        }
    }

    @Override
    protected void setViewListener() {
        sentenceTab.setOnClickListener(v -> switchTab(sentenceTag));
        poemTab.setOnClickListener(v -> switchTab(poemTag));
        moreTab.setOnClickListener(v -> switchTab(moreTag));
    }

    /**
     * An unknown tag reaches the default branch and changes nothing, not even which fragments are
     * visible.
     */
    private void switchTab(String tag) {
        switch (tag) {
            case sentenceTag:
                // All three fragments are hidden first so that only the selected one stays visible
                // afterwards.
                setDefaultFragemntConfig();
                if (CrazyCoreUtils.isNotEmpty(sentenceTab)) {
                    sentenceTab.selected();
                    moreTab.normal();
                    poemTab.normal();
                }
                // After the first visit the stored fragment is only shown again. On the first
                // visit a new fragment is stored in the field and added to mainFlContent under its
                // tag.
                if (CrazyCoreUtils.isNotEmpty(sentenceFragment)) {
                    showFragment(sentenceFragment);
                } else {
                    sentenceFragment = new com.dralemex.one.business.page.ui.tab.sentence.TabSentenceFragment();
                    addFragment(R.id.mainFlContent, sentenceFragment, sentenceTag);
                }
                break;
            case poemTag:
                setDefaultFragemntConfig();
                if (CrazyCoreUtils.isNotEmpty(poemTab)) {
                    moreTab.normal();
                    sentenceTab.normal();
                    poemTab.selected();
                }
                if (CrazyCoreUtils.isNotEmpty(poemFragment)) {
                    showFragment(poemFragment);
                } else {
                    // The poem tab uses the TabSentenceFragment class from the poem package. The
                    // sentence tab above uses the class of the same name from the sentence
                    // package.
                    poemFragment = new TabSentenceFragment();
                    addFragment(R.id.mainFlContent, poemFragment, poemTag);
                }
                break;
            case moreTag:
                setDefaultFragemntConfig();
                if (CrazyCoreUtils.isNotEmpty(moreTab)) {
                    poemTab.normal();
                    sentenceTab.normal();
                    moreTab.selected();
                }
                if (CrazyCoreUtils.isNotEmpty(moreFragment)) {
                    showFragment(moreFragment);
                } else {
                    moreFragment = new TabMoreFragment();
                    addFragment(R.id.mainFlContent, moreFragment, moreTag);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides by tag rather than through the fields, so it works even when a field is still null.
     */
    private void setDefaultFragemntConfig() {
        hideFragment(sentenceTag);
        hideFragment(moreTag);
        hideFragment(poemTag);
    }
}
