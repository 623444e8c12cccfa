/*
 * Requests the resource list by POSTing an empty JSON object to resource/list; the TypeToken keeps
 * the generic type, so the data member parses into a page of TreeHoleResource.
 */
package com.dralemex.one.business.page.model;

import com.dralemex.one.business.bean.BasePageResult;
import com.dralemex.one.business.bean.TreeHoleResource;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;
import com.google.gson.reflect.TypeToken;

/**
 * The server's tree hole resources.
 */
public class HomeTreeHoleResourceModel extends BaseModel {

    public void getTreeHoleResourceList(AbsRequestListener<BasePageResult<TreeHoleResource>> listener) {
        post("resource/list", body(), new TypeToken<BasePageResult<TreeHoleResource>>() {
        }.getType(), listener);
    }
}
