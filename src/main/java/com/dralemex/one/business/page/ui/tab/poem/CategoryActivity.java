/*
 * Lets the user pick a category from a four-column grid and hands the choice back to the calling
 * activity as a result. On start it fills the grid with five built-in categories and then asks the
 * presenter for the category list. If loadResourceSuccess is later called with a non-empty
 * response, it replaces the adapter with the first group's items. Tapping an item returns it under
 * CATEGORY with RESULT_OK and closes the screen, while the back image just closes it, leaving the
 * default cancelled result.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategoryAdapter;
import com.dralemex.one.business.base.BaseBusinessActivity;
import com.dralemex.one.business.bean.ResourceCategory;
import com.dralemex.one.business.bean.TreeHoleResource;
import com.dralemex.one.business.page.presenter.CategoryPresenter;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.widget.recycler.manager.ScrollGridLayoutManager;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CategoryPresenter.class)
public class CategoryActivity extends BaseBusinessActivity<CategoryPresenter> {

    private RecyclerView categoryRecycler;
    private ResourceDetailCategoryAdapter adapter;
    private TextView sentenceTitleTv;
    private ResourceCategory.Category category;
    private NativeAd myFragmentNativeAd;
    private ImageView backImg;
    public static final String DATA = "data";
    /**
     * This is the extra key under which goBack stores the chosen TreeHoleResource in the result
     * intent.
     */
    public static final String CATEGORY = "category";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        categoryRecycler = find(R.id.categoryRecycler);
        sentenceTitleTv = find(R.id.sentenceTitleTv);
        backImg = find(R.id.backImg);
        initRecyclerView();
        // The built-in list is installed before the request is made, so the grid has content while
        // the request is in flight and keeps it if no usable response comes back.
        loadResourceFailure();
        getPresenter().getResourceList();
    }

    private void initRecyclerView() {
        // With four columns, the five default categories fill one full row plus one item on the
        // second row.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(categoryRecycler.getContext(), 4);
        // 设置垂直滚动
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        categoryRecycler.setLayoutManager(gridLayoutManager);
        // A fixed size tells the RecyclerView that adapter changes do not alter its own
        // dimensions, so it can skip re-measuring itself.
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setFocusableInTouchMode(false);
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void setViewListener() {
        backImg.setOnClickListener((v) -> {
            finish();
        });
    }

    /**
     * 加载分栏类型
     *
     * @param info 类型数据
     */
    public void loadResourceSuccess(ResourceCategory info) {
        // A null response, a null list or an empty list returns early, so whatever adapter is
        // already set, usually the defaults, stays in place.
        if (info == null || info.getList() == null || info.getList().size() < 1) {
            return;
        }
        // Only the first group's items are shown, and any further groups in the list are ignored.
        adapter = new ResourceDetailCategoryAdapter(info.getList().get(0).getAllData());
        adapter.setOnItemClickListener((data) -> {
            goBack(data);
        });
        categoryRecycler.setAdapter(adapter);
    }

    private void goBack(TreeHoleResource data) {
        Intent intent = new Intent();
        intent.putExtra(CATEGORY, data);
        // The caller receives RESULT_OK together with the chosen item under CATEGORY. Finishing
        // right away delivers that result.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 加载默认分类
     */
    public void loadResourceFailure() {
        // These hard-coded entries, with ids 00001 to 00005, names and remote image URLs, are what
        // the grid shows when no server data replaces them.
        List<TreeHoleResource> lists = new ArrayList<>();
        TreeHoleResource result1 = new TreeHoleResource();
        result1.setResourceCategoryId("00001");
        result1.setResourceCategoryName("热门");
        result1.setResourceCategoryImage("https://resources.example/sentence/image/remen/62a096e47fddbee58eca6f68db3f7e16279f859a36bcdab7013b876e416404bd.jpeg");
        lists.add(result1);
        TreeHoleResource result2 = new TreeHoleResource();
        result2.setResourceCategoryId("00002");
        result2.setResourceCategoryName("人生");
        result2.setResourceCategoryImage("http://images.example/0477d9f63d95e4713dd524672cc5e77db0e0a7627e4e74c0ee2b01ee5bd12e08.jpg");
        lists.add(result2);
        TreeHoleResource result3 = new TreeHoleResource();
        result3.setResourceCategoryId("00003");
        result3.setResourceCategoryName("励志");
        result3.setResourceCategoryImage("https://resources.example/sentence/image/lizhi/84024a68c206e158a41bbd071d2e72024d9ecc7c3a4864857cf32c2f8c3f26aa.jpg");
        lists.add(result3);
        TreeHoleResource result4 = new TreeHoleResource();
        result4.setResourceCategoryId("00004");
        result4.setResourceCategoryName("英文");
        result4.setResourceCategoryImage("https://resources.example/sentence/image/english/cd7baa707968f2a80523aaabba118ee2a773da46ea51fa18431ecc1e38138707.jpeg");
        lists.add(result4);
        TreeHoleResource result5 = new TreeHoleResource();
        result5.setResourceCategoryId("00005");
        result5.setResourceCategoryName("爱情");
        result5.setResourceCategoryImage("https://resources.example/sentence/image/english/6e80fc968db38c1da450bd77034ab32aa5f46eafb263ca0ddb405d9c32978c33.jpeg");
        lists.add(result5);
        adapter = new ResourceDetailCategoryAdapter(lists);
        categoryRecycler.setAdapter(adapter);
        // The click listener is attached after setAdapter here but before it in
        // loadResourceSuccess. In both cases a tap leads to goBack.
        adapter.setOnItemClickListener((data) -> {
            goBack(data);
        });
    }
}
