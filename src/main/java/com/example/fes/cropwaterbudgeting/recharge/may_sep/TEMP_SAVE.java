/*
 * Saves one survey form into the SQLite table cwb_survey_6 of database cwb_db and mirrors the
 * stored row as JSON text in a file. addnewRecord reads the form's values from the private
 * preferences file "cwb", makes sure the table exists, packs the values into one ContentValues row
 * with a few bookkeeping columns, and then inserts a new row or updates an existing one. Whether
 * it updates, and which row, depends on the ID argument and on checkFormRecord, which looks up a
 * row by form name and formid 9999 and leaves that row's id in the primary_id field for the update
 * that follows. After the write, GetValueFromDatabase reads the row back by id and
 * generateNoteOnSD stores its JSON in a file named after the form. Any failure along the way makes
 * addnewRecord return null instead of an id.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.example.fes.cropwaterbudgeting.recharge.data.GetDateTime;
import com.example.fes.cropwaterbudgeting.recharge.data.GetValueFromDatabase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Carries state between calls only through primary_id: checkFormRecord writes it and the update
 * branch of addnewRecord reads it within the same save, so the order of those two calls inside
 * addnewRecord matters.
 */
public class TEMP_SAVE {

    /**
     * Row id found by checkFormRecord. The update branch of addnewRecord reads it, so it only
     * holds the right id after checkFormRecord has run for the same form name and returned
     * true.
     */
    private String primary_id;

    public static void main(String[] args) {
    }


