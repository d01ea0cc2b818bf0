/*
 * Collects rainfall, two recharge rates and open-well and tube-well counts per slope class,
 * computes a catchment figure and a recharge total for each well type, and then moves the user
 * through a short chain of question dialogs. onCreate prefills the inputs from the "cwb" shared
 * preferences and sets captions through Config. The calculate button has two states held in
 * nextText: the first valid press computes and stores results under keys ending in _oct, and later
 * presses create the database tables and open the first dialog. Every exit path calls
 * TEMP_SAVE.addnewRecord with the current formId, keeps the id it returns, and passes that id with
 * formname to the next screen. A separate location flow registers for GPS and network updates and
 * shows the first fix whose accuracy is 25 or less.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

/**
 * The activity is its own View click listener, which runs the location request, and its own
 * DialogInterface click listener, which handles the enable-location prompt that request may open.
 * The calculate, clear and save buttons use their own anonymous listeners instead.
 */
public class Activity_surface_water_oct_april extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    LinearLayout linear_line, linear_line1,llsubtotal,lltotal;
    EditText rainfall, highslope_irrigation, mod_irrigation, flat_irrigation, tubewell_highslope_irrigation, tubewell_mod_irrigation, tubewell_flat_irrigation, rrwithout, rrTreatment;
    TextView village, district, rechargeGroundwithout, rechargeground, cache_ow, cache_tw, cachement_tubewell, cachement_openwell, totalrechargeground;
    Spinner block;
    private static final String IMAGE_DIRECTORY_NAME = "FES";
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private Uri fileUri;
    /**
     * formId starts as the "id" extra and is replaced by every addnewRecord return, so each later
     * save and each outgoing Intent carries the most recent id.
     */
    private String formId,formname;
    private Uri pick_fle;
    private Uri common_uri_for_captured;
    /**
     * Filled by MyLocationListener from any non-null fix, whatever its accuracy, and null until
     * the first fix arrives.
     */
    String lati, longi,alti,accu;
    final Context context = this;
    Button gps1, saveandexit, clear, calculate;
    ProgressBar progress;
    /**
     * Starts as "Calculate" and becomes "Next" after the first successful calculation, staying so
     * for the life of this instance; only Clear, which restarts the activity, brings it back to
     * "Calculate".
     */
    String nextText = "Calculate";
    TextView editTextShowLocation;
    boolean isClicked;
    /**
     * Becomes true only when a fix with accuracy of 25 or less has been shown.
     */
    boolean GetProperLocation;
    /**
     * Used only by DBCreate_WHS; DBCreate_WHS_water opens its own local handles that share this
     * name.
     */
    SQLiteDatabase SQLITEDATABASE;
    TextView txtDistrict, txtVillage, txtRainFall, txtOpenWell, txtHighSlopeOpen, txtnoofirrWellshigh, txtmodeopen, txtnoofirrWellsmod, txtflatland, txtnoofirrWellsflat, txtrechargeRateopen, txttubeWells, txttubehighslope, txtnoofirrwellhightube, txtmodtube, txtnoofirrmodtube, txtflattube, txtnoofirrflattube, txtrechargeRatetube, waterrechargeopen, waterrechargetube, txttotalRecharge;
    TextView header1, header2;
    //location
    private LocationManager locManager;
    /**
     * One listener instance is registered with both providers, so the single removeUpdates call in
     * onLocationChanged ends both registrations at once.
     */
    private LocationListener locListener = new MyLocationListener();
    /**
     * These flags keep their earlier value when isProviderEnabled throws, because onClick swallows
     * those exceptions.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar up item is handled here, and it acts like the back key; every other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();//response of click
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     *onCreate() is the first method that is called by the system when the Activity is started,
     you must initialize the essential components of the activity like the UI components
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_water_oct_april);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);//to show up button on actionbar
        getSupportActionBar().setHomeButtonEnabled(true);//enables the home button for use as an up button.

        // formname and id are read from the launching Intent. Clear restarts the screen with this
        // same Intent, so both values survive a reset.
        Intent intent=getIntent();
        formname=intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");//received save id

        /**
         * this make the reference of respected ids
         */
        rainfall = (EditText) findViewById(R.id.rainfall);
        district = (TextView) findViewById(R.id.dis);
        village = (TextView) findViewById(R.id.vil);
        rrwithout = (EditText) findViewById(R.id.rrwithout);
        rrTreatment = (EditText) findViewById(R.id.rrTreatment);
        rechargeGroundwithout = (TextView) findViewById(R.id.rechargeGroundwithout);
        highslope_irrigation = (EditText) findViewById(R.id.highslope_irrigation);
        mod_irrigation = (EditText) findViewById(R.id.mod_irrigation);
        flat_irrigation = (EditText) findViewById(R.id.flat_irrigation);
        cache_ow = (TextView) findViewById(R.id.cache_ow);
        cachement_openwell = (TextView) findViewById(R.id.cachement_openwell);
        tubewell_highslope_irrigation = (EditText) findViewById(R.id.tubewell_highslope_irrigation);
        tubewell_mod_irrigation = (EditText) findViewById(R.id.tubewell_mod_irrigation);
        tubewell_flat_irrigation = (EditText) findViewById(R.id.tubewell_flat_irrigation);
        cache_tw = (TextView) findViewById(R.id.cache_tw);
        cachement_tubewell = (TextView) findViewById(R.id.cachement_tubewell);
        rechargeground = (TextView) findViewById(R.id.rechargeground);
        totalrechargeground = (TextView) findViewById(R.id.totalrechargeground);
        linear_line = (LinearLayout) findViewById(R.id.liner_line);
        linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);
        llsubtotal=(LinearLayout)findViewById(R.id.llsubtotal);
        lltotal=(LinearLayout)findViewById(R.id.lltotal);
        calculate = (Button) findViewById(R.id.btn_Ok);
        clear = (Button) findViewById(R.id.clear);
        saveandexit = (Button) findViewById(R.id.saveexit);
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = (TextView) findViewById(R.id.editTextShowLocation);
        isClicked = false;
        GetProperLocation = false;

        // A missing preference key yields an empty string, so the matching field starts empty.
        // Calculate writes its results under other keys (rainfall_oct, rr_without_oct and so on),
        // so a restart shows these stored inputs again, not the figures from the last calculation.
        SharedPreferences prefs = getSharedPreferences("cwb", MODE_PRIVATE);
        String dis_name = prefs.getString("district", "");
        String vill = prefs.getString("village", "");
        String rr_min = prefs.getString("rr_min", "");
        String rr_max = prefs.getString("rr_max", "");
        String rf_oct = prefs.getString("rf_oct", "");
        String rf_nov = prefs.getString("rf_oct", "");
        String high_slope_wells = prefs.getString("high_slope_wells", "");
        String moderate_slope_wells = prefs.getString("moderate_slope_wells", "");
        String flat_land_wells = prefs.getString("flat_land_wells", "");
        String high_slope_tube_wells = prefs.getString("high_slope_tube_wells", "");
        String moderate_slope_tube_wells = prefs.getString("moderate_slope_tube_wells", "");
        String flat_land_tube_wells = prefs.getString("flat_land_tube_wells", "");

        highslope_irrigation.setText(high_slope_wells);
        mod_irrigation.setText(moderate_slope_wells);
        flat_irrigation.setText(flat_land_wells);
        tubewell_highslope_irrigation.setText(high_slope_tube_wells);
        tubewell_mod_irrigation.setText(moderate_slope_tube_wells);
        tubewell_flat_irrigation.setText(flat_land_tube_wells);

        district.setText(dis_name);
        village.setText(vill.toUpperCase());
        rrwithout.setText(rr_min);
        rrTreatment.setText(rr_max);
        rainfall.setText(rf_oct);

        // Set once here; both onClick and MyLocationListener use it, so it must exist before any
        // location request is made.
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////

        header1=(TextView)findViewById(R.id.header1);
        header2=(TextView)findViewById(R.id.header2);
        txtDistrict=(TextView)findViewById(R.id.txtDistrict);
        txtVillage=(TextView)findViewById(R.id.txtVillage);
        txtRainFall=(TextView)findViewById(R.id.txtRainFall);
        txtOpenWell=(TextView)findViewById(R.id.txtOpenWell);
        txtHighSlopeOpen=(TextView)findViewById(R.id.txtHighSlopeOpen);
        txtnoofirrWellshigh=(TextView)findViewById(R.id.txtnoofirrhighopen);
        txtmodeopen=(TextView)findViewById(R.id.txtmodeopen);
        txtnoofirrWellsmod=(TextView)findViewById(R.id.txtnoofirrmodeopen);
        txtflatland=(TextView)findViewById(R.id.txtflatOpen);
        txtnoofirrWellsflat=(TextView)findViewById(R.id.nooofirrflatopen);
        txtrechargeRateopen=(TextView)findViewById(R.id.txtrechargeRateopen);
        txttubeWells=(TextView)findViewById(R.id.txttubeWells);
        txttubehighslope=(TextView)findViewById(R.id.txtHighSlopTube);
        txtnoofirrwellhightube=(TextView)findViewById(R.id.noofirrhightube);
        txtmodtube=(TextView)findViewById(R.id.txtmodtube);
        txtnoofirrmodtube=(TextView)findViewById(R.id.txtnoofirrmodtube);
        txtflattube=(TextView)findViewById(R.id.txtflattube);
        txtnoofirrflattube=(TextView)findViewById(R.id.txtnoofirrflattube);
        txtrechargeRatetube=(TextView)findViewById(R.id.txtrechargeRatetube);
        waterrechargeopen=(TextView)findViewById(R.id.waterrechargeopen);
        waterrechargetube=(TextView)findViewById(R.id.waterrechargetube);
        txttotalRecharge=(TextView)findViewById(R.id.totalRecharge);

        // Every caption and button text comes from Config by label key, not from layout text; the
        // calculate button is given another key later when it switches to "Next".
        Config.set_label(Activity_surface_water_oct_april.this,"L0025202",header1);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025203",header2);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025204",txtDistrict);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025205",txtVillage);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025206",txtRainFall);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025207",txtOpenWell);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025208",txtHighSlopeOpen);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025209",txtnoofirrWellshigh);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025211",txtmodeopen);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025212",txtnoofirrWellsmod);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025214",txtflatland);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025215",txtnoofirrWellsflat);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025217",cache_ow);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025218",txtrechargeRateopen);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025219",txttubeWells);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025220",txttubehighslope);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025221",txtnoofirrwellhightube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025223",txtmodtube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025224",txtnoofirrmodtube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025226",txtflattube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025227",txtnoofirrflattube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025229",cache_tw);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025230",txtrechargeRatetube);
        Config.set_Btnlabel(Activity_surface_water_oct_april.this,"L0025231",calculate);
        Config.set_Btnlabel(Activity_surface_water_oct_april.this,"L0025237",saveandexit);
        Config.set_Btnlabel(Activity_surface_water_oct_april.this,"L0025235",clear);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025232",waterrechargeopen);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025233",waterrechargetube);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025234",txttotalRecharge);

        /**
         * calculate button on click event: rainfall recharge for open wells and tube wells
         */

        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The string in nextText picks the branch: the first valid press computes results,
                // and any later press skips the computation and goes straight to table setup and
                // the WHS dialog.
                switch (nextText) {
                    case "Calculate": {
                        // When validation fails, nextText stays "Calculate" and every field stays
                        // editable, so the user can correct the input and press again.
                        if (allFieldValidation()) {
                            linear_line.setVisibility(View.VISIBLE);
                            llsubtotal.setVisibility(View.VISIBLE);
                            lltotal.setVisibility(View.VISIBLE);
                            clear.setVisibility(View.VISIBLE);
                            linear_line1.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);
                            Config.set_Btnlabel(Activity_surface_water_oct_april.this,"L0025236",calculate);
                            nextText = "Next";
                            // Rainfall and both rates are locked once results appear. The
                            // well-count fields stay editable, but nothing reads them again unless
                            // Clear restarts the screen.
                            rainfall.setEnabled(false);
                            rrwithout.setEnabled(false);
                            rrTreatment.setEnabled(false);

                            String rechargerate = rrwithout.getText().toString();
                            String rechargeratefortreatment = rrTreatment.getText().toString();

                            // Parsing happens only after allFieldValidation has accepted all nine
                            // fields.
                            float rain = Float.parseFloat((rainfall.getText().toString()));
                            float highSlopeWells = Float.parseFloat((highslope_irrigation.getText().toString()));
                            float moderateSlopeWells = Float.parseFloat((mod_irrigation.getText().toString()));
                            float flatLandWells = Float.parseFloat((flat_irrigation.getText().toString()));
                            float openWellRate= Float.parseFloat(rrwithout.getText().toString());
                            float tubeWellRate= Float.parseFloat(rrTreatment.getText().toString());

                            float openWellCatchment, tubeWellCatchment;
                            float total;
                            int cat;
                            // Each well is weighted by slope class: 2 for high slope, 5 for
                            // moderate, 10 for flat land. Example: 3 high, 2 moderate and 1 flat
                            // give 6 + 10 + 10 = 26.
                            openWellCatchment = ((highSlopeWells * 2) + (moderateSlopeWells * 5) + (flatLandWells * 10));//catchment area for open well
                            // The cast truncates toward zero, so fractional counts can lose part
                            // of the area: 1.5 moderate wells weigh 7.5 and become 7.
                            cat = (int) openWellCatchment;//catchment area in integer
                            // The rate is applied as a fraction of 100. Example: rain 50,
                            // catchment 26, rate 10 gives 0.05 × 26 × 10000 × 10 / 100 = 1300.
                            total = ((rain / 1000) * cat * 10000 * openWellRate) / 100;//recharge total for open wells
                            cache_ow.setVisibility(View.VISIBLE);
                            cachement_openwell.setVisibility(View.VISIBLE);//txtview for catchment

                            cachement_openwell.setText(String.valueOf(cat));
                            float highSlopeTubeWells = Float.parseFloat((tubewell_highslope_irrigation.getText().toString()));
                            float moderateSlopeTubeWells = Float.parseFloat((tubewell_mod_irrigation.getText().toString()));
                            float flatLandTubeWells = Float.parseFloat((tubewell_flat_irrigation.getText().toString()));

                            // The tube-well catchment uses the same weights and the same
                            // truncation as the open-well one, then feeds the same formula with
                            // tubeWellRate.
                            tubeWellCatchment = ((highSlopeTubeWells * 2) + (moderateSlopeTubeWells * 5) + (flatLandTubeWells * 10));//catchment area for tube well
                            int catchment = (int) tubeWellCatchment;//catchment area in integer
                            float total1 = ((rain / 1000) * catchment * 10000 * tubeWellRate) / 100;//recharge total for tube wells
                            cache_tw.setVisibility(View.VISIBLE);
                            cachement_tubewell.setVisibility(View.VISIBLE);
                            cachement_tubewell.setText(String.valueOf(catchment));//catchment area for tube well
                            // On screen the totals are rounded to whole numbers, while the stored
                            // total keeps the float. Example: 1300.4 and 520.3 show as 1300, 520
                            // and 1821, and the stored total is about 1820.7.
                            rechargeGroundwithout.setText(String.valueOf(Math.round(total)));//recharge total for open well
                            rechargeground.setText(String.valueOf(Math.round(total1)));//recharge total for tube well
                            float TotalRecharge = total + total1;//total recharge for all well
                            totalrechargeground.setText(String.valueOf(Math.round(TotalRecharge)));//total recharge for all well
                            /**write data into shared preferences */
                            SharedPreferences preferences = getSharedPreferences("cwb", MODE_PRIVATE);
                            SharedPreferences.Editor save = preferences.edit();
                            save.putString("rainfall_oct", String.valueOf(rain));
                            save.putString("area_without_Treatment_oct", String.valueOf(Math.round(cat)));
                            save.putString("area_Treatment_oct", String.valueOf(Math.round(catchment)));
                            save.putString("rr_without_oct", String.valueOf(openWellRate));
                            save.putString("rr_Treatment_oct", String.valueOf(tubeWellRate));
                            save.putString("total_rainfall_recharge_oct", String.valueOf(TotalRecharge));
                            save.putString("high_slope_wells_oct", String.valueOf(highSlopeWells));
                            save.putString("moderate_slope_wells_oct", String.valueOf(moderateSlopeWells));
                            save.putString("flat_land_wells_oct", String.valueOf(flatLandWells));
                            save.putString("high_slope_tube_wells_oct", String.valueOf(highSlopeTubeWells));
                            save.putString("moderate_slope_tube_wells_oct", String.valueOf(moderateSlopeTubeWells));
                            save.putString("flat_land_tube_wells_oct", String.valueOf(flatLandTubeWells));
                            save.commit();
                        } else {
                            Toast.makeText(Activity_surface_water_oct_april.this, "Location Required", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                    case "Next":
                    { // create the WHS and drain tables with placeholder rows, then ask for WHS
                        // This runs on every press of Next. Each table is seeded only by the call
                        // that creates it, so pressing again adds no more seed rows.
                        DBCreate_WHS_water();
                        dialog();
                    }
                    break;
                   }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing and then starting the same Intent builds a fresh instance, which
                // resets nextText, the location state and the field locks, and reloads the inputs
                // from preferences.
                finish();
                startActivity(getIntent());
            }
        });
        /**
         * save and exit button on click event
         */
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step value "8" is the same one the WHS dialog's negative button passes;
                // after the save, this screen opens MainActivity.
                TEMP_SAVE ts=new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // The returned id replaces formId, so later saves from this screen pass the id that
                // addnewRecord gave back.
                formId=ts.addnewRecord(formname,formId,"8",getApplicationContext());
                System.out.println("return id is"+formId);
                Intent i=new Intent(Activity_surface_water_oct_april.this,MainActivity.class);
                startActivity(i);
            }
        });
}
    /**
     * Makes sure two tables exist in cwb_db, whs_estimation1 and drainwater2. When a table is
     * first created, one fixed seed row (id 9999, formid 999) goes into it. The existence test
     * runs before the CREATE, so only the creating call inserts the seed, and later calls just
     * print a message. Each table has its own try block and its own database handle, so an
     * exception while handling the first table does not stop the second.
     */
    public void DBCreate_WHS_water() {
        try {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            if (tableExists(SQLITEDATABASE,"whs_estimation1") == false) {
                // Every column except id and formid is VARCHAR, so all the figures are kept as
                // text.
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs_estimation1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,depth VARCHAR,area VARCHAR,fillings VARCHAR,whsgroundwater VARCHAR,totalrechargeground VARCHAR,totalWHS VARCHAR,availsurfaceWater VARCHAR,status VARCHAR,nonusable VARCHAR);");
                ContentValues values = new ContentValues();
                // An explicit id of 9999 in an AUTOINCREMENT table also raises SQLite's sequence
                // for that table, so any id SQLite assigns later starts above 9999.
                values.put("id","9999");
                values.put("formid","999");
                values.put("rainfall","0");
                values.put("rr_max","0");
                values.put("whsnum","0");
                // The seed's name-like and measurement columns hold the marker strings
                // #delimittext and #delimitnumber, and its counters and totals hold "0".
                values.put("structurename","#delimittext");
                values.put("depth","#delimitnumber");
                values.put("area","#delimitnumber");
                values.put("fillings","#delimitnumber");
                values.put("availsurfaceWater","0");
                values.put("whsgroundwater","0");
                values.put("totalrechargeground","0");
                values.put("totalWHS","0");
                values.put("status","0");
                values.put("nonusable","0");
                SQLITEDATABASE.insert("whs_estimation1", null, values);
            }
            else {
                System.out.println("table is already there");
            }
            SQLITEDATABASE.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // The drain table follows the same pattern: it is seeded with id 9999 and formid 999
            // only when this call creates it.
            if (tableExists(SQLITEDATABASE,"drainwater2") == false) {
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS drainwater2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,waterdrainnum VARCHAR,nalaname VARCHAR,distance VARCHAR,taken_time VARCHAR,width_of_FlowingWater VARCHAR,avg_Depth_of_FlowingWater VARCHAR,water_available_days VARCHAR,velocity_Of_Water VARCHAR,cross_Section_area VARCHAR,discharge VARCHAR,water_Available VARCHAR,total_Water_Drain VARCHAR,status VARCHAR,non_usable VARCHAR);");
                ContentValues values = new ContentValues();
                values.put("id","9999");
                values.put("formid","999");
                values.put("waterdrainnum","0");
                values.put("nalaname","#delimittext");
                values.put("distance","0");
                values.put("taken_time","#delimitnumber");
                values.put("width_of_FlowingWater","#delimitnumber");
                values.put("avg_Depth_of_FlowingWater","#delimitnumber");
                values.put("water_available_days","#delimitnumber");
                values.put("velocity_Of_Water","0");
                values.put("cross_Section_area","0");
                values.put("discharge","0");
                values.put("water_Available","0");
                values.put("total_Water_Drain","0");
                values.put("status","0");
                values.put("non_usable","0");
                SQLITEDATABASE.insert("drainwater2", null, values);
            }
            else {
                System.out.println("table is already there");
            }
            SQLITEDATABASE.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Counts sqlite_master rows of type table with exactly this name, passing both values as bound
     * arguments. Returns false for a null name, a null or closed database, or a cursor with no
     * first row; otherwise it returns true when the count is above zero. The cursor is closed on
     * both paths.
     */
    boolean tableExists(SQLiteDatabase db, String tableName)
    {
        boolean result =false;
        if (tableName == null || db == null || !db.isOpen())
        {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        if (!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        if(count > 0){
            result = true;
        }
        return result;
    }

    /**
     * Create Table for Whs calculation as per the recharge number
     */
    public void DBCreate_WHS(){
        // This uses the SQLITEDATABASE field. IF NOT EXISTS makes repeated calls from dialog()
        // harmless, and unlike DBCreate_WHS_water it inserts no seed row.
        try{
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,area VARCHAR,fillings VARCHAR,swb_ground_water VARCHAR,ground_total_recharge VARCHAR);");
            SQLITEDATABASE.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This dialog will ask user about the number of WHS used to calculate recharge percolation and other water recharging purpose
     */

    public void dialog() {
        // The whs table is checked and created each time this dialog is about to open.
        DBCreate_WHS();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_whs, null);

        final TextView textView1=(TextView)promptsView.findViewById(R.id.textView1);
        Config.set_label(Activity_surface_water_oct_april.this,"L0025238",textView1);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(Config.getLabel(Activity_surface_water_oct_april.this,"L0025239"), new DialogInterface.OnClickListener() {
                    // The negative button saves with step "8", then opens the WHS estimate screen
                    // with count and total recharge set to "0", the current formname, the updated
                    // formId and type "surface".
                    public void onClick(DialogInterface dialog, int which) {
                        TEMP_SAVE ts=new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        formId=ts.addnewRecord(formname,formId,"8",getApplicationContext());
                        System.out.println("return id is"+formId);
                        Intent i=new Intent(Activity_surface_water_oct_april.this,Activity_whs_estimated.class);
                        i.putExtra("count","0");
                        i.putExtra("totalrecharge","0");
                        i.putExtra("formname",formname);
                        i.putExtra("id",formId);
                        i.putExtra("type","surface");
                        startActivity(i);
                    }
                })
                .setPositiveButton(Config.getLabel(Activity_surface_water_oct_april.this ,"L0025240"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The positive button moves on to the drains question; this dialog is
                        // cancelled only after the second one has been asked to show.
                        dialog2();
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        // This call on the built dialog overrides the builder's setCancelable(false), so the back
        // key or a touch outside closes the dialog without running either button.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * This alert dialog used for waterdrain calculation and other
     */
    public void dialog2() {

        // Same shape as dialog(): the negative button saves step "9" and opens
        // Activity_water_drains, and the positive button saves step "10" and opens
        // Activity_planforcrop. Both pass zeroed starting values, formname, the updated formId and
        // type "surface".
        LayoutInflater li1 = LayoutInflater.from(context);
        View promptsView1 = li1.inflate(R.layout.promt_waterdrain, null);

        final TextView textView=(TextView)promptsView1.findViewById(R.id.textView1);

        Config.set_label(Activity_surface_water_oct_april.this,"L0025275",textView);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView1);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(Config.getLabel(Activity_surface_water_oct_april.this,"L0025276"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TEMP_SAVE ts=new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        // formId is replaced before the Intent is built, so the drains screen gets
                        // the id that addnewRecord returned.
                        formId=ts.addnewRecord(formname,formId,"9",getApplicationContext());
                        Intent i=new Intent(Activity_surface_water_oct_april.this,Activity_water_drains.class);
                        i.putExtra("count","0");
                        i.putExtra("totaldrains","0");
                        i.putExtra("formname",formname);
                        i.putExtra("id",formId);
                        i.putExtra("type","surface");
                        startActivity(i);
                    }
                })
                .setPositiveButton(Config.getLabel(Activity_surface_water_oct_april.this,"L0025277"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        TEMP_SAVE ts=new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        formId=ts.addnewRecord(formname,formId,"10",getApplicationContext());
                        Intent i=new Intent(Activity_surface_water_oct_april.this,Activity_planforcrop.class);
                        i.putExtra("count","0");
                        // The crop-plan screen also gets "area" as "0", along with the zeroed
                        // count and total water required.
                        i.putExtra("totalWaterrequired","0");
                        i.putExtra("area","0");
                        i.putExtra("formname",formname);
                        i.putExtra("id",formId);
                        i.putExtra("type","surface");
                        startActivity(i);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Starts a location request. It shows the progress bar, reads which providers are enabled,
        // prompts for settings if neither is, and registers locListener with each enabled provider
        // at zero minimum time and distance, so every fix is delivered.
        progress.setVisibility(View.VISIBLE);
        try {
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // This prompt uses the activity itself as its button listener; onClick(DialogInterface,
        // int) decides what each button does.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.attention);
            dialog.setMessage(R.string.enable_location);
            dialog.setPositiveButton(R.string.ok, this);
            dialog.setNegativeButton(R.string.cancel, this);
            dialog.create().show();
            progress.setVisibility(View.GONE);
        }
        if (gps_enabled) {
            // If neither fine nor coarse location permission is granted, the method returns
            // without registering, and the progress bar stays visible. Nothing in this method asks
            // for the permission.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0/*minTime*/, (float) 0.0/*minDistance*/, locListener);
        }
        if (network_enabled) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // When both providers are enabled, the same listener holds two registrations, and
            // whichever provider delivers first ends both.
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0/*minTime*/, (float) 0.0/*minDistance*/, locListener);
        }
    }

    public void openRR(View view) {
        // Shows custom_layout in a full-screen dialog with no title. The btnCancel image closes
        // it, and so does the back key, because the dialog is cancelable.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_layout);
        ImageView im = (ImageView) dialog.findViewById(R.id.btnCancel);
        //it is custom dialog
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts on the outside world, by opening the system location
        // settings. The neutral branch writes the enable-location message into
        // editTextShowLocation, and the negative button does nothing.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * This class retrieves the gps latitude and longitude location from the device.
     */
    class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Updates are removed on the first non-null fix, before accuracy is checked. A fix
            // coarser than 25 still sets lati, longi, alti and accu, but leaves the location text,
            // the progress bar and GetProperLocation unchanged, and no further fix comes until
            // onClick registers again.
            if (location != null) {
                locManager.removeUpdates(locListener);
                longi = String.valueOf(location.getLongitude());
                lati = String.valueOf(location.getLatitude());

                System.out.println("LAtitude"+lati);
                alti=String.valueOf(location.getAltitude());
                accu=String.valueOf(location.getAccuracy());
                String time = "Time: " + location.getTime();

                // getAccuracy is the estimated accuracy radius in metres, so only fixes within 25
                // m are shown and marked as proper.
                if (location.getAccuracy() <= 25) {

                    editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: " + alti +"\nAccuracy: " + accu + "\n");
                    progress.setVisibility(View.GONE);
                    GetProperLocation = true;
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    /**
     * validate all fields with respected format and limit
     */
    private boolean allFieldValidation() {
        // The && chain stops at the first field Validation.isnumber rejects, and the fields after
        // it are not checked; one general toast then covers every failure. Calculate parses all
        // nine fields with Float.parseFloat only after this returns true.
        if (Validation.isnumber(rainfall,true) && Validation.isnumber(highslope_irrigation,true)
                && Validation.isnumber(mod_irrigation,true) && Validation.isnumber(flat_irrigation,true)
                && Validation.isnumber(tubewell_highslope_irrigation,true)
                && Validation.isnumber(tubewell_mod_irrigation,true)
                && Validation.isnumber(tubewell_flat_irrigation,true) && Validation.isnumber(rrwithout,true)
                && Validation.isnumber(rrTreatment,true)){
            return true;
        } else {
            Toast.makeText(context,"All fields are mandatory",Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
