/*
 * Drives the May–Sep screens through the Forms helpers. The ground chain runs from direct rainfall
 * through structures and discharge to the results, and the surface chain runs from surface water
 * to the results. The tests check shown figures, the next screen's intent, save-and-exit rows in
 * the cwb_survey_6 table with their unsaved form files, input-range refusals, location fetching
 * and the rate tables. assertSavedAndHome, assertResults, pref and count read back the app's
 * database, preferences and result views.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Forms;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_EstimatedRainfall;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_surface_water_oct_april;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Jobs 4, 5, 6, 12, 17 and 18: the location screen and the May–Sep chains up to the discharge
 * results, after the app's first run against the stub server. Figures below are worked by hand
 * from the stub's villages (see Forms) and the typed inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class MaySepChainTest extends Forms {

    @Test
    public void groundFormFromLocationToDischargeResultsInSurplus() {
        Activity_DirectRainfall rain = chooseLocation(R.id.btn_dialog_ground, Activity_DirectRainfall.class, BAGORE);
        // The rainfall and recharge rate come prefilled from the chosen village before anything is
        // typed.
        assertEquals("642.5", text(rain, R.id.rainfall));
        assertEquals("6", text(rain, R.id.rrwithout));
        type(rain, R.id.habitationname, "Upper");
        groundRain(rain);
        // 642.5 × 100 × 6 / 10 = 38550 and 642.5 × 40 × 12 / 10 = 30840
        assertEquals("38550", text(rain, R.id.rechargeGroundwithout));
        // The total is the two area recharges added: 38550 + 30840 = 69390.
        assertEquals("69390", text(rain, R.id.totalrechargeground));
        click(rain, R.id.btn_Ok);

        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        assertEquals("12", text(whs, R.id.rrate));
        structure(whs, "Pond", "2.4", "3");
        // 642.5 × 2.4 × 3 × 12 / 10 = 5551.2
        assertEquals("5551", text(whs, R.id.whsGroundwater));
        click(whs, R.id.btn_Ok);
        // Answering negative asks for another structure, so a second structure screen opens and
        // its total carries the first structure's recharge.
        answer(DialogInterface.BUTTON_NEGATIVE);

        Activity_Recharge_WHS whs2 = next(whs, Activity_Recharge_WHS.class);
        structure(whs2, "Check dam", "4", "2");
        // 642.5 × 4 × 2 × 12 / 10 = 6168, so 11719.2 in all
        assertEquals("11719", text(whs2, R.id.totalrechargeground));
        click(whs2, R.id.btn_Ok);
        // Answering positive ends the structures and leads on to discharge.
        answer(DialogInterface.BUTTON_POSITIVE);

        Activity_discharge discharge = next(whs2, Activity_discharge.class);
        // counts cleared and typed again (in wells) leave the pump lists open
        type(discharge, R.id.noofopenwell, "");
        type(discharge, R.id.borewell_number, "");
        // Per well type, the arguments are the count, pump, hours and days, in the order the
        // worked figures below use them.
        wells(discharge, "3", "5", "4", "6", "2", "7.5", "8", "5");
        assertTrue(discharge.findViewById(R.id.capacity_open).isEnabled());
        assertTrue(discharge.findViewById(R.id.capacity_bore).isEnabled());
        // open 3 × 667 l/min × 60 × 4 h × 6 = 2881440 l, bore 2 × 1000 × 60 × 8 h × 5 = 4800000 l:
        // 7681.44 m³, 20 % of it (1536.288) back from irrigation. Recharge 69390 + 5551 + 6168
        // (each structure as shown) + 1536.288 = 82645.288, surplus 82645.29 − 7681.44 = 74963.85.
        Activity_discharge_results results = next(discharge, Activity_discharge_results.class);
        // These are the worked values rounded: 2881.44, 4800, 7681.44, 1536.288 and 82645.288 lose
        // their fractions, 74963.85 rounds up to 74964, and the deficit is 0.
        String[] shown = {"2881", "4800", "7681", "1536", "82645", "74964", "0"};
        assertResults(results, shown);
        assertResults(withDecimalComma(results), shown);
        click(results, R.id.btn_Ok);
        Intent octApr = shadowOf(results).getNextStartedActivity();
        assertEquals(Activity_EstimatedRainfall.class.getName(), octApr.getComponent().getClassName());
        // The form name joins the habitation typed on the rainfall screen with the form type, the
        // place names and the time extra.
        assertEquals("Upper_ground_Water_Rajasthan_Bhilwara_Mandal_Bagore_" + time, octApr.getStringExtra("formname"));
        // columns reads these columns of the form's row joined by "|": next step 7, the surplus
        // rounded to 74964 and no deficit.
        assertEquals("7|74964|0", columns(octApr.getStringExtra("id"), "nextscreen", "surplus", "deficit"));
    }

    @Test
    public void saveAndExitKeepsEachStepAndSurfaceFormEndsInDeficit() {
        // A ground form saved at its first two steps: its structure must not count for the surface form.
        Activity_DirectRainfall rain = chooseLocation(R.id.btn_dialog_ground, Activity_DirectRainfall.class, BAGORE);
        groundRain(rain);
        click(rain, R.id.saveexit);
        String ground = "ground_Water_Rajasthan_Bhilwara_Mandal_Bagore_" + time;
        // Save & exit keeps the test's handle on the same screen, so pressing OK on it afterwards
        // continues the form from there.
        assertSavedAndHome(rain, ground, "3");
        click(rain, R.id.btn_Ok);
        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        // 642.5 × 2 × 1 × 12 / 10 = 1542
        structure(whs, "Pond", "2", "1");
        click(whs, R.id.saveexit);
        // The saved structure is the single whs row for the form id that assertSavedAndHome
        // returns.
        assertEquals(1, count("SELECT * FROM whs WHERE formid=?", assertSavedAndHome(whs, ground, "4")));

        Activity_surface_water_may_sept surface = chooseLocation(R.id.btn_dialog_surface, Activity_surface_water_may_sept.class, KAYA);
        surfaceWells(surface, "500", "2", "1", "0", "0", "0", "1");
        click(surface, R.id.btn_Ok);
        // catchments 2×2 + 5×1 = 9 ha and 10×1 = 10 ha;
        // 0.655 m × 9 ha × 10000 × 8 % = 4716 and 0.655 × 10 × 10000 × 15 % = 9825 m³
        assertEquals("9", text(surface, R.id.cachement_openwell));
        assertEquals("4716", text(surface, R.id.rechargeGroundwithout));
        // The total adds the two catchment recharges: 4716 + 9825 = 14541.
        assertEquals("14541", text(surface, R.id.totalrechargeground));
        click(surface, R.id.saveexit);
        String form = "surface_Water_Rajasthan_Udaipur_Girwa_Kaya_" + time;
        String id = assertSavedAndHome(surface, form, "3");
        // The catchment 9 and the typed 500 are stored together, joined by "delimit", and the type
        // records Testing as position 1.
        assertEquals("9delimit500|surface%1%Testing", columns(id, "area_without_Treatment", "type"));
        click(surface, R.id.btn_Ok);

        Activity_discharge discharge = next(surface, Activity_discharge.class);
        wells(discharge, "4", "10", "9", "9.5", "1", "7.5", "8", "9");
        // 4 open wells are more than the 3 of the May–Sep sheet
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Number of open wells or tube wells"));
        assertNull(shadowOf(discharge).getNextStartedActivity());
        // Only the open-well count changes. Every other typed value stays in place for the second
        // OK.
        type(discharge, R.id.noofopenwell, "3");
        click(discharge, R.id.btn_Ok);
        // open 3 × 1333 × 60 × 9 h × 9.5 = 20514870 l, bore 1 × 1000 × 60 × 8 h × 9 = 4320000 l:
        // 24834.87 m³ out, 14541 + 4966.974 = 19507.974 in, deficit 5326.9.
        Activity_discharge_results results = next(discharge, Activity_discharge_results.class);
        // The results are rounded: 20514.87, 24834.87, 4966.974 and 19507.974 give 20515, 24835,
        // 4967 and 19508. The deficit is 24834.87 − 19507.974 = 5326.896, which shows as 5327.
        assertResults(results, "20515", "4320", "24835", "4967", "19508", "0", "5327");
        click(results, R.id.saveexit);
        assertSavedAndHome(results, form, "7");
        // The surplus and deficit are stored as the rounded figures shown, not the unrounded ones.
        assertEquals("0|5327", columns(id, "surplus", "deficit"));
        click(results, R.id.btn_Ok);
        // A surface form's Next goes to the surface Oct–Apr screen instead of the
        // estimated-rainfall screen that a ground form opens.
        assertEquals(Activity_surface_water_oct_april.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationScreenRefusesMissingFieldsAndTakesOtherAsFreeText() {
        Activity_VillageSelection loc = location(R.id.btn_dialog_ground);
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        pick(loc, R.id.data_type, "Training");
        place(loc, BAGORE);
        // Clearing toasts first makes the next assertion prove that this second click raised the
        // toast again. With no financial year picked, the location is still incomplete.
        ShadowToast.reset();
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loc).getNextStartedActivity());

        // Picking OTHER swaps the state, district and block lists for free-text fields, shown by
        // state_other appearing and the district list going GONE.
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
        assertEquals("ground_Water_Goa_North Goa_Bardez_Aldona_" + time, i.getStringExtra("formname"));
        assertEquals("OTHER", pref("village_id"));
        // With no listed village, the village id is stored as OTHER and the minimum rate as 0.
        assertEquals("0", pref("rr_min"));
        assertEquals("ground%0%Training", pref("type"));
        // back on this screen, submitted again as another type
        pick(loc, R.id.data_type, "Testing");
        click(loc, R.id.btn_dialog);
        // Submitting again overwrites the stored type, so the last submit decides the data type.
        assertEquals("ground%1%Testing", pref("type"));
    }

    @Test
    public void maySepScreensRefuseOutOfRangeInputs() {
        Activity_DirectRainfall rain = chooseLocation(R.id.btn_dialog_ground, Activity_DirectRainfall.class, BAGORE);
        type(rain, R.id.areawithout, "10");
        type(rain, R.id.areaTreatment, "10");
        // 99 and 4001 lie just outside 100–4000, and each is refused by itself.
        for (String mm : new String[]{"99", "4001"}) {
            type(rain, R.id.rainfall, mm);
            click(rain, R.id.btn_Ok);
            assertEquals("Rainfall Value should between 100 to 4000", ShadowToast.getTextOfLatestToast());
        }
        // 4000 is accepted at the top of the range, so the refusal here can only come from the
        // zero treated area, and no totals appear.
        type(rain, R.id.rainfall, "4000");
        type(rain, R.id.areaTreatment, "0");
        click(rain, R.id.btn_Ok);
        assertEquals("Treated area cannot be zero", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rain.findViewById(R.id.lltotal).getVisibility());
        type(rain, R.id.rainfall, "100");
        type(rain, R.id.areaTreatment, "10");
        // 100 at the bottom of the range is accepted. The first OK computes and shows the totals,
        // and the second opens the next screen.
        click(rain, R.id.btn_Ok);
        assertEquals(View.VISIBLE, rain.findViewById(R.id.lltotal).getVisibility());
        click(rain, R.id.btn_Ok);

        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        type(whs, R.id.structurename, "Tank");
        // Each row gives an area, a filling count and the expected toast. 100 is just over 99.99,
        // 16 and 0 fall outside 1–15, and 120.555 has three decimals.
        String[][] refused = {{"100", "3", "Area should between 1 to 99.99"}, {"99.99", "16", "Filling value should between 1 to 15"},
                {"99.99", "0", "Filling value should between 1 to 15"}, {"120.555", "3", "Only two digit and decimal point allowed in area field"}};
        for (String[] r : refused) {
            type(whs, R.id.area, r[0]);
            type(whs, R.id.nooffilings, r[1]);
            // Toasts are reset before each click, so showedToast only sees what this click raised.
            ShadowToast.reset();
            click(whs, R.id.btn_Ok);
            assertTrue(r[2], ShadowToast.showedToast(r[2]));
        }
        // The upper edges, 99.99 ha and 15 fillings, are accepted and the totals appear.
        type(whs, R.id.area, "99.99");
        type(whs, R.id.nooffilings, "15");
        click(whs, R.id.btn_Ok);
        assertEquals(View.VISIBLE, whs.findViewById(R.id.lltotal).getVisibility());

        Activity_surface_water_may_sept surface = chooseLocation(R.id.btn_dialog_surface, Activity_surface_water_may_sept.class, KAYA);
        surfaceWells(surface, "1", "1", "1", "1", "1", "1", "1");
        type(surface, R.id.rainfall, "99");
        click(surface, R.id.btn_Ok);
        assertEquals("Rainfall Value should between 100 to 4000", ShadowToast.getTextOfLatestToast());
        // The surface screen applies the same 100 mm lower bound and keeps its totals hidden.
        assertEquals(View.GONE, surface.findViewById(R.id.lltotal).getVisibility());
    }

    @Test
    public void fetchLocationShowsTheFixAndOpenRRShowsTheRateTable() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, network on and no permission granted, the fetch must register no listener
        // at all.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity[] screens = {chooseLocation(R.id.btn_dialog_ground, Activity_DirectRainfall.class, BAGORE),
                chooseLocation(R.id.btn_dialog_surface, Activity_surface_water_may_sept.class, KAYA)};
        for (Activity a : screens) {
            click(a, R.id.fetch_location);
        }
        // no location permission yet: the network provider isn't asked either
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        int[] rrLabels = {R.id.rechargeRateArea, R.id.txtrechargeRateopen};
        // screens and rrLabels are paired by index: ground first, then surface.
        for (int n = 0; n < 2; n++) {
            Activity a = screens[n];
            click(a, R.id.fetch_location);
            assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(25.35);
            fix.setLongitude(74.63);
            // a rough first fix is not shown; the next, accurate one is
            fix.setAccuracy(60);
            shadowOf(lm).simulateLocation(fix);
            idle();
            // The progress bar stays up after the rough fix, which shows it was not accepted.
            assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
            fix.setAccuracy(10);
            shadowOf(lm).simulateLocation(fix);
            idle();
            assertTrue(text(a, R.id.editTextShowLocation).contains("Latitude: 25.35"));
            assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());
            // a screen left while it waits for a fix stops asking
            ActivityController<? extends Activity> left = Robolectric.buildActivity(a.getClass(), a.getIntent()).setup();
            click(left.get(), R.id.fetch_location);
            left.pause().stop().destroy();
            assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

            // The recharge-rate label opens the rate table as a dialog, and its Cancel button
            // closes it.
            click(a, rrLabels[n]);
            Dialog table = ShadowDialog.getLatestDialog();
            assertTrue(table.isShowing());
            table.findViewById(R.id.btnCancel).performClick();
            assertFalse(table.isShowing());
        }
    }

    /**
     * Expects the home screen to be the next started activity and looks up the form's cwb_survey_6
     * row by name. Only the first matching row is checked for the step, and the unsaved form file
     * must exist under the app's external files. Returns that row's id for later column or table
     * checks.
     */
    private String assertSavedAndHome(Activity screen, String formname, String step) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Cursor c = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM cwb_survey_6 WHERE formname=?", new String[]{formname});
        assertTrue(c.moveToFirst());
        assertEquals(step, c.getString(c.getColumnIndex("nextscreen")));
        assertTrue(new File(app.getExternalFilesDir(""), "FES/CWB/UNSAVED_FORMS/" + formname).exists());
        return c.getString(c.getColumnIndex("id"));
    }

    /**
     * Views are compared by index in this order: open well, bore well, total discharge, recharge
     * from irrigation, total recharge, surplus and deficit. shown needs at least seven entries.
     */
    private static void assertResults(Activity results, String... shown) {
        int[] views = {R.id.dischargeGroundwateropenwell, R.id.dischargeGroundwaterborewell, R.id.totaldischargeGroundwater,
                R.id.rechargefromirrigation, R.id.balance_total_recharge, R.id.textSurplus, R.id.textDeficit};
        for (int n = 0; n < views.length; n++) {
            assertEquals(shown[n], text(results, views[n]));
        }
    }

    private String pref(String key) {
        // Reads a key from the "cwb" preferences, returning null when it was never stored.
        return app.getSharedPreferences("cwb", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Returns how many rows the query yields for its single argument.
     */
    private int count(String sql, String arg) {
        return app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery(sql, new String[]{arg}).getCount();
    }
}
