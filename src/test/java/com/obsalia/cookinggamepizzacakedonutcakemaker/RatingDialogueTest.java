/*
 * Checks the two rating dialogues by advancing the main looper's clock, clicking buttons, and
 * reading the "rated" flag in the "ratinginfo" preferences and the intent started for the store
 * page. ShowRatingDialogue builds a dialogue only once five minutes of looper time have passed
 * since launch or since the last "Later". Back does not dismiss it, and "Rate" opens the store and
 * records the rating so no new dialogue follows. ShowRateButtonDialogue builds a new dialogue on
 * every call and records nothing.
 */
package com.obsalia.cookinggamepizzacakedonutcakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rating dialogues that the game's native code asks for. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogueTest {
    /**
     * The page both Rate buttons must open.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.obsalia.cookinggamepizzacakedonutcakemaker";

    private CookingGamePizzaDonutCakeMakerandroid activity;

    @Before
    public void launch() throws Exception {
        // All tests share one class loader, so the activity's static flag starts as a new process has it.
        Field flag = CookingGamePizzaDonutCakeMakerandroid.class.getDeclaredField("showratingdialogue");
        flag.setAccessible(true);
        // The receiver is null because the field is static.
        flag.setBoolean(null, false);
        activity = Robolectric.buildActivity(CookingGamePizzaDonutCakeMakerandroid.class).setup().get();
    }

    private static void waitMinutes(int minutes) {
        // Advances the looper's fake clock and runs any task that falls due within it, so the
        // activity's delay passes with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    private static AlertDialog askForRating() {
        CookingGamePizzaDonutCakeMakerandroid.ShowRatingDialogue("Enjoying it?", "Rate us", "Rate", "Later");
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the last dialogue built in this test, or null if none was built. A repeat of the
        // same instance means no new dialogue was made.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean rated() {
        // A missing key reads as false, that is, not rated.
        return activity.getSharedPreferences("ratinginfo", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    @Test
    public void ratingDialogueWaitsFiveMinutesAndRatingEndsIt() {
        // Asked straight after launch, no dialogue is built yet.
        assertNull(askForRating());
        waitMinutes(5);
        AlertDialog dialog = askForRating();
        assertTrue(dialog.isShowing());
        assertEquals("Enjoying it?", shadowOf(dialog).getTitle());
        assertEquals("Rate us", shadowOf(dialog).getMessage());
        // "Later" sits on the neutral button, not the negative one.
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both the down and up events of Back leave the dialogue showing, so it cannot be
        // cancelled that way.
        assertTrue(dialog.isShowing());

        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Takes the oldest started intent: a view intent for the store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        assertTrue(rated());

        waitMinutes(5);
        // Even after another five minutes no new dialogue is built once the user has rated.
        assertSame(dialog, askForRating());
    }

    @Test
    public void laterStoresNothingAndTheNextDialogueWaitsFiveMinutes() {
        waitMinutes(5);
        AlertDialog first = askForRating();
        click(first, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rated());

        assertSame(first, askForRating());
        waitMinutes(5);
        assertNotSame(first, askForRating());
    }

    @Test
    public void rateButtonDialogueShowsEveryTimeAndStoresNothing() {
        // No wait is needed before this dialogue.
        CookingGamePizzaDonutCakeMakerandroid.ShowRateButtonDialogue("Rate", "Rate us", "Rate", "Later");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating from this dialogue opens the store but leaves the flag unset.
        assertFalse(rated());

        CookingGamePizzaDonutCakeMakerandroid.ShowRateButtonDialogue("Rate", "Rate us", "Rate", "Later");
        shadowOf(Looper.getMainLooper()).idle();
        // A second call builds a new dialogue at once.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
