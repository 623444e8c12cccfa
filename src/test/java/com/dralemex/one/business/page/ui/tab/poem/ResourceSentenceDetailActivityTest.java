/*
 * Opens the detail screen with a sentence whose image URL points at an HTTP server in the same
 * process, which serves a drawable PNG. Sharing loads that image in the background, shows a dialog
 * with the text, and the dialog's second button starts a chooser that wraps an ACTION_SEND with a
 * FileProvider URI. A second sentence points at a path the server has no context for, so its share
 * ends in a failure toast. An activity started with no extra shows the error text.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.top.crazy.core.mvp.widget.share.SharePicDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The detail screen and sharing the sentence as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceSentenceDetailActivityTest {

    @Test
    public void shareSendsThePictureOrToastsAFailure() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_placeholder.png"));
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        String base = "http://127.0.0.1:" + images.getAddress().getPort();
        try {
            ResourceSentenceDetailActivity detail = open(base + "/cover.png");
            assertEquals("学而时习之", ((TextView) detail.findViewById(R.id.mediaContentTv)).getText().toString());
            detail.findViewById(R.id.sentenceShare).performClick();
            // This toast is the latest one right after the tap, before the image has loaded.
            assertEquals("No fill.   ---   3", ShadowToast.getTextOfLatestToast());
            // The dialog appears only after the image download ends, so the test waits for it.
            Idle.until(() -> ShadowDialog.getLatestDialog() instanceof SharePicDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("学而时习之", ((TextView) dialog.findViewById(R.id.shareContentTv)).getText().toString());
            ((ViewGroup) dialog.findViewById(R.id.shareImg).getParent().getParent()).getChildAt(1).performClick();
            // The started activity is a chooser, and the send intent is its EXTRA_INTENT.
            Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The picture is shared as a content URI of the app's FileProvider authority.
            assertEquals("com.dralemex.one.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
            detail.findViewById(R.id.backImg).performClick();
            assertTrue(detail.isFinishing());

            // HttpServer answers 404 for a path with no context, so the image load fails.
            open(base + "/missing.png").findViewById(R.id.sentenceShare).performClick();
            Idle.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The image server is stopped even when an assertion fails.
            images.stop(0);
        }
        // Without a DATA extra the screen shows its error text.
        TextView noData = Robolectric.setupActivity(ResourceSentenceDetailActivity.class).findViewById(R.id.mediaContentTv);
        assertEquals("资源加载错误", noData.getText().toString());
    }

    private static ResourceSentenceDetailActivity open(String image) {
        Intent intent = new Intent().putExtra(ResourceSentenceDetailActivity.DATA, new ResourceSentence("学而时习之", image, "00001"));
        return Robolectric.buildActivity(ResourceSentenceDetailActivity.class, intent).setup().get();
    }
}
