/*
 * Loads the tree-hole resource list once, groups it into a single category, caches that category
 * and pushes it to CategoryActivity. getResourceList fetches through HomeTreeHoleResourceModel
 * only while the cached field is null. Its success callback hands the page to parseResource, which
 * builds the category, stores it and notifies the view. Later calls skip the request and replay
 * the cached value.
 */
package com.dralemex.one.business.page.presenter;

import com.dralemex.one.business.bean.BasePageResult;
import com.dralemex.one.business.bean.ResourceCategory;
import com.dralemex.one.business.bean.TreeHoleResource;
import com.dralemex.one.business.page.model.HomeTreeHoleResourceModel;
import com.dralemex.one.business.page.ui.tab.poem.CategoryActivity;
import com.dralemex.top.crazy.core.mvp.base.component.presenter.CrazyCoreComponentBaseActivityPresenterWrapper;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;
import com.dralemex.top.crazy.core.mvp.utils.crazy.CrazyCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter extends CrazyCoreComponentBaseActivityPresenterWrapper<CategoryActivity> {

    /**
     * Cached result; stays null until parseResource gets non-empty records, so an empty or failed
     * load is requested again on the next getResourceList call.
     */
    private ResourceCategory category;

    public void getResourceList() {
        if (category == null) {
            HomeTreeHoleResourceModel.getInstance(HomeTreeHoleResourceModel.class).getTreeHoleResourceList(new AbsRequestListener<BasePageResult<TreeHoleResource>>() {
                @Override
                public void onSuccess(BasePageResult<TreeHoleResource> result) {
                    parseResource(result);
                }

                @Override
                public void onError(String code, String message, Throwable throwable) {
                    super.onError(code, message, throwable);
                    if (getView() != null) {
                        getView().loadResourceFailure();
                    }
                }
            });
        } else {
            if (getView() != null) {
                getView().loadResourceSuccess(category);
            }
        }
    }

    private void parseResource(BasePageResult<TreeHoleResource> resource) {
        // An empty page or an empty record list returns here without caching and without calling
        // the view, so the view gets neither a success nor a failure callback.
        if (CrazyCoreUtils.isEmpty(resource)) {
            return;
        }
        ResourceCategory result = new ResourceCategory();
        List<TreeHoleResource> records = resource.getRecords();
        if (CrazyCoreUtils.isEmpty(records)) {
            return;
        }
        List<ResourceCategory.Category> list = new ArrayList<>();
        ResourceCategory.Category classics = new ResourceCategory.Category();
        classics.setName("经典语录");
        classics.setDesc("经典文学宝库");
        List<TreeHoleResource> data = new ArrayList<>();
        List<TreeHoleResource> allData = new ArrayList<>();
        classics.setData(data);
        classics.setAllData(allData);
        // Every record with category type "00000" goes into allData; of those, only ids 00001,
        // 00002, 00003 and 00005 also go into data. For example, two such records with ids 00002
        // and 00004 give an allData of two and a data of one.
        for (TreeHoleResource res : records) {
            if (res.getResourceCategoryType().equals("00000")) {
                allData.add(res);
                if (res.getResourceCategoryId().equals("00001") || res.getResourceCategoryId().equals("00002")
                        || res.getResourceCategoryId().equals("00003") || res.getResourceCategoryId().equals("00005")) {
                    data.add(res);
                }
            }
        }
        list.add(classics);
        result.setList(list);
        this.category = result;
        if (getView() != null) {
            getView().loadResourceSuccess(result);
        }
    }
}
