/*
 * Collects one crop's irrigation details, computes its water requirement and stores the crop as a
 * row of the planforcrop2 table in the cwb_db SQLite database. It then either opens another copy
 * of this screen for the next crop or moves on. The running area and water totals, crop counter,
 * form name, form id and type arrive as string extras and are passed on, so each crop screen adds
 * its own figures to the totals. The Next button works in two steps: the first press validates,
 * calculates and locks the inputs, and the second saves the row and opens a dialog. Before leaving
 * for the balance screen or MainActivity, the code derives agricultural and non-agricultural
 * influence percentages from areas kept in the "cwb" shared preferences, writes them back there
 * and records the form through TEMP_SAVE.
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

/**
 * The chosen irrigation method decides the formula. Flood takes its discharge from the pump
 * capacity spinner, while Sprinkler and Drip use a fixed discharge multiplied by a count the user
 * enters.
 */
public class Activity_planforcrop extends AppCompatActivity {

    /**
     * Shared database handle: the methods that use it open cwb_db into it and close it again.
     * checkrecord replaces it, so a caller must reopen it after that call.
     */
    SQLiteDatabase SQLITEDATABASE;
    LinearLayout linear_line, lltotal, linear_line1, linear_number, linear_capacity;
    EditText nameofcrop, nooffarmer, areaha, irrigationnum, pumpinghours, et_numberof;
    EditText dischargeirrigationpump;
    Spinner method_of_irr, capacity_spin;
    TextView heading2, cropnum, waterRequired, discharge_irr, avg_capacity, txt_no_of_spri_nozzle, textNameofCrop, textmethod_of_irr, textnooffarmer, textareaha, textirrigationnum, textpumpinghours, textTotalRequirement, plan_for_crop_txt;
    TextView totalrequirement;
    final Context context = this;
    /**
     * Two-state flag for the Next button: "Calculate" until a valid calculation, then "Next". Only
     * the click handler compares it, and it is separate from the button's displayed label, which
     * comes from Config.
     */
    String textNext = "Calculate";
    Button clear, saveandexit, next;
    /**
     * Parallel lists: the HP label at an index in capacity_arr pairs with the discharge string at
     * the same index in capacity_open_id.
     */
    ArrayList capacity_arr = new ArrayList<>();
    ArrayList capacity_open_id = new ArrayList<>();
    /**
     * Parallel lists: the English keys (Flood, Sprinkler, Drip) drive the logic and the stored
     * capacity string, while method_of_irr_arr holds the localized labels shown in the spinner at
     * the same index.
     */
    ArrayList method_of_irr_arr_eng = new ArrayList();
    ArrayList method_of_irr_arr = new ArrayList();
    ArrayList method_of_irr_id = new ArrayList();
    private String capacity_open_string;
    private String capacity_discharge;
    private String formId;
    /**
     * Row id found by checkrecord. The update in getplanforCropdata uses it, so checkrecord must
     * run first for the current crop.
     */
    String primary_id;
    /**
     * Running totals across crop screens. They start from the intent extras, grow by this crop's
     * area and water after Calculate, and are stored with the row and passed to the next screen.
     */
    private float totalArea, totalWaterRequired;
    /**
     * Crop number for this screen: the incoming count plus one, so a screen launched with "0"
     * shows crop 1.
     */
    private int count;
    private String formname;
    private String type, method_irr_string;
    /**
     * This crop's water requirement from the last Calculate, before it is rounded for display.
     */
    private float waterReq;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the system Back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planforcrop);
        // The lists are emptied before filling so they hold exactly these entries, which keeps the
        // index pairing between the parallel lists.
        capacity_arr.clear();
        capacity_open_id.clear();
        method_of_irr_arr.clear();
        method_of_irr_arr_eng.clear();
        method_of_irr_arr_eng.add("Flood");
        method_of_irr_arr.add(Config.getLabel(this, "L0024777"));
        method_of_irr_arr_eng.add("Sprinkler");
        method_of_irr_arr.add(Config.getLabel(this, "L0024778"));
        method_of_irr_arr_eng.add("Drip");
        method_of_irr_arr.add(Config.getLabel(this, "L0024779"));
        // Each discharge value below is 8000 times the HP figure at the same index; for example,
        // 7.5 HP pairs with 60000.
        capacity_arr.add("1 HP");
        capacity_arr.add("2 HP");
        capacity_arr.add("3 HP");
        capacity_arr.add("4 HP");
        capacity_arr.add("5 HP");
        capacity_arr.add("6 HP");
        capacity_arr.add("7.5 HP");
        capacity_arr.add("8 HP");
        capacity_arr.add("10 HP");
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
        // Every extra arrives as a string and is parsed here, so a missing or non-numeric count,
        // total or area throws from onCreate.
        count = Integer.parseInt(intent.getStringExtra("count")) + 1;
        totalWaterRequired = Float.parseFloat(intent.getStringExtra("totalWaterrequired"));
        totalArea = Float.parseFloat(intent.getStringExtra("area"));
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);        //show back button
        actionBar.setDisplayHomeAsUpEnabled(true);   //show back button
        getSupportActionBar().setHomeButtonEnabled(true);
        cropnum = (TextView) findViewById(R.id.cropnumber);
        cropnum.setText(Config.getLabel(this, "L0024772") + count);
        nameofcrop = (EditText) findViewById(R.id.nameofcrop);
        nooffarmer = (EditText) findViewById(R.id.nooffarmer);
        areaha = (EditText) findViewById(R.id.areaha);
        irrigationnum = (EditText) findViewById(R.id.irrigationnum);
        pumpinghours = (EditText) findViewById(R.id.pumpinghours);
        discharge_irr = (TextView) findViewById(R.id.discharge_irr);
        linear_number = (LinearLayout) findViewById(R.id.linear_number);
        txt_no_of_spri_nozzle = (TextView) findViewById(R.id.no_of_sp_nozzle);
        et_numberof = (EditText) findViewById(R.id.numberof);
        dischargeirrigationpump = (EditText) findViewById(R.id.dischargeirrigationpump);
        // The discharge field cannot be typed into. Only the method and capacity spinner handlers
        // fill it, so it stays empty until one of them sets it.
        dischargeirrigationpump.setEnabled(false);
        method_of_irr = (Spinner) findViewById(R.id.method_of_irr);
        capacity_spin = (Spinner) findViewById(R.id.capacity_hp);

        linear_capacity = (LinearLayout) findViewById(R.id.linear_capacity);
        // The capacity row stays hidden until Flood is chosen.
        linear_capacity.setVisibility(View.GONE);

        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_form, capacity_arr);
        adapter.setDropDownViewResource(R.layout.dropdown_form);
        // Both spinners use the NothingSelectedSpinnerAdapter wrapper, and every reader of their
        // positions subtracts one to index the backing lists.
        capacity_spin.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));

        ArrayAdapter adapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown_form, method_of_irr_arr);
        adapter1.setDropDownViewResource(R.layout.dropdown_form);
        method_of_irr.setAdapter(new NothingSelectedSpinnerAdapter(adapter1, R.layout.nothing_selected, this));

        method_of_irr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position 0 maps to index -1, which makes get throw. The catch below swallows
                    // the exception, so choosing that position changes nothing.
                    method_irr_string = String.valueOf(method_of_irr_arr_eng.get(position - 1));
                    System.out.println("method irr:" + method_irr_string + method_of_irr_arr_eng.get(position - 1) + " " + method_of_irr_arr.get(position - 1) + " \n" + method_of_irr_arr.size() + method_of_irr_arr_eng.size() + method_of_irr_arr_eng + method_of_irr_arr);
                    // Sprinkler and Drip hide the pump capacity row and show the count field;
                    // Flood does the reverse.
                    if (!method_irr_string.equals("Flood")) {
                        linear_capacity.setVisibility(View.GONE);
                        capacity_spin.setVisibility(View.GONE);
                        linear_number.setVisibility(View.VISIBLE);
                        if (method_irr_string.equals("Sprinkler")) {
                            Config.set_label(Activity_planforcrop.this, "L0024791", txt_no_of_spri_nozzle);
                            Config.set_label(Activity_planforcrop.this, "L0024793", discharge_irr);
                            // Sprinkler uses a fixed discharge of 840 and Drip one of 4. Each is
                            // later multiplied by the count entered in et_numberof.
                            dischargeirrigationpump.setText("840");
                        } else {
                            Config.set_label(Activity_planforcrop.this, "L0024794", txt_no_of_spri_nozzle);
                            Config.set_label(Activity_planforcrop.this, "L0024796", discharge_irr);
                            dischargeirrigationpump.setText("4");

                        }
                    } else {
                        linear_number.setVisibility(View.GONE);
                        linear_capacity.setVisibility(View.VISIBLE);
                        capacity_spin.setVisibility(View.VISIBLE);
                        Config.set_label(Activity_planforcrop.this, "L0024839", discharge_irr);
                        // the discharge of the pump picked before (none yet: empty), not the sprinkler's or drip's
                        dischargeirrigationpump.setText(capacity_discharge);
                        dischargeirrigationpump.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        capacity_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Picks the HP label and its paired discharge by the same index. For example,
                    // position 3 gives index 2, which yields "3 HP" and "24000", and the discharge
                    // goes straight into the locked field that Calculate reads.
                    capacity_open_string = String.valueOf(capacity_arr.get(position - 1));
                    capacity_discharge = String.valueOf(capacity_open_id.get(position - 1));
                    dischargeirrigationpump.setText(capacity_discharge);
                    capacity_spin.getSelectedItem().toString();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        irrigationnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // This only shows or clears an inline error. parseInt rejects empty or decimal
                    // text, and the catch then leaves the previous error state as it was, so
                    // allFieldValidation does the binding range check.
                    int aa = Integer.parseInt(irrigationnum.getText().toString());
                    if (aa >= 1 && aa <= 99) {
                        irrigationnum.setError(null);
                    } else {
                        irrigationnum.setError("Value should be between 1 to 99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Repeats the same check with the same message once the edit has been applied.
                    int aa = Integer.parseInt(irrigationnum.getText().toString());
                    if (aa >= 1 && aa <= 99) {
                        irrigationnum.setError(null);
                    } else {
                        irrigationnum.setError("Value should be between 1 to 99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        pumpinghours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    int aa = Integer.parseInt(pumpinghours.getText().toString());
                    // Here hours must be an integer from 1 to 99, while allFieldValidation accepts
                    // any value above 0 up to 99, such as 0.5.
                    if (aa > 0 && aa <= 99) {
                        pumpinghours.setError(null);
                    } else {
                        pumpinghours.setError("Value should be between 1 to 99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(pumpinghours.getText().toString());
                    if (aa > 0 && aa <= 99) {
                        pumpinghours.setError(null);
                    } else {
                        pumpinghours.setError("Value should be between 1 to 99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        next = (Button) findViewById(R.id.btn_Ok);
        clear = (Button) findViewById(R.id.clear);
        linear_line = (LinearLayout) findViewById(R.id.liner_line);
        linear_line1 = (LinearLayout) findViewById(R.id.liner_line1);
        saveandexit = (Button) findViewById(R.id.saveexit);
        totalrequirement = (TextView) findViewById(R.id.totalrequirement);
        lltotal = (LinearLayout) findViewById(R.id.lltotal);

        plan_for_crop_txt = (TextView) findViewById(R.id.plan_for_crop_txt);
        heading2 = (TextView) findViewById(R.id.heading2);
        textNameofCrop = (TextView) findViewById(R.id.textNameofCrop);
        textmethod_of_irr = (TextView) findViewById(R.id.textmethod_of_irr);
        textnooffarmer = (TextView) findViewById(R.id.textnooffarmer);
        textareaha = (TextView) findViewById(R.id.textareaha);
        textirrigationnum = (TextView) findViewById(R.id.textirrigationnum);
        textpumpinghours = (TextView) findViewById(R.id.textpumpinghours);
        avg_capacity = (TextView) findViewById(R.id.avg_capacity);
        textTotalRequirement = (TextView) findViewById(R.id.textTotalRequirement);
        Config.set_label(this, "L0024770", plan_for_crop_txt);
        Config.set_label(this, "L0024771", heading2);
        Config.set_label(this, "L0024773", textNameofCrop);
        Config.set_label(this, "L0024775", textmethod_of_irr);
        Config.set_label(this, "L0024780", textnooffarmer);
        Config.set_label(this, "L0024782", textareaha);
        Config.set_label(this, "L0024784", textirrigationnum);
        Config.set_label(this, "L0024786", textpumpinghours);
        Config.set_label(this, "L0024788", avg_capacity);
        Config.set_label(this, "L0024798", textTotalRequirement);
        Config.set_label(this, "L0024790", discharge_irr);
        Config.set_label(this, "L0024786", txt_no_of_spri_nozzle);

        Config.set_Btnlabel(this, "L0024799", clear);
        Config.set_Btnlabel(this, "L0024797", next);
        Config.set_Btnlabel(this, "L0024801", saveandexit);


        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                // Relaunching with the unchanged intent discards everything on this screen,
                // including totals added by Calculate, because the count and totals are read again
                // from the original extras.
                startActivity(getIntent());

            }
        });

        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes sure the table exists before getplanforCropdata inserts or updates this
                // crop's row.
                DBCreate_planforCrop();
                getplanforCropdata();
                //shared prefrence
                SharedPreferences sharedPreferences = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                float totalarea_rf = 0;
                // For type "ground", the reference area is the sum of the with-treatment and
                // without-treatment areas in preferences. Otherwise, the without-treatment entry
                // is split on "delimit" and its second piece is used.
                if (type.equals("ground")) {
                    float area_without = Float.parseFloat(sharedPreferences.getString("area_without_Treatment", ""));
                    float area_with = Float.parseFloat(sharedPreferences.getString("area_with_Treatment", ""));
                    totalarea_rf = area_with + area_without;
                } else {
                    String area = sharedPreferences.getString("area_without_Treatment", "");
                    ArrayList<String> ID_ArrayList = new ArrayList<>();
                    List<String> items1 = Arrays.asList(area.split("delimit"));
                    ID_ArrayList.addAll(items1);
                    totalarea_rf = Float.parseFloat(ID_ArrayList.get(1));
                }

                System.out.println("area" + totalarea_rf);
                System.out.println("totalarea of agri" + totalArea);
                // Worked example: a crop total of 40 in a reference area of 100 gives influence
                // 40, non-agricultural area 60 with a share of 60, thirty percent of that is 18,
                // and the total influence is 58. A reference area of 0 yields infinity or NaN,
                // because float division does not throw.
                float influence_of_agri_area = (totalArea / totalarea_rf) * 100;
                System.out.println("influence_of_agri" + influence_of_agri_area);
                float nonagriculture_area = totalarea_rf - totalArea;
                System.out.println("nonagriculture_area" + nonagriculture_area);
                float per_of_non_agri = (nonagriculture_area / totalarea_rf) * 100;
                System.out.println("per_of_non_agri" + per_of_non_agri);
                float thirty_per_influ = ((30 * per_of_non_agri) / 100);
                System.out.println("thirty_per_influ" + thirty_per_influ);
                float total_influence = influence_of_agri_area + thirty_per_influ;
                System.out.println("total_influence" + total_influence);
                SharedPreferences pref = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("influence_of_agri_area", String.valueOf(influence_of_agri_area));
                editor.putString("nonagriculture_area", String.valueOf(nonagriculture_area));
                editor.putString("per_of_non_agri", String.valueOf(per_of_non_agri));
                editor.putString("thirty_per_influ", String.valueOf(thirty_per_influ));
                editor.putString("total_influence", String.valueOf(total_influence));
                // commit writes synchronously, so the values are stored before the screen changes.
                editor.commit();
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is " + formId);
                // formId is replaced by whatever addnewRecord returns.
                formId = ts.addnewRecord(formname, formId, "11", getApplicationContext());
                System.out.println("return id is" + formId);
                Intent i = new Intent(Activity_planforcrop.this, MainActivity.class);
                startActivity(i);
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (textNext) {
                    case "Calculate":
                        System.out.println("validation" + allFieldValidation());
                        // Both checks must pass before anything is shown or calculated. On
                        // failure, each shows its own toast and the button stays in the Calculate
                        // state.
                        if (allFieldValidation() && checkMethodofIrrigation()) {
                            lltotal.setVisibility(View.VISIBLE);
                            clear.setVisibility(View.VISIBLE);
                            linear_line.setVisibility(View.VISIBLE);
                            linear_line1.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);
                            // Values are parsed as floats, so decimals that validation accepted
                            // flow into the formula.
                            float area = Float.parseFloat(areaha.getText().toString());
                            float irrigations = Float.parseFloat(irrigationnum.getText().toString());
                            float hours = Float.parseFloat(pumpinghours.getText().toString());
                            if (method_irr_string.equals("Flood")) {
                                float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());
                                // Flood: area × irrigations × hours × pump discharge / 1000. For
                                // example, 2 × 5 × 4 × 16000 / 1000 = 640.
                                waterReq = area * irrigations * hours * discharge / 1000;

                            } else {
                                float discharge = Float.parseFloat(dischargeirrigationpump.getText().toString());
                                float numberOfPumps = Float.parseFloat(et_numberof.getText().toString());
                                // Sprinkler or Drip also multiplies by the entered count. For
                                // example, 1 × 10 × 2 × 840 × 5 / 1000 = 84.
                                waterReq = area * irrigations * hours * discharge * numberOfPumps / 1000;

                            }
                            float total = waterReq;
                            // The display shows the value rounded to a whole number, and this
                            // rounded text is what gets saved as totalrequirement. The unrounded
                            // value goes into the running total.
                            totalrequirement.setText(String.valueOf(Math.round(total)));
                            // Totals grow only here, once per screen, because the state then moves
                            // to Next and the Calculate branch cannot run again.
                            totalWaterRequired = totalWaterRequired + total;
                            totalArea = totalArea + area;
                            Config.set_Btnlabel(Activity_planforcrop.this, "L0024800", next);

                            textNext = "Next";

                            // The inputs are locked so the saved row matches the calculated
                            // result.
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


                        break;
                    case "Next":
                        // The second press saves the crop and asks how to continue.
                        dialog();
                        break;
                }
            }
        });


    }


    boolean tableExists(SQLiteDatabase db, String tableName) {
        // A null name, a null handle or a closed database counts as no table.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // Counts matching table entries in sqlite_master using bound arguments; a count above zero
        // means the table exists.
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[] {"table", tableName}
        );
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    public void DBCreate_planforCrop() {

        try {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // The existence check gates the seed insert, so the seed row is written only when the
            // table is first created.
            if(!tableExists(SQLITEDATABASE,"planforcrop2")) {
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS planforcrop2(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,cropnum VARCHAR,nameofcrop VARCHAR,nooffarmer VARCHAR,areaha VARCHAR,irrigationnum VARCHAR,pumpinghours VARCHAR,dischargeirrigationpump VARCHAR,waterRequired VARCHAR,totalrequirement VARCHAR,grandtotalreq VARCHAR,grandtotalarea VARCHAR,capacity VARCHAR);");
                ContentValues cv = new ContentValues();
                // Seed row with an explicit id of 9999. With AUTOINCREMENT, SQLite then gives
                // later rows ids above 9999.
                cv.put("id", "9999");
                cv.put("formid", "999");
                cv.put("cropnum", "0");
                cv.put("nameofcrop", "#delimittext");
                cv.put("nooffarmer", "#delimitnumber");
                cv.put("areaha", "#delimitnumber");
                cv.put("irrigationnum", "#delimitnumber");
                cv.put("pumpinghours", "#delimitnumber");
                cv.put("dischargeirrigationpump", "#delimitnumber");
                cv.put("totalrequirement", "0");
                cv.put("grandtotalreq", "0");
                cv.put("grandtotalarea", "0");
                cv.put("capacity", "0");
                SQLITEDATABASE.insert("planforcrop2", null, cv);
            }
            else
            {
                System.out.println("table is already there");
            }
            // Exceptions are printed and swallowed, so callers carry on even if the table could
            // not be created.
            SQLITEDATABASE.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private boolean checkMethodofIrrigation() {
        boolean ret = true;
        // With no selection there is no method, so a toast explains this and false is returned.
        if (method_of_irr == null || method_of_irr.getSelectedItem() == null) {
            ret = false;
            Toast.makeText(context, "Please select method of irrigation.", Toast.LENGTH_LONG).show();
        } else {
            // Non-Flood methods need a number in the count field, while Flood instead needs a pump
            // capacity to be chosen.
            if (!method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition() - 1).toString().equals("Flood")) {
                if (!Validation.isnumber(et_numberof, true)) {
                    ret = false;
                    Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
                }
            } else {
                if (capacity_spin == null || capacity_spin.getSelectedItem() == null) {
                    ret = false;
                    Toast.makeText(context, "Please select average capacity of irrigation pump .", Toast.LENGTH_LONG).show();
                }
            }
        }
        return ret;
    }

    private boolean allFieldValidation() {
        boolean ret = false;
        // Every field must pass its Validation check before the numeric ranges are tested. If any
        // fails, a toast appears and false is returned.
        if (Validation.istext(nameofcrop, true) && Validation.isnumber(nooffarmer, true) && Validation.isnumber(areaha, true) && Validation.isnumber(irrigationnum, true) && Validation.isnumber(pumpinghours, true) && Validation.isnumber(dischargeirrigationpump, true)) {
            // Validation.isnumber passed; decimals such as "2.5" are read as the calculation reads
            // them.
            float irrigations = Float.parseFloat(irrigationnum.getText().toString());
            float hours = Float.parseFloat(pumpinghours.getText().toString());
            // Irrigations must lie between 1 and 99 inclusive, and hours must be above 0 and at
            // most 99. For example, 0.5 hours passes, while 0 or 100 irrigations fails.
            if (irrigations >= 1 && irrigations <= 99 && hours > 0 && hours <= 99) {
                ret = true;

            } else {
                ret = false;
                Toast.makeText(context, "Please add valid values.", Toast.LENGTH_LONG).show();
            }
            System.out.println("else" + ret);


        } else {
            Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
        }
        return ret;

    }

    public void dialog() {
        // The crop row is written before the dialog opens, so either dialog choice leaves this
        // crop stored.
        DBCreate_planforCrop();
        getplanforCropdata();


        final LayoutInflater li = LayoutInflater.from(context);
        final View promptsView = li.inflate(R.layout.prompt_planforcrop, null);
        TextView textView = (TextView) promptsView.findViewById(R.id.textView1);
        Config.set_label(this, "L0024802", textView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set prompt_planforcrop.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        // The dialog cannot be dismissed by Back or by an outside touch, so one of its two buttons
        // must be pressed.
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(Config.getLabel(this, "L0024803"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int iid) {

                        TEMP_SAVE ts = new TEMP_SAVE();
                        System.out.println("here id is " + formId);
                        // Records the form, then opens a fresh crop screen carrying the new form
                        // id and the updated totals.
                        formId = ts.addnewRecord(formname, formId, "11", getApplicationContext());
                        Intent i = new Intent(Activity_planforcrop.this, Activity_planforcrop.class);
                        // count already holds this screen's number and the next screen adds one;
                        // for example, crop 2 passes "2" and the next screen shows crop 3.
                        i.putExtra("count", String.valueOf(count));
                        i.putExtra("area", String.valueOf(totalArea));
                        i.putExtra("totalWaterrequired", String.valueOf(totalWaterRequired));
                        i.putExtra("formname", formname);
                        i.putExtra("id", formId);
                        i.putExtra("type", type);
                        startActivity(i);
                    }
                })
                .setPositiveButton(Config.getLabel(this, "L0024804"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int iid) {

                        // Computes and stores the same influence figures as the save-and-exit
                        // path, then moves to the balance screen.
                        dialog.cancel();
                        //shared prefrence
                        SharedPreferences sharedPreferences = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                        float totalarea_rf = 0;
                        if (type.equals("ground")) {
                            float area_without = Float.parseFloat(sharedPreferences.getString("area_without_Treatment", ""));
                            float area_with = Float.parseFloat(sharedPreferences.getString("area_with_Treatment", ""));
                            totalarea_rf = area_with + area_without;
                        } else {
                            String area = sharedPreferences.getString("area_without_Treatment", "");
                            ArrayList<String> ID_ArrayList = new ArrayList<>();
                            List<String> items1 = Arrays.asList(area.split("delimit"));
                            ID_ArrayList.addAll(items1);
                            totalarea_rf = Float.parseFloat(ID_ArrayList.get(1));
                        }

                        System.out.println("area" + totalarea_rf);
                        System.out.println("totalarea of agri" + totalArea);
                        float influence_of_agri_area = (totalArea / totalarea_rf) * 100;
                        System.out.println("influence_of_agri" + influence_of_agri_area);
                        float nonagriculture_area = totalarea_rf - totalArea;
                        System.out.println("nonagriculture_area" + nonagriculture_area);
                        float per_of_non_agri = (nonagriculture_area / totalarea_rf) * 100;
                        System.out.println("per_of_non_agri" + per_of_non_agri);
                        float thirty_per_influ = ((30 * per_of_non_agri) / 100);
                        System.out.println("thirty_per_influ" + thirty_per_influ);
                        float total_influence = influence_of_agri_area + thirty_per_influ;
                        System.out.println("total_influence" + total_influence);
                        SharedPreferences pref = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("influence_of_agri_area", String.valueOf(influence_of_agri_area));
                        editor.putString("nonagriculture_area", String.valueOf(nonagriculture_area));
                        editor.putString("per_of_non_agri", String.valueOf(per_of_non_agri));
                        editor.putString("thirty_per_influ", String.valueOf(thirty_per_influ));
                        editor.putString("total_influence", String.valueOf(total_influence));
                        editor.commit();
                        TEMP_SAVE ts = new TEMP_SAVE();
                        System.out.println("here id is " + formId);
                        formId = ts.addnewRecord(formname, formId, "11", getApplicationContext());
                        // Only the form name, id and type are passed here; the running totals are
                        // not.
                        Intent i = new Intent(Activity_planforcrop.this, Activity_balance_making_oct_apr.class);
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

    public void getplanforCropdata() {

        // The crop number label text, not the bare count, is the key stored in cropnum and matched
        // by checkrecord.
        String cropname = cropnum.getText().toString();
        String nameofcrop1 = nameofcrop.getText().toString();
        String nooffarmer1 = nooffarmer.getText().toString();
        String areaha1 = areaha.getText().toString();
        String irrigationnum1 = irrigationnum.getText().toString();
        String pumpinghours1 = pumpinghours.getText().toString();
        // Position minus one maps the spinner selection to its English key.
        String methodIrrigation = String.valueOf(method_of_irr_arr_eng.get(method_of_irr.getSelectedItemPosition() - 1));
        String capacity_str = "";
        // The capacity column joins the method and its detail with "PPP". Flood stores the HP
        // label, as in "FloodPPP3 HP", and the other methods store the entered count, as in
        // "SprinklerPPP5".
        if (methodIrrigation.equals("Flood")) {
            capacity_str += methodIrrigation;
            capacity_str += "PPP" + capacity_spin.getSelectedItem().toString();
        } else {
            capacity_str += methodIrrigation;
            capacity_str += "PPP" + et_numberof.getText().toString();
        }
        String dischargeirrigationpump1 = dischargeirrigationpump.getText().toString();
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
        cv.put("totalrequirement", totalrequirement1);
        // The totals are stored as floats and include this crop once Calculate has run.
        cv.put("grandtotalreq", totalWaterRequired);
        cv.put("grandtotalarea", totalArea);
        cv.put("capacity", capacity_str);

        System.out.println("total area is " + totalArea);
        System.out.println("total water is " + totalWaterRequired);
        // The handle is closed before checkrecord, which opens and closes its own, and is reopened
        // afterwards for the write.
        SQLITEDATABASE.close();
        // The same crop label within the same form id updates the existing row rather than adding
        // a duplicate, so saving one crop twice rewrites its row.
        if (!checkrecord(cropname)) {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.insert("planforcrop2", null, cv);
            System.out.println(cropname + "inserted");
        } else {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // primary_id was set by the checkrecord call just above.
            SQLITEDATABASE.update("planforcrop2", cv, "id=" + primary_id, null);
            System.out.println(cropname + "updated");

        }
        SQLITEDATABASE.close();
    }

    public boolean checkrecord(String cropname) {
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // Matches on the crop label and the form id, using bound arguments.
        String SQLiteQuery = "SELECT * FROM planforcrop2 WHERE cropnum=? AND formid=?";
        Cursor cursor = null;
        try {
            cursor = SQLITEDATABASE.rawQuery(SQLiteQuery, new String[] {String.valueOf(cropname), String.valueOf(formId)});

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            // A failed query is treated as no record, which makes the caller insert.
            SQLITEDATABASE.close();
            return false;
        }

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Side effect: the first matching row's id is stored for the caller's update.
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

}
