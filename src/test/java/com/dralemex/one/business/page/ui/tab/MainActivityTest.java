package com.dralemex.one.business.page.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

import com.dralemex.one.R;
import com.dralemex.top.crazy.core.mvp.utils.sharedpreference.CrazyCoreSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1: the sentence tab at start, each tab shows its own fragment, made once.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndEachFragmentIsMadeOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, CrazyCoreSharePreference.getSharedPreferencesData("APP_COMMENT", 1));
        assertTrue(activity.findViewById(R.id.sentenceTab).isSelected());
        assertShown(activity, "sentenceFragment");

        activity.findViewById(R.id.poemTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, "poemFragment");
        assertFalse(activity.findViewById(R.id.sentenceTab).isSelected());

        activity.findViewById(R.id.moreTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, "moreFragment");

        Fragment sentence = activity.getFragmentManager().findFragmentByTag("sentenceFragment");
        activity.findViewById(R.id.sentenceTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(activity, "sentenceFragment");
        assertSame(sentence, activity.getFragmentManager().findFragmentByTag("sentenceFragment"));
        assertTrue(activity.findViewById(R.id.sentenceTab).isSelected());
    }

    private static void assertShown(MainActivity activity, String tag) {
        for (String t : new String[]{"sentenceFragment", "poemFragment", "moreFragment"}) {
            Fragment f = activity.getFragmentManager().findFragmentByTag(t);
            if (t.equals(tag)) {
                assertTrue(t, f != null && f.isVisible());
            } else {
                assertTrue(t, f == null || f.isHidden());
            }
        }
    }
}
