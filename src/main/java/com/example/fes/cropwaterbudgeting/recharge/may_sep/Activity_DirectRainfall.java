/*
 * Computes groundwater recharge from rainfall for two areas, one without treatment and one
 * treated, each as rainfall times area times recharge rate divided by 10, and shows both parts and
 * their sum. onCreate prefills district, village, rainfall and both rates from the "cwb" shared
 * preferences. The Calculate button validates through allFieldValidation, computes, writes inputs
 * and results back to the same preferences, and then switches into a Next button. Next and
 * Save-and-exit both pass formname and formId to TEMP_SAVE.addnewRecord and keep the id it
 * returns; Next then opens Activity_Recharge_WHS and Save-and-exit opens MainActivity. The
 * location button starts GPS and network updates through MyLocationListener, whose latest
 * coordinates are the values Calculate stores.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.Manifest;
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

/**
 * Implements View.OnClickListener for the location button, which onCreate registers with this, and
 * DialogInterface.OnClickListener for the enable-location prompt; every other button gets its own
 * anonymous listener.
 */
public class Activity_DirectRainfall extends AppCompatActivity implements View.OnClickListener,DialogInterface.OnClickListener {
    /**
     * Opened only by DBCreate_WHS, which dialog() calls each time it runs.
     */
    SQLiteDatabase SQLITEDATABASE;
    LinearLayout llsubtotal, lltotal,linear_line,linear_line1;
    EditText habitation, rainfall, areawithout, rrwithout, areaTreatment, rrTreatment;
    TextView village, rechargeGroundwithout, rechargeground, totalrechargeground,district;
    Spinner block;
    /**
     * The same object as this, kept as a field so the anonymous listeners and dialog() can build
     * views, dialogs and toasts with it.
     */
    final Context context = this;
    Button calculate, clear, saveandexit,gps1;
    boolean GetProperLocation;
    /**
     * Holds the state of the calculate button: "Calculate" until a calculation succeeds, then
     * "Next". The click switch branches on this string, not on the button's visible label, which
     * comes from Config and can differ.
     */
    String calculateText="Calculate";
    private LocationManager locManager;
    private LocationListener locListener;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    /**
     * Both come from the launching intent. formname gains a habitation prefix on a successful
     * Calculate, and formId is replaced by whatever addnewRecord returns.
     */
    private String formname, formId;
    private Uri fileUri;
    private final static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int RESULT_LOAD_IMAGE = 1;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final String IMAGE_DIRECTORY_NAME = "FES";
    /**
     * These stay null until the listener receives a location, and Calculate writes them in
     * whatever state they are in, accurate fix or not.
     */
    String lati, longi, alti, accu;
    private Uri pick_fle, common_uri_for_captured;
    ProgressBar progress;
    boolean isClicked;
    TextView editTextShowLocation, heading, heading2, textDistrict, textVillage, textHabitation, textrainFall, textVillageWithout,
            textArea, rechargeRateArea, treatedAreaofVillage, areaTreated, rechargerateTreated, textRechargewithouttreatedArea,
            textRechargetreatedArea, textTotalRecharge ;

