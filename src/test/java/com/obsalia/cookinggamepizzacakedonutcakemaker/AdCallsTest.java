/*
 * Drives the activity's static entry points for the banner, the interstitial, Chartboost, Unity
 * Ads, analytics and random numbers under Robolectric. Results are checked through view state or
 * through log lines, read with StartTest.logged. Robolectric's paused main looper runs posted work
 * only when told to, so each test calls idle() after any call the activity hands to the UI thread
 * and before it asserts.
 */
package com.obsalia.cookinggamepizzacakedonutcakemaker;

import static com.obsalia.cookinggamepizzacakedonutcakemaker.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The calls that the game's native code makes for ads and analytics, each run on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class AdCallsTest {
    private ActivityController<CookingGamePizzaDonutCakeMakerandroid> controller;

    @Before
    public void launch() {
        // setup() takes a fresh activity through create, start and resume, so the banner is
        // already in place and Chartboost's onStart is already logged when a test begins.
        controller = Robolectric.buildActivity(CookingGamePizzaDonutCakeMakerandroid.class).setup();
    }

    private static void idle() {
        // Runs every task already due on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showBannerBringsItToTheFrontAndHideBannerHidesIt() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // After setup the banner is the last child of the content view, as StartTest also checks.
        View banner = content.getChildAt(content.getChildCount() - 1);
        // A view added on top moves the banner off the last place, so the assertSame below proves
        // that ShowBanner brought it back to the front.
        content.addView(new View(controller.get()));
        CookingGamePizzaDonutCakeMakerandroid.HideBanner();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        CookingGamePizzaDonutCakeMakerandroid.ShowBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertSame(banner, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void showInterstitialShowsTheLoadedAdAndLoadsTheNext() {
        // The first call shows the ad loaded at start. The InterstitialAd class marks itself
        // loaded on loadAd and unloaded on show.
        CookingGamePizzaDonutCakeMakerandroid.ShowInterstitial();
        idle();
        assertTrue(logged("AdMob", "InterstitialAd shown"));
        ShadowLog.clear();

        // A second show with no "not loaded" line proves the activity loaded a new ad after
        // showing the first.
        CookingGamePizzaDonutCakeMakerandroid.ShowInterstitial();
        idle();
        assertTrue(logged("AdMob", "InterstitialAd shown"));
        assertFalse(logged("AdMob", "not loaded"));
    }

    @Test
    public void showChartboostShowsAnInterstitialAtTheLocation() {
        CookingGamePizzaDonutCakeMakerandroid.ShowChartboost("Main Menu");
        idle();
        // Only this line comes from showInterstitial itself. The next two are written by the
        // activity's delegate, which is called straight away.
        assertTrue(logged("Chartboost", "showInterstitial Main Menu"));
        assertTrue(logged("Chartboost", "shouldDisplayInterstitial"));
        assertTrue(logged("Chartboost", "didDisplayInterstitial"));
    }

    @Test
    public void showUnityAdForPlaceShowsTheMediationPlacement() {
        // The place name does not appear in the expected log. The admobInterstitialMediation
        // placement is shown, and its start and completed-finish callbacks are logged under "unity
        // ads".
        CookingGamePizzaDonutCakeMakerandroid.showUnityAdForPlace("level_end");
        idle();
        assertTrue(logged("UnityAds", "show admobInterstitialMediation"));
        assertTrue(logged("unity ads", "onUnityAdsStart"));
        assertTrue(logged("unity ads", "user watched the full ad"));
    }

    @Test
    public void sendAnalyticsInfoLogsTheEvent() {
        // No idle is needed, so the event is logged synchronously. The analytics class logs only
        // while collection is enabled, so this also proves the activity enabled it.
        CookingGamePizzaDonutCakeMakerandroid.SendAnalyticsInfo("pizza_baked");
        assertTrue(logged("Firebase", "logEvent pizza_baked"));
    }

    @Test
    public void randomValuesLieInZeroToOne() {
        for (int i = 0; i < 1000; i++) {
            float value = CookingGamePizzaDonutCakeMakerandroid.getRandomZerotoOne();
            // The upper bound is exclusive: a value of exactly 1 fails.
            assertTrue(value >= 0f && value < 1f);
        }
    }

    @Test
    public void lifecycleReachesTheBannerAndChartboost() {
        // onStart was logged during setup. Clearing the log makes the checks below see only the
        // pause and resume calls.
        assertTrue(logged("Chartboost", "onStart"));
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(logged("AdMob", "AdView pause"));
        assertTrue(logged("AdMob", "AdView resume"));
        assertTrue(logged("Chartboost", "onPause"));
        assertTrue(logged("Chartboost", "onResume"));

        controller.get().onBackPressed();
        // The controller needs the lifecycle order, so pause comes before stop and stop before
        // destroy.
        controller.pause().stop().destroy();
        assertTrue(logged("Chartboost", "onBackPressed"));
        assertTrue(logged("Chartboost", "onStop"));
        assertTrue(logged("Chartboost", "onDestroy"));
    }
}
