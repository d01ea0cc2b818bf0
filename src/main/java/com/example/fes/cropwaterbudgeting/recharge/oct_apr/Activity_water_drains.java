/*
 * Collects field readings for one drain in a numbered series, computes its flow and water volume,
 * adds that volume to a running total carried from screen to screen, and stores the readings in
 * the local SQLite table drainwater2. The intent brings the previous drain number, the running
 * total, a form name, a form id and a type; a type of "ground" hides the status pickers and drops
 * them from validation. The first button validates, computes and locks the inputs, then turns into
 * Next, which saves the row and asks whether to record another drain (a fresh copy of this screen)
 * or go on to Activity_planforcrop. Save and exit also saves the row, then opens MainActivity.
 * Both save paths call DBCreate_WaterDrain before getWaterDraindata, which relies on checkrecord
 * to choose between insert and update.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.TEST.NothingSelectedSpinnerAdapter;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.util.ArrayList;

public class Activity_water_drains extends AppCompatActivity {
   /**
    * Heading and prompt labels get their text from Config.set_label in onCreate, while
    * velocityOfWater, crossSectionarea, discharge, waterAvailable and totalWaterDrain receive the
    * results of Calculate. distance is a TextView that this class reads but never sets.
    */
   TextView waterdrainnum,distance,heading,heading2,
           textDistance,textTimeTaken,textWidthFlowingWater,textavgDepthFlowingWater,textwateravailabilitydays,textStatus,textnon_usable,
           textVelocity,textCrosssection,textDischarge,textWaterAvailable,textTotalWaterDrain,waterAvailable,totalWaterDrain,crossSectionarea,discharge,velocityOfWater;
   EditText nalaname,avgDepthFlowingWater,wateravailabilitydays,timetaken,widthFlowingWater;
   Button next,clear,saveandexit;
   final Context context = this;
   SQLiteDatabase SQLITEDATABASE;
  /**
   * Results of the last successful Calculate; getWaterDraindata stores these fields as they are
   * rather than recomputing them, so before Calculate they hold 0.
   */
  float velocity;
  float crossSection;
  float wateravailable;
  float discharge1;
  /**
   * Running total of water available over all drains so far: it starts from the intent's
   * totaldrains and gains this drain's wateravailable on Calculate, is passed to the next drain
   * screen, and is stored as total_Water_Drain.
   */
  private float totalDrains;
   LinearLayout stat,not_use,lltotal,linear_line,linear_line1;
   /**
    * Two-state switch for the next button: "Calculate" until a successful calculation, then
    * "Next". The click handler switches on this string rather than on the button's translated
    * label.
    */
   String textNext = "Calculate";
   /**
    * count is this drain's number, one more than the intent's count; it is shown after the label
    * and passed unchanged to the next drain screen, which adds one again.
    */
   int count, crosssection;
   Spinner status_spin, not_usable_spin;
   /**
    * Each translated list has an English twin with entries at the same indexes; the English values
    * are the ones compared and stored, so each pair must stay in the same order.
    */
   ArrayList status_arr = new ArrayList();
   ArrayList not_usable_arr = new ArrayList();
   ArrayList status_arr_eng = new ArrayList();
   ArrayList not_usable_arr_eng = new ArrayList();
   private String status_str;
   /**
    * primary_id is filled by checkrecord and used by the update in getWaterDraindata; formId is
    * replaced by whatever TEMP_SAVE.addnewRecord returns.
    */
   private String formname, formId, primary_id, type;

     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the back button; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_drains);

        status_arr.clear();
        not_usable_arr.clear();

        status_arr.add(Config.getLabel(this, "L0025293"));
        status_arr.add(Config.getLabel(this, "L0025294"));
        status_arr_eng.add("Usable");
        status_arr_eng.add("Non-Usable");
        not_usable_arr.add(Config.getLabel(this, "L0025297"));
        not_usable_arr.add(Config.getLabel(this, "L0025298"));
        not_usable_arr.add(Config.getLabel(this, "L0025299"));
        not_usable_arr.add(Config.getLabel(this, "L0025300"));
        not_usable_arr.add(Config.getLabel(this, "L0025301"));
        not_usable_arr_eng.add("Unavailability of irrigation Pump & pipeline");
        not_usable_arr_eng.add("No electricity");
        not_usable_arr_eng.add("Very far from the agriculture land");
        not_usable_arr_eng.add("Quality of the water");
        not_usable_arr_eng.add("Others");


        Intent intent = getIntent();
        // parseInt and parseFloat throw when an extra is missing or not numeric, so every caller
        // must pass count and totaldrains as numeric strings. For example, count "0" makes this
        // screen drain 1.
        count = Integer.parseInt(intent.getStringExtra("count")) + 1;
        totalDrains =  Float.parseFloat(intent.getStringExtra("totaldrains"));
        formname=intent.getStringExtra("formname");
       formId = intent.getStringExtra("id");
       type = intent.getStringExtra("type");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled (true);

        waterdrainnum = (TextView) findViewById(R.id.waterdrainnum);
        nalaname = (EditText) findViewById(R.id.nalaname);
        distance = (TextView) findViewById(R.id.distance);
        timetaken = (EditText) findViewById(R.id.timetaken);
        widthFlowingWater = (EditText) findViewById(R.id.widthFlowingWater);
        avgDepthFlowingWater= (EditText) findViewById(R.id.avgDepthFlowingWater);
        wateravailabilitydays= (EditText) findViewById(R.id.wateravailabilitydays);
        status_spin = (Spinner) findViewById(R.id.status_spin);
        not_usable_spin = (Spinner) findViewById(R.id.not_usable_spin);
        not_use = (LinearLayout) findViewById(R.id.not_use);
        stat = (LinearLayout) findViewById(R.id.stat);
        // type must be non-null here. For "ground" the status and reason pickers and their rows
        // are hidden, and allFieldValidation skips them.
        if(type.equals("ground")){
            status_spin.setVisibility(View.GONE);
            not_usable_spin.setVisibility(View.GONE);
            not_use.setVisibility(View.GONE);
            stat.setVisibility(View.GONE);
        }

        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),R.layout.dropdown_form, status_arr);
        adapter.setDropDownViewResource(R.layout.dropdown_form);
        // Code that reads these spinners subtracts 1 from the position before indexing the English
        // lists, treating position 0 as no choice.
        status_spin.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.nothing_selected,this));

        ArrayAdapter adapter_notusable = new ArrayAdapter(getApplicationContext(),R.layout.dropdown_form, not_usable_arr);
        adapter_notusable.setDropDownViewResource(R.layout.dropdown_form);
        not_usable_spin.setAdapter(new NothingSelectedSpinnerAdapter(adapter_notusable,R.layout.nothing_selected,this));

        status_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 gives index -1. The exception it raises is caught below, so
                    // status_str and the visibility of the reason row stay as they were.
                    status_str = String.valueOf(status_arr_eng.get(i-1));

                    if (status_str.equals("Non-Usable")){
                       not_use.setVisibility(View.VISIBLE);
                    }else {
                        not_use.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try{
                    e.printStackTrace();}catch (Exception e2){}

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // onTextChanged and afterTextChanged run the same range check. Text that is not a whole
        // number, including empty text, throws and is caught, leaving any earlier error in place.
        timetaken.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int aa = Integer.parseInt(timetaken.getText().toString());
                    // For example, 9 or 100 sets the error, while 10 and 99 clear it.
                    if (aa < 10 || aa > 99) {
                        timetaken.setError("Value should be between 10 to 99");
                    } else {
                        timetaken.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(timetaken.getText().toString());
                    if (aa < 10 || aa > 99) {
                        timetaken.setError("Value should be between 10 to 99");
                    } else {
                        timetaken.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


        widthFlowingWater.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int aa = Integer.parseInt(widthFlowingWater.getText().toString());
                    // Because aa is an int, rejecting values of 0 or less makes the accepted range
                    // 1 to 30, matching the message.
                    if (aa <= 0 || aa > 30) {
                        widthFlowingWater.setError("Value should be between 1 to 30");
                    } else {
                        widthFlowingWater.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(widthFlowingWater.getText().toString());
                    if (aa <= 0 || aa > 30) {
                        widthFlowingWater.setError("Value should be between 1 to 30");
                    } else {
                        widthFlowingWater.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        avgDepthFlowingWater.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int aa = Integer.parseInt(avgDepthFlowingWater.getText().toString());
                    // Only the whole values 1, 2 and 3 clear the error. A decimal such as 2.5
                    // fails to parse, so no message appears, although allFieldValidation accepts
                    // it.
                    if (aa <= 0 || aa > 3) {
                        avgDepthFlowingWater.setError("Value should be between 1 to 3");
                    } else {
                        avgDepthFlowingWater.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(avgDepthFlowingWater.getText().toString());
                    if (aa <= 0 || aa > 3) {
                        avgDepthFlowingWater.setError("Value should be between 1 to 3");
                    } else {
                        avgDepthFlowingWater.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        wateravailabilitydays.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int aa = Integer.parseInt(wateravailabilitydays.getText().toString());
                    // Days from 15 to 210 inclusive clear the error.
                    if (aa < 15 || aa > 210) {
                        wateravailabilitydays.setError("Value should be between 15 to 210");
                    } else {
                        wateravailabilitydays.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(wateravailabilitydays.getText().toString());
                    if (aa < 15 || aa > 210) {
                        wateravailabilitydays.setError("Value should be between 15 to 210");
                    } else {
                        wateravailabilitydays.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });




        lltotal=(LinearLayout)findViewById(R.id.lltotal);
        clear = (Button) findViewById(R.id.clear);
        linear_line = (LinearLayout) findViewById(R.id.liner_line);
        linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);

        saveandexit = (Button) findViewById(R.id.saveexit);
        velocityOfWater= (TextView) findViewById(R.id.velocity);
        crossSectionarea= (TextView) findViewById(R.id.crosssection);
        discharge= (TextView) findViewById(R.id.discharge);
        waterAvailable= (TextView) findViewById(R.id.waterAvailable);
        totalWaterDrain= (TextView) findViewById(R.id.totalWaterDrain);

        // This exact text, label plus number, is stored as waterdrainnum and is the key
        // checkrecord uses to find an existing row.
        waterdrainnum.setText(Config.getLabel(this, "L0024747")+count);
        next = (Button) findViewById(R.id.btn_Ok);
        heading = (TextView) findViewById(R.id.heading);
        heading2 = (TextView) findViewById(R.id.heading2);
        textDistance = (TextView) findViewById(R.id.textDistance);
        textTimeTaken = (TextView) findViewById(R.id.textTimeTaken);
        textWidthFlowingWater = (TextView) findViewById(R.id.textWidthFlowingWater);
        textavgDepthFlowingWater= (TextView) findViewById(R.id.textavgDepthFlowingWater);
        textwateravailabilitydays= (TextView) findViewById(R.id.textwateravailabilitydays);
        textStatus = (TextView) findViewById(R.id.textStatus);
        textnon_usable = (TextView) findViewById(R.id.textnon_usable);
        textVelocity = (TextView) findViewById(R.id.textVelocity);
        textCrosssection = (TextView) findViewById(R.id.textCrosssection);
        textDischarge = (TextView) findViewById(R.id.textDischarge);
        textWaterAvailable = (TextView) findViewById(R.id.textWaterAvailable);
        textTotalWaterDrain = (TextView) findViewById(R.id.textTotalWaterDrain);
        Config.set_label(this, "L0024745",heading);
        Config.set_label(this, "L0024746",heading2);
        Config.set_label(this, "L0024749",textDistance);
        Config.set_label(this, "L0024750",textTimeTaken);
        Config.set_label(this, "L0024752",textWidthFlowingWater);
        Config.set_label(this, "L0024754",textavgDepthFlowingWater);
        Config.set_label(this, "L0024756",textwateravailabilitydays);
        Config.set_label(this, "L0025291",textStatus);
        Config.set_label(this, "L0025295",textnon_usable);
        Config.set_label(this, "L0024759",textVelocity);
        Config.set_label(this, "L0024760",textCrosssection);
        Config.set_label(this, "L0024761",textDischarge);
        Config.set_label(this, "L0024762",textWaterAvailable);
        Config.set_label(this, "L0024763",textTotalWaterDrain);


        Config.set_Btnlabel(this, "L0024758",next);
        Config.set_Btnlabel(this, "L0024764",clear);
        Config.set_Btnlabel(this, "L0024766",saveandexit);



        next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                switch(textNext){
                    case "Calculate":

                        // Calculate succeeds at most once per screen: on success textNext becomes
                        // "Next" and the inputs are locked, so repeated taps cannot add this drain
                        // to totalDrains twice.
                        if(allFieldValidation()) {
                            // saveandexit and clear are made visible only after a successful
                            // calculation.
                            lltotal.setVisibility(View.VISIBLE);
                            clear.setVisibility(View.VISIBLE);
                            linear_line.setVisibility(View.VISIBLE);
                            linear_line1.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);

                            // Worked example: distance 10 and time 20 give velocity 0.5; width 2
                            // and depth 1 give crossSection 2 and discharge 1.0; 30 days then give
                            // 1.0 × 86400 × 30 / 4 = 648000.
                            float dis = Float.parseFloat(distance.getText().toString());
                            float time = Float.parseFloat(timetaken.getText().toString());
                            velocity = dis/time;
                            velocityOfWater.setText(String.valueOf(velocity));

                            float width=Float.parseFloat(widthFlowingWater.getText().toString());
                            float depth=Float.parseFloat(avgDepthFlowingWater.getText().toString());
                            System.out.println("width"+width+"depth"+depth);
                            crossSection=width*depth;
                            System.out.println("crosssection"+crossSection);

                            crossSectionarea.setText(String.valueOf(crossSection));
                            discharge1=crossSection*velocity;
                            discharge.setText(String.valueOf(discharge1));
                            float days = Float.parseFloat(wateravailabilitydays.getText().toString());
                            // discharge over the available days (seconds per day), quartered
                            wateravailable=discharge1 *(24*60*60)*days/4;
                            // Math.round on a float yields an int, so the displayed volume drops
                            // the decimals while the wateravailable field keeps them for storage.
                            waterAvailable.setText(String.valueOf(Math.round(wateravailable)));

                            // The running total includes this drain from here on, and that value
                            // is what dialog passes to the next drain screen.
                            totalDrains=totalDrains+wateravailable;
                            totalWaterDrain.setText(String.valueOf(Math.round(totalDrains)));

                            Config.set_Btnlabel(Activity_water_drains.this, "L0024765",next);
                            textNext = "Next";
                            // Locking the inputs keeps the stored readings consistent with the
                            // results just computed from them.
                            nalaname.setEnabled(false);
                            timetaken.setEnabled(false);
                            widthFlowingWater.setEnabled(false);
                            avgDepthFlowingWater.setEnabled(false);
                            wateravailabilitydays.setEnabled(false);
                            status_spin.setEnabled(false);
                            not_usable_spin.setEnabled(false);

                        }
                        break;

                    case "Next":
                        // After Calculate the button saves the row and asks what to do next.
                        dialog();
                        break;

                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Restarting with the same intent reloads the original count and totaldrains,
                // which discards this drain's addition to the running total along with any unsaved
                // input.
                Activity_water_drains.this.finish();
                startActivity(getIntent());
            }
        });

        saveandexit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The table is ensured first so that the insert or update in getWaterDraindata has
                // a table to write to.
                DBCreate_WaterDrain();
                getWaterDraindata();

                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // The returned id replaces formId. The call comes after the drain row is saved, so
                // that row carries the id held before this call.
                formId = ts.addnewRecord(formname, formId, "10", getApplicationContext());
                System.out.println("return id is"+formId);

                // This activity is not finished, so it remains on the back stack beneath
                // MainActivity.
                Intent i = new Intent(Activity_water_drains.this, MainActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Makes sure drainwater2 exists and inserts the placeholder row only in the call that creates
     * the table. Any exception is printed and swallowed, so callers go on to getWaterDraindata
     * either way.
     */
    public void DBCreate_WaterDrain() {
        try {

            SQLITEDATABASE = openOrCreateDatabase("cwb_db", MODE_PRIVATE, null);
            // Checking first limits the placeholder insert to the first run; on later calls only
            // the message is printed.
            if (!tableExists(SQLITEDATABASE, "drainwater2")) {

                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS drainwater2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,waterdrainnum VARCHAR,nalaname VARCHAR,distance VARCHAR,taken_time VARCHAR,width_of_FlowingWater VARCHAR," +
                        "avg_Depth_of_FlowingWater VARCHAR,water_available_days VARCHAR,velocity_Of_Water VARCHAR,cross_Section_area VARCHAR,discharge VARCHAR,water_Available VARCHAR," +
                        "total_Water_Drain VARCHAR,status VARCHAR,non_usable VARCHAR);");
                ContentValues cv = new ContentValues();

                // placeholder row describing the column kinds
                cv.put("id", "9999");
                // Because the table uses AUTOINCREMENT, SQLite gives later rows ids above the
                // largest id ever used, so real drain rows get ids after 9999.
                cv.put("formid", "999");
                cv.put("waterdrainnum", "0");
                cv.put("nalaname", "#delimittext");
                cv.put("distance", "0");
                cv.put("taken_time", "#delimitnumber");
                cv.put("width_of_FlowingWater", "#delimitnumber");
                cv.put("avg_Depth_of_FlowingWater", "#delimitnumber");
                cv.put("water_available_days", "#delimitnumber");
                cv.put("velocity_Of_Water", "0");
                cv.put("cross_Section_area", "0");
                cv.put("discharge", "0");
                cv.put("water_Available", "0");
                cv.put("total_Water_Drain", "0");
                cv.put("status", "0");
                cv.put("non_usable", "0");
                SQLITEDATABASE.insert("drainwater2", null, cv);

            } else
                System.out.println("table is already there");
            SQLITEDATABASE.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when sqlite_master lists a table with exactly this name. A null name, a
     * null or closed database, or an empty result gives false. The cursor is closed here, but db
     * is left open for the caller to close.
     */
    boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        if (tableName == null || db == null || !db.isOpen())
            return false;

        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (!cursor.moveToFirst())
            cursor.close();
        else {
            int count = cursor.getInt(0);
            cursor.close();
            result = count > 0;
        }
        return result;
    }

    /**
     * Saves the screen's readings and the last computed results as one drainwater2 row. If a row
     * already exists for the same drain label and form id, that row is updated instead of adding a
     * duplicate.
     */
    public void getWaterDraindata(){

        String waterdrainnum1 = waterdrainnum.getText().toString();
        String nala = nalaname.getText().toString();
        String dis = distance.getText().toString();
        String timetaken1 = timetaken.getText().toString();
        String widthFlowingWater1 = widthFlowingWater.getText().toString();
        String avgDepthFlowingWater1 = avgDepthFlowingWater.getText().toString();
        String water_available_days = wateravailabilitydays.getText().toString();
        String status_st = "";
        String nonuse = "";
       // When no status is chosen, which includes the hidden pickers of type "ground", the -1
       // index throws, and status and the reason are stored as empty strings.
       try {
            status_st = status_arr_eng.get(status_spin.getSelectedItemPosition()-1).toString();
            if(status_st.equals("Non-Usable")){
                 // A reason is stored only for "Non-Usable"; any other status clears it.
                 nonuse = not_usable_arr_eng.get(not_usable_spin.getSelectedItemPosition()-1).toString();
            }else{
                nonuse = "";
            }
        } catch (Exception e) {

        }

        SQLITEDATABASE = openOrCreateDatabase("cwb_db", MODE_PRIVATE, null);
        ContentValues cv = new ContentValues();
        cv.put("formid", formId);
        cv.put("waterdrainnum", waterdrainnum1);
        cv.put("nalaname", nala);
        cv.put("distance", dis);
        cv.put("taken_time", timetaken1);
        cv.put("width_of_FlowingWater", widthFlowingWater1);
        cv.put("avg_Depth_of_FlowingWater", avgDepthFlowingWater1);
        cv.put("water_available_days", water_available_days);
        // These float results go into VARCHAR columns, which have text affinity in SQLite, so they
        // are stored as text.
        cv.put("velocity_Of_Water", velocity);
        cv.put("cross_Section_area", crossSection);
        cv.put("discharge", discharge1);
        System.out.println("water available" + wateravailable);
        cv.put("water_Available", wateravailable);
        cv.put("total_Water_Drain", totalDrains);
        cv.put("status", status_st);
        cv.put("non_usable", nonuse);
        // checkrecord opens and closes its own connection, so this one is closed first and a new
        // one opened for the write. checkrecord must run before the update because it sets
        // primary_id.
        SQLITEDATABASE.close();
        if (checkrecord(waterdrainnum1) == false) {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", MODE_PRIVATE, null);
            SQLITEDATABASE.insert("drainwater2", null, cv);
            System.out.println(waterdrainnum1 + "inserted");

        } else {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", MODE_PRIVATE, null);
            // The row is matched by the primary key found in checkrecord, so the form id and drain
            // label stay as they were.
            SQLITEDATABASE.update("drainwater2", cv, "id="+primary_id, null);
            System.out.println(waterdrainnum1 + "updated");

        }
        SQLITEDATABASE.close();
    }

    /**
     * The key is the full drain label text plus the form id. Changing the label wording changes
     * which rows match.
     */
    public boolean checkrecord(String drain_num) {
        // Returns true and keeps the first matching row's id in primary_id when a match exists. A
        // query exception is treated as no match, which makes the caller insert.
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", MODE_PRIVATE, null);
        String SQLiteQuery = "SELECT * FROM drainwater2 WHERE waterdrainnum=? AND formid=?";
        Cursor cursor;
        try {
            cursor = SQLITEDATABASE.rawQuery(SQLiteQuery, new String[]{String.valueOf(drain_num), String.valueOf(formId)});
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            SQLITEDATABASE.close();
            return false;
        }
        // If duplicates exist, only the first row returned supplies primary_id.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("waterdrain true");
            cursor.close();
            SQLITEDATABASE.close();
            return true;
        } else {
            System.out.println("waterdrain false");
            cursor.close();
            SQLITEDATABASE.close();
            return false;
        }
    }


    /**
     * Saves the row before the dialog opens, so it is stored whichever button is chosen. The
     * dialog ignores back presses and touches outside it, so one of its two buttons must be
     * picked.
     */
    public void dialog() {
        DBCreate_WaterDrain();
        getWaterDraindata();

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_waterdrain, null);
        TextView textView = (TextView)promptsView.findViewById(R.id.textView1);
        Config.set_label(this, "L0024767",textView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(Config.getLabel(this, "L0024768"),
                        new DialogInterface.OnClickListener() {
                            // Opens a new copy of this screen for the next drain. It passes count
                            // (which the new screen raises by one), the running total including
                            // this drain, and the possibly new formId. This screen is not
                            // finished.
                            public void onClick(DialogInterface dialog, int id) {
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                formId = ts.addnewRecord(formname, formId, "10", getApplicationContext());
                                Intent i = new Intent(Activity_water_drains.this, Activity_water_drains.class);
                                i.putExtra("count", String.valueOf(count));
                                System.out.println("totaldrains"+totalDrains);
                                i.putExtra("totaldrains", String.valueOf(totalDrains));
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                i.putExtra("type", type);
                                startActivity(i);


                            }
                        })
                .setPositiveButton(Config.getLabel(this, "L0024769"),
                        new DialogInterface.OnClickListener() {
                            // Moves on to Activity_planforcrop with count, totalWaterrequired and
                            // area starting at "0", and carries over the form name, id and type.
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                formId = ts.addnewRecord(formname, formId, "10", getApplicationContext());
                                Intent i = new Intent(Activity_water_drains.this, Activity_planforcrop.class);
                                i.putExtra("count", "0");
                                i.putExtra("totalWaterrequired", "0");
                                i.putExtra("area", "0");
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                i.putExtra("type", type);
                                startActivity(i);
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Returns true only when every required input is present and within range. On failure it shows
     * a toast: "All fields are mandatory." for missing input, or "Please enter valid values." for
     * numbers out of range.
     */
    private boolean allFieldValidation() {
        boolean ret;

        if(!type.equals("ground")){
            // The status entry is required, and a reason is required only when status is
            // "Non-Usable". This condition indexes position-1, which the getSelectedItem null
            // check guards for the plain case.
            if (Validation.istext(nalaname, true) && Validation.isnumber(timetaken, true) && Validation.isnumber(widthFlowingWater, true) && Validation.isnumber(avgDepthFlowingWater, true) && Validation.isnumber(wateravailabilitydays, true) && status_spin != null && status_spin.getSelectedItem()!= null && (!status_arr_eng.get(status_spin.getSelectedItemPosition()-1).toString().equals("Non-Usable") || (not_usable_spin != null && not_usable_spin.getSelectedItem() !=null))) {
                // Applies the same limits as the text watchers, but to parsed floats, so decimals
                // such as width 0.5 or depth 2.5 pass here even though the watchers judge only
                // whole numbers.
                float time = Float.parseFloat(timetaken.getText().toString());
                float width = Float.parseFloat(widthFlowingWater.getText().toString());
                float depth = Float.parseFloat(avgDepthFlowingWater.getText().toString());
                int wa = Integer.parseInt(wateravailabilitydays.getText().toString());

                if(time >= 10 && time <= 99 && width > 0 && width <= 30 && depth >0 && depth <=3 && wa >= 15 && wa <= 210){
                    ret =  true;
                }else{
                    ret = false;
                    Toast.makeText(context, "Please enter valid values.", Toast.LENGTH_SHORT).show();
                }

            } else {
                ret = false;
                Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
            }

        }else{



            // Same checks as above without the status pickers, which are hidden for this type.
            if (Validation.istext(nalaname, true) && Validation.isnumber(timetaken, true) && Validation.isnumber(widthFlowingWater, true) && Validation.isnumber(avgDepthFlowingWater, true) && Validation.isnumber(wateravailabilitydays, true)) {
                float time = Float.parseFloat(timetaken.getText().toString());
                float width = Float.parseFloat(widthFlowingWater.getText().toString());
                float depth = Float.parseFloat(avgDepthFlowingWater.getText().toString());
                int wa = Integer.parseInt(wateravailabilitydays.getText().toString());

                if(time >= 10 && time <= 99 && width > 0 && width <= 30 && depth >0 && depth <=3 && wa >= 15 && wa <= 210){
                    ret =  true;
                }else{
                    ret = false;
                    Toast.makeText(context, "Please enter valid values.", Toast.LENGTH_SHORT).show();
                }

            } else {
                ret = false;
                Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
            }

        }

        return ret;
    }
}
