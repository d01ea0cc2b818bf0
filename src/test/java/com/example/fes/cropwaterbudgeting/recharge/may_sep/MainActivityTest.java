/*
 * Checks that each of the four home buttons starts the location screen with its own "type" extra
 * and a non-null "time" extra. Buttons and expected types are paired by index on one activity.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.fes.cropwaterbudgeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachFormButtonOpensTheLocationScreenWithItsType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_dialog_ground, R.id.btn_dialog_surface, R.id.btn_dialog_ground_actual, R.id.btn_dialog_surface_actual};
        String[] types = {"ground", "surface", "Actual_Ground", "Actual_Surface"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
            // loop sees only the intent from its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity_VillageSelection.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
            assertNotNull(next.getStringExtra("time"));
        }
    }
}
