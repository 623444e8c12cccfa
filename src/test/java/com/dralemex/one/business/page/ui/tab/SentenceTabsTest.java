package com.dralemex.one.business.page.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategorySentenceAdapter;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.ui.tab.poem.TabSentenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

/**
 * J2 (a random sentence on the home tab) and J3 (sentences by category on the poem tab).
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceTabsTest {

    @Test
    public void homeTabShowsASentenceOfTheDatabase() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView content = activity.findViewById(R.id.sentenceContentTv);
        Idle.until(() -> content.getText().length() > 0);
        String sql = new Scanner(activity.getAssets().open("sentence.sql"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(content.getText().toString(), sql.contains("'" + content.getText() + "'"));
    }

    @Test
    public void poemTabPagesSwitchesCategoryAndRefreshes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.poemTab).performClick();
        Idle.until(() -> activity.getFragmentManager().findFragmentByTag("poemFragment") != null);
        TabSentenceFragment fragment = (TabSentenceFragment) activity.getFragmentManager().findFragmentByTag("poemFragment");
        RecyclerView recycler = fragment.getView().findViewById(R.id.categorySentenceRecycler);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.categorySwipeLayout);
        ResourceDetailCategorySentenceAdapter adapter = (ResourceDetailCategorySentenceAdapter) recycler.getAdapter();
        Idle.until(() -> adapter.getItemCount() == 10 && !swipe.isRefreshing());

        scrollToEnd(recycler);
        Idle.until(() -> adapter.getItemCount() == 12);

        fragment.getView().findViewById(R.id.renshengRBtn).performClick();
        Idle.until(() -> adapter.getItemCount() == 4);
        for (ResourceSentence sentence : adapter.getData()) {
            assertEquals("00002", sentence.getResourceCategoryId());
        }

        fragment.onRefresh();
        assertTrue(swipe.isRefreshing());
        Idle.until(() -> adapter.getItemCount() == 4 && !swipe.isRefreshing());
    }

    private static void scrollToEnd(RecyclerView recycler) {
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        recycler.measure(480, 800);
        recycler.layout(0, 0, 480, 800);
    }
}
