/*
 * Robolectric tests of the saved-forms list and the form view it opens. Each test writes the
 * location preferences, then seeds a form through TEMP_SAVE, so the form's row carries that
 * location. It then drives saved_form and view_forms and checks row text, colours and the intent
 * extras passed between them. The form view's rows are read by binding every position of its
 * ViewData_adapter in turn.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.ViewData_adapter;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class saved_formTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same database file that TEMP_SAVE writes, so the raw SQL below changes the rows the
     * activities read.
     */
    private final SQLiteDatabase db = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

    /** Saves a form as Activity_VillageSelection does, with the location its preferences carry. */
    private String save(String type, String village) {
        // clear() comes first so a preference from an earlier save cannot leak into this one; each
        // save rewrites the whole location.
        context.getSharedPreferences("cwb", Context.MODE_PRIVATE).edit().clear().putString("type", type)
                .putString("state", "Rajasthan").putString("district", "Udaipur").putString("block", "Girwa")
                .putString("village", village).putString("fin_year", "2023-24").commit();
        // The form name is the type's text before its first '%' joined to "_Water_" and the
        // village, e.g. "ground%1%Testing" with "Rampur" gives "ground_Water_Rampur".
        return new TEMP_SAVE().addnewRecord(type.split("%")[0] + "_Water_" + village, "aaa", "2", context);
    }

    /** What each row of the form view shows: its section title, or its label and value. */
    private static List<String> shown(view_forms form) {
        RecyclerView list = form.findViewById(R.id.my_recycler_view);
        ViewData_adapter adapter = (ViewData_adapter) list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder for each position, so views changed by one bind never carry into the
            // next.
            ViewData_adapter.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // A row whose section view is visible counts as a header and only its title is kept;
            // otherwise the label and value are joined by one space.
            shown.add(row.section.getVisibility() == View.VISIBLE ? row.section.getText().toString()
                    : row.txtfirst.getText() + " " + row.txtsecond.getText());
        }
        return shown;
    }

    @Test
    public void savedFormsOpenFromHomeAndShowInTheFormView() {
        String id = save("ground%1%Testing", "Rampur");
        // Setting formflag to '1' marks the Sonpur form as sent, so the list holds one unsent and
        // one sent form.
        db.execSQL("UPDATE cwb_survey_6 SET formflag='1' WHERE id=?", new Object[]{save("ground%1%Testing", "Sonpur")});
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.saved).performClick();
        saved_form saved = Robolectric.buildActivity(saved_form.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = saved.findViewById(R.id.list);
        assertEquals(2, rows.getChildCount());
        TextView unsent = rows.getChildAt(0).findViewById(R.id.name);
        assertEquals("ground_Water_Rampur", unsent.getText().toString());
        assertEquals("ground", ((TextView) rows.getChildAt(0).findViewById(R.id.type)).getText().toString());
        // The unsent form's name is red and the sent one's black.
        assertEquals(Color.RED, unsent.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor());

        // Clicking the info view of the first row starts view_forms, carrying that form's id and
        // name as extras.
        rows.getChildAt(0).findViewById(R.id.item_info).performClick();
        Intent pick = shadowOf(saved).getNextStartedActivity();
        assertEquals(id, pick.getStringExtra("formid"));
        assertEquals("ground_Water_Rampur", pick.getStringExtra("formname"));
        view_forms form = Robolectric.buildActivity(view_forms.class, pick).setup().get();
        assertTrue(shown(form).containsAll(Arrays.asList("DATA", "VILLAGE: RAMPUR", "FINANCIAL YEAR: 2023-24",
                "SWB_OCT-APRIL", "Plan for crop revised(Oct- April)")));
        // The action bar shows the up arrow, and pressing home starts saved_form again.
        assertTrue((form.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(form).clickMenuItem(android.R.id.home);
        assertEquals(saved_form.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSavedFormGivesAnEmptyList() {
        // No form is saved in this test, so the list has no rows.
        saved_form saved = Robolectric.buildActivity(saved_form.class).setup().get();
        assertEquals(0, ((ListView) saved.findViewById(R.id.list)).getCount());
    }

    @Test
    public void anActualFormShowsItsCropsWithoutTheWhsTable() {
        String id = save("Actual_Ground%2%Actual", "Rampur");
        // The test creates planforcrop_actual itself and ties one crop to the form through formid.
        db.execSQL("CREATE TABLE planforcrop_actual(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,nameofcrop VARCHAR)");
        db.execSQL("INSERT INTO planforcrop_actual(formid,nameofcrop) VALUES(?,?)", new Object[]{id, "Wheat"});
        Intent pick = new Intent(context, view_forms.class).putExtra("formid", id).putExtra("formname", "Actual_Ground_Water_Rampur");
        view_forms form = Robolectric.buildActivity(view_forms.class, pick).setup().get();
        // Only the presence of the crop section and its row is checked here.
        assertTrue(shown(form).containsAll(Arrays.asList("Plan for Crop Grown", "NAMEOFCROP: WHEAT")));
    }
}