    /**
     * Saves the current form and returns the row id as a string, or null if any step throws. ID
     * "aaa" means a form with no known row yet. Any other ID must be the numeric id of an existing
     * row, because Long.parseLong(ID) throws on anything else and the method then returns null.
     * nextScreen is stored as nextscreen.
     */
    public String addnewRecord(String formname, String ID, String nextScreen,
                               Context c) {




        // Most column values come from this preferences file; the arguments supply only the form
        // name, the row id, the next screen and the Context used for preferences, database,
        // package info and file storage.
        SharedPreferences prefs = c.getSharedPreferences("cwb", Context.MODE_PRIVATE);


        // getString returns the default "" for a key that was never written, so missing keys are
        // saved as empty strings rather than NULL.
        String fin_year =prefs.getString("fin_year", "");
        String type =prefs.getString("type", "");
        String state_name =prefs.getString("state", "");
        String dis_name =prefs.getString("district", "");
        String state_id =prefs.getString("state_id", "");
        String district_id =prefs.getString("district_id", "");
        String block =prefs.getString("block", "");
        String block_id =prefs.getString("block_id", "");
        String village =prefs.getString("village", "");
        String village_id = prefs.getString("village_id", "");
        String habitation = prefs.getString("habitation", "");
        String rr_min = prefs.getString("rr_min","");
        String rr_max = prefs.getString("rr_max","");
        prefs.getString("area_village","");
        String rainfall = prefs.getString("rainfall","");


        // Local names, preference keys and column names do not always match, for example
        // areaTreatment reads key area_with_Treatment and areaTreatment_oct reads
        // area_Treatment_oct; when adding a field, the cv.put key further down must equal the
        // column name in the CREATE TABLE statement, whatever the preference key is.
        String areawithoutTreatment = prefs.getString("area_without_Treatment","");
        String areaTreatment = prefs.getString("area_with_Treatment","");
        String rrwithout = prefs.getString("rr_without","");
        String rrTreatment = prefs.getString("rr_Treatment","");
        String total_rainfall_recharge = prefs.getString("total_rainfall_recharge","");

        String latitude = prefs.getString("latitude", "");
        String longitude = prefs.getString("longitude", "");
        String altitude = prefs.getString("altitude", "");
        String accuracy = prefs.getString("accuracy", "");

        String wells_total =prefs.getString("wells_total", "");
        String tube_wells_total = prefs.getString("tube_wells_total", "");


        String noofopenwell =prefs.getString("no_of_openwell", "");
        String discharge_rate_openwell =prefs.getString("discharge_rate_openwell", "");
        String dailyusage_openwell =prefs.getString("daily_hours_per_irrigation_openwell", "");
        String noofdays_openwell =prefs.getString("number_of_Irrigation_openwell", "");

        String borewell_number =prefs.getString("no_of_borewell", "");
        String borewell_dischargerate =prefs.getString("discharge_rate_borewell", "");
        String borewell_dailyhours =prefs.getString("daily_hours_per_irrigation_borewell", "");
        String borewell_numberofdays =prefs.getString("number_of_Irrigation_borewell", "");


        String total_ground_discharge_openwell =prefs.getString("total_ground_discharge_openwell", "");
        String total_ground_discharge_borewell =prefs.getString("total_ground_discharge_borewell", "");
        String total_ground_water_discharge =prefs.getString("total_ground_water_discharge", "");

        String return_recharge_from_irrigation =prefs.getString("return_recharge_from_irrigation", "");
        String surplus =prefs.getString("surplus", "");
        String deficit =prefs.getString("deficit", "");

        String rainfall_oct =prefs.getString("rainfall_oct", "");
        String areawithoutTreatment_oct =prefs.getString("area_without_Treatment_oct", "");
        String areaTreatment_oct =prefs.getString("area_Treatment_oct", "");
        String rrwithout_oct =prefs.getString("rr_without_oct", "");
        String rrTreatment_oct =prefs.getString("rr_Treatment_oct", "");
        String total_rainfall_recharge_oct =prefs.getString("total_rainfall_recharge_oct", "");



        // Declared before the try so that both the try and the catch can assign them and the puts
        // further down can read them.
        String high_slope_wells =null;
        String moderate_slope_wells =null;
        String flat_land_wells = null;
        String high_slope_tube_wells =null;
        String moderate_slope_tube_wells = null;
        String flat_land_tube_wells = null;
        String high_slope_wells_oct =null;
        String moderate_slope_wells_oct =null;
        String flat_land_wells_oct = null;
        String high_slope_tube_wells_oct =null;
        String moderate_slope_tube_wells_oct = null;
        String flat_land_tube_wells_oct = null;
        try{
            // getString throws ClassCastException when the value stored under the key is not a
            // String; the catch then sets all twelve slope values to "", including any already
            // read, so one bad key blanks the whole group.
            high_slope_wells =prefs.getString("high_slope_wells", "");
             moderate_slope_wells =prefs.getString("moderate_slope_wells", "");
             flat_land_wells = prefs.getString("flat_land_wells", "");
             high_slope_tube_wells =prefs.getString("high_slope_tube_wells", "");
             moderate_slope_tube_wells = prefs.getString("moderate_slope_tube_wells", "");
             flat_land_tube_wells = prefs.getString("flat_land_tube_wells", "");
             high_slope_wells_oct =prefs.getString("high_slope_wells_oct", "");
             moderate_slope_wells_oct =prefs.getString("moderate_slope_wells_oct", "");
             flat_land_wells_oct = prefs.getString("flat_land_wells_oct", "");
             high_slope_tube_wells_oct =prefs.getString("high_slope_tube_wells_oct", "");
             moderate_slope_tube_wells_oct = prefs.getString("moderate_slope_tube_wells_oct", "");
             flat_land_tube_wells_oct = prefs.getString("flat_land_tube_wells_oct", "");
        }
        catch (Exception e){
            high_slope_wells = "";
            moderate_slope_wells = "";
            flat_land_wells = "";
            high_slope_tube_wells = "";
            moderate_slope_tube_wells = "";
            flat_land_tube_wells = "";
            high_slope_wells_oct = "";
            moderate_slope_wells_oct = "";
            flat_land_wells_oct = "";
            high_slope_tube_wells_oct = "";
            moderate_slope_tube_wells_oct = "";
            flat_land_tube_wells_oct = "";
        }



        String influence_of_agri_area =prefs.getString("influence_of_agri_area", "");
        String nonagriculture_area =prefs.getString("nonagriculture_area", "");
        String per_of_non_agri = prefs.getString("per_of_non_agri", "");
        String thirty_per_influ =prefs.getString("thirty_per_influ", "");
        String total_influence =prefs.getString("total_influence", "");


        String non_monsoon_rf_bm =prefs.getString("non_monsoon_rf_bm", "");
        String non_monsoon_whs_bm =prefs.getString("non_monsoon_whs_bm", "");
        String total_recharge_bm =prefs.getString("total_recharge_bm", "");
        String total_availability_bm =prefs.getString("total_availability_bm", "");
        String available_agri_water_bm =prefs.getString("available_agri_water_bm", "");
        String surface_water_whs_bm =prefs.getString("surface_water_whs_bm", "");
        String surface_water_drains_bm =prefs.getString("surface_water_drains_bm", "");
        String total_water_bm =prefs.getString("total_water_bm", "");
        String water_demand_bm =prefs.getString("water_demand_bm", "");
        String surplus_bm =prefs.getString("surplus_bm", "");
        String deficit_bm =prefs.getString("deficit_bm", "");

        String non_monsoon_rf_bm_revised =prefs.getString("non_monsoon_rf_bm_revised", "");
        String non_monsoon_whs_bm_revised =prefs.getString("non_monsoon_whs_bm_revised", "");
        String total_recharge_bm_revised =prefs.getString("total_recharge_bm_revised", "");
        String total_availability_bm_revised =prefs.getString("total_availability_bm_revised", "");
        String available_agri_water_bm_revised =prefs.getString("available_agri_water_bm_revised", "");
        String surface_water_whs_bm_revised =prefs.getString("surface_water_whs_bm_revised", "");
        String surface_water_drains_bm_revised =prefs.getString("surface_water_drains_bm_revised", "");
        String total_water_bm_revised =prefs.getString("total_water_bm_revised", "");
        String water_demand_bm_revised =prefs.getString("water_demand_bm_revised", "");
        String surplus_bm_revised =prefs.getString("surplus_bm_revised", "");
        String deficit_bm_revised =prefs.getString("deficit_bm_revised", "");



        String port_id = prefs.getString("port_id", "");

        String surface_water_whs_bm_non =prefs.getString("surface_water_whs_bm_non", "");
        String surface_water_drains_bm_non =prefs.getString("surface_water_drains_bm_non", "");
        String total_water_bm_non =prefs.getString("total_water_bm_non", "");
        String total_water_bm_usenon =prefs.getString("total_water_bm_usenon", "");
        String surplus_bm_non =prefs.getString("surplus_bm_non", "");
        String deficit_bm_non =prefs.getString("deficit_bm_non", "");
        String surface_water_whs_bm_non_revised =prefs.getString("surface_water_whs_bm_non_revised", "");
        String surface_water_drains_bm_non_revised =prefs.getString("surface_water_drains_bm_non_revised", "");
        String total_water_bm_non_revised =prefs.getString("total_water_bm_non_revised", "");
        String total_water_bm_usenon_revised =prefs.getString("total_water_bm_usenon_revised", "");
        String surplus_bm_non_revised =prefs.getString("surplus_bm_non_revised", "");
        String deficit_bm_non_revised =prefs.getString("deficit_bm_non_revised", "");


        // These four pump values use keys ending in _open and _bore, which are separate from the
        // _openwell and _borewell keys above, and are stored in columns of the same names.
        String capacity_of_irrigationpump_open =prefs.getString("capacity_of_irrigationpump_open", "");
        String discharge_rate_open =prefs.getString("discharge_rate_open", "");
        String capacity_of_irrigationpump_bore =prefs.getString("capacity_of_irrigationpump_bore", "");
        String discharge_rate_bore =prefs.getString("discharge_rate_bore", "");



        // openOrCreateDatabase creates the cwb_db file if it is missing; closing the handle at
        // once leaves only that side effect.
        c.openOrCreateDatabase("cwb_db",
                android.content.Context.MODE_PRIVATE, null).close();

        String version = "";
        PackageInfo pinfo;
        try {
            // Flag 0 asks for the basic package information of this app's own package, which is
            // where versionCode comes from.
            pinfo = c.getPackageManager().getPackageInfo(
                    c.getPackageName(), 0);
            version = pinfo.versionName;
            // version ends up as the decimal text of versionCode, for example code 5 gives "5",
            // which is parsed back to an int inside the next try.
            version =String.valueOf(pinfo.versionCode);


        } catch (PackageManager.NameNotFoundException e) {
            // On this exception version stays "", so Integer.parseInt further down throws
            // NumberFormatException, the outer catch handles it and addnewRecord returns null
            // without saving.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure while reading package info ends the save here with null, before
            // the database is touched again.
            return null;
        }

        // Everything from parsing the version through the read-back runs in this try, so a failure
        // at any step returns null, while a write that already happened stays in the table.
        try {

            int vers = Integer.parseInt(version);
            // Both branches run the same CREATE TABLE IF NOT EXISTS statement, and vers > 3 and
            // vers <= 3 cover every int, so after this if the table exists for any version code.
            if(vers>3) {
                SQLiteDatabase mydatabase = c.openOrCreateDatabase("cwb_db",
                        Context.MODE_PRIVATE, null);




                // IF NOT EXISTS leaves a table that already exists untouched, so a column added to
                // this list only appears in a freshly created table; on a device that already has
                // the table, a cv.put for the new column makes the insert or update fail.
                mydatabase.execSQL("CREATE TABLE IF NOT EXISTS cwb_survey_6(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid VARCHAR,district VARCHAR,block_id VARCHAR,block VARCHAR,village VARCHAR,rr_min VARCHAR,rr_max VARCHAR,rainfall VARCHAR,area_without_Treatment VARCHAR,area_with_Treatment VARCHAR,rr_without VARCHAR,rr_Treatment VARCHAR,total_rainfall_recharge VARCHAR," +
                    "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR," +
                    "no_of_openwell VARCHAR,discharge_rate_openwell VARCHAR,daily_hours_per_irrigation_openwell VARCHAR,number_of_Irrigation_openwell VARCHAR," +
                    "no_of_borewell VARCHAR,discharge_rate_borewell VARCHAR,daily_hours_per_irrigation_borewell VARCHAR,number_of_Irrigation_borewell VARCHAR," +
                    "total_ground_discharge_openwell VARCHAR,total_ground_discharge_borewell VARCHAR,total_ground_water_discharge VARCHAR," +
                    "return_recharge_from_irrigation VARCHAR,surplus VARCHAR,deficit VARCHAR," +
                    "rainfall_oct VARCHAR,area_without_Treatment_oct VARCHAR,area_Treatment_oct VARCHAR,rr_without_oct VARCHAR,rr_Treatment_oct VARCHAR,total_rainfall_recharge_oct VARCHAR," +
                    "non_monsoon_rf_bm VARCHAR,non_monsoon_whs_bm VARCHAR,total_recharge_bm VARCHAR,total_availability_bm VARCHAR,available_agri_water_bm VARCHAR," +
                    "surface_water_whs_bm VARCHAR,surface_water_drains_bm VARCHAR,total_water_bm VARCHAR,water_demand_bm VARCHAR,surplus_bm VARCHAR,deficit_bm VARCHAR," +
                    "non_monsoon_rf_bm_revised VARCHAR,non_monsoon_whs_bm_revised VARCHAR,total_recharge_bm_revised VARCHAR,total_availability_bm_revised VARCHAR,available_agri_water_bm_revised VARCHAR," +
                    "surface_water_whs_bm_revised VARCHAR,surface_water_drains_bm_revised VARCHAR,total_water_bm_revised VARCHAR,water_demand_bm_revised VARCHAR,surplus_bm_revised VARCHAR,deficit_bm_revised VARCHAR," +
                    "formname VARCHAR,datecreated VARCHAR,buildversion VARCHAR,devicename VARCHAR,nextscreen VARCHAR,formflag VARCHAR," +
                    "influence_of_agri_area VARCHAR,nonagriculture_area VARCHAR,per_of_non_agri VARCHAR,thirty_per_influ VARCHAR,total_influence VARCHAR,state VARCHAR," +
                    "port_id VARCHAR,village_id VARCHAR,state_id VARCHAR,district_id VARCHAR,type VARCHAR,high_slope_wells VARCHAR," +
                    "moderate_slope_wells VARCHAR,flat_land_wells VARCHAR,high_slope_tube_wells VARCHAR,moderate_slope_tube_wells VARCHAR,flat_land_tube_wells VARCHAR," +
                    "high_slope_wells_oct VARCHAR,moderate_slope_wells_oct VARCHAR,flat_land_wells_oct VARCHAR,high_slope_tube_wells_oct VARCHAR,moderate_slope_tube_wells_oct VARCHAR,flat_land_tube_wells_oct VARCHAR," +
                    "wells_total VRACHAR,tube_wells_total VARCHAR,surface_water_whs_bm_non VARCHAR,surface_water_drains_bm_non VARCHAR,total_water_bm_non VARCHAR,total_water_bm_usenon VARCHAR," +
                    "surplus_bm_non VARCHAR,deficit_bm_non VARCHAR,surface_water_whs_bm_non_revised VARCHAR,surface_water_drains_bm_non_revised VARCHAR,total_water_bm_non_revised VARCHAR," +
                    "total_water_bm_usenon_revised VARCHAR,surplus_bm_non_revised VARCHAR,deficit_bm_non_revised VARCHAR,capacity_of_irrigationpump_open VARCHAR,discharge_rate_open VARCHAR," +
                    "capacity_of_irrigationpump_bore VARCHAR,discharge_rate_bore VARCHAR,fin_year VARCHAR,habitation VARCHAR);");
                mydatabase.close();
                System.out.println("else if with version"+vers);




            }
            else if(vers <= 3){
                SQLiteDatabase mydatabase = c.openOrCreateDatabase("cwb_db",
                        Context.MODE_PRIVATE, null);

                // Same column list as the statement in the other branch; a schema change has to be
                // made in both strings to keep the table the same for every version code.
                mydatabase.execSQL("CREATE TABLE IF NOT EXISTS cwb_survey_6(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid VARCHAR,district VARCHAR,block_id VARCHAR,block VARCHAR,village VARCHAR,rr_min VARCHAR,rr_max VARCHAR,rainfall VARCHAR,area_without_Treatment VARCHAR,area_with_Treatment VARCHAR,rr_without VARCHAR,rr_Treatment VARCHAR,total_rainfall_recharge VARCHAR," +
                    "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR," +
                    "no_of_openwell VARCHAR,discharge_rate_openwell VARCHAR,daily_hours_per_irrigation_openwell VARCHAR,number_of_Irrigation_openwell VARCHAR," +
                    "no_of_borewell VARCHAR,discharge_rate_borewell VARCHAR,daily_hours_per_irrigation_borewell VARCHAR,number_of_Irrigation_borewell VARCHAR," +
                    "total_ground_discharge_openwell VARCHAR,total_ground_discharge_borewell VARCHAR,total_ground_water_discharge VARCHAR," +
                    "return_recharge_from_irrigation VARCHAR,surplus VARCHAR,deficit VARCHAR," +
                    "rainfall_oct VARCHAR,area_without_Treatment_oct VARCHAR,area_Treatment_oct VARCHAR,rr_without_oct VARCHAR,rr_Treatment_oct VARCHAR,total_rainfall_recharge_oct VARCHAR," +
                    "non_monsoon_rf_bm VARCHAR,non_monsoon_whs_bm VARCHAR,total_recharge_bm VARCHAR,total_availability_bm VARCHAR,available_agri_water_bm VARCHAR," +
                    "surface_water_whs_bm VARCHAR,surface_water_drains_bm VARCHAR,total_water_bm VARCHAR,water_demand_bm VARCHAR,surplus_bm VARCHAR,deficit_bm VARCHAR," +
                    "non_monsoon_rf_bm_revised VARCHAR,non_monsoon_whs_bm_revised VARCHAR,total_recharge_bm_revised VARCHAR,total_availability_bm_revised VARCHAR,available_agri_water_bm_revised VARCHAR," +
                    "surface_water_whs_bm_revised VARCHAR,surface_water_drains_bm_revised VARCHAR,total_water_bm_revised VARCHAR,water_demand_bm_revised VARCHAR,surplus_bm_revised VARCHAR,deficit_bm_revised VARCHAR," +
                    "formname VARCHAR,datecreated VARCHAR,buildversion VARCHAR,devicename VARCHAR,nextscreen VARCHAR,formflag VARCHAR," +
                    "influence_of_agri_area VARCHAR,nonagriculture_area VARCHAR,per_of_non_agri VARCHAR,thirty_per_influ VARCHAR,total_influence VARCHAR,state VARCHAR," +
                    "port_id VARCHAR,village_id VARCHAR,state_id VARCHAR,district_id VARCHAR,type VARCHAR,high_slope_wells VARCHAR," +
                    "moderate_slope_wells VARCHAR,flat_land_wells VARCHAR,high_slope_tube_wells VARCHAR,moderate_slope_tube_wells VARCHAR,flat_land_tube_wells VARCHAR," +
                    "high_slope_wells_oct VARCHAR,moderate_slope_wells_oct VARCHAR,flat_land_wells_oct VARCHAR,high_slope_tube_wells_oct VARCHAR,moderate_slope_tube_wells_oct VARCHAR,flat_land_tube_wells_oct VARCHAR," +
                    "wells_total VRACHAR,tube_wells_total VARCHAR,surface_water_whs_bm_non VARCHAR,surface_water_drains_bm_non VARCHAR,total_water_bm_non VARCHAR,total_water_bm_usenon VARCHAR," +
                    "surplus_bm_non VARCHAR,deficit_bm_non VARCHAR,surface_water_whs_bm_non_revised VARCHAR,surface_water_drains_bm_non_revised VARCHAR,total_water_bm_non_revised VARCHAR," +
                    "total_water_bm_usenon_revised VARCHAR,surplus_bm_non_revised VARCHAR,deficit_bm_non_revised VARCHAR,capacity_of_irrigationpump_open VARCHAR,discharge_rate_open VARCHAR," +
                    "capacity_of_irrigationpump_bore VARCHAR,discharge_rate_bore VARCHAR,fin_year VARCHAR,habitation VARCHAR);");
                mydatabase.close();
                System.out.println("else if with version"+vers);
            }else{
                System.out.println("else");
            }



            // Each key must name a column of cwb_survey_6. String.valueOf on a String returns the
            // same text, so these puts store the preference values as read.
            ContentValues cv = new ContentValues();
            cv.put("fin_year", String.valueOf(fin_year));
            cv.put("state",String.valueOf(state_name));
            cv.put("district", String.valueOf(dis_name));
            cv.put("state_id", String.valueOf(state_id));
            cv.put("district_id", String.valueOf(district_id));
            cv.put("block",String.valueOf(block));
            cv.put("block_id",String.valueOf(block_id));
            cv.put("village",String.valueOf(village));
            cv.put("village_id",String.valueOf(village_id));
            cv.put("rr_min", String.valueOf(rr_min));
            cv.put("rr_max",String.valueOf(rr_max));
            cv.put("habitation", String.valueOf(habitation));
            cv.put("rainfall",rainfall);

            System.out.println("type"+type);
            // contains is case sensitive, so a type such as "Ground" matches neither branch; then
            // area_without_Treatment is not put at all, leaving the column NULL on insert and
            // unchanged on update.
            if(type.contains("ground")) {
                System.out.println("area_without_Treatment_ground"+areawithoutTreatment);
                cv.put("area_without_Treatment", areawithoutTreatment);
            }else if(type.contains("surface")){
                System.out.println("area_without_Treatment_surface"+areawithoutTreatment);
                cv.put("area_without_Treatment", areawithoutTreatment);
            }

            cv.put("area_with_Treatment",areaTreatment);
            cv.put("rr_without", rrwithout);
            cv.put("rr_Treatment",rrTreatment);
            cv.put("total_rainfall_recharge",total_rainfall_recharge);

            cv.put("latitude",latitude);
            cv.put("longitude",longitude);
            cv.put("altitude",altitude);
            cv.put("accuracy",accuracy);

            // These twelve may all be "" after the ClassCastException fallback above.
            cv.put("high_slope_wells",high_slope_wells);
            cv.put("moderate_slope_wells",moderate_slope_wells);
            cv.put("flat_land_wells",flat_land_wells);
            cv.put("high_slope_tube_wells",high_slope_tube_wells);
            cv.put("moderate_slope_tube_wells",moderate_slope_tube_wells);
            cv.put("flat_land_tube_wells",flat_land_tube_wells);
            cv.put("high_slope_wells_oct",high_slope_wells_oct);
            cv.put("moderate_slope_wells_oct",moderate_slope_wells_oct);
            cv.put("flat_land_wells_oct",flat_land_wells_oct);
            cv.put("high_slope_tube_wells_oct",high_slope_tube_wells_oct);
            cv.put("moderate_slope_tube_wells_oct",moderate_slope_tube_wells_oct);
            cv.put("flat_land_tube_wells_oct",flat_land_tube_wells_oct);
            cv.put("tube_wells_total",tube_wells_total);
            cv.put("wells_total",wells_total);

            cv.put("no_of_openwell",noofopenwell);
            cv.put("discharge_rate_openwell",discharge_rate_openwell);
            cv.put("daily_hours_per_irrigation_openwell",dailyusage_openwell);
            cv.put("number_of_Irrigation_openwell",noofdays_openwell);
            cv.put("no_of_borewell",borewell_number);
            cv.put("discharge_rate_borewell",borewell_dischargerate);
            cv.put("daily_hours_per_irrigation_borewell",borewell_dailyhours);
            cv.put("number_of_Irrigation_borewell",borewell_numberofdays);
            cv.put("total_ground_discharge_openwell",total_ground_discharge_openwell);
            cv.put("total_ground_discharge_borewell",total_ground_discharge_borewell);
            cv.put("total_ground_water_discharge",total_ground_water_discharge);
            cv.put("return_recharge_from_irrigation",return_recharge_from_irrigation);
            cv.put("surplus",surplus);
            cv.put("deficit",deficit);
            cv.put("rainfall_oct",rainfall_oct);
            cv.put("area_without_Treatment_oct",areawithoutTreatment_oct);
            cv.put("area_Treatment_oct",areaTreatment_oct);
            cv.put("rr_without_oct",rrwithout_oct);
            cv.put("rr_Treatment_oct",rrTreatment_oct);
            cv.put("total_rainfall_recharge_oct",total_rainfall_recharge_oct);

            cv.put("influence_of_agri_area", influence_of_agri_area);
            cv.put("nonagriculture_area", nonagriculture_area);
            cv.put("per_of_non_agri",per_of_non_agri);
            cv.put("thirty_per_influ",thirty_per_influ);
            cv.put("total_influence",total_influence);
            cv.put("non_monsoon_rf_bm",non_monsoon_rf_bm);
            cv.put("non_monsoon_whs_bm",non_monsoon_whs_bm);
            cv.put("total_recharge_bm",total_recharge_bm);
            cv.put("total_availability_bm",total_availability_bm);
            cv.put("available_agri_water_bm",available_agri_water_bm);
            cv.put("surface_water_whs_bm",surface_water_whs_bm);
            cv.put("surface_water_drains_bm",surface_water_drains_bm);
            cv.put("total_water_bm",total_water_bm);
            cv.put("water_demand_bm",water_demand_bm);
            cv.put("surplus_bm",surplus_bm);
            cv.put("deficit_bm",deficit_bm);
            cv.put("non_monsoon_rf_bm_revised",non_monsoon_rf_bm_revised);
            cv.put("non_monsoon_whs_bm_revised",non_monsoon_whs_bm_revised);
            cv.put("total_recharge_bm_revised",total_recharge_bm_revised);
            cv.put("total_availability_bm_revised",total_availability_bm_revised);
            cv.put("available_agri_water_bm_revised",available_agri_water_bm_revised);
            cv.put("surface_water_whs_bm_revised",surface_water_whs_bm_revised);
            cv.put("surface_water_drains_bm_revised",surface_water_drains_bm_revised);
            cv.put("total_water_bm_revised",total_water_bm_revised);
            cv.put("water_demand_bm_revised",water_demand_bm_revised);
            cv.put("surplus_bm_revised",surplus_bm_revised);
            cv.put("deficit_bm_revised",deficit_bm_revised);

            cv.put("surface_water_whs_bm_non",surface_water_whs_bm_non);
            cv.put("surface_water_drains_bm_non",surface_water_drains_bm_non);
            cv.put("total_water_bm_non",total_water_bm_non);
            cv.put("total_water_bm_usenon",total_water_bm_usenon);
            cv.put("surplus_bm_non",surplus_bm_non);
            cv.put("deficit_bm_non",deficit_bm_non);
            cv.put("surface_water_whs_bm_non_revised",surface_water_whs_bm_non_revised);
            cv.put("surface_water_drains_bm_non_revised",surface_water_drains_bm_non_revised);
            cv.put("total_water_bm_non_revised",total_water_bm_non_revised);
            cv.put("total_water_bm_usenon_revised",total_water_bm_usenon_revised);
            cv.put("surplus_bm_non_revised",surplus_bm_non_revised);
            cv.put("deficit_bm_non_revised",deficit_bm_non_revised);
            cv.put("capacity_of_irrigationpump_open",capacity_of_irrigationpump_open);
            cv.put("discharge_rate_open",discharge_rate_open);
            cv.put("capacity_of_irrigationpump_bore",capacity_of_irrigationpump_bore);
            cv.put("discharge_rate_bore",discharge_rate_bore);

            // formname is stored here and is also the lookup key for checkFormRecord and the note
            // file name, so on the "aaa" path two saves with the same form name share one row, and
            // all paths share one note file per name.
            cv.put("formname", formname);
            // "9999" is the marker that checkFormRecord searches for. Changing it here without
            // changing it there would make every "aaa" save insert a new row.
            cv.put("formid","9999");
            cv.put("port_id", port_id);
            // datecreated is rewritten on every save, so after an update it holds the time of the
            // latest save, not of the first insert.
            GetDateTime gt=new GetDateTime();
            String date=gt.datetime_datecreated();
            System.out.println("date is"+ date);
            cv.put("datecreated", date);
            // buildversion records the Android release string of the device, for example "13", not
            // the app version code read above.
            cv.put("buildversion", android.os.Build.VERSION.RELEASE);
            cv.put("devicename", getDeviceName());
            // nextScreen is stored as given; a null is accepted by ContentValues and ends up as
            // NULL in the column.
            cv.put("nextscreen", nextScreen);
            // formflag is written as "0" on every save, so an update resets any other value the
            // row had in that column.
            cv.put("formflag", "0");
            cv.put("type", type);
            // This handle is used by the insert branch directly; the two update branches close it
            // and open a new one before writing.
            SQLiteDatabase db = c.openOrCreateDatabase("cwb_db",
                    android.content.Context.MODE_PRIVATE, null);

            System.out.println(surplus_bm+"and "+deficit_bm);
            System.out.println(surplus_bm_revised+"and "+deficit_bm_revised);

            // "aaa" marks a new form: insert it, or update the saved row of the same form name
            long rowId;
            // checkFormRecord fills primary_id as a side effect. When this first test is false,
            // the else-if calls it again and re-queries the table. The insert runs only when no
            // row with this form name and formid 9999 exists.
            if (ID.equals("aaa") && checkFormRecord(formname, c) == false) {
                // insert returns the new row id, or -1 when the row cannot be written, in which
                // case -1 is what gets read back and returned.
                rowId = db.insert("cwb_survey_6", null, cv);
                Log.d("cv", cv.toString());


                // The row is read back by its id under this form name and written as JSON text to
                // the note file named formname.
                JSONObject obj = new JSONObject();
                GetValueFromDatabase g = new GetValueFromDatabase();
                obj = g.getValues(c, String.valueOf(rowId), formname);
                generateNoteOnSD(c, formname, obj.toString());
            } else if (ID.equals("aaa") && checkFormRecord(formname, c) == true) {

                // In this branch checkFormRecord has just run twice and returned true, so
                // primary_id holds the id of the row found for formname.
                db.close();
                db = c.openOrCreateDatabase("cwb_db",
                        android.content.Context.MODE_PRIVATE, null);
                // update returns the number of rows changed, not an id, so rowId is set from
                // primary_id on the next line.
                rowId = db.update("cwb_survey_6", cv, "id=?", new String[]{primary_id});
                Log.d("cv", cv.toString());
                // primary_id is the id column read as text, for example "12" becomes 12L.
                rowId = Long.parseLong(primary_id);
                System.out.println("cv is " + cv.toString());
                System.out.println("record updated as" + rowId);


                JSONObject obj = new JSONObject();
                GetValueFromDatabase g = new GetValueFromDatabase();
                obj = g.getValues(c, String.valueOf(rowId), formname);
                generateNoteOnSD(c, formname, obj.toString());
            } else {
                // Reached when ID is not "aaa"; ID is taken as the id of the row to overwrite.
                db.close();
                db = c.openOrCreateDatabase("cwb_db",
                        android.content.Context.MODE_PRIVATE, null);
                // If no row has this id the update changes nothing, yet rowId below is still ID,
                // so the method returns ID even though no row was written.
                rowId = db.update("cwb_survey_6", cv, "id=?", new String[]{ID});
                Log.d("cv", cv.toString());
                // A non-numeric ID makes parseLong throw after the update statement has run; the
                // catch then returns null.
                rowId = Long.parseLong(ID);
                System.out.println("cv is " + cv.toString());
            }
            // Closes whichever handle the branch ended with before the row is read back.
            db.close();

            System.out.println("record updated as" + rowId);

            // This read-back runs for all three branches, so the note file reflects the row after
            // this save even on the numeric-ID path, which writes no file inside its own branch.
            JSONObject obj = new JSONObject();
            GetValueFromDatabase g = new GetValueFromDatabase();
            obj = g.getValues(c, String.valueOf(rowId), formname);
            generateNoteOnSD(c, formname, obj.toString());
            System.out.println("return id is" + ("" + rowId));

            // The id is returned as decimal text, for example 12 gives "12", or "-1" after a
            // failed insert.
            return rowId+"";
        } catch (Exception e1) {
            // Any exception in the database work, including a NumberFormatException from the
            // version or from ID, lands here and the caller gets null.
            e1.printStackTrace();
            return null;
        }
    }


