/*
 * Collects one crop's irrigation details per screen, computes that crop's water requirement, and
 * chains screens so each new crop adds to running totals of area and water carried in the
 * launching intent. The chosen irrigation method switches the form between a pump-capacity spinner
 * (Flood) and a count field (Sprinkler or Drip), and either path fills the read-only discharge
 * field. Calculate validates the inputs, computes the requirement and locks the form; the same
 * button then opens a dialog. Both that dialog and save-and-exit first make sure the SQLite table
 * exists, then insert or update this crop's row, keyed by the crop-number text and form id.
 * Finishing computes area-influence percentages into shared preferences, records the form through
 * TEMP_SAVE, and opens either the balance screen or the main screen.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Arrays;
import java.util.List;

public class Activity_plan_for_crop_revised extends AppCompatActivity {
    final Context context = this;
    TextView header, cropnum;
    EditText nameofcrop, nooffarmer, areaha, irrigationnum, pumpinghours, dischargeirrigationpump, et_numberof;
    TextView textNameofCrop,textmethod_of_irr, textnooffarmer, textareaha, textirrigationnum, textpumpinghours;
    TextView avg_capacity, textTotalRequirement, discharge_irr;
    LinearLayout linear_number, linear_capacity, linear_line, linear_line1;
    /**
     * Crop number shown on this screen, always one more than the intent's "count" extra; the
     * next-crop dialog passes it on unchanged, so each new screen counts up by one.
     */
    private int count;
    LinearLayout lltotal;
    /**
     * totalWaterRequired and totalArea start from intent extras and grow by this crop's values
     * when Calculate succeeds; waterReq holds this crop's unrounded result.
     */
    private float totalWaterRequired, totalArea,waterReq;
    private String formId, formname, type;
    Spinner capacity_spin,method_of_irr;
    /**
     * capacity_discharge keeps the discharge of the last chosen pump so that switching the method
     * back to Flood can restore it.
     */
    private String capacity_open_string,method_irr_string,capacity_discharge;
    TextView heading2, totalrequirement, waterRequired,txt_no_of_spri_nozzle;
    Button next, clear, saveandexit;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Row id found by checkrecord; the update in getplanforcrop_reviseddata targets it.
     */
    String primary_id;
    /**
     * State of the main button: "Calculate" until a computation succeeds, then "Next", which opens
     * the save dialog instead.
     */
    String textNext = "Calculate";
    /**
     * capacity_arr and capacity_open_id are parallel lists: the label at an index pairs with the
     * discharge at the same index.
     */
    ArrayList capacity_arr = new ArrayList();
    ArrayList capacity_open_id = new ArrayList();
    /**
     * The logic compares only these fixed English keys; method_of_irr_arr holds the translated
     * labels shown in the spinner, in the same order, so one index serves both.
     */
    ArrayList method_of_irr_arr_eng = new ArrayList();
    ArrayList method_of_irr_arr = new ArrayList();
    ArrayList method_of_irr_id = new ArrayList();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves exactly like the back button.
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
        setContentView(R.layout.activity_planforcrop);
        capacity_arr.clear();
        capacity_open_id.clear();
        method_of_irr_arr.clear();
        // Keys are added in the same order as the labels below; reordering either list would make
        // a shown label map to the wrong method.
        method_of_irr_arr_eng.add("Flood");
        method_of_irr_arr_eng.add("Sprinkler");
        method_of_irr_arr_eng.add("Drip");
        method_of_irr_arr.add(Config.getLabel(this,"L0024889"));
        method_of_irr_arr.add(Config.getLabel(this,"L0024890"));
        method_of_irr_arr.add(Config.getLabel(this,"L0024891"));
        capacity_arr.add("1 HP");
        capacity_arr.add("2 HP");
        capacity_arr.add("3 HP");
        capacity_arr.add("4 HP");
        capacity_arr.add("5 HP");
        capacity_arr.add("6 HP");
        capacity_arr.add("7.5 HP");
        capacity_arr.add("8 HP");
        capacity_arr.add("10 HP");
        // Each discharge value is 8000 times the horsepower of the label at the same index, e.g.
        // "7.5 HP" at index 6 pairs with "60000".
        capacity_open_id.add("8000");
        capacity_open_id.add("16000");
        capacity_open_id.add("24000");
        capacity_open_id.add("32000");
        capacity_open_id.add("40000");
        capacity_open_id.add("48000");
        capacity_open_id.add("60000");
        capacity_open_id.add("64000");
        capacity_open_id.add("80000");
        Intent intent = getIntent();
        // The extras must hold numeric strings, or parsing throws and onCreate fails. For example,
        // "count" of "0" gives crop 1.
        count = Integer.parseInt(intent.getStringExtra("count")) + 1;
        totalWaterRequired = Float.parseFloat(intent.getStringExtra("totalWaterrequired"));
        totalArea = Float.parseFloat(intent.getStringExtra("area"));
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        header = (TextView) findViewById(R.id.plan_for_crop_txt);
        Config.set_label(this, "L0024882", header);
        cropnum = (TextView) findViewById(R.id.cropnumber);
        // This exact text (label plus number) is later used as the database key for the crop's
        // row, so the label must not change between saves of one form.
        cropnum.setText(Config.getLabel(this, "L0024884") + count);
        nameofcrop = (EditText) findViewById(R.id.nameofcrop);
        nooffarmer = (EditText) findViewById(R.id.nooffarmer);
        areaha = (EditText) findViewById(R.id.areaha);
        irrigationnum = (EditText) findViewById(R.id.irrigationnum);
        pumpinghours = (EditText) findViewById(R.id.pumpinghours);
        discharge_irr = (TextView) findViewById(R.id.discharge_irr);
        linear_number = (LinearLayout) findViewById(R.id.linear_number);
        txt_no_of_spri_nozzle = (TextView) findViewById(R.id.no_of_sp_nozzle);
        et_numberof = (EditText) findViewById(R.id.numberof);
        method_of_irr = (Spinner) findViewById(R.id.method_of_irr);
        linear_capacity = (LinearLayout) findViewById(R.id.linear_capacity);
        // The pump-capacity block stays hidden until Flood is chosen.
        linear_capacity.setVisibility(View.GONE);
        dischargeirrigationpump = (EditText) findViewById(R.id.dischargeirrigationpump);
        // The discharge field is never typed into; only the method and capacity spinners fill it.
        dischargeirrigationpump.setEnabled(false);
        next = (Button) findViewById(R.id.btn_Ok);
        clear = (Button) findViewById(R.id.clear);
        linear_line = (LinearLayout) findViewById(R.id.liner_line);
        linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);
        saveandexit = (Button) findViewById(R.id.saveexit);
        capacity_spin = (Spinner) findViewById(R.id.capacity_hp);
        heading2 = (TextView) findViewById(R.id.heading2);
        textNameofCrop = (TextView) findViewById(R.id.textNameofCrop);
        textmethod_of_irr = (TextView) findViewById(R.id.textmethod_of_irr);
        textnooffarmer = (TextView) findViewById(R.id.textnooffarmer);
        textareaha = (TextView) findViewById(R.id.textareaha);
        textirrigationnum = (TextView) findViewById(R.id.textirrigationnum);
        textpumpinghours = (TextView) findViewById(R.id.textpumpinghours);
        avg_capacity = (TextView) findViewById(R.id.avg_capacity);
        textTotalRequirement = (TextView) findViewById(R.id.textTotalRequirement);
        Config.set_label(this, "L0024883", heading2);
        Config.set_label(this, "L0024885", textNameofCrop);
        Config.set_label(this, "L0024887", textmethod_of_irr);
        Config.set_label(this, "L0024892", textnooffarmer);
        Config.set_label(this, "L0024894", textareaha);
        Config.set_label(this, "L0024896", textirrigationnum);
        Config.set_label(this, "L0024898", textpumpinghours);
        Config.set_label(this, "L0024900", avg_capacity);
        Config.set_label(this, "L0024910", textTotalRequirement);
        Config.set_label(this, "L0024902", discharge_irr);
        Config.set_label(this, "L0024898", txt_no_of_spri_nozzle);
        Config.set_Btnlabel(this, "L0024911", clear);
        Config.set_Btnlabel(this, "L0024909", next);
        Config.set_Btnlabel(this, "L0024913", saveandexit);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_form, capacity_arr);
        adapter.setDropDownViewResource(R.layout.dropdown_form);
        // Both spinners are wrapped the same way, and both listeners subtract one from every
        // position to index the underlying lists.
        capacity_spin.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_form, method_of_irr_arr);
        adapter2.setDropDownViewResource(R.layout.dropdown_form);
        method_of_irr.setAdapter(new NothingSelectedSpinnerAdapter(adapter2, R.layout.nothing_selected, this));

        /*For method of irrigation*/
        method_of_irr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // At position 0 the index becomes -1, and get(-1) throws
                    // IndexOutOfBoundsException, which the catch swallows, so the form stays as it
                    // was.
                    method_irr_string = String.valueOf(method_of_irr_arr_eng.get(position-1));
                    // Sprinkler and Drip share the count layout and differ only in labels and in
                    // the preset discharge value.
                    if(!method_irr_string.equals("Flood"))
                    {
                        linear_capacity.setVisibility(View.GONE);
                        capacity_spin.setVisibility(View.GONE);
                        linear_number.setVisibility(View.VISIBLE);
                        if(method_irr_string.equals("Sprinkler")){
                            Config.set_label(Activity_plan_for_crop_revised.this, "L0024903", txt_no_of_spri_nozzle);
                            Config.set_label(Activity_plan_for_crop_revised.this, "L0024905", discharge_irr);
                            // The fixed discharge written here is multiplied by the entered count
                            // in the Calculate formula.
                            dischargeirrigationpump.setText("840");
                        }
                        else {
                            Config.set_label(Activity_plan_for_crop_revised.this, "L0024906", txt_no_of_spri_nozzle);
                            Config.set_label(Activity_plan_for_crop_revised.this, "L0024905", discharge_irr);
                            // Drip gets its own fixed discharge value, used the same way as the
                            // sprinkler one.
                            dischargeirrigationpump.setText("4");
                        }
                    }
                    else
                    {
                        linear_number.setVisibility(View.GONE);
                        linear_capacity.setVisibility(View.VISIBLE);
                        capacity_spin.setVisibility(View.VISIBLE);
                        Config.set_label(Activity_plan_for_crop_revised.this, "L0024902", discharge_irr);
                        // the discharge of the pump picked before (none yet: empty), not the sprinkler's or drip's
                        dischargeirrigationpump.setText(capacity_discharge);
                        dischargeirrigationpump.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure is only printed; the screen keeps its previous visibility state.
                    try {e.printStackTrace();} catch (Exception e1) {}
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*For capacity of irrigation pump*/
        capacity_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The same shifted index reads both parallel lists, e.g. position 3 gives "3
                    // HP" and "24000". The discharge is stored in capacity_discharge as well as
                    // shown.
                    capacity_open_string = String.valueOf(capacity_arr.get(position-1));
                    capacity_discharge = String.valueOf(capacity_open_id.get(position-1));
                    dischargeirrigationpump.setText(capacity_discharge);
                    dischargeirrigationpump.setEnabled(false);
                    capacity_spin.getSelectedItem().toString();
                } catch (Exception e) {
                    try {e.printStackTrace();} catch (Exception e1) {}
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        irrigationnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Text that is not an integer (empty, or "2.5") throws NumberFormatException
                    // here, and the catch leaves any earlier error mark in place. Accepted values
                    // are 1 to 99 inclusive.
                    int i = Integer.parseInt(irrigationnum.getText().toString());
                    if(i<1 || i>99){
                        irrigationnum.setError("Value should be between 1 to 99");
                    }else{
                        irrigationnum.setError(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Repeats the afterTextChanged check, so the error mark is refreshed on every
                    // keystroke.
                    int i = Integer.parseInt(irrigationnum.getText().toString());
                    if(i<1 || i>99){
                        irrigationnum.setError("Value should be between 1 to 99");

                    }else{
                        irrigationnum.setError(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pumpinghours.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int i = Integer.parseInt(pumpinghours.getText().toString());
                    // For integers, <=0 is the same bound as <1, so the accepted range is again 1
                    // to 99 inclusive.
                    if(i<=0 || i>99){
                        pumpinghours.setError("Value should be between 1 to 99");

                    }else{
                        pumpinghours.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int i = Integer.parseInt(pumpinghours.getText().toString());
                    if(i<=0 || i>99){
                        pumpinghours.setError("Value should be between 1 to 99");

                    }else{
                        pumpinghours.setError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        totalrequirement = (TextView) findViewById(R.id.totalrequirement);
        lltotal = (LinearLayout) findViewById(R.id.lltotal);
        //For clear functionality...
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relaunches with the same intent, so the same "count" and total extras are parsed
                // again. The crop number stays the same, every input resets, and any amounts this
                // screen's Calculate added to the totals are dropped.
                finish();
                startActivity(getIntent());
            }
        });
        //For save and exit functionality...
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The table must exist before the row is written. Writing the row reads the method
                // spinner, so a method must already be chosen.
                DBCreate_planforcrop_revised();
                getplanforcrop_reviseddata();
                SharedPreferences sharedPreferences2=getSharedPreferences("cwb", MODE_PRIVATE);
                float totalarea_rf;
                // For "ground", the reference area is the sum of the two stored areas. For
                // example, 12.7 + 3.6 = 16.3.
                if(type.equals("ground")) {
                    String area_wittharea = sharedPreferences2.getString("area_without_Treatment", "");
                    String area_withtharea = sharedPreferences2.getString("area_with_Treatment", "");
                    // Both preferences must hold numeric text; the "" default or any other
                    // non-number makes Float.parseFloat throw inside the click handler.
                    float f_area_wit = Float.parseFloat(area_wittharea);
                    float f_area_witth = Float.parseFloat(area_withtharea);
                    totalarea_rf = f_area_wit + f_area_witth;
                }
                else
                {
                    String area = sharedPreferences2.getString("area_without_Treatment", "");
                    ArrayList<String> ID_ArrayList = new ArrayList<String>();
                    List<String> items1 = Arrays.asList(area.split("delimit"));
                    ID_ArrayList.addAll(items1);
                    // The stored string is split on "delimit"; its second piece is the area.
                    totalarea_rf = Float.parseFloat(ID_ArrayList.get(1));
                }
                System.out.println("area"+totalarea_rf);
                System.out.println("totalarea of agri"+totalArea);
                // Worked example: agricultural area 4 and reference area 16 give influence 25,
                // non-agricultural area 12, its share 75, thirty percent of that share 22.5, and a
                // total of 47.5. A zero reference area gives Infinity or NaN through float
                // division rather than an exception.
                float influence_of_agri_area = (totalArea/totalarea_rf)*100f;
                System.out.println("influence_of_agri"+influence_of_agri_area);
                float nonagriculture_area = totalarea_rf - totalArea;
                System.out.println("nonagriculture_area"+nonagriculture_area);
                float per_of_non_agri = (nonagriculture_area/totalarea_rf)*100f;
                System.out.println("per_of_non_agri"+per_of_non_agri);
                // Only thirty percent of the non-agricultural share is added to the agricultural
                // share to form the total influence.
                float thirty_per_influ = (30f*per_of_non_agri)/100f;
                System.out.println("thirty_per_influ"+thirty_per_influ);
                float total_influence = influence_of_agri_area+thirty_per_influ;
                System.out.println("total_influence"+total_influence);
                SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // All five values are stored as strings under "_revised" keys; commit writes them
                // synchronously before the next screen starts.
                editor.putString ("influence_of_agri_area_revised",String.valueOf(influence_of_agri_area));
                editor.putString("nonagriculture_area_revised",String.valueOf(nonagriculture_area));
                editor.putString("per_of_non_agri_revised",String.valueOf(per_of_non_agri));
                editor.putString("thirty_per_influ_revised",String.valueOf(thirty_per_influ));
                editor.putString("total_influence_revised",String.valueOf(total_influence));
                editor.commit();
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is " + formId);
                // addnewRecord returns an id, and that id replaces formId. Later saves and intents
                // use the returned id.
                formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());
                System.out.println("return id is" + formId);
                // The main screen starts with no extras, and this activity is not finished, so it
                // stays on the back stack.
                Intent i = new Intent(Activity_plan_for_crop_revised.this, MainActivity.class);
                startActivity(i);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first successful press calculates; every press after that opens the save
                // dialog.
                switch (textNext) {
                    case "Next":
                        dialog();
                        break;
                    case "Calculate":
                        // Common field checks run first, then the checks that depend on the
                        // method; each shows its own toast when it fails.
                        if(allFieldValidation()) {
                            if (checkMethodofIrrigation()) {
                                lltotal.setVisibility(View.VISIBLE);
                                clear.setVisibility(View.VISIBLE);
                                linear_line.setVisibility(View.VISIBLE);
                                linear_line1.setVisibility(View.VISIBLE);
                                saveandexit.setVisibility(View.VISIBLE);
                                Float areaof_ha = Float.parseFloat(areaha.getText().toString());
                                Float num_irrigation = Float.parseFloat(irrigationnum.getText().toString());
                                Float pump_hours = Float.parseFloat(pumpinghours.getText().toString());
                                // Flood example: 2 ha, 5 irrigations, 6 hours and discharge 16000
                                // give 2*5*6*16000/1000 = 960.
                                if(method_irr_string.equals("Flood")) {
                                    Float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());
                                    waterReq = (areaof_ha * num_irrigation * pump_hours * discharge) / 1000;
                                }
                                else {
                                    Float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());
                                    Float numberof_nozel = Float.parseFloat(et_numberof.getText().toString());
                                    // Sprinkler example: 1 ha, 4 irrigations, 3 hours, discharge
                                    // 840 and 10 nozzles give 1*4*3*840*10/1000 = 100.8.
                                    waterReq = (areaof_ha * num_irrigation * pump_hours * discharge * numberof_nozel)/1000;
                                }
                                float zonetotal = waterReq;
                                // Only the display is rounded (100.8 shows as 101); the running
                                // totals below add the unrounded value.
                                totalrequirement.setText(String.valueOf(Math.round(zonetotal)));
                                // The totals now include this crop and are passed to the next
                                // crop's screen or stored with the row.
                                totalWaterRequired = totalWaterRequired + zonetotal;
                                totalArea = totalArea + areaof_ha;
                                Config.set_Btnlabel(Activity_plan_for_crop_revised.this, "L0024912", next);
                                // Switching the state and disabling every input keeps the saved
                                // values equal to the ones used in the computation.
                                textNext = "Next";
                                nameofcrop.setEnabled(false);
                                areaha.setEnabled(false);
                                irrigationnum.setEnabled(false);
                                pumpinghours.setEnabled(false);
                                dischargeirrigationpump.setEnabled(false);
                                capacity_spin.setEnabled(false);
                                nooffarmer.setEnabled(false);
                                et_numberof.setEnabled(false);
                                method_of_irr.setEnabled(false);
                            }
                            else{
                                Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();

                            }
                        }
                        else {
                            Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
                        }
                        break;
                }

            }
        });
    }
    /**
     * Returns false for a null name or a null or closed database, and otherwise counts
     * sqlite_master entries of type "table" with that exact name.
     */
    boolean tableExists(SQLiteDatabase db, String tableName)
    {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        // COUNT(*) always returns one row, so this branch only guards against an empty cursor.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }
    /**
     * Opens cwb_db and creates planforcrop_revised2 only when it is absent, adding one fixed row
     * at that time. Any exception is printed, and the caller then goes on to write the crop row.
     */
    public void DBCreate_planforcrop_revised() {
        try
        {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            if(!tableExists(SQLITEDATABASE, "planforcrop_revised2"))
            {
                // Apart from id and formid, every column is VARCHAR, so numbers are stored as
                // their text form.
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS planforcrop_revised2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,cropnum VARCHAR,nameofcrop VARCHAR,nooffarmer VARCHAR,areaha VARCHAR,irrigationnum VARCHAR,pumpinghours VARCHAR,dischargeirrigationpump VARCHAR,waterRequired VARCHAR,totalrequirement VARCHAR,grandtotalreq VARCHAR,grandtotalarea VARCHAR,capacity VARCHAR);");
                ContentValues cv = new ContentValues();
                // The fixed row has id 9999 and formid 999. With AUTOINCREMENT, later inserted
                // rows receive ids above 9999.
                cv.put("id", "9999");
                cv.put("formid", "999");
                cv.put("cropnum", "0");
                cv.put("nameofcrop", "#delimittext");
                cv.put("nooffarmer", "#delimitnumber");
                cv.put("areaha", "#delimitnumber");
                cv.put("irrigationnum", "#delimitnumber");
                cv.put("pumpinghours", "#delimitnumber");
                cv.put("dischargeirrigationpump", "#delimitnumber");
                cv.put("totalrequirement","0");
                cv.put("grandtotalreq","0");
                cv.put("grandtotalarea", "0");
                cv.put("capacity","0");
                SQLITEDATABASE.insert("planforcrop_revised2", null, cv);
            }
            else {
                System.out.println("table is already there");
            }
            SQLITEDATABASE.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Flood requires a pump capacity to be picked. Sprinkler and Drip require the count field to
     * pass Validation.isnumber. Each failure shows a toast and returns false.
     */
    private boolean checkMethodofIrrigation() {
        if (method_of_irr == null ||
                method_of_irr.getSelectedItem() ==null) {
            Toast.makeText(context, "Please select method of irrigation.", Toast.LENGTH_LONG).show();
            return false;
        }
        else
        {
            // Uses the same shifted index as the spinner listener to get the English key for the
            // chosen method.
            String caste_id=method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition()-1).toString();
            if(caste_id.equals("Flood"))
            {
                if(capacity_spin == null ||
                        capacity_spin.getSelectedItem() ==null) {
                    Toast.makeText(context, "Please select average capacity of irrigation pump .", Toast.LENGTH_LONG).show();
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                if(Validation.isnumber(et_numberof,true))
                {
                    return true;
                }
                else
                {
                    Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
    }
    /**
     * Checks presence and format through Validation, then applies range checks; it shows a toast
     * and returns false on the first failure.
     */
    private boolean allFieldValidation() {

        if (Validation.istext(nameofcrop,true)&&
                Validation.isnumber(nooffarmer,true)&&
                Validation.isnumber(areaha,true)&&
                Validation.isnumber(irrigationnum,true)&&
                Validation.isnumber(pumpinghours,true)&&
                Validation.isnumber(dischargeirrigationpump,true)){
            {

                // These values are parsed as floats, so fractional input such as 2.5 hours passes
                // here even though the integer watchers cannot parse it.
                float irrigations = Float.parseFloat(irrigationnum.getText().toString());
                float hours = Float.parseFloat(pumpinghours.getText().toString());
                // Irrigations must be 1 to 99 inclusive; hours must be above 0 and at most 99.
                if (irrigations >=1 && irrigations<=99
                        && hours >0 && hours<=99)
                {
                    return true;
                }
                else
                {
                    Toast.makeText(context, "Please add valid values.", Toast.LENGTH_LONG).show();
                    return false;
                }

            }
        }
        else {
            Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
            return  false;
        }
    }
    /**
     * Saves this crop's row before the dialog appears, so the row exists whichever button is
     * pressed. The dialog cannot be dismissed by back or by touching outside it.
     */
    public void dialog() {
        DBCreate_planforcrop_revised();
        getplanforcrop_reviseddata();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_planforcrop, null);
        TextView textView = (TextView) promptsView.findViewById(R.id.textView1);
        Config.set_label(this,"L0024914",textView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(Config.getLabel(this,"L0024915"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                                // The negative button records the form and opens a fresh copy of
                                // this screen for the next crop.
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is " + formId);
                                formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());
                                Intent i = new Intent(Activity_plan_for_crop_revised.this, Activity_plan_for_crop_revised.class);
                                // Passes this screen's number; the new screen adds one, e.g. crop
                                // 2 leads to crop 3. The area and water totals already include
                                // this crop.
                                i.putExtra("count", String.valueOf(count));
                                i.putExtra("area", String.valueOf(totalArea));
                                i.putExtra("totalWaterrequired", String.valueOf(totalWaterRequired));
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                i.putExtra("type",type);
                                startActivity(i);
                    }
                })
                .setPositiveButton(Config.getLabel(this,"L0024916"), new DialogInterface.OnClickListener() {
                    // The positive button repeats the save-and-exit influence computation, then
                    // goes to the balance screen instead of the main screen.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        SharedPreferences sharedPreferences2=getSharedPreferences("cwb", MODE_PRIVATE);
                        float totalarea_rf;
                        // The same reference-area rule as save and exit applies, including the
                        // need for numeric preference values.
                        if(type.equals("ground")) {
                            String area_wittharea = sharedPreferences2.getString("area_without_Treatment", "");
                            String area_withtharea = sharedPreferences2.getString("area_with_Treatment", "");
                            float f_area_wit = Float.parseFloat(area_wittharea);
                            float f_area_witth = Float.parseFloat(area_withtharea);
                            totalarea_rf = f_area_wit + f_area_witth;
                        }
                        else
                        {
                            String area = sharedPreferences2.getString("area_without_Treatment", "");
                            ArrayList<String> ID_ArrayList = new ArrayList<String>();
                            List<String> items1 = Arrays.asList(area.split("delimit"));
                            ID_ArrayList.addAll(items1);
                            totalarea_rf = Float.parseFloat(ID_ArrayList.get(1));
                        }
                        System.out.println("area"+totalarea_rf);
                        System.out.println("totalarea of agri"+totalArea);
                        float influence_of_agri_area = (totalArea/totalarea_rf)*100f;
                        System.out.println("influence_of_agri"+influence_of_agri_area);
                        float nonagriculture_area = totalarea_rf - totalArea;
                        System.out.println("nonagriculture_area"+nonagriculture_area);
                        float per_of_non_agri = (nonagriculture_area/totalarea_rf)*100f;
                        System.out.println("per_of_non_agri"+per_of_non_agri);
                        float thirty_per_influ = (30f*per_of_non_agri)/100f;
                        System.out.println("thirty_per_influ"+thirty_per_influ);
                        float total_influence = influence_of_agri_area+thirty_per_influ;
                        System.out.println("total_influence"+total_influence);
                        SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString ("influence_of_agri_area_revised",String.valueOf(influence_of_agri_area));
                        editor.putString("nonagriculture_area_revised",String.valueOf(nonagriculture_area));
                        editor.putString("per_of_non_agri_revised",String.valueOf(per_of_non_agri));
                        editor.putString("thirty_per_influ_revised",String.valueOf(thirty_per_influ));
                        editor.putString("total_influence_revised",String.valueOf(total_influence));
                        editor.commit();
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is " + formId);
                                // The id returned by addnewRecord is the one passed to the balance
                                // screen.
                                formId = ts.addnewRecord(formname, formId, "13", getApplicationContext());
                                // The balance screen receives only the form name, id and type;
                                // this screen's totals are not passed as extras.
                                Intent i = new Intent(Activity_plan_for_crop_revised.this, Activity_balance_making_revised.class);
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
     * Writes or updates this crop's row. The key is the displayed crop-number text together with
     * formId.
     */
    public void getplanforcrop_reviseddata() {
        // The crop-number text read here is the lookup key used by checkrecord.
        String cropname =  cropnum.getText().toString();
        String nameofcrop1 = nameofcrop.getText().toString();
        String nooffarmer1 = nooffarmer.getText().toString();
        String areaha1 = areaha.getText().toString();
        String irrigationnum1 = irrigationnum.getText().toString();
        String pumpinghours1 = pumpinghours.getText().toString();
        String capacity_str;
        // A method must be selected; at spinner position 0 the index is -1 and get throws out of
        // this method.
        String method_of_irr_ID = method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition()-1).toString();
        if(method_of_irr_ID.equals("Flood")){
            capacity_str = method_of_irr_ID;
            // The capacity column packs the method and its detail, e.g. "FloodPPP3 HP" or
            // "DripPPP25".
            capacity_str = capacity_str+"PPP"+ capacity_spin.getSelectedItem().toString();
        }
        else
            {
                capacity_str = method_of_irr_ID;
                capacity_str = capacity_str+"PPP"+ et_numberof.getText().toString();
            }
        String dischargeirrigationpump1 = dischargeirrigationpump.getText().toString();
        // The stored per-crop requirement is the rounded text shown on screen, while the grand
        // totals below hold unrounded floats.
        String totalrequirement1 = totalrequirement.getText().toString();

        SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        ContentValues cv = new ContentValues();
        cv.put("formid", formId);
        cv.put("cropnum", cropname);
        cv.put("nameofcrop", nameofcrop1);
        cv.put("nooffarmer", nooffarmer1);
        cv.put("areaha", areaha1);
        cv.put("irrigationnum", irrigationnum1);
        cv.put("pumpinghours", pumpinghours1);
        cv.put("dischargeirrigationpump", dischargeirrigationpump1);
        cv.put("totalrequirement",totalrequirement1);
        // The grand-total columns store the running totals that include this crop.
        cv.put("grandtotalreq", totalWaterRequired);
        cv.put("grandtotalarea",totalArea);
        cv.put("capacity", capacity_str);
        System.out.println("total area is "+totalArea);
        System.out.println("total water is "+totalWaterRequired);
        SQLITEDATABASE.close();

        // checkrecord sets primary_id when a matching row exists, so saving the same crop again
        // updates that row instead of adding a duplicate.
        if (!checkrecord(cropname)) {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.insert("planforcrop_revised2", null, cv);
            System.out.println(cropname+"inserted");
        } else {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // The stored row id is joined directly into the where clause, with no bound argument.
            SQLITEDATABASE.update("planforcrop_revised2", cv, "id=" + primary_id, null);
            System.out.println(cropname+"updated");
        }
        SQLITEDATABASE.close();
    }
    /**
     * Returns true when a row with this crop number and formId exists, and stores that row's id in
     * primary_id. A query error returns false, which leads to an insert.
     */
    public boolean checkrecord(String cropname)
    {
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);

        String SQLiteQuery = "SELECT * FROM planforcrop_revised2 WHERE cropnum=? AND formid=?";
        Cursor cursor;
        try {
            // Both values are bound as strings. A failing query is treated as "no record", which
            // makes the caller insert.
            cursor = SQLITEDATABASE.rawQuery(SQLiteQuery, new String[]{String.valueOf(cropname), String.valueOf(formId)});
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            SQLITEDATABASE.close();
            return false;
        }
        // When several rows match, only the first row's id is kept, so an update touches just that
        // row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("waterdrain true");
            cursor.close();
            SQLITEDATABASE.close();
            return true;
        }
        System.out.println("waterdrain false");
        cursor.close();
        SQLITEDATABASE.close();
        return false;

    }

}
