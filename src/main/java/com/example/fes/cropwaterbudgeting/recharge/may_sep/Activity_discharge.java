/*
 * Collects open well and bore well pumping inputs and turns them into a total groundwater
 * discharge and a return recharge figure. It saves both, along with the raw inputs, to the "cwb"
 * SharedPreferences and then opens Activity_discharge_results. Picking a pump capacity fills the
 * read-only discharge rate from a parallel table, and only then gives the hours and days spinners
 * their lists, so capacity has to be chosen first. Text watchers on the two well counts enable or
 * disable each group's inputs and, unless the intent's type is "ground", flag counts above the
 * stored "wells_total" or "tube_wells_total". On calculate, allFieldValidation decides which
 * groups must be filled, the totals check is repeated as a hard gate for non-ground types, and
 * TEMP_SAVE.addnewRecord supplies the id handed on with the form name.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.TEST.NothingSelectedSpinnerAdapter;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;

import java.util.ArrayList;

public class Activity_discharge extends AppCompatActivity {
    TextView textOpenWell, textnumberofWellOpen, textcapacityOpen, textDischargeOpen, texthoursOpen, textnoofirrOpen;
    Button calculate,clear,saveandexit;
    EditText dischargerate_open,noofopenwell,borewell_number,borewell_dischargerate;
    /**
     * The two hours spinners and the two days spinners have no adapter until their capacity
     * spinner reports a selection, so getSelectedItem on them returns null before that.
     */
    Spinner capacity_open,dailyusage_open,noofdays_open,capacity_bore,borewell_dailyhours,borewell_numberofdays;
    LinearLayout linear_line,linear_line1;
    /**
     * Holds the discharge rate for each capacity, index for index with capacity_open_arr; the bore
     * well capacity spinner reads the same two lists.
     */
    ArrayList capacity_open_id=new ArrayList();
    ArrayList capacity_open_arr=new ArrayList();
    ArrayList dailyusage_open_arr=new ArrayList();
    ArrayList noofdays_open_arr=new ArrayList();
    ArrayList borewell_dailyhours_arr=new ArrayList();
    ArrayList borewell_numberofdays_arr=new ArrayList();
    TextView textBoreWell,textnumberBore,textcapacityBore,textDischargeBore,texthoursBore,textnoofirrBore,heading,heading2;
    /**
     * The capacity and discharge strings stay null until a capacity is selected. formId starts as
     * the intent's "id" and is replaced by the value addnewRecord returns.
     */
    private String formname, formId,capacity_open_string,capacity_discharge,capacity_discharge_bore,capacity_bore_string;
    /**
     * Compared with "ground" in the watchers and in calculate; that type skips every check against
     * the stored well totals.
     */
    private String type;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is routed to the normal back behaviour instead of a parent
        // activity.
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
        setContentView(R.layout.activity_discharge);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The lists are cleared before they are filled, so they hold only the entries added below.
        capacity_open_arr.clear();
        dailyusage_open_arr.clear();
        noofdays_open_arr.clear();
        //drop down for open well capacity and bore well capacity
        capacity_open_arr.add("1");
        capacity_open_arr.add("2");
        capacity_open_arr.add("3");
        capacity_open_arr.add("4");
        capacity_open_arr.add("5");
        capacity_open_arr.add("6");
        capacity_open_arr.add("7.5");
        capacity_open_arr.add("10");
        //discharge rate matching each pump capacity above
        capacity_open_id.add("133");
        capacity_open_id.add("267");
        capacity_open_id.add("400");
        capacity_open_id.add("533");
        capacity_open_id.add("667");
        capacity_open_id.add("800");
        capacity_open_id.add("1000");
        // Both lists hold eight entries in the same order: index 6 pairs "7.5" with "1000". A
        // capacity added without its rate makes get(position-1) throw for that entry, and the
        // catch leaves the discharge field unchanged.
        capacity_open_id.add("1333");


        // Hours per day, 1 to 9, shared by the open well and bore well hours spinners.
        dailyusage_open_arr.add("1");
        dailyusage_open_arr.add("2");
        dailyusage_open_arr.add("3");
        dailyusage_open_arr.add("4");
        dailyusage_open_arr.add("5");
        dailyusage_open_arr.add("6");
        dailyusage_open_arr.add("7");
        dailyusage_open_arr.add("8");
        dailyusage_open_arr.add("9");

        // Number of days, shared by both days spinners. Calculate parses the selection as a float,
        // so "9.5" carries its fraction into the totals.
        noofdays_open_arr.add("1");
        noofdays_open_arr.add("2");
        noofdays_open_arr.add("3");
        noofdays_open_arr.add("4");
        noofdays_open_arr.add("5");
        noofdays_open_arr.add("6");
        noofdays_open_arr.add("7");
        noofdays_open_arr.add("8");
        noofdays_open_arr.add("9");
        noofdays_open_arr.add("9.5");


        // formname and id are passed on unchanged (apart from the id returned by the save) to the
        // results screen.
        Intent intent = getIntent();
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type=intent.getStringExtra("type");

        capacity_open = (Spinner) findViewById(R.id.capacity_open);
        noofopenwell = (EditText) findViewById(R.id.noofopenwell);
        dischargerate_open = (EditText) findViewById(R.id.dischargerate_open);
        // The discharge rate is never typed; it is filled from capacity_open_id when a capacity is
        // picked.
        dischargerate_open.setEnabled(false);
        dailyusage_open = (Spinner) findViewById(R.id.dailyusage_open);
        noofdays_open = findViewById(R.id.noofdays_open);
        capacity_bore = findViewById(R.id.capacity_bore);
        borewell_number = findViewById(R.id.borewell_number);
        borewell_dischargerate = findViewById(R.id.borewell_dischargerate);
        borewell_dailyhours = findViewById(R.id.borewell_dailyhours);
        borewell_numberofdays = findViewById(R.id.borewell_numberofdays);

        heading = (TextView) findViewById(R.id.heading);
        heading2 = (TextView) findViewById(R.id.heading2);
        textOpenWell = (TextView) findViewById(R.id.textOpenWell);
        textnumberofWellOpen = (TextView) findViewById(R.id.textnumberofWellOpen);
        textcapacityOpen = (TextView) findViewById(R.id.textcapacityOpen);
        textDischargeOpen = (TextView) findViewById(R.id.textDischargeOpen);
        texthoursOpen = (TextView) findViewById(R.id.texthoursOpen);
        textnoofirrOpen = findViewById(R.id.textnoofirrOpen);
        textBoreWell = findViewById(R.id.textBoreWell);
        textnumberBore = findViewById(R.id.textnumberBore);
        textcapacityBore = findViewById(R.id.textcapacityBore);
        textDischargeBore = findViewById(R.id.textDischargeBore);
        texthoursBore = findViewById(R.id.texthoursBore);
        textnoofirrBore = findViewById(R.id.textnoofirrBore);


        // Each heading and caption gets its text from Config.set_label with a fixed label key
        // instead of a literal string.
        Config.set_label(this, "L0024662", heading);
        Config.set_label(this, "L0024663", heading2);
        Config.set_label(this, "L0024664", textOpenWell);
        Config.set_label(this, "L0024665", textnumberofWellOpen);
        Config.set_label(this, "L0024667", textcapacityOpen);
        Config.set_label(this, "L0024669", textDischargeOpen);
        Config.set_label(this, "L0024671", texthoursOpen);
        Config.set_label(this, "L0024672", textnoofirrOpen);
        Config.set_label(this, "L0024673", textBoreWell);
        Config.set_label(this, "L0024674", textnumberBore);
        Config.set_label(this, "L0024676", textcapacityBore);
        Config.set_label(this, "L0024678", textDischargeBore);
        Config.set_label(this, "L0024680", texthoursBore);
        Config.set_label(this, "L0024681", textnoofirrBore);
        //help code for validation
        noofopenwell.addTextChangedListener(new TextWatcher() {
            // This only sets or clears the error. It runs after onTextChanged for the same edit,
            // so the error shown matches what onTextChanged set.
            public void afterTextChanged(Editable s) {
                try{
                    int aa = Integer.parseInt(noofopenwell.getText().toString());
                    // For "ground" the error is left as it is. A non-integer count or stored total
                    // throws, and the catch only logs, so no error is shown.
                    if(!type.equals("ground")) {
                        if (aa > Integer.parseInt(Config.getdetail(getApplicationContext(), "wells_total"))) {
                            noofopenwell.setError("Open wells should be less than or equal to as mentioned in the sheet “Recharge Rainfall_May- Sep");
                        } else if (aa <= Integer.parseInt(Config.getdetail(getApplicationContext(), "wells_total"))) {
                            noofopenwell.setError(null);
                        } else {
                            noofopenwell.setError(null);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            // An empty or non-numeric count throws before the type check and disables the open
            // well inputs, whatever the type. A valid count re-enables the spinners, whatever the
            // type.
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                try {
                    int aa = Integer.parseInt(noofopenwell.getText().toString());
                    // Every path that does not throw enables the three spinners and keeps the
                    // discharge rate disabled; only the error text differs between branches.
                    if(!type.equals("ground")) {
                        if (aa > Integer.parseInt(Config.getdetail(getApplicationContext(), "wells_total"))) {
                            dischargerate_open.setEnabled(false);
                            dailyusage_open.setEnabled(true);
                            noofdays_open.setEnabled(true);
                            capacity_open.setEnabled(true);
                            noofopenwell.setError("Open wells should be less than or equal to as mentioned in the sheet “Recharge Rainfall_May- Sep");
                        } else if (aa <= Integer.parseInt(Config.getdetail(getApplicationContext(), "wells_total"))) {
                            dischargerate_open.setEnabled(false);
                            dailyusage_open.setEnabled(true);
                            noofdays_open.setEnabled(true);
                            capacity_open.setEnabled(true);
                            noofopenwell.setError(null);
                        } else {
                            dischargerate_open.setEnabled(false);
                            dailyusage_open.setEnabled(true);
                            noofdays_open.setEnabled(true);
                            capacity_open.setEnabled(true);
                            noofopenwell.setError(null);
                        }
                    } else {
                        // Ground type enables the same inputs without comparing against any stored
                        // total.
                        dailyusage_open.setEnabled(true);
                        noofdays_open.setEnabled(true);
                        capacity_open.setEnabled(true);
                    }
                }catch (Exception e) {
                    dischargerate_open.setEnabled(false);
                    dailyusage_open.setEnabled(false);
                    noofdays_open.setEnabled(false);
                    capacity_open.setEnabled(false);
                    e.printStackTrace();
                }

            }
        });
        //bore well
        borewell_number.addTextChangedListener(new TextWatcher() {
            // For bore wells the enabling and disabling is done after the text changes, against
            // "tube_wells_total". An empty or invalid count disables the bore well inputs, and a
            // valid count re-enables them, whatever the type.
            public void afterTextChanged(Editable s) {
                try{
                    int aa = Integer.parseInt(borewell_number.getText().toString());
                    if(!type.equals("ground")) {
                        // A count above the total still enables the bore inputs and only shows an
                        // error; calculate is what refuses to proceed in that case.
                        if (aa > Integer.parseInt(Config.getdetail(getApplicationContext(), "tube_wells_total"))) {
                            borewell_number.setError("tube wells should be less than or equal to as mentioned in the sheet “Recharge Rainfall_May- Sep");

                            borewell_dischargerate.setEnabled(false);
                            borewell_dailyhours.setEnabled(true);
                            borewell_numberofdays.setEnabled(true);
                            capacity_bore.setEnabled(true);
                        } else if (aa <= Integer.parseInt(Config.getdetail(getApplicationContext(), "tube_wells_total"))) {
                            borewell_dischargerate.setEnabled(false);
                            borewell_dailyhours.setEnabled(true);
                            borewell_numberofdays.setEnabled(true);
                            capacity_bore.setEnabled(true);
                            borewell_number.setError(null);
                        } else {
                            borewell_dischargerate.setEnabled(false);
                            borewell_dailyhours.setEnabled(true);
                            borewell_numberofdays.setEnabled(true);
                            capacity_bore.setEnabled(true);
                            borewell_number.setError(null);
                        }
                    } else {
                        borewell_dailyhours.setEnabled(true);
                        borewell_numberofdays.setEnabled(true);
                        capacity_bore.setEnabled(true);
                    }
                }catch (Exception e) {
                    borewell_dischargerate.setEnabled(false);
                    borewell_dailyhours.setEnabled(false);
                    borewell_numberofdays.setEnabled(false);
                    capacity_bore.setEnabled(false);

                    e.printStackTrace();
                }
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            // Mirrors the open well watcher with the roles swapped: here only the error is set,
            // and the enabling is done in afterTextChanged.
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                try{
                    int aa = Integer.parseInt(borewell_number.getText().toString());
                    if(!type.equals("ground")) {
                        if (aa > Integer.parseInt(Config.getdetail(getApplicationContext(), "tube_wells_total"))) {
                            borewell_number.setError("tube wells should be less than or equal to as mentioned in the sheet “Recharge Rainfall_May- Sep");
                        } else if (aa <= Integer.parseInt(Config.getdetail(getApplicationContext(), "tube_wells_total"))) {
                            borewell_number.setError(null);
                        } else {
                            borewell_number.setError(null);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //adding values to spinners
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, capacity_open_arr);
        adapter.setDropDownViewResource(R.layout.dropdown_form);
        capacity_open.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.nothing_selected,
                        this));
        capacity_bore.setEnabled(true);
        // The bore capacity spinner lists the same capacity_open_arr, so both well types offer the
        // same capacities and rates.
        ArrayAdapter adapter2 = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, capacity_open_arr);
        adapter2.setDropDownViewResource(R.layout.dropdown_form);
        capacity_bore.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapter2,
                        R.layout.nothing_selected,
                        this));

        capacity_open.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                try{
                    System.out.println("parent id "+capacity_open_string);
                    try {
                        // Position 3 maps to index 2, giving capacity "3" and rate "400". At
                        // position 0, get(-1) throws IndexOutOfBoundsException, which is caught,
                        // so no fields change and no hours or days lists are attached.
                        capacity_open_string = String.valueOf(capacity_open_arr.get(position-1));
                        capacity_discharge = String.valueOf(capacity_open_id.get(position-1));
                        dischargerate_open.setText(capacity_discharge);
                        capacity_open.getSelectedItem().toString();
                        // New adapters are built on every capacity change, which resets any hours
                        // and days already chosen, so they must be picked again after the
                        // capacity.
                        ArrayAdapter adapter_dailyusage_open = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, dailyusage_open_arr);
                        adapter_dailyusage_open.setDropDownViewResource(R.layout.dropdown_form);
                        dailyusage_open.setAdapter(
                                new NothingSelectedSpinnerAdapter(
                                        adapter_dailyusage_open,
                                        R.layout.nothing_selected,
                                        getApplicationContext()));

                        ArrayAdapter days_open = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, noofdays_open_arr);
                        days_open.setDropDownViewResource(R.layout.dropdown_form);
                        noofdays_open.setAdapter(
                                new NothingSelectedSpinnerAdapter(
                                        days_open,
                                        R.layout.nothing_selected,
                                        getApplicationContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }   catch (Exception e) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        capacity_bore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                try{
                    // Same lookup as the open well listener, using the shared lists. Position 0
                    // throws before the rate is set and is swallowed by the outer catch.
                    capacity_bore_string = String.valueOf(capacity_open_arr.get(position-1));
                    capacity_discharge_bore= String.valueOf(capacity_open_id.get(position-1));
                    borewell_dischargerate.setText(capacity_discharge_bore);
                    // The rate is kept disabled after it is filled, since it always comes from the
                    // capacity table.
                    borewell_dischargerate.setEnabled(false);
                    System.out.println("parent id "+capacity_bore_string);
                    try {
                        capacity_bore.getSelectedItem().toString();
                        ArrayAdapter adapter_dailyusage_bore = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, dailyusage_open_arr);
                        adapter_dailyusage_bore.setDropDownViewResource(R.layout.dropdown_form);
                        borewell_dailyhours.setAdapter(
                                new NothingSelectedSpinnerAdapter(
                                        adapter_dailyusage_bore,
                                        R.layout.nothing_selected,
                                        getApplicationContext()));
                        // The bore days spinner uses the shared noofdays_open_arr list.
                        ArrayAdapter days_bore = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, noofdays_open_arr);
                        days_bore.setDropDownViewResource(R.layout.dropdown_form);
                        borewell_numberofdays.setAdapter(
                                new NothingSelectedSpinnerAdapter(
                                        days_bore,
                                        R.layout.nothing_selected,
                                        getApplicationContext()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }   catch (Exception e) {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        calculate = (Button) findViewById(R.id.btn_Ok);
        clear = (Button) findViewById(R.id.clear);


        Config.set_Btnlabel(this, "L0024682", clear);
        Config.set_Btnlabel(this, "L0024683", calculate);
        linear_line = (LinearLayout) findViewById(R.id.liner_line);

        // Clearing restarts the activity with its original intent, so every input, selection and
        // list is rebuilt from scratch with the same formname, id and type.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
            }
        });
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allFieldValidation guarantees both counts parse as integers before these
                // parseInt calls.
                if (allFieldValidation()) {
                    int num_well=Integer.parseInt(noofopenwell.getText().toString());
                    int num_borewell=Integer.parseInt(borewell_number.getText().toString());
                    if(!type.equals("ground")) {
                        // This is the hard gate on the stored totals: both counts must be within
                        // them, otherwise only the toast below is shown and nothing is saved.
                        if (num_well <= Integer.parseInt(Config.getdetail(getApplicationContext(), "wells_total")) && num_borewell <= Integer.parseInt(Config.getdetail(getApplicationContext(), "tube_wells_total"))) {
                            float op1, op2, op3, op4, bw1, bw2, bw3, bw4;
                            try {
                                // The discharge rate is multiplied by 60 before use, and that
                                // scaled value is what gets stored under
                                // "discharge_rate_openwell".
                                op1 = Float.parseFloat(noofopenwell.getText().toString());
                                op2 = Float.parseFloat(dischargerate_open.getText().toString()) * 60;
                                op3 = Float.parseFloat(dailyusage_open.getSelectedItem().toString());
                                op4 = Float.parseFloat(noofdays_open.getSelectedItem().toString());
                            } catch (Exception ex) {
                                op1 = Float.parseFloat(noofopenwell.getText().toString());
                                op2 = 0;
                                op3 = 0;
                                op4 = 0;
                            }
                            // With 2 wells, capacity "5" (rate 667, scaled to 40020), 3 hours and
                            // 4 days, total = 2*40020*3*4 = 960480.
                            float total = op1 * op2 * op3 * op4;


                            try {
                                // Same four factors and the same fallback as the open well group,
                                // read from the bore well inputs.
                                bw1 = Float.parseFloat(borewell_number.getText().toString());
                                bw2 = Float.parseFloat(borewell_dischargerate.getText().toString()) * 60;
                                bw3 = Float.parseFloat(borewell_dailyhours.getSelectedItem().toString());
                                bw4 = Float.parseFloat(borewell_numberofdays.getSelectedItem().toString());

                            } catch (Exception ex) {
                                bw1 = Float.parseFloat(borewell_number.getText().toString());
                                bw2 = 0;
                                bw3 = 0;
                                bw4 = 0;
                            }
                            float total2 = bw1 * bw2 * bw3 * bw4;

                            // Continuing the example with no bore wells: total2 = 0, so grandtotal
                            // = 960480/1000 = 960.48.
                            float grandtotal = (total + total2) / 1000;

                            // Return recharge is 20% of grandtotal, here 20*960.48/100, about
                            // 192.1, subject to float rounding.
                            float retrecharge = 20*grandtotal / 100;
                            // All results go to the private "cwb" preferences under fixed keys as
                            // strings, so readers must parse them back to numbers.
                            SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("total_ground_discharge_openwell", String.valueOf(total));
                            editor.putString("total_ground_discharge_borewell", String.valueOf(total2));
                            editor.putString("total_ground_water_discharge", String.valueOf(grandtotal));
                            editor.putString("return_recharge_from_irrigation", String.valueOf(retrecharge));
                            //saving individual values open well
                            editor.putString("no_of_openwell", String.valueOf(op1));
                            editor.putString("discharge_rate_openwell", String.valueOf(op2));
                            editor.putString("daily_hours_per_irrigation_openwell", String.valueOf(op3));
                            editor.putString("number_of_Irrigation_openwell", String.valueOf(op4));
                            //pump capacities and discharge rates as selected
                            editor.putString("capacity_of_irrigationpump_open", capacity_open_string);
                            editor.putString("discharge_rate_open", dischargerate_open.getText().toString());
                            editor.putString("capacity_of_irrigationpump_bore", capacity_bore_string);
                            editor.putString("discharge_rate_bore", borewell_dischargerate.getText().toString());

                            ///saving individual values tube well
                            editor.putString("no_of_borewell", String.valueOf(bw1));
                            editor.putString("discharge_rate_borewell", String.valueOf(bw2));
                            editor.putString("daily_hours_per_irrigation_borewell", String.valueOf(bw3));
                            editor.putString("number_of_Irrigation_borewell", String.valueOf(bw4));
                            // commit writes synchronously, so the values are on disk before the
                            // results screen is started.
                            editor.commit();

                            // Inputs are locked after a successful calculation; editing again
                            // requires the clear button, which restarts the screen.
                            noofopenwell.setEnabled(false);
                            dischargerate_open.setEnabled(false);
                            dailyusage_open.setEnabled(false);
                            noofdays_open.setEnabled(false);
                            borewell_number.setEnabled(false);
                            borewell_dischargerate.setEnabled(false);
                            borewell_dailyhours.setEnabled(false);
                            borewell_numberofdays.setEnabled(false);
                            // The form name, current id and the fixed step value "5" are handed to
                            // TEMP_SAVE.
                            TEMP_SAVE ts=new TEMP_SAVE();
                            System.out.println("here id is "+formId);
                            // addnewRecord may return a different id, which replaces formId and is
                            // what the results screen receives.
                            formId=ts.addnewRecord(formname,formId,"5",getApplicationContext());
                            System.out.println("return id is"+formId);

                            // The results screen receives only formname and the possibly new id;
                            // the computed numbers travel through the "cwb" preferences.
                            Intent i = new Intent(Activity_discharge.this, Activity_discharge_results.class);
                            i.putExtra("formname", formname);
                            i.putExtra("id", formId);
                            startActivity(i);
                        } else {
                            // The text watchers only warn; this toast is the only feedback when
                            // calculate is refused for exceeding the totals.
                            Toast.makeText(Activity_discharge.this, "Number of open wells or tube wells should be less than or equal to as mentioned in the sheet “Recharge Rainfall_May- Sep", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        //ground type: well counts are not checked against the totals
                        float op1, op2, op3, op4, bw1, bw2, bw3, bw4;
                        // This branch repeats the calculation and the keys above without the
                        // totals check. Any change to the formula or keys must be made in both
                        // branches.
                        try {
                            op1 = Float.parseFloat(noofopenwell.getText().toString());
                            op2 = Float.parseFloat(dischargerate_open.getText().toString()) * 60;
                            op3 = Float.parseFloat(dailyusage_open.getSelectedItem().toString());
                            op4 = Float.parseFloat(noofdays_open.getSelectedItem().toString());
                        } catch (Exception ex) {
                            op1 = Float.parseFloat(noofopenwell.getText().toString());
                            op2 = 0;
                            op3 = 0;
                            op4 = 0;
                        }
                        float total = op1 * op2 * op3 * op4;
                        try {
                            bw1 = Float.parseFloat(borewell_number.getText().toString());
                            bw2 = Float.parseFloat(borewell_dischargerate.getText().toString()) * 60;
                            bw3 = Float.parseFloat(borewell_dailyhours.getSelectedItem().toString());
                            bw4 = Float.parseFloat(borewell_numberofdays.getSelectedItem().toString());

                        } catch (Exception ex) {
                            bw1 = Float.parseFloat(borewell_number.getText().toString());
                            bw2 = 0;
                            bw3 = 0;
                            bw4 = 0;
                        }
                        float total2 = bw1 * bw2 * bw3 * bw4;

                        // Same conversion as the non-ground branch: the sum of both groups divided
                        // by 1000, then 20% of it as return recharge.
                        float grandtotal = (total + total2) / 1000;

                        float retrecharge = 20*grandtotal / 100;
                        SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("total_ground_discharge_openwell", String.valueOf(total));
                        editor.putString("total_ground_discharge_borewell", String.valueOf(total2));
                        editor.putString("total_ground_water_discharge", String.valueOf(grandtotal));
                        editor.putString("return_recharge_from_irrigation", String.valueOf(retrecharge));
                        //saving individual values open well
                        editor.putString("no_of_openwell", String.valueOf(op1));
                        editor.putString("discharge_rate_openwell", String.valueOf(op2));
                        editor.putString("daily_hours_per_irrigation_openwell", String.valueOf(op3));
                        editor.putString("number_of_Irrigation_openwell", String.valueOf(op4));
                        //pump capacities and discharge rates as selected
                        editor.putString("capacity_of_irrigationpump_open", capacity_open_string);
                        editor.putString("discharge_rate_open", dischargerate_open.getText().toString());
                        editor.putString("capacity_of_irrigationpump_bore", capacity_bore_string);
                        editor.putString("discharge_rate_bore", borewell_dischargerate.getText().toString());

                        ///saving individual values tube well
                        editor.putString("no_of_borewell", String.valueOf(bw1));
                        editor.putString("discharge_rate_borewell", String.valueOf(bw2));
                        editor.putString("daily_hours_per_irrigation_borewell", String.valueOf(bw3));
                        editor.putString("number_of_Irrigation_borewell", String.valueOf(bw4));
                        editor.commit();

                        noofopenwell.setEnabled(false);
                        dischargerate_open.setEnabled(false);
                        dailyusage_open.setEnabled(false);
                        noofdays_open.setEnabled(false);
                        borewell_number.setEnabled(false);
                        borewell_dischargerate.setEnabled(false);
                        borewell_dailyhours.setEnabled(false);
                        borewell_numberofdays.setEnabled(false);
                        // As in the other branch, the id returned here replaces formId before it
                        // is passed on.
                        TEMP_SAVE ts=new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        formId=ts.addnewRecord(formname,formId,"5",getApplicationContext());
                        System.out.println("return id is"+formId);

                        Intent i = new Intent(Activity_discharge.this, Activity_discharge_results.class);
                        i.putExtra("formname", formname);
                        i.putExtra("id", formId);
                        startActivity(i);

                    }

                } else {
                    // Shown whenever allFieldValidation returns false, including when one of its
                    // lookups threw.
                    Toast.makeText(Activity_discharge.this, "All fiels are mandatory", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    //validation
    private boolean allFieldValidation() {
        // Decides which groups must be complete from the two well counts. A group whose count is 0
        // needs nothing else filled in.
        boolean ret = true;
        try {
            // Both counts must pass Validation.isnumber. Otherwise the result is false and the
            // "Number of well required" toast is shown here, in addition to the caller's toast.
            if (Validation.isnumber(noofopenwell, true)&&Validation.isnumber(borewell_number, true)) {

                // A count that isnumber accepts but that is not an integer makes parseInt throw,
                // and the catch returns false.
                int a = Integer.parseInt(noofopenwell.getText().toString());
                int b = Integer.parseInt(borewell_number.getText().toString());
                // Only bore wells, for example a=0 and b=3: the bore rate must be a number and its
                // capacity, hours and days spinners must each have a selection.
                if(a==0&&b!=0) {
                    if (Validation.isnumber(borewell_dischargerate, true)&&
                            borewell_dailyhours != null && borewell_dailyhours.getSelectedItem() != null &&
                            borewell_numberofdays != null && borewell_numberofdays.getSelectedItem() != null&&
                            capacity_bore != null && capacity_bore.getSelectedItem() != null) {
                        ret = true;
                        System.out.println("calling a==0 b!=0");
                    } else {
                        ret = false;
                    }
                }else if(a!=0&&b==0){
                    if (Validation.isnumber(dischargerate_open, true)&&
                            dailyusage_open != null && dailyusage_open.getSelectedItem() != null &&
                            noofdays_open != null && noofdays_open.getSelectedItem() != null&&
                            capacity_open != null && capacity_open.getSelectedItem() != null) {
                        ret = true;
                        System.out.println("calling a!=0 b==0");
                    } else {
                        ret = false;
                    }
                }else if(a==0&&b==0){
                    System.out.println("calling a==0 b==0");
                    ret=true;
                }else{

                    // getSelectedItem is null while a spinner has no adapter, so hours and days
                    // fail until a capacity has been chosen for that group.
                    if (Validation.isnumber(borewell_dischargerate, true) &&
                            borewell_dailyhours != null && borewell_dailyhours.getSelectedItem() != null &&
                            borewell_numberofdays != null && borewell_numberofdays.getSelectedItem() != null &&
                            capacity_bore != null && capacity_bore.getSelectedItem() != null &&
                            Validation.isnumber(dischargerate_open, true) &&
                            dailyusage_open != null && dailyusage_open.getSelectedItem() != null &&
                            noofdays_open != null && noofdays_open.getSelectedItem() != null &&
                            capacity_open != null && capacity_open.getSelectedItem() != null
                            ) {
                        System.out.println("else part calling");

                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } else {
                ret = false;
                Toast.makeText(this, "Number of well required", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }


}
