/*
 * Drives activity_photo_description with a photo URI and a selection in its intent, then presses
 * save. The first test writes a real 8 by 6 PNG to a temporary folder. It expects the grid to list
 * the photo by path, and the description and exact URI to land in cwb_db's photo_description while
 * the screen finishes. The second test gives a file that cannot be decoded and expects the
 * description to be stored anyway.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.example.fes.cropwaterbudgeting.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HexFormat;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class activity_photo_descriptionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePhotoShowsAndSaveStoresItsDescription() throws Exception {
        File photo = folder.newFile("IMG_1.png");
        // ImageIO writes a genuine PNG, so the screen has a decodable image to list.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", photo);
        String uri = "file://" + photo.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity_photo_description.class)
                .putExtra("uri", uri).putExtra("selection", "select");
        activity_photo_description screen = Robolectric.buildActivity(activity_photo_description.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.lv);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(photo.getAbsolutePath(), ((MyImage) grid.getAdapter().getItem(0)).getPath());

        ((EditText) screen.findViewById(R.id.et_description)).setText("Check dam after the rains");
        screen.findViewById(R.id.sv_description).performClick();
        Cursor stored = screen.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT description, uri FROM photo_description", null);
        assertTrue(stored.moveToFirst());
        assertEquals("Check dam after the rains", stored.getString(0));
        assertEquals(uri, stored.getString(1));
        // Saving finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeDecodedStillTakesItsDescription() throws Exception {
        // a photo cut off after its header, which says the camera was turned by 90 degrees; as on a
        // phone, decoding it gives no bitmap
        File photo = folder.newFile("IMG_2.webp");
        Files.write(photo.toPath(), HexFormat.of().parseHex("524946462600000057454250455849461a00000049492a0008000000010012010300010000000600000000000000"));
        // With this set to false, Robolectric's BitmapFactory returns null for bad data, as a
        // device does, instead of a placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity_photo_description.class)
                .putExtra("uri", "file://" + photo.getAbsolutePath()).putExtra("selection", "capture");
        // Uses capture this time, where the first test used select.
        activity_photo_description screen = Robolectric.buildActivity(activity_photo_description.class, intent).setup().get();
        screen.findViewById(R.id.sv_description).performClick();
        // A single row shows that save stored the description although no bitmap came out of
        // decoding.
        assertEquals(1, DatabaseUtils.queryNumEntries(screen.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null), "photo_description"));
    }
}
