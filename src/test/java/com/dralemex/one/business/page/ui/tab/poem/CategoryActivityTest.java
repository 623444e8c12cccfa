/*
 * Checks the category picker with and without the local JSON server. With the server on port 8765,
 * tapping the poem tab's title opens the picker, and a row tap returns the chosen category as a
 * result. Handing that result back to MainActivity must change the tab's title and reload its
 * list. Without the server the picker keeps five built-in categories. pick waits for the shared
 * cached thread pool to go idle, because the picker loads on it.
 */
package com.dralemex.one.business.page.ui.tab.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategorySentenceAdapter;
import com.dralemex.one.business.bean.TreeHoleResource;
import com.dralemex.one.business.page.ui.tab.MainActivity;
import com.dralemex.one.server.AppServer;
import com.dralemex.top.crazy.core.mvp.utils.ThreadUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The category picker, fed by the server stand-in, and the poem tab loading the pick.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // Stopping with no delay frees port 8765 for the next test that binds it.
            server.stop(0);
        }
    }

    @Test
    public void serverCategoriesReplaceTheBuiltInOnesAndThePickIsLoaded() throws Exception {
        // The port must be the one the app calls; the image prefix check below proves the
        // categories came from this server.
        server = AppServer.start(8765);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.poemTab).performClick();
        Idle.until(() -> main.getFragmentManager().findFragmentByTag("poemFragment") != null);
        TabSentenceFragment fragment = (TabSentenceFragment) main.getFragmentManager().findFragmentByTag("poemFragment");
        fragment.getView().findViewById(R.id.sentenceTitleTv).performClick();
        // The intent that the title tap started is used to build the picker, as if it were opened
        // for a result.
        Intent request = shadowOf(main).getNextStartedActivity();

        // Position 1 is the second category, 00002.
        TreeHoleResource picked = pick(Robolectric.buildActivity(CategoryActivity.class, request).setup().get(), 1);
        assertEquals("00002", picked.getResourceCategoryId());
        assertTrue(picked.getResourceCategoryImage().startsWith("http://127.0.0.1:8765/"));
        Intent result = new Intent().putExtra(CategoryActivity.CATEGORY, picked);
        // The pick goes back to MainActivity as the result of the same request intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        // The title shows the name of the picked category.
        assertEquals("人生", ((TextView) fragment.getView().findViewById(R.id.sentenceTitleTv)).getText().toString());
        RecyclerView list = fragment.getView().findViewById(R.id.categorySentenceRecycler);
        ResourceDetailCategorySentenceAdapter adapter = (ResourceDetailCategorySentenceAdapter) list.getAdapter();
        // Category 00002 has three rows in the database, so the list holds three rows of it.
        Idle.until(() -> adapter.getItemCount() == 3 && "00002".equals(adapter.getData().get(0).getResourceCategoryId()));
    }

    @Test
    public void withoutServerTheBuiltInCategoriesStay() {
        // No server is running, so the load fails and the built-in list stays.
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        TreeHoleResource picked = pick(activity, 0);
        assertEquals("00001", picked.getResourceCategoryId());
        assertTrue(picked.getResourceCategoryImage().startsWith("https://resources.example/"));
    }

    /**
     * Waits for the picker's load to end, checks that it shows five categories, taps one.
     */
    private static TreeHoleResource pick(CategoryActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.categoryRecycler);
        // The test waits until no pool thread is active, which means the load has ended, whether
        // it succeeded or failed.
        Idle.until(() -> ((ThreadPoolExecutor) ThreadUtils.getCachedPool()).getActiveCount() == 0);
        // Five categories are expected from the server and from the built-in list alike.
        assertEquals(5, recycler.getAdapter().getItemCount());
        recycler.measure(480, 800);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(position).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picker ends with RESULT_OK and puts the category under CATEGORY as a Serializable.
        return (TreeHoleResource) shadowOf(activity).getResultIntent().getSerializableExtra(CategoryActivity.CATEGORY);
    }
}
