/*
 * Fills the share-picture layout that SharePicDialog gives it: the bitmap of a CodeShareInfo goes
 * into the image view and its text into the text view, each view found by id again on every bind.
 */
package com.dralemex.one.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralemex.one.R;
import com.dralemex.one.business.bean.CodeShareInfo;
import com.dralemex.top.crazy.core.mvp.widget.share.SharePicDialog;

/**
 * Binds layout_code_share_detail: the cover picture and the sentence.
 */
public class CodeShareDialogAdapter implements SharePicDialog.LayoutAdapter<CodeShareInfo> {

    @Override
    public void bind(View layout, CodeShareInfo data) {
        ((ImageView) layout.findViewById(R.id.shareImg)).setImageBitmap(data.getShareBitmap());
        ((TextView) layout.findViewById(R.id.shareContentTv)).setText(data.getContent());
    }
}
