package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_EstimatedRainfall;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_surface_water_oct_april;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Activity_discharge_resultsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences cwb = app.getSharedPreferences("cwb", Context.MODE_PRIVATE);
    private final SQLiteDatabase db = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

    @Test
    public void showsTheMaySepBalanceStoresSurplusOrDeficitAndOpensOctApr() {
        // Activity_discharge: open 2 x 133*60 x 3 h x 4 = 191520 l, bore 1 x 267*60 x 2 h x 5 = 160200 l,
        // total 351.72, return recharge 20% = 70.344.
        cwb.edit().putString("total_ground_discharge_openwell", "191520.0").putString("total_ground_discharge_borewell", "160200.0")
                .putString("total_ground_water_discharge", "351.72").putString("return_recharge_from_irrigation", "70.344").commit();
        db.execSQL("CREATE TABLE IF NOT EXISTS whs(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,"
                + "whsnum VARCHAR,structurename VARCHAR,area VARCHAR,fillings VARCHAR,swb_ground_water VARCHAR,ground_total_recharge VARCHAR);");

        // Ground: 1000.8 rainfall + 48 + 30 from the form's structures (not the other form's 500) + 70.344
        // = 1149.14 against 351.72: surplus 797.
        String id = start("ground%1%Testing", "1000.8");
        db.execSQL("INSERT INTO whs(formid, swb_ground_water) VALUES (?, '48'), (?, '30'), (99, '500')", new Object[]{id, id});
        Activity_discharge_results ground = Robolectric.buildActivity(Activity_discharge_results.class, intent(id)).setup().get();
        assertShown(ground, "192", "160", "352", "70", "1149", "797", "0");
        Intent next = clickNext(ground);
        assertEquals(Activity_EstimatedRainfall.class.getName(), next.getComponent().getClassName());
        assertEquals("form_ground%1%Testing", next.getStringExtra("formname"));
        assertEquals(id, next.getStringExtra("id"));
        Cursor row = db.rawQuery("SELECT nextscreen, surplus, deficit FROM cwb_survey_6 WHERE id=?", new String[]{id});
        row.moveToFirst();
        assertEquals("7|797|0", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2));

        // Surface, no structures: 100 + 70.344 = 170.34 against 351.72 is a deficit of 181, and the
        // surplus the Oct-Apr balance takes 80% of is 0.
        id = start("surface%2%Testing", "100");
        Activity_discharge_results surface = Robolectric.buildActivity(Activity_discharge_results.class, intent(id)).setup().get();
        assertShown(surface, "192", "160", "352", "70", "170", "0", "181");
        assertEquals(Activity_surface_water_oct_april.class.getName(), clickNext(surface).getComponent().getClassName());
        assertEquals("0", cwb.getString("surplus", null));
        assertEquals("181", cwb.getString("deficit", null));
    }

    private String start(String type, String rainfallRecharge) {
        cwb.edit().putString("type", type).putString("total_rainfall_recharge", rainfallRecharge).commit();
        return new TEMP_SAVE().addnewRecord("form_" + type, "aaa", "2", app);
    }

    private Intent intent(String id) {
        return new Intent(app, Activity_discharge_results.class).putExtra("formname", "form_" + cwb.getString("type", "")).putExtra("id", id);
    }

    private Intent clickNext(Activity_discharge_results activity) {
        activity.findViewById(R.id.btn_Ok).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertShown(Activity_discharge_results a, String... figures) {
        int[] views = {R.id.dischargeGroundwateropenwell, R.id.dischargeGroundwaterborewell, R.id.totaldischargeGroundwater,
                R.id.rechargefromirrigation, R.id.balance_total_recharge, R.id.textSurplus, R.id.textDeficit};
        for (int i = 0; i < views.length; i++) {
            assertEquals(figures[i], ((TextView) a.findViewById(views[i])).getText().toString());
        }
    }
}
