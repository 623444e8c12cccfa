/*
 * Shows one sentence passed in through the launching intent, with its picture loaded by Glide and
 * its text below, and turns a tap on the share button into a picture share. A tap first goes
 * through showInterstitialAds, which plays a preloaded interstitial if one is ready and otherwise,
 * or after the ad closes or fails, calls createShareInfo. createShareInfo downloads the picture on
 * a pooled background thread, decodes it into a Bitmap, fills codeShareInfo and opens a
 * SharePicDialog. Two interstitials are kept in fields: interstitialAd, requested once per four
 * opens of the screen, and shareInterstitialAd, requested at every share and shown from the
 * dialog's callback.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dralemex.one.R;
import com.dralemex.one.business.adapter.CodeShareDialogAdapter;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.bean.CodeShareInfo;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.presenter.ResourceSentenceDetailPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.utils.ThreadUtils;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;
import com.dralemex.top.crazy.core.mvp.utils.sharedpreference.CrazyCoreSharePreference;
import com.dralemex.top.crazy.core.mvp.widget.image.CrazyCoreFocusImageView;
import com.dralemex.top.crazy.core.mvp.widget.share.SharePicDialog;
import com.dralemex.top.crazy.core.mvp.widget.toast.CrazyCoreToast;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RequiresPresenter(ResourceSentenceDetailPresenter.class)
public class ResourceSentenceDetailActivity extends BaseBusinessActivity<ResourceSentenceDetailPresenter> {

    /**
     * Intent extra key under which the caller puts the ResourceSentence as a Parcelable; initView
     * reads it back with getParcelableExtra.
     */
    public final static String DATA = "data";

    /**
     * Null when the intent had no such extra; initView then shows an error text and sets no
     * listeners, so the back and share buttons do nothing.
     */
    private ResourceSentence currentSentence;
    //封面图
    private ImageView sentenceImg;
    private TextView mediaContentTv;
    //分享
    private CrazyCoreFocusImageView sentenceShare;
    //返回按钮
    private CrazyCoreFocusImageView backImg;

    /**
     * Set asynchronously by the load callback in initInterstitialAd, so it stays null if no ad was
     * requested on this open, if the load has not finished or failed, or if the ad was already
     * shown.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled by fetchShareInterstitialAd, which runs at each share; a later load replaces an
     * earlier unshown ad.
     */
    private InterstitialAd shareInterstitialAd;

    /**
     * Reused across shares; each successful download overwrites its content and bitmap before the
     * dialog opens.
     */
    private CodeShareInfo codeShareInfo = new CodeShareInfo();

    @Override
    protected boolean needLandScape() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_sentence_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentSentence = getIntent().getParcelableExtra(DATA);
        sentenceImg = find(R.id.sentenceImg);
        sentenceShare = find(R.id.sentenceShare);
        backImg = find(R.id.backImg);
        mediaContentTv = find(R.id.mediaContentTv);

        // Stops before any listener or ad setup, since everything after this reads fields of the
        // sentence.
        if (currentSentence == null) {
            mediaContentTv.setText("资源加载错误");
            return;
        }
        Glide
                .with(this)
                .load(currentSentence.getResourceSentenceImg())
                .placeholder(R.drawable.ic_placeholder)
                .into(sentenceImg);

        // Concatenating with an empty string hands setText a String even when the content is null,
        // which then reads as the text null.
        mediaContentTv.setText(currentSentence.getResourceSentenceContent() + "");

        //初始化广告模块
        initInterstitialAd();

        //返回
        backImg.setOnClickListener(v -> finish());
        //分享
        sentenceShare.setOnClickListener(v -> {
            showInterstitialAds();
        });
    }

    @Override
    protected void setViewListener() {

    }

    //初始化Admob广告
    private void initInterstitialAd() {
        //每隔3次请求广告
        int requestCount =
                CrazyCoreSharePreference.getSharedPreferencesData("ADMOB_DATA_INTERSTITIAL_ADS", 0);
        // The counter in shared preferences is bumped on every open, and an ad is requested only
        // when it is a multiple of four. Starting from 0: open one requests and stores 1, opens
        // two to four store 2, 3 and 4 and return, and open five requests again and stores 5.
        if (requestCount % 4 != 0) {
            CrazyCoreSharePreference.setSharedPreferencesData("ADMOB_DATA_INTERSTITIAL_ADS",
                    ++requestCount);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: this method returns before either callback fires, and the
        // counter below is bumped whether or not the load succeeds.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        interstitialAd = null;
                    }
                });

        CrazyCoreSharePreference.setSharedPreferencesData("ADMOB_DATA_INTERSTITIAL_ADS",
                ++requestCount);
    }

    private void showInterstitialAds() {
        // Plays the ad only when one has loaded and mIsStop is false; in every other case sharing
        // starts at once.
        if (interstitialAd != null && !mIsStop) {
            interstitialAd.show(this);
            // Both a show failure and a dismissal lead to createShareInfo, so the user reaches the
            // share dialog whether or not the ad plays through.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    createShareInfo();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared once shown, so each loaded ad is shown at most once and later share
                    // taps go straight to sharing. The share itself follows on dismissal.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    createShareInfo();
                }
            });
        } else {
            //无广告时直接分享
            createShareInfo();
        }
    }

    private void createShareInfo() {
        // Without a sentence there is no picture URL or text to share, so nothing happens, not
        // even the loading dialog.
        if (CrazyCoreUtils.isEmpty(currentSentence)) {
            return;
        }
        showLoadingDialog("正在创建分享信息");
        //先加载分享广告
        fetchShareInterstitialAd();
        //解析图片
        ThreadUtils.getCachedPool().execute(new ThreadUtils.Task<Bitmap>() {
            @Nullable
            @Override
            public Bitmap doInBackground() throws Throwable {
                // Opens the picture URL, decodes the whole stream into a Bitmap and returns it.
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection =
                            (HttpURLConnection) new URL(currentSentence.getResourceSentenceImg())
                                    .openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which reaches onSuccess
                    // the same way a network failure does.
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    return bitmap;
                } catch (Exception e) {
                    // Any exception, from a malformed URL to a dropped connection, is swallowed
                    // here and turned into a null result.
                    bitmap = null;
                } finally {
                    // Also releases the stream when reading it failed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return bitmap;
            }

            @Override
            public void onSuccess(@Nullable Bitmap result) {
                hideLoadingDialog();
                // Null means the download or decoding failed; the user gets a toast and no dialog.
                if (result != null) {
                    codeShareInfo.setContent(currentSentence.getResourceSentenceContent());
                    codeShareInfo.setShareBitmap(result);
                    // The lambda is the dialog's callback and is the only path that plays the
                    // share interstitial.
                    new SharePicDialog<>(ResourceSentenceDetailActivity.this, () -> {
                        //回调时显示广告
                        showShareInterstitialAds();
                    }).setLayoutAdapter(R.layout.layout_code_share_detail, new CodeShareDialogAdapter(), codeShareInfo)
                            .show();
                } else {
                    CrazyCoreToast.show("分享失败");
                }
            }

            // Cancellation and failure only close the loading dialog, with no toast.
            @Override
            public void onCancel() {
                hideLoadingDialog();
            }

            @Override
            public void onFail(Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private void fetchShareInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_SHARE_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        shareInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        shareInterstitialAd = null;

                        // A failed share ad load is shown to the user as its message and error
                        // code, separated by dashes.
                        CrazyCoreToast.show(loadAdError.getMessage() + "   ---   " + loadAdError.getCode());
                    }
                });
    }

    private void showShareInterstitialAds() {
        // Unlike showInterstitialAds there is no fallback: with no ready ad, or with mIsStop set,
        // nothing happens.
        if (shareInterstitialAd != null && !mIsStop) {
            shareInterstitialAd.show(this);
            shareInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared once shown, so the ad plays at most once; the next share requests a
                    // fresh one.
                    shareInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }
}
