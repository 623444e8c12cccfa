/*
 * Request parameters for one page of a category's sentences: the category id and the page number,
 * which stays 0 until setCurrentPage is called.
 */
package com.dralemex.one.business.bean;

/**
 * Which category and page of sentences to load.
 */
public class SentenceListReq {
    private String resourceCategoryId;
    private int currentPage;

    public String getResourceCategoryId() {
        return resourceCategoryId;
    }

    public void setResourceCategoryId(String resourceCategoryId) {
        this.resourceCategoryId = resourceCategoryId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
