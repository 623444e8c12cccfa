package com.dralemex.one.business.page.ui.tab.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dralemex.one.R;
import com.dralemex.one.business.page.ui.tab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J7: the version and the four links of the more tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMoreFragmentTest {

    @Test
    public void showsVersionAndOpensItsFourPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.moreTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.versionTv)).getText().toString());

        assertOpens(activity, R.id.home_my_apps_l, "https://play.google.com/store/apps/developer?id=Dralemex");
        assertOpens(activity, R.id.home_my_about_l, "https://play.google.com/store/apps/details?id=com.dralemex.one");
        assertOpens(activity, R.id.home_my_privacy_l, "http://203.0.113.10/googleplay/privacy.html");
        assertOpens(activity, R.id.home_my_service_l, "http://203.0.113.10/googleplay/service.html");
    }

    private static void assertOpens(MainActivity activity, int id, String url) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
