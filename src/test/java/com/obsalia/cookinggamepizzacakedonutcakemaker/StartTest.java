/*
 * Builds the activity once and checks what create, start and resume leave behind. The banner must
 * be the last child of the content view, at the bottom centre. Log lines must show the banner
 * load, Chartboost's start and delegate, and the Firebase settings. logged is shared with
 * AdCallsTest.
 */
package com.obsalia.cookinggamepizzacakedonutcakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches the game's activity as Android would (create, start, resume); the README's start runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * True when any line logged under the tag contains the text as a substring. Lines stay until
     * ShadowLog.clear, so callers clear the log to check only later calls.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void startsWithBannerAtTheBottomAndTheServicesSetUp() {
        CookingGamePizzaDonutCakeMakerandroid activity =
                Robolectric.buildActivity(CookingGamePizzaDonutCakeMakerandroid.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The cast fails the test if the last child is not the AdView.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Written by the activity's listener once the banner's posted load result has run.
        assertTrue(logged("adbmob banner", "banner has loaded"));
        assertTrue(logged("Chartboost", "startWithAppId YOUR_CHARTBOOST_APP_ID"));
        assertTrue(logged("Chartboost", "setDelegate"));
        assertTrue(logged("Firebase", "analytics collection enabled true"));
        // Both durations are in milliseconds: 5 s and 10 s.
        assertTrue(logged("Firebase", "minimum session duration 5000"));
        assertTrue(logged("Firebase", "session timeout duration 10000"));
    }
}
