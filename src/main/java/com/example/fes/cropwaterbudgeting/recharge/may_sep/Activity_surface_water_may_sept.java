/*
 * Collects, for one village form, the rainfall, two recharge rates and the counts of irrigation
 * open wells and tube wells on high-slope, moderate and flat land, then works out catchment area
 * and recharge volume for each kind of well. onCreate fills district, village, rates and rainfall
 * from the "cwb" preferences. The main button first validates and computes, writing every input
 * and result back to those preferences, then on its second press saves the form through TEMP_SAVE
 * and opens Activity_discharge. A separate button requests location updates from the GPS and
 * network providers, and the listener keeps the latest fix in fields that Calculate stores.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Handles two kinds of click itself: onClick(View) serves the fetch-location button, and
 * onClick(DialogInterface, int) serves the alert shown when both location providers are off.
 */
public class Activity_surface_water_may_sept extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final String IMAGE_DIRECTORY_NAME = "FES";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * The activity itself, kept so anonymous listeners and dialogs can use it as their Context
     * without qualifying this.
     */
    final Context context = this;
    /**
     * Holds the main button's state, either "Calculate" or "Next". The click handler switches on
     * it, and no shown code sets it back.
     */
    String calculateText = "Calculate";
    SQLiteDatabase SQLITEDATABASE;
    Button gps1, clear, saveandexit, calculate;
    Spinner block;
    private Uri pick_fle;
    private Uri fileUri;
    private Uri common_uri_for_captured;
    /**
     * Both come from the launching Intent. formname may gain a habitation prefix on Calculate, and
     * formId is replaced by whatever TEMP_SAVE.addnewRecord returns.
     */
    private String formname, formId;
    EditText rrwithout, rrTreatment, rainfall,
            highslope_irrigation, mod_irrigation, flat_irrigation,
            tubewell_highslope_irrigation, tubewell_mod_irrigation, tubewell_flat_irrigation, area_village, habitation;
    TextView rechargeGroundwithout, rechargeground,
            totalrechargeground, district, village, cache_ow,
            cache_tw, cachement_tubewell, cachement_openwell;

    ProgressBar progress;



    private LocationManager locManager;
    /**
     * One listener instance is registered with both providers, so a single removeUpdates call
     * stops both.
     */
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    TextView editTextShowLocation;
    String longi;
    String lati;
    String alti;
    String accu;
    LinearLayout lltotal, llsubtotal;
    /**
     * GetProperLocation turns true only once a fix accurate to 25 m arrives.
     */
    boolean isClicked, GetProperLocation;

    TextView header1, header2, txtDistrict, txtVillage, txtHabitate, txtRainFall, txtOpenWell, txtHighSlopeOpen, txtnoofirrWellshigh,
            txtnoofirrWellsmod, txtflatland, txtnoofirrWellsflat, txtrechargeRateopen, textareaha,txttubeWells,txttubehighslope,
            txtnoofirrwellhightube, txtmodtube, txtnoofirrmodtube,
            txtflattube, txtnoofirrflattube, mdsa, txtrechargeRatetube,
            waterrechargeopen, waterrechargetube, txttotalRecharge;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow acts like the system back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_water_may_sept);
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that provides one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Intent intent = getIntent();
        // formname and id are passed along unchanged to the next screen or to TEMP_SAVE, apart
        // from the habitation prefix added on Calculate.
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        habitation = (EditText) findViewById(R.id.habitationname);
        rainfall = (EditText) findViewById(R.id.rainfall);
        district = (TextView) findViewById(R.id.dis);
        village = (TextView) findViewById(R.id.vil);
        area_village = (EditText) findViewById(R.id.area_village);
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
        llsubtotal = (LinearLayout) findViewById(R.id.llsubtotal);
        lltotal = (LinearLayout) findViewById(R.id.lltotal);
        calculate = (Button) findViewById(R.id.btn_Ok);
        clear = (Button) findViewById(R.id.clear);
        saveandexit = (Button) findViewById(R.id.saveexit);
        gps1 = (Button) findViewById(R.id.fetch_location);
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        // The spinner stays hidden until a location fetch starts. The listener hides it again at
        // the first accurate fix.
        progress.setVisibility(View.GONE);
        editTextShowLocation = (TextView) findViewById(R.id.editTextShowLocation);
        isClicked = false;
        GetProperLocation = false;

        // Missing keys fall back to "", so a first run shows blank fields that validation will
        // reject.
        SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);

        String dis_name = pref.getString("district", "");
        String vill = pref.getString("village", "");

        String rr_min = pref.getString("rr_min", "");
        String rr_max = pref.getString("rr_max", "");
        String rf_may = pref.getString("rf_may", "");

        district.setText(dis_name);
        village.setText(vill.toUpperCase());
        // Calculate writes rr_min and rr_max back under the same keys. The next visit, or a clear,
        // therefore prefills the last rates the user entered.
        rrwithout.setText(rr_min);
        rrTreatment.setText(rr_max);
        rainfall.setText(rf_may);

        // The activity's own onClick(View) handles this button, unlike the other buttons, which
        // get anonymous listeners below.
        gps1.setOnClickListener(this);
        locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        header1 = (TextView) findViewById(R.id.header1);
        header2 = (TextView) findViewById(R.id.header2);
        txtDistrict = (TextView) findViewById(R.id.txtDistrict);
        txtVillage = (TextView) findViewById(R.id.txtVillage);
        txtHabitate = (TextView) findViewById(R.id.txtHabitate);
        textareaha = (TextView) findViewById(R.id.textareaha);
        txtRainFall = (TextView) findViewById(R.id.txtRainFall);
        txtOpenWell = (TextView) findViewById(R.id.txtOpenWell);
        txtHighSlopeOpen = (TextView) findViewById(R.id.txtHighSlopeOpen);
        txtnoofirrWellshigh = (TextView) findViewById(R.id.txtnoofirrWellshigh);
        mdsa = (TextView) findViewById(R.id.mdsa);
        txtnoofirrWellsmod = (TextView) findViewById(R.id.txtnoofirrWellsmod);
        txtflatland = (TextView) findViewById(R.id.txtflatland);
        txtnoofirrWellsflat = (TextView) findViewById(R.id.txtnoofirrWellsflat);
        txtrechargeRateopen = (TextView) findViewById(R.id.txtrechargeRateopen);
        txttubeWells = (TextView) findViewById(R.id.txttubeWells);
        txttubehighslope = (TextView) findViewById(R.id.txttubehighslope);
        txtnoofirrwellhightube = (TextView) findViewById(R.id.txtnoofirrwellhightube);
        txtmodtube = (TextView) findViewById(R.id.txtmodtube);
        txtnoofirrmodtube = (TextView) findViewById(R.id.txtnoofirrmodtube);
        txtflattube = (TextView) findViewById(R.id.txtflattube);
        txtnoofirrflattube = (TextView) findViewById(R.id.txtnoofirrflattube);
        txtrechargeRatetube = (TextView) findViewById(R.id.txtrechargeRatetube);
        waterrechargeopen = (TextView) findViewById(R.id.waterrechargeopen);
        waterrechargetube = (TextView) findViewById(R.id.waterrechargetube);
        txttotalRecharge = (TextView) findViewById(R.id.txttotalRecharge);

        // Each caption is looked up by its key through Config.set_label, and buttons through
        // Config.set_Btnlabel.
        Config.set_label(this, "L0025124", header1);
        Config.set_label(this, "L0025125", header2);
        Config.set_label(this, "L0025126", txtDistrict);
        Config.set_label(this, "L0025127", txtVillage);
        Config.set_label(this, "L0025128", txtHabitate);
        Config.set_label(this, "L0025130", textareaha);
        Config.set_label(this, "L0025131", txtRainFall);
        Config.set_label(this, "L0025132", txtOpenWell);
        Config.set_label(this, "L0025133", txtHighSlopeOpen);
        Config.set_label(this, "L0025134", txtnoofirrWellshigh);
        Config.set_label(this, "L0025136", mdsa);
        Config.set_label(this, "L0025137", txtnoofirrWellsmod);
        Config.set_label(this, "L0025139", txtflatland);
        Config.set_label(this, "L0025140", txtnoofirrWellsflat);
        Config.set_label(this, "L0025142", cache_ow);
        Config.set_label(this, "L0025143", txtrechargeRateopen);
        Config.set_label(this, "L0025144", txttubeWells);
        Config.set_label(this, "L0025145", txttubehighslope);
        Config.set_label(this, "L0025146", txtnoofirrwellhightube);
        Config.set_label(this, "L0025148", txtmodtube);
        Config.set_label(this, "L0025149", txtnoofirrmodtube);
        Config.set_label(this, "L0025151", txtflattube);
        Config.set_label(this, "L0025152", txtnoofirrflattube);
        Config.set_label(this, "L0025154", cache_tw);
        Config.set_label(this, "L0025155", txtrechargeRatetube);
        Config.set_Btnlabel(this, "L0025156", gps1);
        Config.set_Btnlabel(this, "L0025157", calculate);
        Config.set_Btnlabel(this, "L0025163", saveandexit);
        Config.set_Btnlabel(this, "L0025161", clear);
        Config.set_label(this, "L0025158", waterrechargeopen);
        Config.set_label(this, "L0025159", waterrechargetube);
        Config.set_label(this, "L0025160", txttotalRecharge);



        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button works as a two-step control. "Calculate" validates the input, shows
                // the results and locks the rate and rainfall fields. After that, "Next" saves the
                // record and moves on. calculateText is never set back, so reaching "Calculate"
                // again needs the screen restarted, which is what clear does.
                switch(calculateText) {

                    case "Calculate":
                        if (allFieldValidation()) {
                            llsubtotal.setVisibility(View.VISIBLE);
                            lltotal.setVisibility(View.VISIBLE);
                            clear.setVisibility(View.VISIBLE);
                            calculate.setVisibility(View.VISIBLE);
                            // From here on the button shows the "Next" label and the rate and
                            // rainfall fields are locked. The results shown then match the inputs
                            // that will be saved.
                            Config.set_Btnlabel(Activity_surface_water_may_sept.this, "L0025162", calculate);
                            calculateText="Next";
                            rainfall.setEnabled(false);
                            rrwithout.setEnabled(false);
                            rrTreatment.setEnabled(false);
                            // An empty habitation name is stored as "", and formname is left as it
                            // came.
                            String habitation_name = habitation.getText().toString();
                            try {

                                // A non-empty habitation becomes a prefix, so habitation "H1" with
                                // formname "F" gives "H1_F". Calculate runs only once per screen,
                                // so the prefix is added once.
                                if (!habitation_name.equals("") && !habitation_name.equals(null)) {
                                    formname = habitation_name+"_"+formname;
                                }
                                else{
                                    habitation_name = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String area_village_txt = area_village.getText().toString();
                            String rr_min = rrwithout.getText().toString();
                            String rr_max = rrTreatment.getText().toString();

                            // These parses rely on allFieldValidation having accepted every field.
                            // A value Float.parseFloat cannot read would throw
                            // NumberFormatException here.
                            float rainfall_value = Float.parseFloat(rainfall.getText().toString());
                            float high_slope_wells = Float.parseFloat(highslope_irrigation.getText().toString());
                            float moderate_slope_wells = Float.parseFloat(mod_irrigation.getText().toString());
                            float flat_land_wells = Float.parseFloat(flat_irrigation.getText().toString());

                            float rr_without_value = Float.parseFloat(rrwithout.getText().toString());
                            float rr_treatment_value = Float.parseFloat(rrTreatment.getText().toString());

                            // Each well counts as 2 area units on high slope, 5 on moderate slope
                            // and 10 on flat land. For example, 3 high, 2 moderate and 1 flat give
                            // 6 + 10 + 10 = 26.
                            float cachement_ow = (2 * high_slope_wells) + (5 * moderate_slope_wells) + (10 * flat_land_wells);
                            // The counts are summed as floats and then truncated, so 1.5 + 1.5 +
                            // 0.6 = 3.6 is stored as 3. ca_ow truncates the weighted area the same
                            // way.
                            int wells_total = (int) (high_slope_wells + moderate_slope_wells + flat_land_wells);
                            int ca_ow = (int) cachement_ow;
                            // With rainfall 800, ca_ow 26 and rate 10, this gives 800 / 1000 × 26
                            // × 10000 × 10 / 100 = 20800. The open-well volume uses the rate from
                            // rrwithout.
                            float water_ow = ((rainfall_value / 1000) * ca_ow * 10000 * rr_without_value / 100);
                            cache_ow.setVisibility(View.VISIBLE);
                            cachement_openwell.setVisibility(View.VISIBLE);
                            cachement_openwell.setText(String.valueOf(ca_ow));

                            float high_slope_tube_wells = Float.parseFloat(tubewell_highslope_irrigation.getText().toString());
                            float moderate_slope_tube_wells = Float.parseFloat(tubewell_mod_irrigation.getText().toString());
                            float flat_land_tube_wells = Float.parseFloat(tubewell_flat_irrigation.getText().toString());

                            // Tube wells use the same truncation and the same 2/5/10 weighting as
                            // open wells.
                            int tube_wells_total = (int) (high_slope_tube_wells + moderate_slope_tube_wells + flat_land_tube_wells);

                            float cachement_tw = 2 * high_slope_tube_wells + 5 * moderate_slope_tube_wells + 10 * flat_land_tube_wells;
                            int ca_tw = (int) cachement_tw;
                            // The tube-well volume uses the rate from rrTreatment, not rrwithout.
                            // Otherwise it is the same formula as water_ow.
                            float water_tw = (((rainfall_value / 1000) * ca_tw * 10000) * rr_treatment_value / 100);
                            cache_tw.setVisibility(View.VISIBLE);
                            cachement_tubewell.setVisibility(View.VISIBLE);
                            cachement_tubewell.setText(String.valueOf(ca_tw));
                            // Only the displayed volumes are rounded, so 20799.6 shows as 20800.
                            // total_rainfall_recharge below keeps the unrounded float sum.
                            rechargeGroundwithout.setText(String.valueOf(Math.round(water_ow)));
                            rechargeground.setText(String.valueOf(Math.round(water_tw)));
                            float total = water_ow + water_tw;
                            totalrechargeground.setText(String.valueOf(Math.round(total)));

                            // All inputs and results go to the same "cwb" file that onCreate reads
                            // from, for the later screens to pick up.
                            SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();

                            editor.putString("wells_total", String.valueOf(wells_total));
                            editor.putString("tube_wells_total", String.valueOf(tube_wells_total));
                            editor.putString("area_village", area_village_txt);
                            editor.putString("rainfall", String.valueOf(rainfall_value));
                            // Packs the open-well catchment and the typed village area into one
                            // string joined by "delimit", for example "26delimit150". ca_ow is
                            // already a whole number, so Math.round leaves its value as it is.
                            editor.putString("area_without_Treatment", String.valueOf(Math.round(ca_ow))+"delimit"+area_village_txt);
                            editor.putString("area_with_Treatment", String.valueOf(Math.round(ca_tw)));
                            editor.putString("rr_without", String.valueOf(rr_without_value));
                            editor.putString("rr_Treatment", String.valueOf(rr_treatment_value));
                            editor.putString("total_rainfall_recharge", String.valueOf(total));
                            editor.putString("high_slope_wells", String.valueOf(high_slope_wells));
                            editor.putString("moderate_slope_wells", String.valueOf(moderate_slope_wells));
                            editor.putString("flat_land_wells", String.valueOf(flat_land_wells));
                            editor.putString("high_slope_tube_wells", String.valueOf(high_slope_tube_wells));
                            editor.putString("moderate_slope_tube_wells", String.valueOf(moderate_slope_tube_wells));
                            editor.putString("flat_land_tube_wells", String.valueOf(flat_land_tube_wells));
                            editor.putString("rr_min", rr_min);
                            editor.putString("rr_max", rr_max);
                            // These hold the most recent fix, rough or accurate. If no fix has
                            // arrived they are null, and putString with a null value removes the
                            // key.
                            editor.putString("latitude", lati);
                            editor.putString("longitude", longi);
                            editor.putString("altitude", alti);
                            editor.putString("accuracy", accu);
                            editor.putString("habitation", habitation_name);
                            // commit writes synchronously before the buttons change, so the values
                            // are on disk before Next can be pressed.
                            editor.commit();
                            calculate.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "Next":
                        // Next writes the record before starting Activity_discharge and passes the
                        // returned id on. This screen is not finished, so back returns to it with
                        // the fields still locked.
                        TEMP_SAVE ts = new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        // The returned id replaces formId, so a later save updates the record
                        // instead of creating a new one, provided addnewRecord returns the
                        // existing id. The "4" stage code here differs from the "3" used by
                        // save-and-exit.
                        formId = ts.addnewRecord(formname,formId,"4",getApplicationContext());
                        System.out.println("return id is"+formId);

                        Intent i;
                        // type "surface" travels with the form name and id to the discharge
                        // screen.
                        i = new Intent(Activity_surface_water_may_sept.this, Activity_discharge.class);
                        i.putExtra("formname", formname);
                        i.putExtra("id",formId);
                        i.putExtra("type","surface");
                        startActivity(i);
                        break;
                }
            }

        });

        // Restarts the screen with the original Intent. This resets calculateText, unlocks the
        // fields and brings back the formname and id without the habitation prefix. The rate
        // fields are refilled from preferences, which a prior Calculate may have updated.
        clear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
                startActivity(getIntent());
            }
        });

        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves with stage code "3" and opens MainActivity without finishing this screen.
                // The reassigned formId matters only if this screen is used again.
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId = ts.addnewRecord(formname,formId,"3",getApplicationContext());
                System.out.println("return id is"+formId);
                Intent i;
                i = new Intent(Activity_surface_water_may_sept.this, MainActivity.class);
                startActivity(i);
            }

        });
    }

    /**
     * Opens or creates the "cwb_db" database and keeps it in SQLITEDATABASE. Any exception is
     * printed and swallowed, so the field may stay null.
     */
    public void DBCreate_WHS() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // IF NOT EXISTS lets this run on every dialog() call without touching an existing whs
            // table or its rows.
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,area VARCHAR,fillings VARCHAR,swb_ground_water VARCHAR,ground_total_recharge VARCHAR);");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes sure the whs table exists before showing the prompt. Answering it can open
     * Activity_Recharge_WHS with a fresh count and total.
     */
    public void dialog() {

        DBCreate_WHS();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_whs, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);

        // The negative slot carries the "yes" label and launches the WHS screen with count 0 and
        // totalrecharge 0. The positive slot carries "no" and only cancels.
        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(Activity_surface_water_may_sept.this, Activity_Recharge_WHS.class);
                i.putExtra("count", 0);
                i.putExtra("totalrecharge", 0);
                startActivity(i);

            }
        }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // These calls on the built dialog come after the builder's setCancelable(false) and win
        // over it. Back presses and taps outside therefore dismiss the prompt.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Starts a location fetch for the fetch-location button. It shows the spinner, checks which
     * providers are on, and registers locListener with each enabled one.
     */
    public void onClick(View v) {

        progress.setVisibility(View.VISIBLE);

        // If a provider check throws, its flag keeps its previous value, which is false until a
        // check succeeds.
        try {
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // With both providers off, the alert's OK button leads to the location settings and Cancel
        // does nothing. Either way the spinner is hidden at once.
        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.attention);
            builder.setMessage(R.string.enable_location);
            builder.setPositiveButton(R.string.ok, this);
            builder.setNegativeButton(R.string.cancel, this);

            builder.create().show();

            progress.setVisibility(View.GONE);

        }

        // Both providers can be registered at once, and whichever first delivers a fix within 25 m
        // stops both through the shared listener.
        if (gps_enabled) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            // A minimum time and distance of 0 asks for updates as often as the provider produces
            // them, until removeUpdates is called.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }

        if (network_enabled) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }

    @Override
    protected void onDestroy() {
        // A fetch still waiting for a fix stops with the screen.
        locManager.removeUpdates(locListener);
        super.onDestroy();
    }


    /**
     * Receives location updates from both providers. Updates stop at the first fix accurate to
     * 25 m; rougher fixes before it are recorded but not shown.
     */
    class MyLocationListener implements LocationListener {

        /**
         * Runs on each update from either provider. Every fix overwrites the four stored strings,
         * but only the first one within 25 m ends the fetch and is shown.
         */
        public void onLocationChanged(Location loc) {


            if (loc != null) {

                // A rough fix still fills lati, longi, alti and accu until a better one arrives,
                // and those are what Calculate saves.
                longi = (String.valueOf(loc.getLongitude()));
                lati = (String.valueOf(loc.getLatitude()));
                System.out.println("LAtitude"+lati);
                alti = (String.valueOf(loc.getAltitude()));
                accu = (String.valueOf(loc.getAccuracy()));

                String Time = "Time: " + loc.getTime();

                // only show the fix once it is accurate to 25 m
                if (loc.getAccuracy() <= 25.0) {
                    // Unregisters the shared listener from both providers, so no later, possibly
                    // rougher fix overwrites the values shown here.
                    locManager.removeUpdates(locListener);
                    editTextShowLocation.setText("Longitude: " + longi + "\n" + "Latitude: " + lati
                            + "\n" + "Altitiude: " + alti + "\n" + "Accuracy: " + accu + "\n");

                    progress.setVisibility(View.GONE);

                    GetProperLocation = true;
                }

            }

        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    public void openRR(View view) {

        // Shows custom_layout as a full-screen dialog without a title. Besides the back button,
        // only the btnCancel image closes it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_layout);

        ImageView im = (ImageView) dialog.findViewById(R.id.btnCancel);


        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Serves the location-off alert built in onClick(View). Positive opens the system location
     * settings, and the negative button matches no branch and does nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText(R.string.enable_location);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

    }


    /**
     * Returns true only when every field passes Validation.isnumber and rainfall lies within the
     * allowed range. Otherwise it shows a toast and, for rainfall, an error on the field.
     */
    private boolean allFieldValidation() {

        boolean ret = false;

        // The && chain stops at the first field that fails. Any marking Validation.isnumber puts
        // on a field therefore reaches only that one, and the fields after it are not checked.
        if (Validation.isnumber(rainfall, true)
                && Validation.isnumber(area_village, true)
                && Validation.isnumber(highslope_irrigation, true)
                && Validation.isnumber(mod_irrigation, true)
                && Validation.isnumber(flat_irrigation, true)
                && Validation.isnumber(tubewell_highslope_irrigation, true)
                && Validation.isnumber(tubewell_mod_irrigation, true)
                && Validation.isnumber(tubewell_flat_irrigation, true)
                && Validation.isnumber(rrwithout, true)
                && Validation.isnumber(rrTreatment, true)
                )

        {

            try {
                float rainfall_value = Float.parseFloat(rainfall.getText().toString());
                // The bounds are inclusive, so 100 and 4000 pass while 99.9 and 4000.1 get the
                // error and leave ret false.
                if (!(rainfall_value >= 100 && rainfall_value <= 4000)) {

                    rainfall.setError("Value should between 100 to 4000");

                    Toast.makeText(this, "Rainfall Value should between 100 to 4000", Toast.LENGTH_SHORT).show();

                } else {
                    ret = true;
                }
            } catch (Exception e) {
                ret = true;
                e.printStackTrace();
            }
        } else {
            // A single generic toast covers any failed field, including one whose failure is a bad
            // number format rather than an empty entry.
            Toast.makeText(context, "All fields are mandatory",
                    Toast.LENGTH_LONG).show();
        }


        return ret;

    }


}
