package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_balance_making_oct_aprTest {
    private Application app;
    private SharedPreferences pref;
    private String id;

    // A ground form as the earlier screens leave it: Oct-Apr rain recharge 100, May-Sep surplus 50,
    // influence 60 % (first plan) / 80 % (revised plan), structures 20+5 recharge and 10+4 surface
    // water, drains 7+3, crop demand 150+40 (first plan) / 100 (revised plan).
    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        pref = app.getSharedPreferences("cwb", 0);
        pref.edit().putString("type", "ground%2%Ground Water").putString("total_rainfall_recharge_oct", "100").putString("surplus", "50")
                .putString("total_influence", "60").putString("total_influence_revised", "80").commit();
        id = new TEMP_SAVE().addnewRecord("form1", "aaa", "2", app);
        SQLiteDatabase db = app.openOrCreateDatabase("cwb_db", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS whs_estimation1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,depth VARCHAR,area VARCHAR,fillings VARCHAR,whsgroundwater VARCHAR,totalrechargeground VARCHAR,totalWHS VARCHAR,availsurfaceWater VARCHAR,status VARCHAR,nonusable VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS drainwater2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,waterdrainnum VARCHAR,nalaname VARCHAR,distance VARCHAR,taken_time VARCHAR,width_of_FlowingWater VARCHAR," +
                "avg_Depth_of_FlowingWater VARCHAR,water_available_days VARCHAR,velocity_Of_Water VARCHAR,cross_Section_area VARCHAR,discharge VARCHAR,water_Available VARCHAR," +
                "total_Water_Drain VARCHAR,status VARCHAR,non_usable VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS planforcrop2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,cropnum VARCHAR,nameofcrop VARCHAR,nooffarmer VARCHAR,areaha VARCHAR,irrigationnum VARCHAR,pumpinghours VARCHAR,dischargeirrigationpump VARCHAR,waterRequired VARCHAR,totalrequirement VARCHAR,grandtotalreq VARCHAR,grandtotalarea VARCHAR,capacity VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS planforcrop_revised2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,cropnum VARCHAR,nameofcrop VARCHAR,nooffarmer VARCHAR,areaha VARCHAR,irrigationnum VARCHAR,pumpinghours VARCHAR,dischargeirrigationpump VARCHAR,waterRequired VARCHAR,totalrequirement VARCHAR,grandtotalreq VARCHAR,grandtotalarea VARCHAR,capacity VARCHAR);");
        db.execSQL("INSERT INTO whs_estimation1(formid,whsgroundwater,availsurfaceWater,status) VALUES(?,'20','10','Usable'),(?,'5','4','Non-Usable')", new Object[]{id, id});
        db.execSQL("INSERT INTO drainwater2(formid,water_Available,status) VALUES(?,'7','Usable'),(?,'3','Non-Usable')", new Object[]{id, id});
        db.execSQL("INSERT INTO planforcrop2(formid,totalrequirement) VALUES(?,'150'),(?,'40')", new Object[]{id, id});
        db.execSQL("INSERT INTO planforcrop_revised2(formid,totalrequirement) VALUES(?,'100')", new Object[]{id});
    }

    private <T extends Activity> T start(Class<T> cls) {
        Intent intent = new Intent(app, cls).putExtra("formname", "form1").putExtra("id", id).putExtra("type", "ground");
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    @Test
    public void showsTheFirstPlanBalanceAndNextStoresItAndOpensTheRevisedPlan() {
        Activity_balance_making_oct_apr a = start(Activity_balance_making_oct_apr.class);
        // recharge 100+25 = 125; availability 125 + 80 % of 50 = 165; 60 % of it 99;
        // usable 99 + drains 10 + structures 14 = 123; demand 190: deficit 67 (with non-usable 147: 43)
        int[] views = {R.id.nonmonsoonrecharge, R.id.whsNonMonsoonRecharge, R.id.totalRecharge, R.id.totalAvailability,
                R.id.available_for_agri, R.id.surface_water_whs, R.id.surfacewaterfromdrains, R.id.totalwater,
                R.id.waterdemand, R.id.surplus, R.id.deficit};
        String[] keys = {"non_monsoon_rf_bm", "non_monsoon_whs_bm", "total_recharge_bm", "total_availability_bm",
                "available_agri_water_bm", "surface_water_whs_bm", "surface_water_drains_bm", "total_water_bm",
                "water_demand_bm", "surplus_bm", "deficit_bm", "surface_water_whs_bm_non", "surface_water_drains_bm_non",
                "total_water_bm_non", "total_water_bm_usenon", "surplus_bm_non", "deficit_bm_non"};
        String[] expected = {"100", "25", "125", "165", "99", "14", "10", "123", "190", "0", "67", "", "", "", "", "0", "43"};
        for (int i = 0; i < views.length; i++) assertEquals(keys[i], expected[i], text(a, views[i]));

        a.findViewById(R.id.btn_Ok).performClick();
        Cursor row = app.openOrCreateDatabase("cwb_db", 0, null).rawQuery("SELECT * FROM cwb_survey_6 WHERE id=?", new String[]{id});
        row.moveToFirst();
        assertEquals("12", row.getString(row.getColumnIndex("nextscreen")));
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], pref.getString(keys[i], null));
            assertEquals(keys[i], expected[i], row.getString(row.getColumnIndex(keys[i])));
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_plan_for_crop_revised.class.getName(), next.getComponent().getClassName());
        String[][] extras = {{"count", "0"}, {"totalWaterrequired", "0"}, {"area", "0"}, {"formname", "form1"}, {"id", id}, {"type", "ground"}};
        for (String[] e : extras) assertEquals(e[0], e[1], next.getStringExtra(e[0]));
    }

    @Test
    public void revisedBalanceUsesTheRevisedPlansInfluenceAndDemand() {
        Activity_balance_making_revised a = start(Activity_balance_making_revised.class);
        // 80 % of 165 = 132; usable 132 + 24 = 156 against a demand of 100: surplus 56
        assertEquals("132", text(a, R.id.available_for_agri));
        assertEquals("56", text(a, R.id.surplus));

        a.findViewById(R.id.btn_Ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals("56", pref.getString("surplus_bm_revised", null));
        assertEquals("", pref.getString("surplus_bm", ""));
        assertEquals(Activity_Photo_Formname.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
