/*
 * Runs an actual survey against a form that was uploaded first. uploadForm writes a finished
 * ground form's revised balance into the "cwb" preferences, records it through TEMP_SAVE and sends
 * it with save_CWB, keeping the survey id the stub returns. Picking that form on the actual-ground
 * location screen loads its figures into the "Actual_Ground" preferences. The crops grown are then
 * typed on the actual crop plan, and the actual balance sets their demand against the form's
 * usable water. The final save is checked in the uploaded JSON. A second test checks that a
 * village with no forms keeps the form spinner hidden and refuses submit.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;


import com.example.fes.cropwaterbudgeting.Forms;
import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Stub;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_balance_making_revised_actual;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_plan_for_crop_actual;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.save_CWB;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: the actual survey of a form uploaded first (a ground Testing form of Bagore, 2025-26,
 * whose revised balance is: recharge 100 + 25 = 125, availability 165, 132.4 for agriculture,
 * structures 14, drains 10, total 156, demand 100, surplus 56).
 */
@RunWith(RobolectricTestRunner.class)
public class ActualSurveyTest extends Forms {

    @Test
    public void actualGroundSurveyFromLocationToCropsGrownUpload() throws Exception {
        String formname = "ground_Water_Rajasthan_Bhilwara_Mandal_Bagore_20260101120000";
        // This survey id is what the actual screens must fetch and then send back with the crops
        // grown.
        String survey = uploadForm(formname);

        Activity_VillageSelection loc = bagore(R.id.btn_dialog_ground_actual);
        Spinner forms = loc.findViewById(R.id.cwb_form);
        // The form spinner only becomes visible once the village's forms have loaded, so the test
        // waits before pressing submit with no form picked.
        Stub.idleUntil(() -> forms.getVisibility() == View.VISIBLE);
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loc).getNextStartedActivity());
        // Only after a form is picked does submit open the actual crop plan.
        pick(loc, R.id.cwb_form, formname);
        click(loc, R.id.btn_dialog);

        Activity_plan_for_crop_actual plan = Stub.follow(loc, Activity_plan_for_crop_actual.class);
        SharedPreferences fetched = app.getSharedPreferences("Actual_Ground", 0);
        assertEquals(survey, fetched.getString("survey_id_actual", null));
        assertEquals("165", fetched.getString("total_availability_actual", null));
        assertEquals("56", fetched.getString("surplus_actual", null));
        assertEquals(survey, app.getSharedPreferences("cwb", 0).getString("port_id", null));
        assertEquals("8000", floodAfterSprinkler(plan));             // the pump's discharge again, not the sprinkler's
        // 2 ha × 3 irrigations × 2 h × 8000 l/h (1 HP) / 1000 = 96 m³
        grown(plan, "Wheat", "2", "3", "2", "Flood", "1 HP", "96", DialogInterface.BUTTON_NEGATIVE);
        // The negative answer asks for another crop, so the plan screen opens again for Gram. The
        // positive answer after Gram goes on to the balance.
        plan = Stub.follow(plan, Activity_plan_for_crop_actual.class);
        // 1 ha × 2 × 3 h × 840 l/h × 2 nozzles / 1000 = 10.08 m³
        grown(plan, "Gram", "1", "2", "3", "Sprinkler", "2", "10", DialogInterface.BUTTON_POSITIVE);

        Activity_balance_making_revised_actual balance = Stub.follow(plan, Activity_balance_making_revised_actual.class);
        // the form's figures; usable water 132.4 + 10 + 14 = 156.4 against the crops grown 96 + 10 = 106: surplus 50
        int[] views = {R.id.nonmonsoonrecharge, R.id.whsNonMonsoonRecharge, R.id.totalRecharge, R.id.totalAvailability,
                R.id.available_for_agri, R.id.surface_water_whs, R.id.surfacewaterfromdrains, R.id.totalwater,
                R.id.waterdemand, R.id.surplus, R.id.deficit};
        // Availability figures are the form's stored values rounded for display, so 132.4 shows as
        // 132. Demand 106 and surplus 50 are recomputed from the crops grown, and the deficit
        // stays 0 because usable water exceeds demand.
        String[] shown = {"100", "25", "125", "165", "132", "14", "10", "156", "106", "50", "0"};
        // Each figure must read the same on the balance screen and on the copy that
        // withDecimalComma returns.
        for (Activity screen : new Activity[]{balance, withDecimalComma(balance)}) {
            for (int i = 0; i < views.length; i++) {
                assertEquals(shown[i], ((TextView) screen.findViewById(views[i])).getText().toString());
            }
        }
        // Counting uploads before the click lets the test find this save at index before, after
        // the one that uploadForm made.
        int before = Stub.server.uploads.size();
        click(balance, R.id.btn_Ok);
        Stub.follow(balance, save_CWB.class);
        Stub.idleUntil(() -> Stub.server.uploads.size() > before);

        // The "data" field holds the form's JSON. Its data row carries the survey id, the actual
        // type and the recomputed surplus. planforcrop_grown lists both crops in entry order, and
        // Gram at index 1 keeps its sprinkler count.
        JSONObject grown = new JSONObject(Stub.server.uploads.get(before).get("data"));
        JSONObject row = grown.getJSONArray("data").getJSONObject(0);
        assertEquals(survey, row.getString("survey_id"));
        assertEquals("Actual_Ground", row.getString("type"));
        assertEquals("50", row.getString("surplus_bm_revised"));
        JSONArray crops = grown.getJSONArray("planforcrop_grown");
        assertEquals(2, crops.length());
        assertEquals("Gram", crops.getJSONObject(1).getString("nameofcrop"));
        assertEquals("Sprinkler", crops.getJSONObject(1).getString("irrigation_method"));
        assertEquals("2", crops.getJSONObject(1).getString("numberofsprinklers"));
    }

    @Test
    public void noFormsForTheVillageIsToldAndSubmitIsRefused() {
        Activity_VillageSelection loc = bagore(R.id.btn_dialog_surface_actual);
        // The form list loads asynchronously, so the test waits for the toast. The spinner then
        // stays GONE, and submit is refused with the mandatory-fields toast and starts nothing.
        Stub.idleUntil(() -> "No forms found for Bagore village".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, loc.findViewById(R.id.cwb_form).getVisibility());
        click(loc, R.id.btn_dialog);
        assertEquals("All Fields Are Mandatory", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loc).getNextStartedActivity());
    }

    /** A finished ground form as the app leaves it, sent by save_CWB; returns the survey id the stub gave it. */
    private String uploadForm(String formname) {
        // The type joins the form type, the data type's spinner position and its name with %,
        // which is how the location screen stores it (Testing is position 1).
        SharedPreferences.Editor form = app.getSharedPreferences("cwb", 0).edit().putString("type", "ground%1%Testing")
                .putString("fin_year", "2025-26").putString("village", "Bagore").putString("village_id", "1");
        // keys and values are paired by index, so both arrays must keep the same length and order.
        // Every figure is stored as a string, and 132.4 is kept unrounded.
        String[] keys = {"non_monsoon_rf_bm_revised", "non_monsoon_whs_bm_revised", "total_recharge_bm_revised", "total_availability_bm_revised",
                "available_agri_water_bm_revised", "surface_water_whs_bm_revised", "surface_water_drains_bm_revised", "total_water_bm_revised",
                "water_demand_bm_revised", "surplus_bm_revised", "deficit_bm_revised"};
        String[] values = {"100", "25", "125", "165", "132.4", "14", "10", "156", "100", "56", "0"};
        for (int i = 0; i < keys.length; i++) {
            form.putString(keys[i], values[i]);
        }
        // commit writes synchronously, so save_CWB can read these values as soon as it starts.
        form.commit();
        String id = new TEMP_SAVE().addnewRecord(formname, "aaa", "15", app);
        int before = Stub.server.uploads.size();
        Intent send = new Intent(app, save_CWB.class).putExtra("formname", formname).putExtra("id", id).putExtra("type", "ground%1%Testing");
        // save_CWB is started directly with the form name, the row id from TEMP_SAVE and the type.
        // The test then waits for one more upload and returns that upload's survey_id.
        Robolectric.buildActivity(save_CWB.class, send).setup();
        Stub.idleUntil(() -> Stub.server.uploads.size() > before);
        return Stub.server.uploads.get(before).get("survey_id");
    }

    /** Opens the location screen from the home button and picks Testing, Bagore and 2025-26. */
    private Activity_VillageSelection bagore(int button) {
        // bagore picks Testing, the village and 2025-26 but leaves the form spinner untouched, so
        // each caller still decides whether a form is picked.
        Activity_VillageSelection loc = location(button);
        pick(loc, R.id.data_type, "Testing");
        place(loc, BAGORE);
        pick(loc, R.id.financial_year, "2025-26");
        return loc;
    }

    /**
     * A Flood crop takes pumpOrCount as its pump capacity, and any other method takes it as the
     * sprinkler count. The shown demand is checked before OK, and another answers the follow-up
     * dialog.
     */
    private static void grown(Activity plan, String name, String area, String irrigations, String hours, String method,
                              String pumpOrCount, String demand, int another) {
        boolean flood = method.equals("Flood");
        crop(plan, name, method, flood ? pumpOrCount : null, flood ? null : pumpOrCount, area, irrigations, hours);
        assertEquals(demand, ((TextView) plan.findViewById(R.id.totalrequirement)).getText().toString());
        click(plan, R.id.btn_Ok);
        answer(another);
    }
}