    /**
     * The up arrow enabled in onCreate behaves exactly like the Back key; any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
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
        setContentView(R.layout.activity_directrainfall);
        // The listener is created before any click, so onDestroy always has an instance to pass to
        // removeUpdates, even when no fetch was started.
        locListener = new MyLocationListener();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Intent intent = getIntent();
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");

        habitation = (EditText) findViewById(R.id.habitationname);
        rainfall = (EditText) findViewById(R.id.rainfall);
        areawithout = (EditText) findViewById(R.id.areawithout);
        district = (TextView) findViewById(R.id.dis);
        village = (TextView) findViewById(R.id.vil);
        rrwithout = (EditText) findViewById(R.id.rrwithout);
        rechargeGroundwithout = (TextView) findViewById(R.id.rechargeGroundwithout);
        areaTreatment = (EditText) findViewById(R.id.areaTreatment);
        rrTreatment = (EditText) findViewById(R.id.rrTreatment);
        rechargeground = (TextView) findViewById(R.id.rechargeground);
        totalrechargeground = (TextView) findViewById(R.id.totalrechargeground);
        linear_line=(LinearLayout)findViewById(R.id.liner_line);
        linear_line1=(LinearLayout)findViewById(R.id.liner_line1);
        llsubtotal = (LinearLayout) findViewById(R.id.llsubtotal);
        lltotal = (LinearLayout) findViewById(R.id.lltotal);
        calculate = (Button) findViewById(R.id.btn_Ok);
        clear=(Button)findViewById(R.id.clear);
        Config.set_Btnlabel(this, "L0024640", clear);
        saveandexit= (Button) findViewById(R.id.saveexit);
        gps1 = (Button) findViewById(R.id.fetch_location);
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        editTextShowLocation = (TextView) findViewById(R.id.editTextShowLocation);

        heading=(TextView)findViewById(R.id.heading);
        heading2=(TextView)findViewById(R.id.heading2);
        textDistrict=(TextView)findViewById(R.id.textDistrict);
        textVillage=(TextView)findViewById(R.id.textVillage);
        textHabitation=(TextView)findViewById(R.id.textHabitation);
        textrainFall=(TextView)findViewById(R.id.textrainFall);
        textVillageWithout=(TextView)findViewById(R.id.textVillageWithout);
        textArea=(TextView)findViewById(R.id.textArea);
        rechargeRateArea=(TextView)findViewById(R.id.rechargeRateArea);
        treatedAreaofVillage=(TextView)findViewById(R.id.treatedAreaofVillage);
        areaTreated=(TextView)findViewById(R.id.areaTreated);
        rechargerateTreated=(TextView)findViewById(R.id.rechargerateTreated);
        textRechargewithouttreatedArea=(TextView)findViewById(R.id.textRechargewithouttreatedArea);
        textRechargetreatedArea=(TextView)findViewById(R.id.textRechargetreatedArea);
        textTotalRecharge=(TextView)findViewById(R.id.textTotalRecharge);


        Config.set_label(this,"L0024620",heading);
        Config.set_label(this,"L0024621",heading2);
        Config.set_label(this,"L0024622",textDistrict);
        Config.set_label(this,"L0024623",textVillage);
        Config.set_label(this,"L0024624",textHabitation);
        Config.set_label(this,"L0024626",textrainFall);
        Config.set_label(this,"L0024627",textVillageWithout);
        Config.set_label(this,"L0024628",textArea);
        Config.set_label(this,"L0024630",rechargeRateArea);
        Config.set_label(this,"L0024631",treatedAreaofVillage);
        Config.set_label(this,"L0024632",areaTreated);
        Config.set_label(this,"L0024634",rechargerateTreated);
        Config.set_label(this,"L0024637",textRechargewithouttreatedArea);
        Config.set_label(this,"L0024638",textRechargetreatedArea);
        Config.set_label(this,"L0024639",textTotalRecharge);

        Config.set_Btnlabel(this,"L0024635",gps1);
        Config.set_Btnlabel(this,"L0024636",calculate);

         /*
            get shared preferences stored earlier
         */
        isClicked = false;
        GetProperLocation = false;
        // Keys missing from "cwb" come back as empty strings, which leaves the matching fields
        // blank.
        SharedPreferences sharedPreferences = getSharedPreferences("cwb", Context.MODE_PRIVATE);
        String dis_name = sharedPreferences.getString("district", "");
        String vill = sharedPreferences.getString("village", "");
        String rr_min = sharedPreferences.getString("rr_min", "");
        String rr_max = sharedPreferences.getString("rr_max", "");
        String rf_may = sharedPreferences.getString("rf_may", "");
        String temp = "";
        // For an empty rf_may, i is -1 and charAt throws, so the catch leaves temp as the empty
        // string. When the last character is a dot, replace removes every dot in the string, so
        // "850." becomes "850".
        int i = rf_may.length() - 1;
        try {
            temp = String.valueOf(rf_may.charAt(i));
        } catch (Exception e) {
            temp = rf_may;
            e.printStackTrace();
        }

