package com.example.fes.cropwaterbudgeting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_DirectRainfall;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_Recharge_WHS;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_VillageSelection;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_discharge;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_discharge_results;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_surface_water_may_sept;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * Test support for the form chains: the app's first run against the stub (before each test), then
 * a form driven from the home screen as a user does it, screen by screen. Villages are the stub's
 * (stubs/data/rel_block_villages.tsv: Bagore 642.5 mm May–Sep and 38.2 mm Oct–Apr rain, recharge
 * rates 6 and 12 %; Kaya 655 and 52.3 mm, 8 and 15 %).
 */
public abstract class Forms {

    /**
     * Order must match place(): state, district, block, village.
     */
    protected static final String[] BAGORE = {"Rajasthan", "Bhilwara", "Mandal", "Bagore"};
    protected static final String[] KAYA = {"Rajasthan", "Udaipur", "Girwa", "Kaya"};

    protected final Context app = RuntimeEnvironment.getApplication();
    protected MainActivity home;
    /** The timestamp in the name of the form the last location screen started. */
    protected String time;

    /**
     * Every test starts on a fresh home screen after a full first run against the stub.
     */
    @Before
    public void firstRun() {
        home = Stub.firstRun();
    }

    /**
     * A ground form in Bagore up to the May–Sep balance: 100 ha at a typed rate of 7.5 % and
     * 40 ha at 12 %, one pond, the wells of MaySepChainTest's ground form. Recharge
     * 642.5 × 100 × 7.5 / 10 + 642.5 × 40 × 12 / 10 = 79027.5, pond 642.5 × 2 × 1 × 12 / 10 = 1542,
     * 20 % of the 7681.44 m³ discharged back from irrigation: a surplus of 74424.
     */
    protected Activity_discharge_results groundResults() {
        Activity_DirectRainfall rain = chooseLocation(R.id.btn_dialog_ground, Activity_DirectRainfall.class, BAGORE);
        // Typed before groundRain calculates, so 7.5 % is used in place of Bagore's 6 %, as the
        // recharge in the comment above shows.
        type(rain, R.id.rrwithout, "7.5");
        groundRain(rain);
        // The first Ok (in groundRain) calculates; this second one moves on to the next screen.
        click(rain, R.id.btn_Ok);
        Activity_Recharge_WHS whs = next(rain, Activity_Recharge_WHS.class);
        structure(whs, "Pond", "2", "1");
        click(whs, R.id.btn_Ok);
        // BUTTON_POSITIVE is not "yes" in the app's prompts (see answer()).
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity_discharge discharge = next(whs, Activity_discharge.class);
        wells(discharge, "3", "5", "4", "6", "2", "7.5", "8", "5");
        return next(discharge, Activity_discharge_results.class);
    }

    /**
     * A surface form in Kaya up to the May–Sep balance: 200.5 ha, open wells 3, 2 and 1 and tube
     * wells 1, 1 and 1 (catchments 26 and 17 ha) recharge 0.655 × 260000 × 8 % + 0.655 × 170000 ×
     * 15 % = 30326.5; 6 open wells (10 HP, 9 h, 9.5 irrigations: 41029.74 m³) and 3 tube wells
     * (7.5 HP, 8 h, 9 irrigations: 12960 m³) take more, 20 % of it back: a deficit, no surplus.
     */
    protected Activity_discharge_results surfaceResults() {
        Activity_surface_water_may_sept surface = chooseLocation(R.id.btn_dialog_surface, Activity_surface_water_may_sept.class, KAYA);
        surfaceWells(surface, "200.5", "3", "2", "1", "1", "1", "1");
        click(surface, R.id.btn_Ok);
        // Same two-step Ok: calculate, then go on.
        click(surface, R.id.btn_Ok);
        Activity_discharge discharge = next(surface, Activity_discharge.class);
        wells(discharge, "6", "10", "9", "9.5", "3", "7.5", "8", "9");
        return next(discharge, Activity_discharge_results.class);
    }

    /** Opens the location screen with the home screen's button for the form type. */
    protected Activity_VillageSelection location(int formButton) {
        click(home, formButton);
        Activity_VillageSelection loc = Stub.follow(home, Activity_VillageSelection.class);
        // Kept for tests that look up the form by the timestamp in its name.
        time = loc.getIntent().getStringExtra("time");
        return loc;
    }

    protected <T extends Activity> T chooseLocation(int formButton, Class<T> next, String[] place) {
        Activity_VillageSelection loc = location(formButton);
        // "Testing" and "2025-26" must be items the spinners list, or pick() fails.
        pick(loc, R.id.data_type, "Testing");
        place(loc, place);
        pick(loc, R.id.financial_year, "2025-26");
        click(loc, R.id.btn_dialog);
        return next(loc, next);
    }

    /** State, district, block and village. */
    protected static void place(Activity loc, String[] place) {
        int[] spinners = {R.id.statename, R.id.districtname, R.id.block, R.id.village};
        // place needs at least four entries; fewer throws ArrayIndexOutOfBoundsException.
        for (int n = 0; n < spinners.length; n++) {
            pick(loc, spinners[n], place[n]);
        }
    }

