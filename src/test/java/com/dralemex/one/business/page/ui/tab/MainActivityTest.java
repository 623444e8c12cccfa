/*
 * Drives MainActivity under Robolectric, and each test gets a freshly set-up activity from the
 * field initializer. The tab helper taps a tab and waits on the main looper through Idle until the
 * tab's fragment exists. It then checks that only that fragment is visible while the other two are
 * absent or hidden. Lists backed by the database load in the background and are awaited the same
 * way. The poem test renames the table to make one load fail, then renames it back.
 */
package com.dralemex.one.business.page.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralemex.one.Idle;
import com.dralemex.one.R;
import com.dralemex.one.business.adapter.ResourceDetailCategorySentenceAdapter;
import com.dralemex.one.business.bean.ResourceSentence;
import com.dralemex.one.business.page.ui.tab.poem.ResourceSentenceDetailActivity;
import com.dralemex.one.business.page.ui.tab.poem.TabSentenceFragment;
import com.dralemex.top.crazy.core.mvp.utils.sharedpreference.CrazyCoreSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

/**
 * What starts at MainActivity: the tabs, the home sentence, the poem tab, a row tap and the more tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so no activity is shared between
     * tests.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void tabsSwitchAndEachFragmentIsMadeOnce() {
        // Start-up must have stored 2 under this key; 1 is only the default when nothing is
        // stored.
        assertEquals(2, CrazyCoreSharePreference.getSharedPreferencesData("APP_COMMENT", 1));
        Fragment sentence = tab(R.id.sentenceTab, "sentenceFragment");
        tab(R.id.poemTab, "poemFragment");
        tab(R.id.moreTab, "moreFragment");
        // assertSame proves the sentence fragment is reused after switching away and back, not
        // created again.
        assertSame(sentence, tab(R.id.sentenceTab, "sentenceFragment"));
    }

    @Test
    public void homeTabShowsASentenceOfTheDatabase() throws Exception {
        TextView content = activity.findViewById(R.id.sentenceContentTv);
        // The sentence is set asynchronously, so the test waits for text before reading it.
        Idle.until(() -> content.getText().length() > 0);
        // The \A delimiter makes the whole asset one token.
        String sql = new Scanner(activity.getAssets().open("sentence.sql"), "UTF-8").useDelimiter("\\A").next();
        // The text must appear as a quoted SQL literal in the script, which shows it came from the
        // database.
        assertTrue(content.getText().toString(), sql.contains("'" + content.getText() + "'"));
    }

    @Test
    public void poemTabPagesSwitchesCategoryRefreshesAndOpensARow() {
        TabSentenceFragment fragment = (TabSentenceFragment) tab(R.id.poemTab, "poemFragment");
        RecyclerView list = fragment.getView().findViewById(R.id.categorySentenceRecycler);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.categorySwipeLayout);
        ResourceDetailCategorySentenceAdapter adapter = (ResourceDetailCategorySentenceAdapter) list.getAdapter();
        // Ten rows is one full page of PAGE_SIZE. The wait also needs the refresh indicator to be
        // off.
        Idle.until(() -> adapter.getItemCount() == 10 && !swipe.isRefreshing());
        // A failed load-more is asked for again, for the same page, on the next scroll.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("sentence.db").getPath(), null, 0);
        // With the table renamed, the next query fails with no such table, so the load of page 2
        // errors.
        db.execSQL("ALTER TABLE resource_sentence RENAME TO hidden");
        // The indicator is turned on by hand so the wait below ends only when the failed load
        // turns it off.
        swipe.setRefreshing(true);
        list.scrollToPosition(9);
        // The scroll takes effect only on layout, which is done by hand at a fixed 480x800.
        layout(list);
        Idle.until(() -> !swipe.isRefreshing());
        db.execSQL("ALTER TABLE hidden RENAME TO resource_sentence");
        // Scrolling up and back to the last row asks for page 2 again now that the table is back.
        list.scrollToPosition(0);
        layout(list);
        list.scrollToPosition(9);
        layout(list);
        // Eleven rows are page 1's ten plus the single row on page 2 of category 00001.
        Idle.until(() -> adapter.getItemCount() == 11);

        fragment.getView().findViewById(R.id.renshengRBtn).performClick();
        // Category 00002 has three rows, fewer than a page, and they replace the old list instead
        // of being appended.
        Idle.until(() -> adapter.getItemCount() == 3 && "00002".equals(adapter.getData().get(2).getResourceCategoryId()));
        // onRefresh turns the indicator on at once. The reload of page 1 must leave three rows,
        // not six.
        fragment.onRefresh();
        assertTrue(swipe.isRefreshing());
        Idle.until(() -> adapter.getItemCount() == 3 && !swipe.isRefreshing());

        layout(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceSentenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row's sentence as a Parcelable under DATA.
        assertEquals(adapter.getData().get(0).getResourceSentenceContent(), ((ResourceSentence)
                detail.getParcelableExtra(ResourceSentenceDetailActivity.DATA)).getResourceSentenceContent());
    }

    @Test
    public void moreTabShowsVersionAndOpensItsFourPages() {
        tab(R.id.moreTab, "moreFragment");
        assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.versionTv)).getText().toString());
        // No activity handles market: links in the test, so GooglePlayUtils.open falls back to the
        // https store page. The id is the URI-encoded developer_name string.
        assertOpens(R.id.home_my_apps_l, "https://play.google.com/store/apps/developer?id=Dralemex");
        assertOpens(R.id.home_my_about_l, "https://play.google.com/store/apps/details?id=com.dralemex.one");
        assertOpens(R.id.home_my_privacy_l, "http://203.0.113.10/googleplay/privacy.html");
        assertOpens(R.id.home_my_service_l, "http://203.0.113.10/googleplay/service.html");
    }

    /**
     * Taps a tab; its fragment shows, selected, the other two are hidden.
     */
    private Fragment tab(int tabId, String tag) {
        activity.findViewById(tabId).performClick();
        Idle.until(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        for (String other : new String[]{"sentenceFragment", "poemFragment", "moreFragment"}) {
            Fragment f = activity.getFragmentManager().findFragmentByTag(other);
            // Only the tapped tab's fragment must be visible. The others may never have been made
            // (null) or must be hidden.
            assertTrue(other, other.equals(tag) ? f.isVisible() : f == null || f.isHidden());
        }
        assertTrue(activity.findViewById(tabId).isSelected());
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    private void assertOpens(int id, String url) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void layout(RecyclerView list) {
        // The RecyclerView has no parent laid out, so it is given a size by hand before children
        // exist.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
    }
}
