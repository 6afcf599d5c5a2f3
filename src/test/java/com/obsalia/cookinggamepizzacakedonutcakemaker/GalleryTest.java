/*
 * Each test writes an 8×8 PNG to a temp file and passes its path to addImageToGallery. It then
 * inspects the "Jungle Doctor" folder under Robolectric's DCIM directory and the paths handed to
 * the media scanner. A saved copy must be JPEG data named by 14 digits, a date and time to the
 * second, plus ".jpg".
 */
package com.obsalia.cookinggamepizzacakedonutcakemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The game's save-to-gallery call. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File picture;
    private File gallery;

    @Before
    public void launch() throws Exception {
        Robolectric.buildActivity(CookingGamePizzaDonutCakeMakerandroid.class).setup();
        picture = File.createTempFile("dish", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The folder where the saved copies are expected.
        gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Jungle Doctor");
    }

    @Test
    public void savesThePictureAsJpegNamedByDateAndTellsTheScanner() throws Exception {
        // A zone where the hour has one digit: the name must still pad it.
        TimeZone zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // (29 - hour) % 24 always sets the local hour to 05. With GMT hour 10 the zone is
        // GMT+19:00 and 10+19 = 29, which is 05. With GMT hour 3 it is GMT+02:00, giving 05.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (29 - hour) % 24)));
        try {
            CookingGamePizzaDonutCakeMakerandroid.addImageToGallery(picture.getPath());
        } finally {
            // This is in finally so that a throwing save still leaves later tests in the usual
            // zone.
            TimeZone.setDefault(zone);
        }

        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{14}\\.jpg"));
        try (InputStream in = new FileInputStream(saved[0])) {
            // FF D8 is the JPEG start-of-image marker, so the PNG source was re-encoded rather
            // than copied.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The scanner must have been given the saved file's path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void savesSecondsApartKeepBothPictures() throws Exception {
        CookingGamePizzaDonutCakeMakerandroid.addImageToGallery(picture.getPath());
        // Names carry the time only to the second, so saves within the same second would get the
        // same name. The wait of over a second keeps the names apart.
        Thread.sleep(1100);
        CookingGamePizzaDonutCakeMakerandroid.addImageToGallery(picture.getPath());
        assertEquals(2, gallery.listFiles().length);
    }

    @Test
    public void aSourceThatCannotBeDecodedIsNotSaved() {
        // With invalid data refused, decoding the missing file gives no bitmap rather than an
        // empty one, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        CookingGamePizzaDonutCakeMakerandroid.addImageToGallery(new File(picture.getParent(), "missing.png").getPath());
        // Nothing was handed to the scanner, so no copy was saved.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
