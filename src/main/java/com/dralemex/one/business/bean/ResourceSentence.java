/*
 * Sentence record with its text, image address and category id, set only in the constructor; it is
 * Parcelable so it can travel in an Intent extra to the detail screen.
 */
package com.dralemex.one.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sentence of the local database.
 */
public class ResourceSentence implements Parcelable {
    private String resourceSentenceContent;
    private String resourceSentenceImg;
    private String resourceCategoryId;

    public ResourceSentence(String resourceSentenceContent, String resourceSentenceImg, String resourceCategoryId) {
        this.resourceSentenceContent = resourceSentenceContent;
        this.resourceSentenceImg = resourceSentenceImg;
        this.resourceCategoryId = resourceCategoryId;
    }

    public String getResourceSentenceContent() {
        return resourceSentenceContent;
    }

    public String getResourceSentenceImg() {
        return resourceSentenceImg;
    }

    public String getResourceCategoryId() {
        return resourceCategoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is content, image, category; createFromParcel reads them back in the
        // same order, so both must change together or the fields swap.
        dest.writeString(resourceSentenceContent);
        dest.writeString(resourceSentenceImg);
        dest.writeString(resourceCategoryId);
    }

    public static final Creator<ResourceSentence> CREATOR = new Creator<ResourceSentence>() {
        @Override
        public ResourceSentence createFromParcel(Parcel in) {
            // Java evaluates the three readString arguments left to right, which restores the
            // write order.
            return new ResourceSentence(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ResourceSentence[] newArray(int size) {
            return new ResourceSentence[size];
        }
    };
}
