/*
 * Lists sentences of one category in a RecyclerView with pull-to-refresh and load-more paging,
 * fetched through TabSentencePresenter. Every new query, whether from a refresh, a radio button or
 * a category picked in CategoryActivity, goes through startLoadData, which resets currentPage to 1
 * and clears the list; load-more only bumps currentPage. Both end in updateRequestParam, which
 * writes the page into the shared sentenceListReq and asks the presenter. The presenter answers
 * through OnResourceSentenceListResponseSuccess or onResourceSentenceListResponseError, which move
 * to the UI thread and use currentPage to tell a first page from a later one.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategorySentenceAdapter;
import com.dralemex.one.business.base.BaseBusinessFragment;
import com.dralemex.one.business.bean.DataSource;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.bean.SentenceListReq;
import com.dralemex.one.business.bean.TreeHoleResource;
import com.dralemex.one.business.page.presenter.TabSentencePresenter;
import com.dralemex.one.db.DBManager;
import com.dralemex.top.crazy.core.mvp.base.presenter.RequiresPresenter;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 诗词模块
 */
@RequiresPresenter(TabSentencePresenter.class)
public class TabSentenceFragment extends BaseBusinessFragment<TabSentencePresenter> implements SwipeRefreshLayout.OnRefreshListener {

    public final static String DATA = "data";

    /**
     * Last category returned by CategoryActivity; set only in onActivityResult.
     */
    private TreeHoleResource item;

    private TextView sentenceTitleTv;
    //内容列表
    private RecyclerView categorySentenceRecycler;
    private LinearLayoutManager linearLayoutManager;
    private ResourceDetailCategorySentenceAdapter adapter;
    //空提示
    private View emptyView;
    /**
     * One-based page number of the latest request; the response handlers compare it with 1 to
     * decide between starting the list afresh and extending it.
     */
    private int currentPage = 1;
    //标签模块
    private RadioGroup categoryRG;

    private SwipeRefreshLayout categorySwipeLayout;

