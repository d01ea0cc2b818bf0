package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.fes.cropwaterbudgeting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Jobs 4, 5, 6, 12, 17 and 18: the location screen and the May–Sep chains up to the discharge
 * results. Figures below are worked by hand from the seeded village (May–Sep rainfall 650.5 mm,
 * recharge rates 8 and 12 %) and the typed inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class MaySepChainTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * SCRATCH SEEDING: writes village_data.db and a few labels directly. To be replaced by the
     * first-run download against the stub server once its test helper is merged.
     */
    @Before
    public void seedVillageData() {
        File dir = new File(app.getExternalFilesDir(""), "Download/FES/data/com.fes.data");
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "village_data.db"), null);
        db.execSQL("CREATE TABLE mst_states(id INTEGER, strState TEXT)");
        db.execSQL("CREATE TABLE rel_state_districts(id INTEGER, strDistrict TEXT, intStateId INTEGER)");
        db.execSQL("CREATE TABLE rel_district_blocks(id INTEGER, strBlock TEXT, intDistrictId INTEGER)");
        db.execSQL("CREATE TABLE rel_block_villages(id INTEGER, strVillage TEXT, intBlockId INTEGER, intMinRR INTEGER, intMaxRR INTEGER, decRFMaySep REAL, decRFOctApr REAL)");
        db.execSQL("INSERT INTO mst_states VALUES (1, 'Rajasthan'), (99, 'OTHER')");
        db.execSQL("INSERT INTO rel_state_districts VALUES (10, 'Bhilwara', 1), (98, 'OTHER', 1)");
        db.execSQL("INSERT INTO rel_district_blocks VALUES (100, 'Mandal', 10), (97, 'OTHER', 10)");
        db.execSQL("INSERT INTO rel_block_villages VALUES (1000, 'Kheri', 100, 8, 12, 650.5, 80), (96, 'OTHER', 100, 0, 0, 0, 0)");
        db.close();
        SQLiteDatabase cwb = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        cwb.execSQL("CREATE TABLE trans_master(label_uid TEXT, l_id TEXT, lang_name TEXT, labelname TEXT, translation TEXT)");
        cwb.execSQL("INSERT INTO trans_master VALUES ('L0024660', '1', 'English', 'Add another', ''), ('L0024661', '1', 'English', 'Next', '')");
    }

    @Test
    public void groundFormFromLocationToDischargeResults() {
        Activity_DirectRainfall rain = chooseLocation("ground", Activity_DirectRainfall.class);
        assertEquals("650.5", text(rain, R.id.rainfall));
        assertEquals("8", text(rain, R.id.rrwithout));
        type(rain, R.id.areawithout, "100");
        type(rain, R.id.areaTreatment, "50");
        click(rain, R.id.btn_Ok);
        // 650.5 × 100 × 8 / 10 = 52040 and 650.5 × 50 × 12 / 10 = 39030
        assertEquals("52040", text(rain, R.id.rechargeGroundwithout));
        assertEquals("91070", text(rain, R.id.totalrechargeground));
        click(rain, R.id.btn_Ok);

        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        assertEquals("12", text(whs, R.id.rrate));
        type(whs, R.id.structurename, "Pond");
        type(whs, R.id.area, "2.5");
        type(whs, R.id.nooffilings, "3");
        click(whs, R.id.btn_Ok);
        // 650.5 × 2.5 × 3 × 12 / 10 = 5854.5
        assertEquals("5855", text(whs, R.id.whsGroundwater));
        click(whs, R.id.btn_Ok);
        answer(DialogInterface.BUTTON_NEGATIVE);

        Activity_Recharge_WHS whs2 = next(whs, Activity_Recharge_WHS.class);
        type(whs2, R.id.structurename, "Check dam");
        type(whs2, R.id.area, "4");
        type(whs2, R.id.nooffilings, "2");
        click(whs2, R.id.btn_Ok);
        // 650.5 × 4 × 2 × 12 / 10 = 6244.8, so 12099.3 in all
        assertEquals("12099", text(whs2, R.id.totalrechargeground));
        click(whs2, R.id.btn_Ok);
        answer(DialogInterface.BUTTON_POSITIVE);

        Activity_discharge discharge = next(whs2, Activity_discharge.class);
        type(discharge, R.id.noofopenwell, "3");
        pick(discharge, R.id.capacity_open, "5");
        pick(discharge, R.id.dailyusage_open, "4");
        pick(discharge, R.id.noofdays_open, "6");
        type(discharge, R.id.borewell_number, "2");
        pick(discharge, R.id.capacity_bore, "7.5");
        pick(discharge, R.id.borewell_dailyhours, "8");
        pick(discharge, R.id.borewell_numberofdays, "5");
        click(discharge, R.id.btn_Ok);
        // 3 × 667 × 60 × 4 × 6 = 2881440 and 2 × 1000 × 60 × 8 × 5 = 4800000 litres
        assertEquals("7681.44", pref("total_ground_water_discharge"));
        assertEquals("1536.288", pref("return_recharge_from_irrigation"));
        Intent results = shadowOf(discharge).getNextStartedActivity();
        assertEquals(Activity_discharge_results.class.getName(), results.getComponent().getClassName());
        Cursor row = row(results.getStringExtra("id"));
        assertEquals("5", row.getString(row.getColumnIndex("nextscreen")));
        assertEquals("91070.0", row.getString(row.getColumnIndex("total_rainfall_recharge")));
        assertEquals(2, count("SELECT * FROM whs WHERE formid=?", results.getStringExtra("id")));
        // TODO (second round): open the results and check 91070 + 12099.3 + 1536.288 = 104705.588
        // recharge and 104705.588 − 7681.44 = 97024.148 surplus.
    }

    @Test
    public void surfaceFormFromLocationToDischargeResults() {
        Activity_surface_water_may_sept rain = chooseLocation("surface", Activity_surface_water_may_sept.class);
        type(rain, R.id.area_village, "500");
        type(rain, R.id.highslope_irrigation, "3");
        type(rain, R.id.mod_irrigation, "2");
        type(rain, R.id.flat_irrigation, "1");
        type(rain, R.id.tubewell_highslope_irrigation, "1");
        type(rain, R.id.tubewell_mod_irrigation, "0");
        type(rain, R.id.tubewell_flat_irrigation, "2");
        click(rain, R.id.btn_Ok);
        // catchments 2×3 + 5×2 + 10×1 = 26 ha and 2×1 + 10×2 = 22 ha;
        // 0.6505 m × 26 ha × 10000 × 8 % = 13530.4 and 0.6505 × 22 × 10000 × 12 % = 17173.2 m³
        assertEquals("26", text(rain, R.id.cachement_openwell));
        assertEquals("13530", text(rain, R.id.rechargeGroundwithout));
        assertEquals("30704", text(rain, R.id.totalrechargeground));
        click(rain, R.id.btn_Ok);

        Activity_discharge discharge = next(rain, Activity_discharge.class);
        type(discharge, R.id.noofopenwell, "7");
        type(discharge, R.id.borewell_number, "0");
        pick(discharge, R.id.capacity_open, "3");
        pick(discharge, R.id.dailyusage_open, "5");
        pick(discharge, R.id.noofdays_open, "9.5");
        click(discharge, R.id.btn_Ok);
        // 7 open wells are more than the 6 of the May–Sep sheet
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Number of open wells or tube wells"));
        assertNull(shadowOf(discharge).getNextStartedActivity());
        type(discharge, R.id.noofopenwell, "4");
        click(discharge, R.id.btn_Ok);
        // 4 × 400 × 60 × 5 × 9.5 = 4560000 litres
        assertEquals("4560.0", pref("total_ground_water_discharge"));
        assertEquals("912.0", pref("return_recharge_from_irrigation"));
        Intent results = shadowOf(discharge).getNextStartedActivity();
        assertEquals(Activity_discharge_results.class.getName(), results.getComponent().getClassName());
        Cursor row = row(results.getStringExtra("id"));
        assertEquals("26delimit500", row.getString(row.getColumnIndex("area_without_Treatment")));
        assertEquals("surface%1%Testing", row.getString(row.getColumnIndex("type")));
        // TODO (second round): open the results and check 30703.6 + 912 = 31615.6 recharge and
        // 31615.6 − 4560 = 27055.6 surplus.
    }

    @Test
    public void locationScreenRefusesMissingFieldsAndTakesOtherAsFreeText() {
        Activity_VillageSelection loc = location("ground");
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        pick(loc, R.id.data_type, "Training");
        pick(loc, R.id.statename, "Rajasthan");
        pick(loc, R.id.districtname, "Bhilwara");
        pick(loc, R.id.block, "Mandal");
        pick(loc, R.id.village, "Kheri");
        ShadowToast.reset();
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loc).getNextStartedActivity());

        pick(loc, R.id.statename, "OTHER");
        assertEquals(View.VISIBLE, loc.findViewById(R.id.state_other).getVisibility());
        assertEquals(View.GONE, loc.findViewById(R.id.districtname).getVisibility());
        type(loc, R.id.state_other, "Goa");
        type(loc, R.id.district_other, "North Goa");
        type(loc, R.id.block_other, "Bardez");
        type(loc, R.id.edt_places, "Aldona");
        pick(loc, R.id.financial_year, "2024-25");
        click(loc, R.id.btn_dialog);
        Intent i = shadowOf(loc).getNextStartedActivity();
        assertEquals(Activity_DirectRainfall.class.getName(), i.getComponent().getClassName());
        assertEquals("ground_Water_Goa_North Goa_Bardez_Aldona_20260101120000", i.getStringExtra("formname"));
        assertEquals("OTHER", pref("village_id"));
        assertEquals("0", pref("rr_min"));
        assertEquals("ground%0%Training", pref("type"));
    }

    @Test
    public void maySepScreensRefuseOutOfRangeInputs() {
        Activity_DirectRainfall rain = chooseLocation("ground", Activity_DirectRainfall.class);
        type(rain, R.id.areawithout, "10");
        type(rain, R.id.areaTreatment, "10");
        for (String mm : new String[]{"99", "4001"}) {
            type(rain, R.id.rainfall, mm);
            click(rain, R.id.btn_Ok);
            assertEquals("Rainfall Value should between 100 to 4000", ShadowToast.getTextOfLatestToast());
        }
        type(rain, R.id.rainfall, "4000");
        type(rain, R.id.areaTreatment, "0");
        click(rain, R.id.btn_Ok);
        assertEquals("Treated area cannot be zero", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rain.findViewById(R.id.lltotal).getVisibility());
        type(rain, R.id.rainfall, "100");
        type(rain, R.id.areaTreatment, "10");
        click(rain, R.id.btn_Ok);
        assertEquals(View.VISIBLE, rain.findViewById(R.id.lltotal).getVisibility());
        click(rain, R.id.btn_Ok);

        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        type(whs, R.id.structurename, "Tank");
        String[][] refused = {{"100", "3", "Area should between 1 to 99.99"}, {"99.99", "16", "Filling value should between 1 to 15"},
                {"99.99", "0", "Filling value should between 1 to 15"}, {"120.555", "3", "Only two digit and decimal point allowed in area field"}};
        for (String[] r : refused) {
            type(whs, R.id.area, r[0]);
            type(whs, R.id.nooffilings, r[1]);
            ShadowToast.reset();
            click(whs, R.id.btn_Ok);
            assertTrue(r[2], ShadowToast.showedToast(r[2]));
        }
        type(whs, R.id.area, "99.99");
        type(whs, R.id.nooffilings, "15");
        click(whs, R.id.btn_Ok);
        assertEquals(View.VISIBLE, whs.findViewById(R.id.lltotal).getVisibility());

        Activity_surface_water_may_sept surface = chooseLocation("surface", Activity_surface_water_may_sept.class);
        oneOfEachWell(surface);
        type(surface, R.id.rainfall, "99");
        click(surface, R.id.btn_Ok);
        assertEquals("Rainfall Value should between 100 to 4000", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, surface.findViewById(R.id.lltotal).getVisibility());
    }

    @Test
    public void saveAndExitStoresTheFormAndGoesHome() {
        Activity_DirectRainfall rain = chooseLocation("ground", Activity_DirectRainfall.class);
        type(rain, R.id.habitationname, "Upper");
        type(rain, R.id.areawithout, "100");
        type(rain, R.id.areaTreatment, "50");
        click(rain, R.id.btn_Ok);
        click(rain, R.id.saveexit);
        String formname = "Upper_ground_Water_Rajasthan_Bhilwara_Mandal_Kheri_20260101120000";
        assertSavedAndHome(rain, formname, "3");
        click(rain, R.id.btn_Ok);

        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        type(whs, R.id.structurename, "Pond");
        type(whs, R.id.area, "2");
        type(whs, R.id.nooffilings, "1");
        click(whs, R.id.btn_Ok);
        click(whs, R.id.saveexit);
        String id = assertSavedAndHome(whs, formname, "4");
        assertEquals(1, count("SELECT * FROM whs WHERE formid=?", id));

        Activity_surface_water_may_sept surface = chooseLocation("surface", Activity_surface_water_may_sept.class);
        oneOfEachWell(surface);
        click(surface, R.id.btn_Ok);
        click(surface, R.id.saveexit);
        assertSavedAndHome(surface, "surface_Water_Rajasthan_Bhilwara_Mandal_Kheri_20260101120000", "3");
    }

    @Test
    public void fetchLocationShowsTheFixAndOpenRRShowsTheRateTable() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity[] screens = {chooseLocation("ground", Activity_DirectRainfall.class), chooseLocation("surface", Activity_surface_water_may_sept.class)};
        int[] rrLabels = {R.id.rechargeRateArea, R.id.txtrechargeRateopen};
        for (int n = 0; n < 2; n++) {
            Activity a = screens[n];
            click(a, R.id.fetch_location);
            assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(25.35);
            fix.setLongitude(74.63);
            fix.setAccuracy(10);
            shadowOf(lm).simulateLocation(fix);
            idle();
            assertTrue(text(a, R.id.editTextShowLocation).contains("Latitude: 25.35"));
            assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());

            click(a, rrLabels[n]);
            Dialog table = ShadowDialog.getLatestDialog();
            assertTrue(table.isShowing());
            table.findViewById(R.id.btnCancel).performClick();
            assertFalse(table.isShowing());
        }
    }

    private String assertSavedAndHome(Activity screen, String formname, String step) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Cursor c = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM cwb_survey_6 WHERE formname=?", new String[]{formname});
        assertTrue(c.moveToFirst());
        assertEquals(step, c.getString(c.getColumnIndex("nextscreen")));
        assertTrue(new File(app.getExternalFilesDir(""), "FES/CWB/UNSAVED_FORMS/" + formname).exists());
        return c.getString(c.getColumnIndex("id"));
    }

    private static void oneOfEachWell(Activity surface) {
        for (int id : new int[]{R.id.area_village, R.id.highslope_irrigation, R.id.mod_irrigation, R.id.flat_irrigation,
                R.id.tubewell_highslope_irrigation, R.id.tubewell_mod_irrigation, R.id.tubewell_flat_irrigation}) {
            type(surface, id, "1");
        }
    }

    private Activity_VillageSelection location(String formType) {
        Intent i = new Intent(app, Activity_VillageSelection.class).putExtra("type", formType).putExtra("time", "20260101120000");
        return Robolectric.buildActivity(Activity_VillageSelection.class, i).setup().get();
    }

    private <T extends Activity> T chooseLocation(String formType, Class<T> next) {
        Activity_VillageSelection loc = location(formType);
        pick(loc, R.id.data_type, "Testing");
        pick(loc, R.id.statename, "Rajasthan");
        pick(loc, R.id.districtname, "Bhilwara");
        pick(loc, R.id.block, "Mandal");
        pick(loc, R.id.village, "Kheri");
        pick(loc, R.id.financial_year, "2025-26");
        click(loc, R.id.btn_dialog);
        return next(loc, next);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void pick(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        for (int i = 1; i < s.getCount(); i++) {
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        fail("no " + item + " to pick");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private String pref(String key) {
        return app.getSharedPreferences("cwb", Context.MODE_PRIVATE).getString(key, null);
    }

    private Cursor row(String id) {
        Cursor c = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM cwb_survey_6 WHERE id=?", new String[]{id});
        assertTrue(c.moveToFirst());
        return c;
    }

    private int count(String sql, String arg) {
        return app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery(sql, new String[]{arg}).getCount();
    }
}
