/*
 * A server resource record that Gson fills: category id, name, image address and type. It is
 * Serializable, so it can be put in Intents and bundles; ResourceDetailCategoryAdapter shows its
 * name and image.
 */
package com.dralemex.one.business.bean;

import java.io.Serializable;

/**
 * A resource of the server; records of type "00000" are sentence categories.
 */
public class TreeHoleResource implements Serializable {
    private String resourceCategoryId;
    private String resourceCategoryName;
    private String resourceCategoryImage;
    /**
     * Has no setter, so only parsing fills it.
     */
    private String resourceCategoryType;

    public String getResourceCategoryId() {
        return resourceCategoryId;
    }

    public void setResourceCategoryId(String resourceCategoryId) {
        this.resourceCategoryId = resourceCategoryId;
    }

    public String getResourceCategoryName() {
        return resourceCategoryName;
    }

    public void setResourceCategoryName(String resourceCategoryName) {
        this.resourceCategoryName = resourceCategoryName;
    }

    public String getResourceCategoryImage() {
        return resourceCategoryImage;
    }

    public void setResourceCategoryImage(String resourceCategoryImage) {
        this.resourceCategoryImage = resourceCategoryImage;
    }

    public String getResourceCategoryType() {
        return resourceCategoryType;
    }
}