    /**
     * Single request object reused for every load; only its category id and page change between
     * calls.
     */
    private SentenceListReq sentenceListReq;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_poem;
    }

    @Override
    protected void initViews(View root) {
        categoryRG = find(root, R.id.categoryRG);
        sentenceTitleTv = find(root, R.id.sentenceTitleTv);

        categorySentenceRecycler = find(root, R.id.categorySentenceRecycler);
        categorySwipeLayout = find(root, R.id.categorySwipeLayout);
        categorySwipeLayout.setOnRefreshListener(this);

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        categorySentenceRecycler.setLayoutManager(linearLayoutManager);
        categorySentenceRecycler.setHasFixedSize(true);
        categorySentenceRecycler.setNestedScrollingEnabled(false);
        categorySentenceRecycler.setFocusableInTouchMode(false);
        categorySentenceRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new ResourceDetailCategorySentenceAdapter(new ArrayList<>());
        categorySentenceRecycler.setAdapter(adapter);

        // Inflated with the recycler's parent only to get matching layout params; attachToRoot is
        // false, so it is not added to that parent.
        emptyView =
                getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) categorySentenceRecycler.getParent(), false);
        // Registered with the recycler so the adapter can ask for the next page; startLoadData
        // turns it off until a full page arrives.
        adapter.setOnLoadMoreListener(() -> {
            onLoadMoreData();
        }, categorySentenceRecycler);
        categorySentenceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 仅在列表位于顶部时允许下拉刷新
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only when the first visible row's top is at or below
                // the list top and the list cannot scroll further up, so a downward drag in
                // mid-list scrolls instead of refreshing.
                categorySwipeLayout.setEnabled(topRowVerticalPosition >= 0 &&
                        (recyclerView != null && !recyclerView.canScrollVertically(-1)));
            }
        });

        //加载诗词列表
        sentenceListReq = new SentenceListReq();
        //默认请求热门句子
        sentenceListReq.setResourceCategoryId("00001");
        // currentPage is still 1 here, and startLoadData sets it to 1 again.
        sentenceListReq.setCurrentPage(currentPage);
        startLoadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void startLoadData() {
        // Resetting before the request matters: the response handlers read currentPage to know
        // this is a fresh first page.
        currentPage = 1;
        categorySwipeLayout.setRefreshing(true);
        if (adapter != null) {
            // Load-more stays off until a full first page arrives, so an empty or just-cleared
            // list cannot trigger page 2.
            adapter.setEnableLoadMore(false);
            if (null != adapter.getData()) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        updateRequestParam();
    }

    private void onLoadMoreData() {
        // Incremented before the request; if that request fails,
        // onResourceSentenceListResponseError takes it back.
        currentPage += 1;
        updateRequestParam();
    }

    private void updateRequestParam() {
        if (CrazyCoreUtils.isEmpty(sentenceListReq)) {
            // A request made here carries no category id, only the page set below.
            sentenceListReq = new SentenceListReq();
        }
        sentenceListReq.setCurrentPage(currentPage);
        getPresenter().loadResourceSentenceList(sentenceListReq);
    }

    @Override
    public void onRefresh() {
        //触发刷新
        startLoadData();
    }

    @Override
    protected void setViewListener() {
        sentenceTitleTv.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), CategoryActivity.class), 1));
        //选择标签
        categoryRG.setOnCheckedChangeListener((group, checkedId) -> {
            // Falls back to the default category id when the checked id matches none of the five
            // buttons; otherwise DataSource maps the button's label to its id.
            String resourceCategoryId = "00001";
            if (checkedId == R.id.remenRBtn) {
                resourceCategoryId = DataSource.getCategory("热门");
            } else if (checkedId == R.id.renshengRBtn) {
                resourceCategoryId = DataSource.getCategory("人生");
            } else if (checkedId == R.id.loveRBtn) {
                resourceCategoryId = DataSource.getCategory("爱情");
            } else if (checkedId == R.id.lizhiRBtn) {
                resourceCategoryId = DataSource.getCategory("励志");
            } else if (checkedId == R.id.englishRBtn) {
                resourceCategoryId = DataSource.getCategory("英文");
            }

            sentenceListReq.setResourceCategoryId(resourceCategoryId);
            startLoadData();
        });
    }

    /**
     * The category picked in CategoryActivity becomes the title and is loaded from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is taken, whatever the request code, and data is expected to carry a
        // TreeHoleResource under CategoryActivity.CATEGORY.
        if (resultCode == Activity.RESULT_OK) {
            item = (TreeHoleResource) data.getSerializableExtra(CategoryActivity.CATEGORY);
            sentenceTitleTv.setText(item.getResourceCategoryName());
            sentenceListReq.setResourceCategoryId(item.getResourceCategoryId());
            startLoadData();
        }
    }

    public void OnResourceSentenceListResponseSuccess(List<ResourceSentence> resourceSentenceList) {
        getLifecycleActivity().runOnUiThread(() -> {
            // A null list stops refreshing; on the first page it empties the list, on later pages
            // it ends load-more and keeps the rows loaded so far.
            if (null == resourceSentenceList) {
                categorySwipeLayout.setRefreshing(false);
                if (currentPage == 1) {
                    adapter.setNewData(null);
                } else {
                    adapter.loadMoreEnd();
                }
            } else {
                if (currentPage == 1) {
                    categorySwipeLayout.setRefreshing(false);
                }
                // A page shorter than DBManager.PAGE_SIZE is taken as the last one: if PAGE_SIZE
                // were 20, 20 rows would keep load-more on, while 13 rows would end it.
                if (resourceSentenceList.size() < DBManager.PAGE_SIZE) {
                    //没有更多数据
                    adapter.loadMoreEnd();
                } else {
                    //有新数据
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
                // Rows are appended in both cases; on page 1 startLoadData has already cleared the
                // list, so appending leaves just the new page.
                adapter.addData(resourceSentenceList);
            }
        });
    }

    public void onResourceSentenceListResponseError() {
        getLifecycleActivity().runOnUiThread(() -> {
            // On page 1 only the spinner stops, and the list stays as startLoadData left it,
            // empty.
            if (CrazyCoreUtils.isNotEmpty(categorySwipeLayout)) {
                categorySwipeLayout.setRefreshing(false);
            }
            // A failed load-more gives its page back, so the next scroll asks for it again.
            if (currentPage > 1) {
                currentPage -= 1;
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public String getFragmentName() {
        return "sentenceFragment";
    }
}
