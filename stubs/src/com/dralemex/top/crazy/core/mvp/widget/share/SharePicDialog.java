package com.dralemex.top.crazy.core.mvp.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): a dialog that shows a
 * layout bound to data and shares a picture of it through the system share sheet. The picture goes
 * through the FileProvider of authority "(package).fileprovider".
 */
public class SharePicDialog<T> extends Dialog {

    /**
     * Binds the inflated share layout to its data.
     */
    public interface LayoutAdapter<D> {
        void bind(View layout, D data);
    }

    /**
     * Called once the share sheet has been opened.
     */
    public interface OnShareListener {
        void onShare();
    }

    private final Activity activity;
    private final OnShareListener listener;
    private View content;

    public SharePicDialog(Activity activity, OnShareListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public <D> SharePicDialog<T> setLayoutAdapter(int layoutId, LayoutAdapter<D> adapter, D data) {
        content = LayoutInflater.from(activity).inflate(layoutId, null);
        adapter.bind(content, data);
        Button share = new Button(activity);
        share.setText("分享");
        share.setOnClickListener(v -> share());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        root.addView(share);
        setContentView(root);
        return this;
    }

    private void share() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "share/share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
        listener.onShare();
        dismiss();
    }
}
