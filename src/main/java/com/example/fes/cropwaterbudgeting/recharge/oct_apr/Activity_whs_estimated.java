/*
 * Collects the depth, area and number of fillings of one structure per screen, computes its water
 * volumes and a running total, and saves the entry as a row of the SQLite table whs_estimation1 in
 * cwb_db. Each screen receives its structure number, running total, form name, form id and type
 * through Intent extras, and passes them on when the user adds another structure, so the total
 * grows across a chain of screens. The Next button first runs allFieldValidation and the
 * calculation, and on its second press saves through getWHSdata and opens dialogs that lead to
 * another structure, to Activity_water_drains or to Activity_planforcrop. Before each move
 * TEMP_SAVE.addnewRecord is called with a step string, and its return value replaces formId. The
 * type "ground" hides the status spinners, adds a rainfall-based groundwater term and changes
 * which checks apply.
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

public class Activity_whs_estimated extends AppCompatActivity {
    // db variables
    private String primary_id;
    /**
     * Read from the shared preferences "cwb" in onCreate. Calculate uses it as the percentage
     * multiplier in the groundwater formula, and getWHSdata stores it with each row.
     */
    private String rr_max;
    /**
     * Running total that starts from the "totalrecharge" extra. Each successful Calculate adds
     * this structure's total, and dialog passes the sum on to the next screen.
     */
    private float totalRecharge;
    /**
     * Set to one more than the "count" extra, so a screen started with "0" shows structure 1.
     * dialog passes it on unchanged and the next screen adds one again.
     */
    private int count;
    // layout variables
    TextView estimatedrainfall;
    TextView whsnum;
    TextView whsGroundwater;
    TextView availsurfaceWater;
    TextView totalrechargeground;
    EditText structurename;
    EditText depth;
    EditText area;
    EditText fillings;
    TextView totalWHS;
    Spinner status_spin;
    Spinner not_usable_spin;
    LinearLayout not_use,stat;
    /**
     * English status from the latest selection that mapped to a real item. It is read only by the
     * listener to decide whether the reason row is shown.
     */
    private String status_str;
    // button
    Button next;
    Button clear;
    Button saveandexit;
    // changing label
    TextView heading,heading2;
    TextView textestimatedrainfall;
    TextView textNameofStructure;
    TextView textmaxdepth;
    TextView textArea;
    TextView textnooffillingrabi;
    TextView textavailsurfacewater;
    TextView textGWfromSWB;
    TextView textTotalfromSWB;
    TextView textTotalfromallSWB;
    TextView textStatus;
    TextView textnon_usable;

    // database
    SQLiteDatabase SQLITEDATABASE;
    final Context context = this;
    /**
     * Mode of the Next button. It stays "Calculate" until a calculation succeeds and then becomes
     * "Next", which saves and opens dialog. The onClick switch compares this string.
     */
    String textNext="Calculate";
    private String formname,formId, type;

    /**
     * Parallel lists. status_arr and not_usable_arr hold the localized labels shown in the
     * spinners. The _eng lists hold the English values at the same indexes, and those are the
     * values compared and stored.
     */
    ArrayList status_arr = new ArrayList();
    ArrayList not_usable_arr = new ArrayList();
    ArrayList status_arr_eng = new ArrayList();
    ArrayList not_usable_arr_eng = new ArrayList();

    LinearLayout lltotal,linear_line,linear_line1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whs_estimated);
        Intent intent = getIntent();
        // Integer.parseInt throws if the "count" extra is absent or not numeric, so every caller
        // must pass it as a string. The same holds for "totalrecharge" with Float.parseFloat.
        this.count = Integer.parseInt(intent.getStringExtra("count"))+1;
        this.totalRecharge = Float.parseFloat(intent.getStringExtra("totalrecharge"));
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type= intent.getStringExtra("type");

        // Makes sure the table exists before any later read or write on this screen.
        DBCreate_WHS();
        // show back button
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        estimatedrainfall = (TextView)findViewById(R.id.estimatedrainfall);
        whsnum= (TextView) findViewById(R.id.whsnum);
        // The shown text is the label followed by count, and getWHSdata and checkrecord later use
        // this exact text as the whsnum key.
        whsnum.setText(Config.getLabel(this,"L0024722")+count);
        structurename = (EditText) findViewById(R.id.structurename);
        depth = (EditText)findViewById(R.id.maxdepth);
        area = (EditText)findViewById(R.id.area);
        fillings= (EditText)findViewById(R.id.nooffilings_rabi);

        status_arr.clear();
        not_usable_arr.clear();
        // The order must match the English list below, because selections are mapped from one list
        // to the other by index.
        status_arr.add(Config.getLabel(this, "L0025255"));
        status_arr.add(Config.getLabel(this, "L0025256"));
        status_arr_eng.add("Usable");
        status_arr_eng.add("Non-Usable");
        not_usable_arr.add(Config.getLabel(this, "L0025259"));
        not_usable_arr.add(Config.getLabel(this, "L0025260"));
        not_usable_arr.add(Config.getLabel(this, "L0025261"));
        not_usable_arr.add(Config.getLabel(this, "L0025262"));
        not_usable_arr.add(Config.getLabel(this, "L0025263"));
        not_usable_arr_eng.add("Unavailability of irrigation Pump & pipeline");
        not_usable_arr_eng.add("No electricity");
        not_usable_arr_eng.add("Ban on agriculture use");
        not_usable_arr_eng.add("Very far from the agriculture land");
        not_usable_arr_eng.add("Others");
        status_spin = (Spinner) findViewById(R.id.status_spin);
        not_usable_spin = (Spinner) findViewById(R.id.not_usable_spin);
        not_use=(LinearLayout)findViewById(R.id.not_use);
        stat=(LinearLayout)findViewById(R.id.stat);
        // For type "ground" the status and reason rows are hidden, and allFieldValidation does not
        // check them for that type.
        if(type.equals("ground"))
        {
            status_spin.setVisibility(View.GONE);
            not_usable_spin.setVisibility(View.GONE);
            not_use.setVisibility(View.GONE);
            stat.setVisibility(View.GONE);

        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, status_arr);
        adapter.setDropDownViewResource(R.layout.dropdown_form);
        // The wrapper puts a prompt row at position 0, so the real items start at position 1. That
        // is why positions are read with - 1 throughout this class.
        status_spin.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter, R.layout.nothing_selected,
                this));
        ArrayAdapter adapter_notusable = new ArrayAdapter(getApplicationContext(), R.layout.dropdown_form, not_usable_arr);
        adapter_notusable.setDropDownViewResource(R.layout.dropdown_form);
        not_usable_spin.setAdapter(new NothingSelectedSpinnerAdapter(
                adapter_notusable, R.layout.nothing_selected,
                this));


        status_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0, the prompt, gives index -1. That throws and is caught below, so
                    // status_str and the visibility of the reason row stay as they were.
                    status_str = String.valueOf(status_arr_eng.get(i - 1));
                    if(status_str.equals("Non-Usable")){
                        not_use.setVisibility(View.VISIBLE);

                    }else {
                        not_use.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        // area and fillings stay disabled until depth holds a parsable number. The depth watcher
        // then enables them whether or not the value is in range.
        area.setEnabled(false);
        fillings.setEnabled(false);
        depth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    // Text that is not a number, such as ".", throws here and is caught, so the
                    // enabled state and the error stay unchanged.
                    float aa = Float.parseFloat(depth.getText().toString());

                    // This range, 0.10 to 9.99, is the same one allFieldValidation enforces before
                    // Calculate.
                    if (aa  >= 0.10 && aa <= 9.99) {
                        depth.setError(null);
                        area.setEnabled(true);
                        fillings.setEnabled(true);
                    }else{
                        area.setEnabled(true);
                        fillings.setEnabled(true);
                        depth.setError("Value should be between 0.10 to 9.99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Repeats the onTextChanged check after the edit is applied. Both methods read
                    // the field itself, so they reach the same result.
                    float aa = Float.parseFloat(depth.getText().toString());

                    if (aa  >= 0.10 && aa <= 9.99) {
                        depth.setError(null);
                        area.setEnabled(true);
                        fillings.setEnabled(true);
                    }else{
                        area.setEnabled(true);
                        fillings.setEnabled(true);
                        depth.setError("Value should be between 0.10 to 9.99");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    float aa = Float.parseFloat(area.getText().toString());
                    // For ground forms no range error is shown on area while typing.
                    // allFieldValidation still checks area above 0 and the istwodigitde rule.
                    if(type.equals("ground"))
                    {

                    }else {
                        // This accepts 0, but afterTextChanged runs later for the same edit and
                        // requires a value above 0, so a 0 ends with the error shown.
                        if (aa >= 0 && aa <= 99.99) {
                            area.setError(null);
                        } else {
                            area.setError("Value should be between 0 to 99.99");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    float aa = Float.parseFloat(area.getText().toString());
                    if(type.equals("ground"))
                    {

                    }else{
                        if (aa  > 0 && aa <= 99.99) {
                            area.setError(null);
                        }else{
                            area.setError("Value should be between 0 to 99.99");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fillings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    // The value is parsed as an integer, so a decimal such as 2.5 throws and is
                    // caught, and any earlier error stays as it was.
                    int aa = Integer.parseInt(fillings.getText().toString());

                    if (aa  >= 1 && aa <= 5) {
                        fillings.setError(null);
                    }else {
                        fillings.setError("Value should be between 1 to 5");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int aa = Integer.parseInt(fillings.getText().toString());

                    if (aa  >= 1 &&  aa <= 5) {
                        fillings.setError(null);
                    }else{
                        fillings.setError("Value should be between 1 to 5");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        lltotal= (LinearLayout)findViewById(R.id.lltotal);
        clear = (Button) findViewById(R.id.clear);
        linear_line = (LinearLayout)findViewById(R.id.liner_line);
        linear_line1 = (LinearLayout)findViewById(R.id.liner_line1);
        saveandexit = (Button) findViewById(R.id.saveexit);

        availsurfaceWater = (TextView)findViewById(R.id.availsurfacewater);
        whsGroundwater=(TextView)findViewById(R.id.whsGroundwater);
        totalrechargeground = (TextView)findViewById(R.id.totalrechargeground);
        totalWHS=(TextView)findViewById(R.id.totalwhs);

        // The rainfall is shown as it was read and parsed again when Calculate is pressed. rr_max
        // is kept only in the field.
        SharedPreferences sh1 =getSharedPreferences("cwb",
                Context.MODE_PRIVATE);
        String estimatedrainfall1 = sh1.getString("rainfall_oct","");
       rr_max = sh1.getString("rr_max","");
        estimatedrainfall.setText(estimatedrainfall1);

        next = (Button) findViewById(R.id.btn_Ok) ;
        heading = (TextView) findViewById(R.id.heading) ;
        heading2 = (TextView) findViewById(R.id.heading2) ;
        textestimatedrainfall = (TextView) findViewById(R.id.textestimatedrainfall) ;
        textNameofStructure = (TextView) findViewById(R.id.textNameofStructure) ;
        textmaxdepth = (TextView) findViewById(R.id.textmaxdepth) ;
        textArea = (TextView)findViewById(R.id.textArea);
        textnooffillingrabi = (TextView) findViewById(R.id.textnooffillingrabi) ;
        textStatus = (TextView) findViewById(R.id.textStatus) ;
        textnon_usable = (TextView) findViewById(R.id.textnon_usable) ;
        textavailsurfacewater = (TextView) findViewById(R.id.textavailsurfacewater) ;
        textGWfromSWB = (TextView) findViewById(R.id.textGWfromSWB) ;
        textTotalfromSWB = (TextView) findViewById(R.id.textTotalfromSWB) ;
        textTotalfromallSWB = (TextView) findViewById(R.id.textTotalfromallSWB) ;

        //label set
        Config.set_label(this,"L0024719",heading);
        Config.set_label(this,"L0024720",heading2);
        Config.set_label(this,"L0024721",textestimatedrainfall);
        Config.set_label(this,"L0024723",textNameofStructure);
        Config.set_label(this,"L0024725",textmaxdepth);
        Config.set_label(this,"L0024727",textArea);
        Config.set_label(this,"L0024729",textnooffillingrabi);
        Config.set_label(this,"L0025253",textStatus);
        Config.set_label(this,"L0025256",textnon_usable);
        Config.set_label(this,"L0024732",textavailsurfacewater);
        Config.set_label(this,"L0024733",textGWfromSWB);
        Config.set_label(this,"L0024734",textTotalfromSWB);
        Config.set_label(this,"L0024735",textTotalfromallSWB);
        //button label
        Config.set_Btnlabel(this,"L0024736",clear);
        Config.set_Btnlabel(this,"L0024731",next);
        Config.set_Btnlabel(this,"L0024738",saveandexit);
        // Two-stage handler. The first successful press calculates and locks the form, and every
        // later press goes to dialog, which saves and asks where to go next.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (textNext)
                  {
                      case "Calculate":

                          // For a ground form with no depth, validation itself starts
                          // Activity_water_drains and returns false, so nothing is calculated
                          // here.
                          if (allFieldValidation()) {
                              float dep = Float.parseFloat(depth.getText().toString());
                              float are = Float.parseFloat(area.getText().toString());
                              float fil = Float.parseFloat(fillings.getText().toString());
                              float est = Float.parseFloat(estimatedrainfall1);
                              float rr = Float.parseFloat(rr_max);
                              // Surface volume is depth × area × 10000 × fillings, halved. For
                              // example, depth 2, area 1.5 and fillings 2 give 2 × 1.5 × 2 × 10000
                              // / 2 = 30000.
                              float availwater = (dep * are *fil * 10000) / 2;
                              // Groundwater term is rainfall / 1000 × area × 10000 × fillings ×
                              // rr_max / 100. For example, rainfall 800, area 1.5, fillings 2 and
                              // rr_max 10 give 0.8 × 15000 × 2 × 10 / 100 = 2400.
                              float groundwaterrecharge = ((est / 1000) * (are * 10000) * fil * (rr)) / 100;
                              float total;
                              // Only type "ground" adds the groundwater term. With the examples
                              // above its total is 30000 + 2400 = 32400, while other types show 0
                              // groundwater and a total of 30000.
                              if(type.equals("ground"))
                              {
                                  total=availwater+groundwaterrecharge;
                                  whsGroundwater.setText(String.valueOf(Math.round(groundwaterrecharge)));
                              }
                              else {
                                  whsGroundwater.setText("0");
                                  total=availwater;
                              }
                              // The total is added once per screen, because textNext becomes
                              // "Next" below and this branch is not reached again unless the
                              // screen is restarted.
                              totalRecharge = totalRecharge+total;
                              lltotal.setVisibility(View.VISIBLE);
                              clear.setVisibility(View.VISIBLE);
                              linear_line.setVisibility(View.VISIBLE);
                              linear_line1.setVisibility(View.VISIBLE);
                              saveandexit.setVisibility(View.VISIBLE);
                              // The shown values are rounded with Math.round, and getWHSdata later
                              // stores these rounded strings rather than the floats.
                              availsurfaceWater.setText(String.valueOf(Math.round(availwater)));
                              totalrechargeground.setText(String.valueOf(Math.round(total)));
                              totalWHS.setText(String.valueOf(Math.round(totalRecharge)));
                              Config.set_Btnlabel(Activity_whs_estimated.this,"L0024737",next);
                              textNext="Next";

                              // Inputs are locked so that the row saved later matches the values
                              // behind the shown results.
                              structurename.setEnabled(false);
                              area.setEnabled(false);

                              depth.setEnabled(false);
                              fillings.setEnabled(false);
                              status_spin.setEnabled(false);
                              not_usable_spin.setEnabled(false);

                          }
                          break;
                      case "Next":
                              // dialog saves this structure before asking; pressing Next again
                              // saves again and updates the same row, because getWHSdata looks the
                              // row up by whsnum and formId.
                              dialog();
                          break;
                  }
            }
        });
       // Restarting with the same Intent reloads the original extras. count and the running total
       // go back to the values this screen started with, and the calculation is discarded.
       clear.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
               startActivity(getIntent());
           }
       });

        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves this structure, then calls TEMP_SAVE.addnewRecord with step "9", whose
                // return value replaces formId before going back to MainActivity.
                DBCreate_WHS();
                // The button is shown only after a successful Calculate, so the saved values are
                // the calculated ones.
                getWHSdata();
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId = ts.addnewRecord(formname,formId,"9",getApplicationContext());
                System.out.println("return id is"+formId);
                // No extras are attached, so MainActivity starts without this screen's form id or
                // totals.
                Intent i =  new Intent(Activity_whs_estimated.this, MainActivity.class);
                startActivity(i);
            }
        });


    }

    /**
     * Saves the current structure, then asks whether to add another one. The negative button
     * records step "9" and starts a new instance carrying count and the running total. The
     * positive button moves on to dialog2.
     */
    public void dialog(){
        // Makes sure the table exists before getWHSdata writes to it.
        DBCreate_WHS();
        getWHSdata();
        // description dialog
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.another_promt_whs, null);
        TextView textView = (TextView) promptsView.findViewById(R.id.textView1);

        Config.set_label(this,"L0024739",textView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        // set prompt layout to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        // set dialog message
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(Config.getLabel(this,"L0024740"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                formId = ts.addnewRecord(formname,formId,"9",getApplicationContext());
                                Intent i = new Intent(Activity_whs_estimated.this, Activity_whs_estimated.class);
                                    // count is already this screen's number, and the next instance
                                    // adds one. For example, screen 3 passes "3" and the next
                                    // screen shows 4.
                                    i.putExtra("count", String.valueOf(count));
                                    // The sum is passed as text and parsed back with
                                    // Float.parseFloat in the next onCreate, so the total carries
                                    // forward across screens.
                                    i.putExtra("totalrecharge", String.valueOf(totalRecharge));
                                    i.putExtra("formname", formname);
                                    i.putExtra("id",formId);
                                    i.putExtra("type",type);
                                startActivity(i);

                        }
                    })
                .setPositiveButton(Config.getLabel(this,"L0024741"),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        dialog2();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Both outside touches and back presses are ignored, so the user has to choose one of the
        // two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // show it
        alertDialog.show();
    }
    /**
     * Second choice after saving. The negative button records step "9" and opens
     * Activity_water_drains with zero counters. The positive button records step "10" and opens
     * Activity_planforcrop. This dialog can be dismissed, which leaves the screen in "Next" mode.
     */
    public void dialog2(){

        // description dialog
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_waterdrain, null);
        TextView textView = (TextView) promptsView.findViewById(R.id.textView1);

        Config.set_label(this,"L0024742",textView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);


        // set prompt layout to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_whs);
        // set dialog message
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(Config.getLabel(this,"L0024740"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                formId = ts.addnewRecord(formname,formId,"9",getApplicationContext());
                                Intent i = new Intent(Activity_whs_estimated.this, Activity_water_drains.class);
                                // The drains screen starts its own series, so its count and total
                                // begin at "0".
                                i.putExtra("count", "0");
                                i.putExtra("totaldrains", "0");
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                i.putExtra("type",type);


                                startActivity(i);

                            }
                        })
                .setPositiveButton(Config.getLabel(this,"L0024741"),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        TEMP_SAVE ts = new TEMP_SAVE();
                        System.out.println("here id is "+formId);
                        // This path skips the drains screen and records step "10" instead of "9".
                        formId = ts.addnewRecord(formname,formId,"10",getApplicationContext());
                        Intent i = new Intent(Activity_whs_estimated.this, Activity_planforcrop.class);
                        i.putExtra("count", "0");
                        i.putExtra("totalWaterrequired", "0");
                        i.putExtra("area", "0");
                        i.putExtra("formname", formname);
                        i.putExtra("id",formId);
                        i.putExtra("type",type);
                        startActivity(i);
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Unlike dialog, this one can be dismissed. Pressing Next again then saves again and
        // reopens dialog without adding to the total.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }
    /**
     * Returns true only when every required input is present and in range. Otherwise it shows a
     * toast and returns false. For a ground form with an empty depth it also starts
     * Activity_water_drains as a side effect.
     */
    private boolean allFieldValidation() {
        boolean ret = true;
        if(type.equals("ground"))
        {
            // Depth decides the path for ground forms: with a depth this structure is validated,
            // and without one the flow skips ahead.
            if(Validation.hasText(depth)){
                System.out.println("depth null call");
                if (Validation.istext(structurename, true) && Validation.isnumber(area, true) && Validation.isnumber(fillings, true)) {

                    float depth_value = Float.parseFloat(depth.getText().toString());
                    float area_value = Float.parseFloat(area.getText().toString());
                    int fillings_value = Integer.parseInt(fillings.getText().toString());

                    // Ground forms check that area is above 0 and leave the rest of the area check
                    // to Validation.istwodigitde, instead of the 99.99 cap used for other types.
                    if (depth_value >= 0.1 && depth_value <= 9.99 && area_value > 0 && Validation.istwodigitde(area, false) &&  fillings_value >=1 && fillings_value <= 5) {
                        ret = true;
                    } else {
                        Toast.makeText(context, "Please add valid value.", Toast.LENGTH_LONG).show();
                        ret =  false;
                    }
                } else {
                    Toast.makeText(context, "All fields are mandatory.", Toast.LENGTH_LONG).show();
                    ret =  false;
                }
            }
            else
            {
                // no depth given: skip this structure and move on to water drains
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId = ts.addnewRecord(formname,formId,"9",getApplicationContext());
                Intent i = new Intent(Activity_whs_estimated.this, Activity_water_drains.class);
                i.putExtra("count", "0");
                i.putExtra("totaldrains", "0");
                i.putExtra("formname", formname);
                i.putExtra("id", formId);
                i.putExtra("type",type);
                startActivity(i);
                // Returning false keeps the Calculate branch from running while the next screen
                // opens.
                ret = false;
            }

        }
        else
        {
            // This requires a status choice. If the status is "Non-Usable", a reason must also be
            // chosen. getSelectedItem() on the prompt row is null, so when nothing is chosen the
            // condition is false before the position - 1 index is used.
            if(Validation.istext(structurename, true) && Validation.isnumber(depth, true) && Validation.isnumber(area, true) && Validation.isnumber(fillings, true) && status_spin != null && status_spin.getSelectedItem()!= null && ( status_arr_eng.get(status_spin.getSelectedItemPosition()-1).toString().equals("Non-Usable") && not_usable_spin != null && not_usable_spin.getSelectedItem() !=null|| !status_arr_eng.get(status_spin.getSelectedItemPosition()-1).toString().equals("Non-Usable")))
            {
                float depth_value = Float.parseFloat(depth.getText().toString());
                float area_value = Float.parseFloat(area.getText().toString());
                int fillings_value = Integer.parseInt(fillings.getText().toString());

                // These are the same ranges the field watchers show: depth 0.1 to 9.99, area above
                // 0 up to 99.99, and fillings 1 to 5 as an integer.
                if (depth_value >= 0.1 && depth_value <= 9.99 && area_value > 0 && area_value <= 99.99 && fillings_value >= 1 && fillings_value <= 5) {
                    ret = true;
                } else {
                    Toast.makeText(context, "Please add valid value.", Toast.LENGTH_LONG).show();
                    ret =  false;
                }
            }
            else
            {
                Toast.makeText(context,"All fields are mandatory.",Toast.LENGTH_LONG).show();
                ret=false;
            }

        }
       return ret;
    }
    /**
     * Opens cwb_db and creates whs_estimation1 only when tableExists reports it missing. A seed
     * row is inserted at that moment, so it is added once per database. Errors are printed and
     * swallowed, and the database is closed at the end of the try block.
     */
    public void DBCreate_WHS(){
        try {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db",
                    Context.MODE_PRIVATE, null);

            if (!tableExists(SQLITEDATABASE, "whs_estimation1")) {
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs_estimation1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR,whsnum VARCHAR,structurename VARCHAR,depth VARCHAR,area VARCHAR,fillings VARCHAR,whsgroundwater VARCHAR,totalrechargeground VARCHAR,totalWHS VARCHAR,availsurfaceWater VARCHAR,status VARCHAR,nonusable VARCHAR);");
                ContentValues cv = new ContentValues();
                // The seed row has id 9999, formid 999 and marker strings instead of data. Because
                // of AUTOINCREMENT, rows inserted later get ids above 9999.
                cv.put("id", "9999");
                cv.put("formid", "999");
                cv.put("rainfall", "0");
                cv.put("rr_max", "0");

                cv.put("whsnum", "0");
                cv.put("structurename", "#delimittext");
                cv.put("depth", "#delimitnumber");
                cv.put("area", "#delimitnumber");
                cv.put("fillings", "#delimitnumber");
                cv.put("availsurfaceWater", "0");
                cv.put("whsgroundwater", "0");
                cv.put("totalrechargeground", "0");
                cv.put("totalWHS","0");
                cv.put("status","0");
                cv.put("nonusable","0");
                SQLITEDATABASE.insert("whs_estimation1", null, cv);

            } else {
                System.out.println("table is already there");
            }
            SQLITEDATABASE.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Counts sqlite_master entries of type table with the given name. It returns false for a null
     * name, a null or closed database, or a cursor with no first row.
     */
    boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        // The type and name are bound as parameters, so the table name is not built into the SQL
        // text.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;

    }
    /**
     * Writes the shown values of this structure to whs_estimation1. It inserts a new row, or
     * updates the row that has the same whsnum text and formId, so saving twice from one screen
     * keeps a single row.
     */
    public void getWHSdata(){
        // Values are read from the views as displayed, so the results are the rounded strings set
        // by Calculate.
        String rainfall1=estimatedrainfall.getText().toString();
        String rr1=rr_max;
        String whs_num = whsnum.getText().toString();
        String s_name = structurename.getText().toString();
        String dep = depth.getText().toString();
        String area1 = area.getText().toString();
        String fillings1 = fillings.getText().toString();
        String whswater = whsGroundwater.getText().toString();
        String totalrechargeground1 = totalrechargeground.getText().toString();
        String totalWHS1 = totalWHS.getText().toString();
        String availsurfaceWater1 = availsurfaceWater.getText().toString();
        SQLITEDATABASE = openOrCreateDatabase("cwb_db",
                Context.MODE_PRIVATE,
                null);
        ContentValues cv = new ContentValues();
        cv.put("formid", formId);
        cv.put("rainfall",rainfall1);
        cv.put("rr_max",rr1);

        cv.put("whsnum", whs_num);
        cv.put("structurename", s_name);
        cv.put("depth", dep);
        cv.put("area", area1);
        cv.put("fillings", fillings1);
        cv.put("availsurfaceWater", availsurfaceWater1);
        cv.put("whsgroundwater", whswater);
        cv.put("totalrechargeground", totalrechargeground1);
        cv.put("totalWHS",totalWHS1);
        // Status and reason are mapped back to their English values by index, with the prompt row
        // skipped.
        String status_st="",nonuse="";
        try {
            status_st = status_arr_eng.get(status_spin.getSelectedItemPosition() - 1).toString();
            if(status_st.equals("Non-Usable"))
            {
                nonuse = not_usable_arr_eng.get(not_usable_spin.getSelectedItemPosition() - 1).toString();
            }
            else
            {
                nonuse="";
            }

        }
        catch (Exception e)
        {
            // Any failure here, such as index -1 when nothing is chosen, stores an empty status
            // and an empty reason.
            status_st="";
            nonuse="";
        }
        cv.put("status", status_st);
        cv.put("nonusable",nonuse);
        // The database is closed before checkrecord, which opens and closes SQLITEDATABASE itself,
        // and then opened again for the write.
        SQLITEDATABASE.close();
        if (!checkrecord(whs_num)) {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db",
                    Context.MODE_PRIVATE,
                    null);
            SQLITEDATABASE.insert("whs_estimation1", null, cv);
            System.out.println( whs_num+"inserted");
        }
        else {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db",
                    Context.MODE_PRIVATE,
                    null);
            // primary_id was set by the checkrecord call just above, and it is joined into the
            // where clause as text.
            SQLITEDATABASE.update("whs_estimation1", cv, "id="+primary_id,null);
            System.out.println( whs_num+"updated");
        }
        SQLITEDATABASE.close();

    }
    /**
     * whs_num is the whsnum text. This returns true and records the first match's id in primary_id
     * when a row for this form and structure already exists. A failed query counts as no record.
     */
    public boolean checkrecord( String whs_num)
    {
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String SQLiteQuery = "SELECT * FROM whs_estimation1 WHERE whsnum=? AND formid=?";
        Cursor cursor;
        try {
            // Both values are bound as parameters, and formId is the value received in the "id"
            // extra or the one returned by TEMP_SAVE.addnewRecord.
            cursor = SQLITEDATABASE.rawQuery(SQLiteQuery, new String[]{String.valueOf(whs_num), String.valueOf(formId)});
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            SQLITEDATABASE.close();
            return false;
        }
        // When several rows match, only the first one returned supplies primary_id.
        if(cursor.getCount()>0)
        {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            System.out.println("whs true");
            cursor.close();
            SQLITEDATABASE.close();
            return true;
        }
        else {
            System.out.println("whs false");
            cursor.close();
            SQLITEDATABASE.close();
            return false;
        }
    }





}
