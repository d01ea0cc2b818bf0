/*
 * Turns a saved survey form and its child tables in the local cwb_db database into one JSON object
 * for upload, and answers the label and language lookups that Config's helpers use. getValues
 * reads the form row into a data array, then, depending on the form's type, adds arrays built by
 * getSubtable and base64 photos built by getimages. Every query method opens its own database
 * handle and closes it before returning, but all of them store their cursor in the shared cursor
 * field, so one instance must not run two of these calls at once. Most failures are caught and
 * printed, leaving a partial or empty result instead of an exception.
 */
package com.example.fes.cropwaterbudgeting.recharge.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetValueFromDatabase {

    /**
     * Reassigned by every query method; inside getValues the calls to getSubtable and getimages
     * replace it, which is why the form cursor is closed before they run.
     */
    Cursor cursor;
    Context mcon;

    public static void main(String[] args) {

    }

    /**
     * When the form row is read without error, the result holds data plus, for Actual_Ground and
     * Actual_Surface, only planforcrop_grown, and for any other type whs, whs_estimation,
     * drainwater, planforcrop, planforcrop_revised and images. When no row matches the id, the
     * type stays null, the first type check throws, and the catch returns the object empty.
     */
    public JSONObject getValues(Context context, String id, String form_name) {
        Context mainContext = context;

        // quoted and escaped form id for the queries below
        String formIdSql = DatabaseUtils.sqlEscapeString(String.valueOf(id));
        // Every query filters on the same escaped id, the form table by id and each child table by
        // formid; an id of 12 yields WHERE formid='12'.
        String sendToServer = "SELECT * FROM cwb_survey_6 WHERE id=" + formIdSql;
        String whs = "SELECT * FROM whs WHERE formid=" + formIdSql;
        String whs_estimation = "SELECT * FROM whs_estimation1 WHERE formid=" + formIdSql;
        String drainwater2 = "SELECT * FROM drainwater2 WHERE formid=" + formIdSql;
        String planforcrop2 = "SELECT * FROM planforcrop2 WHERE formid=" + formIdSql;
        String planforcrop_revised2 = "SELECT * FROM planforcrop_revised2 WHERE formid=" + formIdSql;
        String planforcrop_actual = "SELECT * FROM planforcrop_actual WHERE formid=" + formIdSql;
        String photo_description = "SELECT * FROM photo_description WHERE formid=" + formIdSql;


        SQLiteDatabase database;
        String type_final=null;
        database = mainContext.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        cursor = database.rawQuery(sendToServer, null);
        JSONObject nameValuePairs = new JSONObject();
        JSONObject jsonObject_cwb = new JSONObject();
        try {

            JSONArray jsonArray = new JSONArray();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Read once per call and attached to every row.
                    String deviceid =  Settings.Secure.getString(mainContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    do {
                        JSONObject jsonObject = new JSONObject();

                        for (int i = 0; i < cursor.getColumnCount(); i++) {

                                    try {

                                        String columnName = cursor.getColumnName(i);
                                        // The type column packs three values separated by %: the
                                        // form type, the data collection type id and its name, so
                                        // surface%4%Plan gives type surface, id 4 and name Plan.
                                        // Fewer than three parts throws an index exception that
                                        // this inner catch does not handle, so the outer catch
                                        // ends the whole packing.
                                        if (columnName.equals("type")) {
                                            String temp = cursor.getString(i);
                                            String[] type = temp.split("%");
                                            jsonObject.put("type", type[0]);
                                            // Decides after the loop which child tables are
                                            // attached; with several rows the last one read sets
                                            // it.
                                            type_final=type[0];
                                            jsonObject.put("datacollection_type_id", type[1]);
                                            jsonObject.put("datacollection_type", type[2]);
                                            // fin_year is sent only under this name, because the
                                            // generic branch below skips the raw column.
                                            jsonObject.put("financial_year", cursor.getString(cursor.getColumnIndex("fin_year")));
                                            // id is also copied by the generic branch, so this put
                                            // rewrites the same value; port_id is sent as
                                            // survey_id.
                                            if(type_final.equals("Actual_Ground")||type_final.equals("Actual_Surface")) {
                                                System.out.println(cursor.getColumnName(i));
                                                jsonObject.put("id", cursor.getString(cursor.getColumnIndex("id")));
                                                jsonObject.put("survey_id", cursor.getString(cursor.getColumnIndex("port_id")));


                                            }
                                            else{
                                                // For surface forms the area column holds two values
                                                // joined by delimit: 12.5delimit300 sends
                                                // area_without_Treatment 12.5 and village_area 300.
                                                // A value without delimit throws and ends packing
                                                // through the outer catch.
                                                if(type_final.equals("surface")) {
                                                    String area = cursor.getString(cursor.getColumnIndex("area_without_Treatment"));
                                                    ArrayList<String> ID_ArrayList = new ArrayList<String>();
                                                    List<String> items1 = Arrays.asList(area.split("delimit"));
                                                    ID_ArrayList.addAll(items1);
                                                    jsonObject.put("area_without_Treatment", ID_ArrayList.get(0));
                                                    jsonObject.put("village_area", ID_ArrayList.get(1));
                                                }
                                                else if(type_final.equals("ground")) {
                                                    // Ground forms send the column unchanged; for any
                                                    // other planned type the area is not sent, since the
                                                    // generic branch skips that column.
                                                    String area = cursor.getString(cursor.getColumnIndex("area_without_Treatment"));

                                                    jsonObject.put("area_without_Treatment", area);

                                                }
                                            }


                                        } else {
                                            // Every other column is sent as a string under its own
                                            // name.
                                            if(!columnName.equals("fin_year")&&!columnName.equals("area_without_Treatment"))
                                            jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                        }


                        // getPackageInfo declares a checked exception, handled by the outer catch;
                        // the user id comes from the app_data preferences and is empty when not
                        // stored.
                        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        String version = String.valueOf(pInfo.versionCode);
                        SharedPreferences prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
                        String user_id = prefs.getString("user_id", "");

                        jsonObject.put("device_id", deviceid);
                        jsonObject.put("app_status", Config.STATUS);
                        jsonObject.put("version", version);
                        jsonObject.put("user_id", user_id);

                        jsonArray.put(jsonObject);
                    } while (cursor.moveToNext());
                }
            }
            // Closed before the child queries because getSubtable and getimages reuse the cursor
            // field.
            cursor.close();
            //whs data
            if(!(type_final.equals("Actual_Ground")||type_final.equals("Actual_Surface"))) {
            // If the whs lookup throws, whs holds an empty string instead of an array.
            nameValuePairs.put("data", jsonArray);
            try {
                nameValuePairs.put("whs", getSubtable(mainContext, whs));
            } catch (Exception e) {
                nameValuePairs.put("whs", "");
            }
        }

            //data
            if(type_final.equals("Actual_Ground")||type_final.equals("Actual_Surface"))
            {

                nameValuePairs.put("data", jsonArray);

                // Actual forms carry only the grown crops table besides the form row.
                nameValuePairs.put("planforcrop_grown", getSubtable(mainContext, planforcrop_actual));


            }

            else
            {
                nameValuePairs.put("data", jsonArray);

            // Each child array is empty when its table has no rows for this form.
            nameValuePairs.put("whs_estimation", getSubtable(mainContext, whs_estimation));

            nameValuePairs.put("drainwater", getSubtable(mainContext, drainwater2));

            nameValuePairs.put("planforcrop", getSubtable(mainContext, planforcrop2));

            nameValuePairs.put("planforcrop_revised", getSubtable(mainContext, planforcrop_revised2));
            jsonObject_cwb.put("cwb", nameValuePairs);


            //Images
            nameValuePairs.put("images", getimages(mainContext, photo_description));
        }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // closes the main cursor too when a row above failed
        cursor.close();
        // Only this handle is closed here; each helper opened and closed its own.
        database.close();
        return nameValuePairs;
    }

    /**
     * When the model starts with the manufacturer, as with manufacturer Acme and model Acme X1,
     * returns ACME X1; otherwise returns the manufacturer in lower case, a space and the unchanged
     * model, such as acme X1 for model X1. The prefix test is case sensitive.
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

    /**
     * Each row's uri column becomes a file path; the photo is decoded, re-encoded as JPEG and
     * added as an object whose only field is the base64 content, in query order.
     */
    public JSONArray getimages(Context context, String sql) {
        SQLiteDatabase database;
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        JSONArray jsonArray_images = new JSONArray();
        try {


            cursor = database.rawQuery(sql, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    JSONObject json = new JSONObject();
                    String thum = cursor.getString(cursor.getColumnIndex("uri"));

                    File file = new File(Uri.parse(thum).getPath());
                    String path = file.getAbsolutePath();
                    System.out.println(path);

                    Bitmap bm = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes every fourth pixel in each direction, so a 4000 by 3000 photo
                    // arrives as 1000 by 750, one sixteenth of the pixels.
                    options.inSampleSize = 4;
                    try {
                        bm = BitmapFactory.decodeFile(path, options);
                    } catch (Exception e) {

                    }
                    // a missing or undecodable file is left out; the later images are still sent
                    if (bm == null) continue;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
                    byte[] byteArrayImage = baos.toByteArray();
                    // Base64.DEFAULT inserts line breaks into the output, and they stay inside the
                    // JSON string.
                    String im_encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);


                    json.put("content", im_encodedImage);

                    jsonArray_images.put(json);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();

        return jsonArray_images;
    }
    /**
     * Maps every row to an object of column name to string value, except capacity, which becomes
     * the irrigation fields. A runtime error such as a null capacity escapes the per-column catch,
     * stops the loop and returns the rows already packed.
     */
    public JSONArray getSubtable(Context context, String sql) {
        SQLiteDatabase database;
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        JSONArray jsonArray_subtable = new JSONArray();
        try {


            cursor = database.rawQuery(sql, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    JSONObject json = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {

                        try {


                            String columnName = cursor.getColumnName(i);

                            // A capacity without PPP produces no irrigation fields at all; with
                            // it, the part before PPP is the method and the part after is the
                            // amount.
                            if (columnName.equals("capacity")) {

                                // stored as "<method>PPP<value>"
                                if(cursor.getString(i).contains("PPP")){
                                    ArrayList<String> ID_ArrayList = new ArrayList<String>();
                                    List<String> items1 = Arrays.asList(cursor.getString(i).split("PPP"));
                                    ID_ArrayList.addAll(items1);
                                    String type = ID_ArrayList.get(0);
                                    String cap = ID_ArrayList.get(1);
                                    // FloodPPP500 sends capacity 500 with both counts empty;
                                    // DripPPP40 sends numberofdrippers 40 with capacity empty; any
                                    // other method is treated as sprinklers.
                                    if(type.equals("Flood")){
                                        json.put("irrigation_method", type);
                                        json.put("capacity", cap);
                                        json.put("numberofdrippers", "");
                                        json.put("numberofsprinklers", "");

                                    }else{
                                        json.put("irrigation_method", type);
                                        json.put("capacity", "");
                                        if(type.equals("Drip")){
                                            json.put("numberofdrippers", cap);
                                            json.put("numberofsprinklers", "");

                                        }else{
                                            json.put("numberofsprinklers", cap);
                                            json.put("numberofdrippers", "");
                                        }
                                    }

                                }

                            } else {
                                json.put(cursor.getColumnName(i), cursor.getString(i));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    jsonArray_subtable.put(json);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();

        return jsonArray_subtable;
    }

    /**
     * Looks up one label in one language with bound parameters. With several matches the last row
     * read wins; with none the result is null, and when the query throws it is an empty string;
     * Config treats both as untranslated.
     */
    public String getStringdata(Context context, String l_id, String langID) {
        String translation = null;
        SQLiteDatabase database;
        String query;

        query = "SELECT * FROM trans_master WHERE label_uid=? AND l_id=?";
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(l_id), String.valueOf(langID)});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {

                    translation = cursor.getString(cursor.getColumnIndex("translation"));

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            translation = "";
            System.out.println("points" + translation);
            e.printStackTrace();
        }
        database.close();
        System.out.println("points" + translation);
        return translation;

    }

    /**
     * Returns labelname from any row for the label, whatever its language; the last match wins,
     * null means none, and an empty string means the query failed.
     */
    public String getOriginalLabel (Context context, String l_id) {
        String label = null;
        SQLiteDatabase database;
        String query;

        query = "SELECT * FROM trans_master WHERE label_uid=?";
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(l_id)});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {

                    label = cursor.getString(cursor.getColumnIndex("labelname"));

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            label = "";
            System.out.println("points" + label);
            e.printStackTrace();
        }
        database.close();
        System.out.println("points" + label);
        return label;
    }
    /**
     * Returns one string per distinct language id and name pair, joined by delimit, such as
     * 5delimitEnglish; the list is empty when the table is empty or missing.
     */
    public  ArrayList getLangInfo(Context context){


        ArrayList lang = new ArrayList();
        SQLiteDatabase database;
        String query;
        String id="";
        String name="";
        query = "SELECT DISTINCT l_id,lang_name FROM trans_master";
        database = context.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

        try {
            cursor = database.rawQuery(query , null);
            if (cursor .getCount() != 0) {
                cursor .moveToFirst();
                do {

                    id=cursor.getString(cursor.getColumnIndex("l_id"));
                    name = cursor.getString(cursor.getColumnIndex("lang_name"));

                    lang.add(id+"delimit"+name);


                } while (cursor .moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close();
        return lang;


    }


    /**
     * Writes the body to a file under Crop_water_budgting in the app's external files directory,
     * creating the folder when needed. FileWriter without an append flag truncates an existing
     * file, so the body replaces it. The toast needs a thread with a Looper and appears only when
     * writing succeeds.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(context.getExternalFilesDir(""), "/Crop_water_budgting/");
            if (!root.exists()) {
                root.mkdirs();
            }
            File file = new File(root, sFileName);
            FileWriter writer = new FileWriter(file);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

}