        System.out.println("temp" + temp);
        if (temp.equals(".")) {
            rf_may = rf_may.replace(".", "");
        }
        district.setText(dis_name);
        // The village is only shown here, upper-cased; this screen does not write it back.
        village.setText(vill.toUpperCase());
        // The rates are prefilled from rr_min and rr_max, the same keys Calculate rewrites with
        // the raw text the user last entered.
        rrwithout.setText(rr_min);
        rrTreatment.setText(rr_max);
        rainfall.setText(rf_may);
        gps1.setOnClickListener(this);
        locManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (calculateText) {
                    case "Calculate":
                        // If validation fails, nothing else changes: the inputs stay editable and
                        // the button stays in the Calculate state.
                        if (allFieldValidation()) {
                            linear_line.setVisibility(View.VISIBLE);
                            llsubtotal.setVisibility(View.VISIBLE);
                            lltotal.setVisibility(View.VISIBLE);
                            clear.setVisibility(View.VISIBLE);
                            linear_line1.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);
                            Config.set_Btnlabel(Activity_DirectRainfall.this, "L0024641", calculate);
                            calculateText = "Next";
                            // Once results are shown, the five inputs are locked so they keep
                            // matching the values just stored. Clear is the way back to an
                            // editable form.
                            rainfall.setEnabled(false);
                            areawithout.setEnabled(false);
                            rrwithout.setEnabled(false);
                            areaTreatment.setEnabled(false);
                            rrTreatment.setEnabled(false);
                            String habitation_name = habitation.getText().toString();
                            try {
                                // For example, habitation "Ward2" and formname "F1" give
                                // "Ward2_F1". Because the button turns into Next afterwards, the
                                // prefix is added once per screen instance.
                                if (!habitation_name.equals("") && !habitation_name.equals(null)) {
                                    formname = habitation_name + "_" + formname;
                                } else {
                                    habitation_name = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String rr_min = rrwithout.getText().toString();
                            String rr_max = rrTreatment.getText().toString();
                            // These parses run only after allFieldValidation has accepted all five
                            // fields.
                            float m = Float.parseFloat(rainfall.getText().toString());
                            float a = Float.parseFloat(areawithout.getText().toString());
                            float b = Float.parseFloat(rrwithout.getText().toString());
                            float c = Float.parseFloat(areaTreatment.getText().toString());
                            float d = Float.parseFloat(rrTreatment.getText().toString());
                            // Worked example: rainfall 800, area 100 and rate 0.1 give
                            // 800*100*0.1/10 = 800. Area 50 at rate 0.2 also gives 800, for a
                            // total of 1600. The views show Math.round of each figure.
                            float rechargeWithout = ((m * a * b) / 10);
                            float rechargeWith = ((m * c * d) / 10);
                            rechargeGroundwithout.setText(String.valueOf(Math.round(rechargeWithout)));
                            rechargeground.setText(String.valueOf(Math.round(rechargeWith)));
                            float total = rechargeWithout + rechargeWith;
                            totalrechargeground.setText(String.valueOf(Math.round(total)));
                            System.out.println("total is" + total);
                            // Floats are stored through String.valueOf, so 1600 is saved as
                            // "1600.0". The total is stored unrounded, unlike the displayed value.
                            // commit writes synchronously before the listener returns.
                            SharedPreferences pref = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            System.out.println("area without treat" + a);
                            editor.putString("rainfall", String.valueOf(m));
                            editor.putString("area_without_Treatment", String.valueOf(a));
                            editor.putString("area_with_Treatment", String.valueOf(c));
                            editor.putString("rr_without", String.valueOf(b));
                            editor.putString("rr_Treatment", String.valueOf(d));
                            editor.putString("total_rainfall_recharge", String.valueOf(total));
                            editor.putString("rr_min", rr_min);
                            editor.putString("rr_max", rr_max);
                            editor.putString("habitation", habitation_name);
                            editor.putString("latitude", lati);
                            editor.putString("longitude", longi);
                            editor.putString("altitude", alti);
                            editor.putString("accuracy", accu);
                            editor.commit();

                        }
                        break;
                    case "Next":
                        TEMP_SAVE ts = new TEMP_SAVE();
                        System.out.println("here id is " + formId);
                        // addnewRecord returns the id to carry forward, which replaces formId. Later
                        // saves from this screen then pass that returned id back in.
                        formId = ts.addnewRecord(formname, formId, "3", getApplicationContext());
                        System.out.println("return id is" + formId);
                        Intent i = new Intent(Activity_DirectRainfall.this, Activity_Recharge_WHS.class);
                        // Both extras are passed as strings, together with the possibly prefixed
                        // formname and the id just returned.
                        i.putExtra("count", "0");
                        i.putExtra("totalrecharge", "0");
                        i.putExtra("formname", formname);
                        i.putExtra("id", formId);
                        startActivity(i);
                        break;
                }
            }
        });
        // Restarting with the same intent brings back the original formname, without the
        // habitation prefix, and the original id. Because Calculate stored the rates under rr_min
        // and rr_max, the restarted form refills the rates with the last entered values, while
        // rainfall comes again from rf_may.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(getIntent());
            }
        });
        // Made visible by a successful Calculate. It saves with the same form id handling as Next,
        // then opens MainActivity without finishing this screen.
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is " + formId);
                formId = ts.addnewRecord(formname, formId, "3", getApplicationContext());
                System.out.println("return id is" + formId);
                Intent i = new Intent(Activity_DirectRainfall.this, MainActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Opens or creates the cwb_db database and makes sure the whs table exists. Any exception is
     * only printed, so SQLITEDATABASE can stay unset.
     */
    public void DBCreate_WHS() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER," +
                    "" + "rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,area VARCHAR,fillings VARCHAR,swb_ground_water VARCHAR,ground_total_recharge VARCHAR);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the prompt from the promt_whs layout. The button labelled with R.string.yes opens
     * Activity_Recharge_WHS with int extras and no form name or id, and the one labelled no just
     * cancels.
     */
    public void dialog() {
        DBCreate_WHS();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_whs, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set the prompt layout on the dialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(Activity_DirectRainfall.this, Activity_Recharge_WHS.class);
                                i.putExtra("count", 0);
                                i.putExtra("totalrecharge", 0);
                                startActivity(i);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // These settings on the built dialog take effect over the builder's setCancelable(false),
        // so back and outside touches close it.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The progress bar stays visible until MyLocationListener gets a fix within 25 m, or until
        // it is hidden below when both providers are off.
        progress.setVisibility(View.VISIBLE);
        try {
            // A failure here leaves the flag at the value from an earlier click, because these
            // flags are fields.
            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {

        }
        // The prompt routes both of its buttons to onClick(DialogInterface, int) in this class.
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
            // Without any location permission no updates are requested
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Passing 0 ms and 0 m asks for every update as soon as it is available. The listener
            // unregisters itself on the first fix accurate to 25 m.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if (network_enabled) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // GPS and network updates can both be requested at once, and whichever provider
            // reports an accurate fix first wins.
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
     * An inner class, so it writes the activity's coordinate fields and views directly. GPS and
     * network updates both arrive at this one instance.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Coordinates are recorded regardless of accuracy, but they are shown, updates
                // stopped and GetProperLocation set only when the accuracy is within 25 m.
                longi = String.valueOf(location.getLongitude());
                lati = String.valueOf(location.getLatitude());
                System.out.println("LAtitude" + lati);
                alti = String.valueOf(location.getAltitude());
                accu = String.valueOf(location.getAccuracy());
                String newTimeStamp = "Time: " + location.getTime();
                // For example, accuracy 30 keeps updates running and overwrites the stored
                // coordinates on every report, while accuracy 12 shows them and stops both
                // providers.
                if (location.getAccuracy() <= 25) {
                    locManager.removeUpdates(locListener);
                    editTextShowLocation.setText("Longitude: " + longi + "\nLatitude: " + lati + "\nAltitiude: "
                            + alti + "\nAccuracy: " + accu + "\n");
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
     * Shows custom_layout as a full-screen dialog without a title. The close image dismisses it,
     * and the back key also does because the dialog is cancelable.
     */
    public void openRR(View view){
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
     * Positive opens the system location settings. The negative button matches neither branch, so
     * it only closes the prompt.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == AlertDialog.BUTTON_NEUTRAL){
            this.editTextShowLocation.setText(R.string.enable_location);
        }else if(which == AlertDialog.BUTTON_POSITIVE){
            startActivity( new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * First requires all five fields to pass Validation.isnumber. Then it checks rainfall, treated
     * area and untreated area in that order and reports only the first failure. For example,
     * rainfall 50 with treated area 0 shows only the rainfall error. The two recharge rates get no
     * range check.
     */
    private boolean allFieldValidation() {
        boolean ret = true;
        if (Validation.isnumber(rainfall, true) && Validation.isnumber(areawithout, true) && Validation.isnumber(areaTreatment, true) && Validation.isnumber(rrwithout, true) && Validation.isnumber(rrTreatment, true)) {
            try {
                float rainfall_value = Float.parseFloat(rainfall.getText().toString());
                float areawithouttreat = Float.parseFloat(areawithout.getText().toString());
                float areatreat = Float.parseFloat(areaTreatment.getText().toString());

                // The bounds are inclusive: rainfall 100 and 4000 pass, while 99.9 and 4000.5
                // fail. Both areas must be strictly positive.
                if ((rainfall_value >= 100 && rainfall_value <= 4000) && areatreat > 0 && areawithouttreat>0) {
                    ret = true;
                } else if ((rainfall_value < 100) || (rainfall_value > 4000)) {
                    rainfall.setError("Value should between 100 to 4000");
                    Toast.makeText(this, "Rainfall Value should between 100 to 4000", Toast.LENGTH_SHORT).show();
                    ret = false;
                } else if (areatreat <= 0) {
                    areaTreatment.setError("Treated area cannot be zero ");
                    Toast.makeText(this, "Treated area cannot be zero", Toast.LENGTH_SHORT).show();
                    ret = false;
                }else if (areawithouttreat <= 0) {
                    areawithout.setError("Area without treatment cannot be zero ");
                    Toast.makeText(this, "Area without treatment cannot be zero ", Toast.LENGTH_SHORT).show();
                    ret = false;
                }

            } catch (Exception ex) {
                ret = true;
                ex.printStackTrace();
            }
        } else {
            // Any non-numeric or empty field leads here with one general message, and no field is
            // marked with an error.
            Toast.makeText(context, "All fields are mandatory", Toast.LENGTH_LONG).show();
            ret = false;
        }
        return ret;
    }
}
