package com.example.fes.cropwaterbudgeting.recharge.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.GridView;

import com.example.fes.cropwaterbudgeting.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class activity_photo_descriptionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thePhotoShowsAndSaveStoresItsDescription() throws Exception {
        File photo = folder.newFile("IMG_1.png");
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
        assertTrue(screen.isFinishing());
    }
}
