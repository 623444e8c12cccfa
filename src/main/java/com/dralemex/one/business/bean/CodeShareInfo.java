package com.dralemex.one.business.bean;

import android.graphics.Bitmap;

/**
 * What the share picture shows: the sentence and its cover.
 */
public class CodeShareInfo {
    private String content;
    private Bitmap shareBitmap;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