    //generate a note on SDcard
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            // The folder FES/CWB/UNSAVED_FORMS lies under this app's directory on external storage
            // given by getExternalFilesDir; File joins the child path to that parent even though
            // the child begins with a slash.
            File root = new File(context.getExternalFilesDir(""), "/FES/CWB/UNSAVED_FORMS");
            if (!root.exists()) {
                // mkdirs also creates missing parent folders; if the folder still cannot be made,
                // the FileWriter below throws IOException, which the catch handles.
                root.mkdirs();
            }
            // The file name is the form name itself with no extension, so each save of a form
            // replaces the file of the previous save.
            File file = new File(root, sFileName);
            // FileWriter without an append flag truncates an existing file, so append here writes
            // sBody into an emptied file rather than after old content.
            FileWriter writer = new FileWriter(file);
            writer.append(sBody);
            writer.flush();
            writer.close();

        } catch (IOException e) {
            // Write errors are only printed; addnewRecord carries on and still returns the row id.
            e.printStackTrace();

        }
    }


    /**
     * Builds the value for the devicename column from the Build fields. The startsWith check is
     * case sensitive: manufacturer "Foo" with model "Foo 1" gives "FOO 1", while model "Z1" gives
     * "foo Z1", the manufacturer in lower case followed by the model as given.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            return manufacturer.toUpperCase().toLowerCase() + " " + model;
        }
    }


    public boolean checkFormRecord(String formname, Context c) {
        // Opens its own handle, separate from the one held by addnewRecord, and closes it before
        // returning.
        SQLiteDatabase db = c
                .openOrCreateDatabase("cwb_db",
                        android.content.Context.MODE_PRIVATE, null);
        // formname is bound through the ? placeholder, while formid is matched against the literal
        // '9999' that addnewRecord writes on every save.
        String selectQuery = "SELECT * FROM cwb_survey_6 WHERE " + "formname=?"
                + " AND formid='9999'";
        Cursor cursor = null;
        int rowCount = 0;
        // If the query throws, for example because the table does not exist yet, rowCount stays 0
        // and the method returns false. primary_id then keeps whatever value it had before.
        try {
            // rawQuery returns the cursor, and getCount makes it run the query and count the
            // matching rows.
            cursor = db.rawQuery(selectQuery, new String[]{formname});
            rowCount = cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
        }

        System.out.println("cursor of sapling select query" + rowCount);
        boolean found = false;
        // With several matching rows the first one the cursor returns is taken; without ORDER BY,
        // SQLite does not promise which row that is.
        if (rowCount > 0) {
            cursor.moveToFirst();
            // The id column is read as text, the form in which addnewRecord passes it to the
            // update as its whereArgs value.
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("bamboo true");
            found = true;
        } else {
            System.out.println("bamboo false");
            found = false;
        }
        // cursor is still null when rawQuery itself threw.
        if (cursor != null) {
            cursor.close();
        }
        db.close();

        System.out.println("record already available");
        return found;
    }

}
