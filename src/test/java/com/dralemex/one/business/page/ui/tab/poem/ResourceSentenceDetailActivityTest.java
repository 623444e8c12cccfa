package com.dralemex.one.business.page.ui.tab.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategorySentenceAdapter;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.ui.tab.MainActivity;
import com.dralemex.top.crazy.core.mvp.widget.share.SharePicDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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
 * J5 (a row opens the sentence detail) and J6 (sharing the sentence as a picture).
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceSentenceDetailActivityTest {

    private HttpServer images;

    @After
    public void stopImages() {
        if (images != null) {
            images.stop(0);
        }
    }

    @Test
    public void rowTapOpensItsDetailAndBackCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.poemTab).performClick();
        Idle.until(() -> main.getFragmentManager().findFragmentByTag("poemFragment") != null);
        RecyclerView list = main.getFragmentManager().findFragmentByTag("poemFragment").getView().findViewById(R.id.categorySentenceRecycler);
        Idle.until(() -> list.getAdapter().getItemCount() == 10);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ResourceSentence row = ((ResourceDetailCategorySentenceAdapter) list.getAdapter()).getData().get(0);

        ResourceSentenceDetailActivity detail = Robolectric.buildActivity(ResourceSentenceDetailActivity.class, intent).setup().get();
        assertEquals(row.getResourceSentenceContent(), ((TextView) detail.findViewById(R.id.mediaContentTv)).getText().toString());
        detail.findViewById(R.id.backImg).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareSendsThePictureOrToastsAFailure() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_placeholder.png"));
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        String base = "http://127.0.0.1:" + images.getAddress().getPort();

        ResourceSentenceDetailActivity detail = open(new ResourceSentence("学而时习之", base + "/cover.png", "00001"));
        detail.findViewById(R.id.sentenceShare).performClick();
        assertEquals("No fill.   ---   3", ShadowToast.getTextOfLatestToast());
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof SharePicDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("学而时习之", ((TextView) dialog.findViewById(R.id.shareContentTv)).getText().toString());
        ((ViewGroup) dialog.findViewById(R.id.shareImg).getParent().getParent()).getChildAt(1).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.dralemex.one.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        open(new ResourceSentence("学而时习之", base + "/missing.png", "00001")).findViewById(R.id.sentenceShare).performClick();
        Idle.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        TextView noData = Robolectric.setupActivity(ResourceSentenceDetailActivity.class).findViewById(R.id.mediaContentTv);
        assertEquals("资源加载错误", noData.getText().toString());
    }

    private static ResourceSentenceDetailActivity open(ResourceSentence sentence) {
        Intent intent = new Intent().putExtra(ResourceSentenceDetailActivity.DATA, sentence);
        return Robolectric.buildActivity(ResourceSentenceDetailActivity.class, intent).setup().get();
    }
}