    /** 100 ha without treatment and 40 ha treated, calculated. */
    protected static void groundRain(Activity rain) {
        type(rain, R.id.areawithout, "100");
        type(rain, R.id.areaTreatment, "40");
        click(rain, R.id.btn_Ok);
    }

    /** A May–Sep structure, calculated. */
    protected static void structure(Activity whs, String name, String area, String fillings) {
        type(whs, R.id.structurename, name);
        type(whs, R.id.area, area);
        type(whs, R.id.nooffilings, fillings);
        click(whs, R.id.btn_Ok);
    }

    /**
     * Open wells: number, pump HP, hours, irrigations; bore wells the same (the pump's pick fills
     * the other two lists). Then Calculate.
     */
    protected static void wells(Activity discharge, String... inputs) {
        int[] fields = {R.id.noofopenwell, R.id.capacity_open, R.id.dailyusage_open, R.id.noofdays_open,
                R.id.borewell_number, R.id.capacity_bore, R.id.borewell_dailyhours, R.id.borewell_numberofdays};
        for (int n = 0; n < fields.length; n++) {
            // Indices 0 and 4 are the well counts, which are typed; the other three in each group
            // of four are spinners.
            if (n % 4 == 0) {
                type(discharge, fields[n], inputs[n]);
            } else {
                pick(discharge, fields[n], inputs[n]);
            }
        }
        click(discharge, R.id.btn_Ok);
    }

    /** Area, then open wells and tube wells on high slope, moderate slope and flat land. */
    protected static void surfaceWells(Activity surface, String... inputs) {
        int[] fields = {R.id.area_village, R.id.highslope_irrigation, R.id.mod_irrigation, R.id.flat_irrigation,
                R.id.tubewell_highslope_irrigation, R.id.tubewell_mod_irrigation, R.id.tubewell_flat_irrigation};
        for (int n = 0; n < fields.length; n++) {
            type(surface, fields[n], inputs[n]);
        }
    }

    /** A crop by name, method of irrigation, pump (flood) or units (sprinkler, drip), hectares, irrigations and hours. */
    protected static void crop(Activity a, String name, String method, String pump, String units, String hectares, String irrigations, String hours) {
        type(a, R.id.nameofcrop, name);
        pick(a, R.id.method_of_irr, method);
        pick(a, R.id.capacity_hp, pump);
        type(a, R.id.numberof, units);
        // The number of farmers is always 3; callers cannot set it.
        type(a, R.id.nooffarmer, "3");
        type(a, R.id.areaha, hectares);
        type(a, R.id.irrigationnum, irrigations);
        type(a, R.id.pumpinghours, hours);
        click(a, R.id.btn_Ok);
    }

    /** Flood with a 1 HP pump, then sprinkler, then flood again: the discharge the crop plan shows then. */
    protected static String floodAfterSprinkler(Activity plan) {
        // Flood then Sprinkler then Flood again; the text read afterwards is what the pump field
        // holds after the switch back.
        pick(plan, R.id.method_of_irr, "Flood");
        pick(plan, R.id.capacity_hp, "1 HP");
        pick(plan, R.id.method_of_irr, "Sprinkler");
        pick(plan, R.id.method_of_irr, "Flood");
        return text(plan, R.id.dischargeirrigationpump);
    }

    /** The screen built again from its intent on a device that writes decimals with a comma. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T withDecimalComma(T screen) {
        Locale locale = Locale.getDefault();
        // Only the locale the activity is built under changes; GERMANY writes 2.5 as "2,5".
        Locale.setDefault(Locale.GERMANY);
        try {
            // getClass() gives Class<? extends Activity>, hence the unchecked cast back to T's
            // class.
            return Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup().get();
        } finally {
            // Restored even when setup throws, so later tests keep the JVM's own locale.
            Locale.setDefault(locale);
        }
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Picks the item with this text; null leaves the spinner as it is. */
    protected static void pick(Activity a, int id, String item) {
        if (item == null) {
            return;
        }
        Spinner s = a.findViewById(id);
        // Position 0 is never matched.
        for (int i = 1; i < s.getCount(); i++) {
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                s.setSelection(i, false);  // once, as a tap does (setSelection(i) also calls the listener itself here)
                idle();
                return;
            }
        }
        fail("no " + item + " to pick");
    }

    /** Types the text; null leaves the field as it is. */
    protected static void type(Activity a, int id, String text) {
        if (text != null) {
            ((EditText) a.findViewById(id)).setText(text);
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted before the test goes on.
        idle();
    }

    /** Presses a button of the prompt on top (in the app's prompts "yes" is the negative one). */
    protected static void answer(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The app shows both platform and AppCompat dialogs; any other kind throws
        // ClassCastException.
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        }
        idle();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Null when nothing was started, which fails on the next line with a NullPointerException.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The form's row values in these columns, joined by "|". */
    protected String columns(String id, String... names) {
        // The id is bound as an argument, not pasted into the SQL.
        Cursor c = app.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM cwb_survey_6 WHERE id=?", new String[]{id});
        // Fails when no row has this id.
        assertTrue(c.moveToFirst());
        String[] values = new String[names.length];
        for (int n = 0; n < names.length; n++) {
            values[n] = c.getString(c.getColumnIndex(names[n]));
        }
        return String.join("|", values);
    }
}
