/*
 * Checks that rview's RecyclerView reports 20 items and, once setup has laid it out, holds at
 * least one child, the first a TextView.
 */
package com.example.fes.cropwaterbudgeting.TEST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fes.cropwaterbudgeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class rviewTest {

    @Test
    public void theListShowsItsRows() {
        RecyclerView list = Robolectric.buildActivity(rview.class).setup().get().findViewById(R.id.rv);
        assertEquals(20, list.getAdapter().getItemCount());
        // A positive child count shows rows were actually bound and laid out, not just counted by
        // the adapter.
        assertTrue(list.getChildCount() > 0);
        assertTrue(list.getChildAt(0) instanceof TextView);
    }
}
