/*
 * Copies a fixed set of survey and water-budget fields from the "cwb" shared preferences into one
 * ContentValues, so they can be written as a row in a single insert or update. Each key is read
 * with getString and an empty-string default, then put under the same key, so every key is present
 * in the result even if it was never saved. Nothing is parsed, checked or recomputed here: totals,
 * surpluses and deficits are copied exactly as the entry screens stored them.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no state, so getCROPWATER returns the same result from any instance as long as the
 * preferences are the same; an instance is needed only because the method is not static.
 */
public class Get_CV {

    public static void main(String args[]) {
    }

    /**
     * Takes a Context only to reach the preferences. Every value is read with getString, so the
     * entry screens must store each field as a String; a key saved with putInt or putFloat would
     * make getString throw ClassCastException instead of returning the default.
     */
    public ContentValues getCROPWATER(Context context) {

        // The file name "cwb" must match the one the entry screens
        // write to, or every field comes back empty.
        SharedPreferences details_extras = context
                .getSharedPreferences("cwb", Context.MODE_PRIVATE);
        // The preference key and the ContentValues key are the same literal for each field, so
        // renaming a field means changing the writer, both strings here, and the matching database
        // column together. Only the local variable can differ, as dis_name does for "district".
        String dis_name = details_extras.getString("district", "");
        String block = details_extras.getString("block", "");
        String block_id = details_extras.getString("block_id", "");
        String village = details_extras.getString("village", "");
        String rr_min = details_extras.getString("rr_min", "");
        String rr_max = details_extras.getString("rr_max", "");
        String rainfall = details_extras.getString("rainfall", "");
        String areawithoutTreatment = details_extras.getString(
                "areawithoutTreatment", "");
        String areaTreatment = details_extras.getString("areaTreatment", "");
        String rrwithout = details_extras.getString("rrwithout", "");
        String rrTreatment = details_extras.getString("rrTreatment", "");
        String total_rainfall_recharge = details_extras.getString(
                "total_rainfall_recharge", "");

        // Coordinates and accuracy are passed on as text; an empty string here means the screen
        // never saved a position, not a zero value.
        String latitude = details_extras.getString("latitude", "");
        String longitude = details_extras.getString("longitude", "");
        String altitude = details_extras.getString("altitude", "");
        String accuracy = details_extras.getString("accuracy", "");
        String noofopenwell = details_extras.getString("noofopenwell", "");
        String discharge_rate_openwell = details_extras.getString(
                "discharge_rate_openwell", "");
        String dailyusage_openwell = details_extras.getString(
                "dailyusage_openwell", "");
        String noofdays_openwell = details_extras.getString(
                "noofdays_openwell", "");
        String borewell_number = details_extras.getString("borewell_number",
                "");
        String borewell_dischargerate = details_extras.getString(
                "borewell_dischargerate", "");
        String borewell_dailyhours = details_extras.getString(
                "borewell_dailyhours", "");
        String borewell_numberofdays = details_extras.getString(
                "borewell_numberofdays", "");
        String total_ground_discharge_openwell = details_extras.getString(
                "total_ground_discharge_openwell", "");
        String total_ground_discharge_borewell = details_extras.getString(
                "total_ground_discharge_borewell", "");
        String total_ground_water_discharge = details_extras.getString(
                "total_ground_water_discharge", "");
        String return_recharge_from_irrigation = details_extras.getString(
                "return_recharge_from_irrigation", "");
        String surplus = details_extras.getString("surplus", "");
        String deficit= details_extras.getString("deficit","");

        // The "_oct" group is read under its own keys and stored next to the base rainfall fields,
        // not in place of them, so both sets reach the caller.
        String rainfall_oct = details_extras.getString("rainfall_oct", "");
        String areawithoutTreatment_oct = details_extras
                .getString("areawithoutTreatment_oct", "");
        String areaTreatment_oct = details_extras.getString(
                "areaTreatment_oct", "");
        String rrwithout_oct = details_extras.getString("rrwithout_oct", "");
        String rrTreatment_oct = details_extras.getString("rrTreatment_oct",
                "");
        String total_rainfall_recharge_oct = details_extras.getString(
                "total_rainfall_recharge_oct", "");

        String non_monsoon_rf_bm = details_extras.getString(
                "non_monsoon_rf_bm", "");
        String non_monsoon_whs_bm = details_extras.getString(
                "non_monsoon_whs_bm", "");
        String total_recharge_bm = details_extras.getString(
                "total_recharge_bm", "");
        String total_availability_bm = details_extras.getString(
                "total_availability_bm", "");
        String available_agri_water_bm = details_extras.getString(
                "available_agri_water_bm", "");
        String surface_water_whs_bm = details_extras.getString(
                "surface_water_whs_bm", "");
        String surface_water_drains_bm = details_extras
                .getString("surface_water_drains_bm", "");
        String total_water_bm = details_extras.getString("total_water_bm",
                "");
        String water_demand_bm = details_extras.getString("water_demand_bm",
                "");
        String surplus_bm = details_extras.getString("surplus_bm", "");
        String deficit_bm = details_extras.getString("deficit_bm", "");

        // The "_revised" keys mirror the "_bm" keys one for one, and both sets are copied, so a
        // row keeps the first and the revised budget side by side.
        String non_monsoon_rf_bm_revised = details_extras.getString(
                "non_monsoon_rf_bm_revised", "");
        String non_monsoon_whs_bm_revised = details_extras.getString(
                "non_monsoon_whs_bm_revised", "");
        String total_recharge_bm_revised = details_extras.getString(
                "total_recharge_bm_revised", "");
        String total_availability_bm_revised = details_extras.getString(
                "total_availability_bm_revised", "");
        String available_agri_water_bm_revised = details_extras.getString(
                "available_agri_water_bm_revised", "");
        String surface_water_whs_bm_revised = details_extras.getString(
                "surface_water_whs_bm_revised", "");
        String surface_water_drains_bm_revised = details_extras.getString(
                "surface_water_drains_bm_revised", "");
        String total_water_bm_revised = details_extras.getString(
                "total_water_bm_revised", "");
        String water_demand_bm_revised = details_extras.getString(
                "water_demand_bm_revised", "");
        String surplus_bm_revised = details_extras.getString(
                "surplus_bm_revised", "");
        String deficit_bm_revised = details_extras.getString(
                "deficit_bm_revised", "");
        // formname and datecreated are read like the other fields; if they were never written, the
        // row gets "" for them.
        String formname = details_extras.getString("formname", "");
        String datecreated = details_extras.getString("datecreated", "");

        // A new ContentValues is built on each call, so changes the caller makes to it do not
        // reach the preferences or earlier results.
        ContentValues cv = new ContentValues();

            // Each put is unconditional. A missing preference therefore becomes "" rather than
            // being left out: an insert stores "" instead of NULL, and an update overwrites any
            // existing column value with "".
            cv.put("district", dis_name);
            cv.put("block", block);
            cv.put("block_id", block_id);
            cv.put("village", village);
            cv.put("rr_min", rr_min);
            cv.put("rr_max", rr_max);
            cv.put("rainfall", rainfall);
            cv.put("areawithoutTreatment", areawithoutTreatment);
            cv.put("areaTreatment", areaTreatment);
            cv.put("rrwithout", rrwithout);
            cv.put("rrTreatment", rrTreatment);
            cv.put("total_rainfall_recharge", total_rainfall_recharge);

            // The keys here must also match the column names of the table the caller writes to,
            // because ContentValues keys are used as column names by insert and update.
            cv.put("latitude", latitude);
            cv.put("longitude", longitude);
            cv.put("altitude", altitude);
            cv.put("accuracy", accuracy);
            cv.put("noofopenwell", noofopenwell);
            cv.put("discharge_rate_openwell", discharge_rate_openwell);
            cv.put("dailyusage_openwell", dailyusage_openwell);
            cv.put("noofdays_openwell", noofdays_openwell);
            cv.put("borewell_number", borewell_number);
            cv.put("borewell_dischargerate", borewell_dischargerate);
            cv.put("borewell_dailyhours", borewell_dailyhours);
            cv.put("borewell_numberofdays", borewell_numberofdays);
            cv.put("total_ground_discharge_openwell",
                    total_ground_discharge_openwell);
            cv.put("total_ground_discharge_borewell",
                    total_ground_discharge_borewell);
            cv.put("total_ground_water_discharge", total_ground_water_discharge);
            cv.put("return_recharge_from_irrigation",
                    return_recharge_from_irrigation);
            // surplus and deficit are copied independently; this method does not derive one from
            // the other.
            cv.put("surplus",surplus);
            cv.put("deficit",deficit);

            cv.put("rainfall_oct", rainfall_oct);
            cv.put("areawithoutTreatment_oct", areawithoutTreatment_oct);
            cv.put("areaTreatment_oct", areaTreatment_oct);
            cv.put("rrwithout_oct", rrwithout_oct);
            cv.put("rrTreatment_oct", rrTreatment_oct);
            cv.put("total_rainfall_recharge_oct", total_rainfall_recharge_oct);

            cv.put("non_monsoon_rf_bm", non_monsoon_rf_bm);
            cv.put("non_monsoon_whs_bm", non_monsoon_whs_bm);
            cv.put("total_recharge_bm", total_recharge_bm);
            cv.put("total_availability_bm", total_availability_bm);
            cv.put("available_agri_water_bm", available_agri_water_bm);
            cv.put("surface_water_whs_bm", surface_water_whs_bm);
            cv.put("surface_water_drains_bm", surface_water_drains_bm);
            cv.put("total_water_bm", total_water_bm);
            cv.put("water_demand_bm", water_demand_bm);
            cv.put("surplus_bm", surplus_bm);
            cv.put("deficit_bm", deficit_bm);

            cv.put("non_monsoon_rf_bm_revised", non_monsoon_rf_bm_revised);
            cv.put("non_monsoon_whs_bm_revised", non_monsoon_whs_bm_revised);
            cv.put("total_recharge_bm_revised", total_recharge_bm_revised);
            cv.put("total_availability_bm_revised", total_availability_bm_revised);
            cv.put("available_agri_water_bm_revised", available_agri_water_bm_revised);
            cv.put("surface_water_whs_bm_revised", surface_water_whs_bm_revised);
            cv.put("surface_water_drains_bm_revised", surface_water_drains_bm_revised);
            cv.put("total_water_bm_revised", total_water_bm_revised);
            cv.put("water_demand_bm_revised", water_demand_bm_revised);
            cv.put("surplus_bm_revised", surplus_bm_revised);
            cv.put("deficit_bm_revised", deficit_bm_revised);
            // formname and datecreated go in last, but ContentValues does not depend on order, so
            // their position has no effect on the written row.
            cv.put("formname", formname);
            cv.put("datecreated", datecreated);



        // The caller chooses the table and whether to insert or update with this map.
        return cv;

    }
}
