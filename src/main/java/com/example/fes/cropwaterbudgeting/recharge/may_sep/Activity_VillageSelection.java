/*
 * Lets the user choose a data collection type, state, district, block, village and financial year
 * from cascading spinners, then passes that choice on to a water budgeting form screen. The place
 * lists are read from a SQLite file under the app's external files directory. Each level's
 * selection listener clears every level below it and loads the next one. An "OTHER" entry at any
 * level switches the remaining levels to typed text with the id "OTHER". On submit the choice is
 * written to the "app_data" and "cwb" shared preferences. For types containing "Actual_", a
 * network request is sent and onResponseSuccess uses the shared API_CALL field to tell a form-list
 * reply from a form-data reply; other types create a local record and open the ground or surface
 * input screen directly.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.TEST.NothingSelectedSpinnerAdapter;
import com.example.fes.cropwaterbudgeting.connection.Connectable;
import com.example.fes.cropwaterbudgeting.connection.RequestManager;
import com.example.fes.cropwaterbudgeting.connection.WebRequest;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_plan_for_crop_actual;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the Connectable callback for every WebRequest it queues. Only onResponseSuccess
 * has a body, so only a successful reply changes the screen.
 */
public class Activity_VillageSelection extends AppCompatActivity implements Connectable{

    /**
     * Free-text fields that replace the spinners below a level once that level is set to "OTHER".
     * Submit reads them in that case.
     */
    EditText edtState,edtDistrict,edtBlock,edtVillage;
    /**
     * Every list-backed spinner here is wrapped in NothingSelectedSpinnerAdapter, and every
     * listener reads its parallel lists at pos-1. A spinner position is therefore one ahead of the
     * matching list index.
     */
    Spinner state, district, block, fic_year,cwb,village_sp;
    /**
     * Holds the selected village's financial-year choices. It is refilled on every village
     * pick or OTHER entry and cleared whenever a higher level changes.
     */
    ArrayList fiscal_arr=new ArrayList();
    /**
     * Form names from the "getforms" reply; they are the cwb spinner's items.
     */
    ArrayList formsdetail=new ArrayList();
    /**
     * Survey ids that line up with formsdetail. An entry is added to both lists or to neither, so
     * index i names the same form in each.
     */
    ArrayList formsdetail_id=new ArrayList();
    /**
     * Labels for the data collection type spinner. They line up with form_type_id.
     */
    ArrayList form_type_arr=new ArrayList();
    /**
     * Ids parallel to form_type_arr: Testing is "1", Training is "0", Actual is "2". Submit stores
     * the chosen one inside the composite type string.
     */
    ArrayList form_type_id=new ArrayList();
    /**
     * State names and ids are parallel lists filled row by row from the same cursor. The same
     * holds for the district, block and village pairs below.
     */
    ArrayList state_arr=new ArrayList();
    ArrayList state_id=new ArrayList();
    ArrayList dis_arr=new ArrayList();
    ArrayList dis_id=new ArrayList();
    ArrayList block_arr=new ArrayList();
    ArrayList block_id=new ArrayList();
    ArrayList village_arr=new ArrayList();
    ArrayList village_id=new ArrayList();
    /**
     * Per-village values that line up with village_id. After the query, setVillage appends one
     * extra "0" to each of these four lists, so each is one longer than village_arr.
     */
    ArrayList recharge_rate_min=new ArrayList();
    ArrayList recharge_rate_max=new ArrayList();
    ArrayList rainfall_may=new ArrayList();
    ArrayList rainfall_oct=new ArrayList();

    /**
     * The selected village's recharge rates and rainfall, copied from the village-aligned lists at
     * pos-1. An OTHER village gets "0" for all four.
     */
    private String rr_min;
    private String rr_max;
    private String form_type_id_str;
    private String rf_oct;
    private String rf_may;
    LinearLayout ll_cwb;
    TextView cwb_txt,txtDataCollection,txtState,txtDistrict,txtBlock,txtVillage,txtFinance;
    Spinner spDataCollectionType;
    /**
     * cwb_form_id holds the survey id chosen in the cwb spinner and is sent as "survey_id" on
     * submit. time comes from the launching intent and ends every form name.
     */
    private String cwb_form_id,cwb_form_name,time;
    SQLiteDatabase SQLITEDATABASE;
    Button submit;
    /**
     * Set to "getforms" or "getformdata" just before a request is queued. onResponseSuccess
     * branches on its value when the reply arrives, so a reply is read according to the most
     * recent request.
     */
    private String API_CALL;
    MainActivity m;

    /**
     * The action bar home arrow acts as back. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the screen, fills the state spinner and attaches one listener per level. It also
     * deletes draft rows whose formid is '0' from the local form tables.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_selection);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Display order is Testing, Training, Actual, so type spinner position 1 is Testing once
        // the hint row is counted.
        form_type_arr.add("Testing");
        form_type_arr.add("Training");
        form_type_arr.add("Actual");


        form_type_id.add("1");
        form_type_id.add("0");
        form_type_id.add("2");

        // The "cwb" preferences are wiped each time this screen is created. Nothing from an
        // earlier selection survives unless submit writes it again.
        SharedPreferences preferences = this.getSharedPreferences("cwb", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        Intent intent = getIntent();
        // The caller must pass "type". Validation, the year listener, submit and the response
        // handler all call methods on it. type picks the request, the response branch and the next
        // screen; time ends the generated form name.
        type = intent.getStringExtra("type");
        time = intent.getStringExtra("time");

        float x = 1;
        float y = Float.parseFloat("0.5");
        double ans = x / y;
        System.out.println("answer is" + Math.round(ans));
        submit = (Button) findViewById(R.id.btn_dialog);

        Config.set_Btnlabel(Activity_VillageSelection.this, "L0024601", submit);


        spDataCollectionType = (Spinner) findViewById(R.id.data_type);

        ArrayAdapter<String> adapter_type = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, form_type_arr);
        adapter_type.setDropDownViewResource(R.layout.dropdown);
        // attaching data adapter to spinner
        spDataCollectionType.setAdapter(
                new NothingSelectedSpinnerAdapter(adapter_type, R.layout.nothing_selected, this));


        state = (Spinner) findViewById(R.id.statename);
        district = (Spinner) findViewById(R.id.districtname);
        block = (Spinner) findViewById(R.id.block);
        village_sp=(Spinner)findViewById(R.id.village);
        fic_year = (Spinner) findViewById(R.id.financial_year);
        ll_cwb = (LinearLayout) findViewById(R.id.ll_cwb);
        cwb_txt = (TextView) findViewById(R.id.cwb_txt);

        Config.set_label(Activity_VillageSelection.this, "L0024599", cwb_txt);

        cwb = (Spinner) findViewById(R.id.cwb_form);
        edtState = (EditText) findViewById(R.id.state_other);
        edtDistrict = (EditText) findViewById(R.id.district_other);
        edtBlock = (EditText) findViewById(R.id.block_other);
        edtVillage = (EditText) findViewById(R.id.edt_places);

        txtDataCollection=(TextView)findViewById(R.id.data);
        txtState=(TextView)findViewById(R.id.text_dialog1);
        txtDistrict=(TextView)findViewById(R.id.text_dialog);
        txtBlock=(TextView)findViewById(R.id.dis);
        txtVillage=(TextView)findViewById(R.id.txtVillage);
        txtFinance=(TextView)findViewById(R.id.txtFinance);
        // A single try covers all six labels, so if one lookup throws, the labels after it keep
        // their layout text and onCreate still goes on.
        try{
            Config.set_label(Activity_VillageSelection.this, "L0024607", txtDataCollection);
            Config.set_label(Activity_VillageSelection.this, "L0024612", txtState);
            Config.set_label(Activity_VillageSelection.this, "L0024614", txtDistrict);
            Config.set_label(Activity_VillageSelection.this, "L0024615", txtBlock);
            Config.set_label(Activity_VillageSelection.this, "L0024616", txtVillage);
            Config.set_label(Activity_VillageSelection.this, "L0024617", txtFinance);
        }
        catch (Exception e){
            e.printStackTrace();
        }



        // States are loaded before any listener is attached. The cascade starts only when the user
        // picks a state.
        setState();


        // Runs for every state pick, including a repeat of the same level. The lists, adapters and
        // the form spinner are cleared before the id lookup, so even a failed lookup leaves no
        // stale lower choices.
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                dis_id.clear();
                dis_arr.clear();
                block_id.clear();
                block_arr.clear();
                village_arr.clear();
                village_id.clear();
                fiscal_arr.clear();
                district.setAdapter(null);
                block.setAdapter(null);
                village_sp.setAdapter(null);
                fic_year.setAdapter(null);
                cwb.setAdapter(null);
                cwb_txt.setVisibility(View.GONE);
                cwb.setVisibility(View.GONE);


                try {
                    // For the hint row pos is 0, so get(-1) throws IndexOutOfBoundsException. The
                    // outer catch then skips the rest and nothing is loaded.
                    String selectedId = String.valueOf(state_id.get(pos-1));
                    // If user change the default selection
                    // First item is disable and it is used for hint

                    try {
                        state_name = state.getSelectedItem().toString();
                        // The comparison is against the displayed name, so a state row named
                        // "OTHER" in the table triggers typed entry. All four ids become "OTHER"
                        // and years are offered at once, because no lower list can be loaded.
                        if (state_name.equals("OTHER")) {
                            edtState.setText("");
                            edtDistrict.setText("");
                            edtBlock.setText("");
                            edtVillage.setText("");
                            state_id1="OTHER";
                            dis_id1="OTHER";
                            block_id1="OTHER";
                            village_id1="OTHER";
                            edtState.setVisibility(View.VISIBLE);
                            edtDistrict.setVisibility(View.VISIBLE);
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            district.setVisibility(View.GONE);
                            block.setVisibility(View.GONE);
                            village_sp.setVisibility(View.GONE);
                            setYear();
                        } else {
                            edtState.setVisibility(View.GONE);
                            edtDistrict.setVisibility(View.GONE);
                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            district.setVisibility(View.VISIBLE);
                            block.setVisibility(View.VISIBLE);
                            village_sp.setVisibility(View.VISIBLE);
                            state_id1 = selectedId;
                            setDistrict(selectedId);
                        }

                        System.out.println("state name" + state_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Spinner click listener
        fic_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    if (type.contains("Actual_")) {
                        cwb.setAdapter(null);
                        cwb_txt.setVisibility(View.GONE);
                        cwb.setVisibility(View.GONE);
                        // Reads the year at pos-1. For example, position 2 gives index 1, which is
                        // "2025-26". The hint row throws here, so no request is sent.
                        String fis = String.valueOf(fiscal_arr.get(pos-1));
                        API_CALL = "getforms";
                        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
                        nameValuePairs.put("financial_year", fis);
                        // Ground sends form_type "2" and Surface sends "1". Any other "Actual_"
                        // type sends neither village_id nor form_type. For a typed village,
                        // village_id1 is "OTHER".
                        if (type.equals("Actual_Ground")) {
                            nameValuePairs.put("village_id", village_id1);
                            nameValuePairs.put("form_type", "2");
                        } else if (type.equals("Actual_Surface")) {
                            nameValuePairs.put("village_id", village_id1);
                            nameValuePairs.put("form_type", "1");
                        }
                        String type_of_collection = spDataCollectionType.getSelectedItem().toString();

                        // survey_type is "1" for Testing and "2" for Training. For Actual the key
                        // is left out of the request.
                        if (type_of_collection.equals("Testing")) {
                            nameValuePairs.put("survey_type", "1");
                        } else if (type_of_collection.equals("Training")) {
                            nameValuePairs.put("survey_type", "2");
                        }
                        // The request uses token 1 and is posted to
                        // Config.download_village_actual. This activity receives the reply because
                        // it is passed as the Connectable.
                        RequestManager requestManager = new RequestManager();
                        WebRequest webRequest = new WebRequest(Request.Method.POST, Activity_VillageSelection.this, getApplicationContext(), 1, Config.download_village_actual, nameValuePairs);
                        requestManager.addToWebRequestQueue(webRequest);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Same pattern as the state listener, one level down. It clears blocks, villages, years
        // and forms before the lookup, so a new district never keeps an old block.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                block_id.clear();
                block_arr.clear();
                village_arr.clear();
                village_id.clear();
                fiscal_arr.clear();
                block.setAdapter(null);
                village_sp.setAdapter(null);
                fic_year.setAdapter(null);
                cwb.setAdapter(null);
                cwb_txt.setVisibility(View.GONE);
                cwb.setVisibility(View.GONE);

                try {
                    String selectedId = String.valueOf(dis_id.get(pos-1));
                    // If user change the default selection
                    // First item is disable and it is used for hint
                    try {
                        disname = district.getSelectedItem().toString();

                        // District OTHER shows typed fields for district, block and village. The
                        // district spinner itself stays visible, still showing "OTHER". Years are
                        // offered immediately.
                        if (disname.equals("OTHER")) {
                            edtDistrict.setText("");
                            edtBlock.setText("");
                            edtVillage.setText("");
                            edtDistrict.setVisibility(View.VISIBLE);
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            block.setVisibility(View.GONE);
                            village_sp.setVisibility(View.GONE);
                            dis_id1="OTHER";
                            block_id1="OTHER";
                            village_id1="OTHER";
                            setYear();
                        } else {
                            edtDistrict.setVisibility(View.GONE);
                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            block.setVisibility(View.VISIBLE);
                            village_sp.setVisibility(View.VISIBLE);
                            // setBlock uses only its argument, so assigning dis_id1 after the call
                            // does not change which blocks are loaded.
                            setBlock(selectedId);
                            dis_id1 = selectedId;
                            System.out.println("selected dis id" + selectedId);

                        }

                        System.out.println("selected dis id" + selectedId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Deletes the formid '0' rows from the "cwb_db" tables each time the screen is created.
        deleteData();
        // Block changes clear the village, year and form levels. block_id1 is set from pos-1
        // before the name check, so the hint row throws before any state changes beyond the
        // clearing.
        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                village_arr.clear();
                village_id.clear();
                fiscal_arr.clear();
                village_sp.setAdapter(null);
                fic_year.setAdapter(null);
                cwb.setAdapter(null);
                cwb_txt.setVisibility(View.GONE);
                cwb.setVisibility(View.GONE);

                try {

                    String selectedId = String.valueOf(block_id.get(pos-1));
                    block_id1=String.valueOf(block_id.get(pos-1));
                    System.out.println("block id is"+block_id1);
                    // If user change the default selection
                    // First item is disable and it is used for hint

                    try {
                        blockname = block.getSelectedItem().toString();
                        // Block OTHER makes the block and village typed, hides the village spinner
                        // and offers years at once.
                        if (blockname.equals("OTHER")) {

                            block_id1="OTHER";
                            village_id1="OTHER";
                            edtBlock.setText("");
                            edtVillage.setText("");
                            edtBlock.setVisibility(View.VISIBLE);
                            edtVillage.setVisibility(View.VISIBLE);
                            village_sp.setVisibility(View.GONE);
                            setYear();

                        } else {

                            edtBlock.setVisibility(View.GONE);
                            edtVillage.setVisibility(View.GONE);
                            village_sp.setVisibility(View.VISIBLE);
                            // A real block loads its villages through setVillage, which shows a
                            // progress dialog while it reads the table.
                            block_id1 = selectedId;
                            setVillage(block_id1);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Picking a village clears the form spinner, copies that village's id, recharge rates and
        // rainfall, and then offers the years.
        village_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    cwb.setAdapter(null);
                    cwb_txt.setVisibility(View.GONE);
                    cwb.setVisibility(View.GONE);

                    // If user change the default selection
                    // First item is disable and it is used for hint

                    try {
                        villagename = village_sp.getSelectedItem().toString();

                        // An OTHER village has no table row, so all rates and rainfall are "0".
                        if (villagename.equals("OTHER")) {

                            village_id1 = villagename;
                            edtVillage.setText("");
                            rr_min = "0";
                            rr_max = "0";
                            rf_may="0";
                            rf_oct="0";
                            village_id1="OTHER";
                            edtVillage.setVisibility(View.VISIBLE);
                            setYear();
                        } else {
                            // All five reads use the same index, pos-1, which is valid because
                            // setVillage fills the id and value lists from the same cursor row.
                            // For the hint row, village_id.get(-1) throws, so neither the rates
                            // nor the years change.
                            village_id1 = String.valueOf(village_id.get(pos-1));
                            rr_min = String.valueOf(recharge_rate_min.get(pos-1));
                            rr_max = String.valueOf(recharge_rate_max.get(pos-1));
                            rf_may= String.valueOf(rainfall_may.get(pos-1));
                            rf_oct= String.valueOf(rainfall_oct.get(pos-1));

                            edtVillage.setVisibility(View.GONE);
                            setYear();

                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }



                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Records the survey id and name of the chosen form. For the hint row, get(-1) throws and
        // cwb_form_id keeps its earlier value.
        cwb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {

                    cwb_form_id  = String.valueOf(formsdetail_id.get(pos-1));
                    cwb_form_name = cwb.getSelectedItem().toString();

                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Button click listener
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.out.println("allspinnerValidation()"+allspinnerValidation());
                System.out.println("check_type_validation()"+check_type_validation());
                // Submit goes on only when every level and the year are chosen or typed. For exact
                // Actual_Ground or Actual_Surface types, a form must also be chosen.
                if(allspinnerValidation()&&check_type_validation()){
                    try {
                        int pos=spDataCollectionType.getSelectedItemPosition();

                        // Maps the type spinner position to its id. For example, Training at
                        // position 2 gives index 1, which is "0".
                        form_type_id_str  = String.valueOf(form_type_id.get(pos-1));
                        form_type = spDataCollectionType.getSelectedItem().toString();

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    // If no year item is available, the empty catch leaves fin_year as it was.
                    try{
                        fin_year = fic_year.getSelectedItem().toString();
                    }
                    catch (Exception e){
                    }
                    state_name = state.getSelectedItem().toString();

                    // With state OTHER, every name comes from the typed fields and every id is
                    // "OTHER". The blocks below then fall into their catch paths, because the
                    // hidden spinners have no adapter.
                    if (state_name.equals("OTHER")) {
                        state_name=edtState.getText().toString();
                        disname=edtDistrict.getText().toString();
                        blockname=edtBlock.getText().toString();
                        villagename=edtVillage.getText().toString();

                        dis_id1="OTHER";
                        state_id1="OTHER";
                        block_id1="OTHER";
                        village_id1="OTHER";
                    }
                    else{
                        state_name = state.getSelectedItem().toString();
                    }
                    // When the district spinner has no adapter, getSelectedItem returns null and
                    // toString throws. The catch then takes the typed district, block and village,
                    // and sets their ids to "OTHER". This catch is the normal path under an OTHER
                    // state.
                    try {
                        disname = district.getSelectedItem().toString();
                        if (disname.equals("OTHER")) {
                            disname = edtDistrict.getText().toString();
                            blockname=edtBlock.getText().toString();
                            villagename=edtVillage.getText().toString();
                            dis_id1="OTHER";
                            block_id1="OTHER";
                            village_id1="OTHER";
                        }
                        else{
                            disname = district.getSelectedItem().toString();
                        }
                    }
                    catch (Exception e){
                        disname = edtDistrict.getText().toString();
                        blockname=edtBlock.getText().toString();
                        villagename=edtVillage.getText().toString();
                        dis_id1="OTHER";
                        block_id1="OTHER";
                        village_id1="OTHER";
                        e.printStackTrace();
                    }

                    // Same scheme for the block. Its catch covers a state or district set to
                    // OTHER, where the block spinner has been given a null adapter.
                    try {
                        blockname = block.getSelectedItem().toString();
                        if (blockname.equals("OTHER")) {
                            blockname = edtBlock.getText().toString();
                            villagename=edtVillage.getText().toString();
                            block_id1="OTHER";
                            village_id1="OTHER";
                        }
                        else{
                            blockname = block.getSelectedItem().toString();
                        }
                    }
                    catch (Exception e){
                        blockname = edtBlock.getText().toString();
                        villagename=edtVillage.getText().toString();
                        block_id1="OTHER";
                        village_id1="OTHER";
                        e.printStackTrace();
                    }

                    // The village catch also zeroes the four rate and rainfall values, because no
                    // village row was chosen to supply them.
                    try {
                        villagename = village_sp.getSelectedItem().toString();
                        if (villagename.equals("OTHER")) {
                            villagename = edtVillage.getText().toString();
                            village_id1="OTHER";


                        }
                        else{
                            villagename = village_sp.getSelectedItem().toString();
                        }
                    }
                    catch (Exception e){
                        rr_min = "0";
                        rr_max = "0";
                        rf_may = "0";
                        rf_oct ="0";
                        villagename = edtVillage.getText().toString();
                        village_id1="OTHER";
                        e.printStackTrace();
                    }




                    // "app_data" receives only the block and village names and ids. The full
                    // selection goes to "cwb" below.
                    SharedPreferences pref = getSharedPreferences("app_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("block_id", block_id1);
                    editor.putString("block", blockname);


                    editor.putString("village", villagename);
                    editor.putString("village_id", village_id1);
                    editor.commit();
                    // Nothing written to this "cwb" editor is saved until one of the two branches
                    // below commits it, together with the type and rainfall.
                    pref = getSharedPreferences("cwb", Context.MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putString("fin_year", fin_year);
                    editor.putString("state",state_name);
                    editor.putString("state_id",state_id1);
                    editor.putString("district",disname);
                    editor.putString("district_id",dis_id1);
                    editor.putString("block_id",block_id1);
                    editor.putString("block",blockname);
                    editor.putString("village",villagename);
                    editor.putString("village_id",village_id1);
                    editor.putString("rr_min",rr_min);
                    editor.putString("rr_max",rr_max);


                    // The server path is taken only for "Actual_" types with a network connection.
                    // An "Actual_" type without a connection falls to the local branch, where no
                    // record is created.
                    if (type.contains("Actual_")&&Config.isNetworkAvailable(getApplicationContext())) {



                        HashMap<String, String> nameValuePairs = new HashMap<String, String>();

                        // survey_id comes from the cwb spinner choice, which check_type_validation
                        // requires for Actual_Ground and Actual_Surface.
                        nameValuePairs.put("survey_id", cwb_form_id);
                        if (type.equals("Actual_Ground")) {
                            nameValuePairs.put("form_type", "2");
                        } else if (type.equals("Actual_Surface")) {
                            nameValuePairs.put("form_type", "1");
                        }
                        // stored as "<type>%<form type id>%<form type name>"; the field keeps the plain type for the response handler
                        String type1 = type+"%"+form_type_id_str+"%"+form_type;
                        editor.putString("type", type1);
                        editor.putString("rf_may", rf_may);


                        editor.putString("rf_oct",rf_oct);
                        editor.commit();

                        // Splitting on "%" and taking part 0 gives back the plain type, as long as
                        // type has no "%" of its own. For example, "Actual_Ground%2%Actual" gives
                        // "Actual_Ground", and the form name becomes
                        // "Actual_Ground_Water_<state>_<district>_<block>_<village>_<time>".
                        String[] parts = type1.split("%");
                        String type_form = parts[0];

                        formname = type_form+ "_Water_" + state_name+ "_" + disname+ "_" + blockname+ "_"+ villagename+ "_"+ time;

                        // Marks the pending reply as form data, so onResponseSuccess stores the
                        // figures and opens the actual crop plan screen.
                        API_CALL = "getformdata";
                        RequestManager requestManager = new RequestManager();

                        WebRequest webRequest = new WebRequest(
                                Request.Method.POST,
                                Activity_VillageSelection.this,
                                getApplicationContext(), 1,
                                Config.download_village_actual,
                                nameValuePairs);
                        requestManager.addToWebRequestQueue(webRequest);

                    } else {
                        // The composite string is stored; the field keeps the plain type, so a
                        // second submit from this screen stores the type chosen then.
                        String type1 = type+"%"+form_type_id_str+"%"+form_type;
                        editor.putString("type", type1);
                        editor.putString("rf_may", rf_may);
                        editor.putString("rf_oct", rf_oct);
                        editor.commit();

                        String[] parts = type1.split("%");
                        String type_form = parts[0];


                        formname = type_form + "_Water_" + state_name+ "_" + disname+ "_" + blockname+ "_"+ villagename+ "_"+ time;

                        // formId is reset so that an "Actual_" type, which gets no local record
                        // here, sends a null "id" extra.
                        TEMP_SAVE ts = new TEMP_SAVE();

                        formId = null;

                        // A local record is made only for types that do not start with "Actual_".
                        // For those types formId stays null in the extras.
                        if (!type.contains("Actual_")) {
                            formId = ts.addnewRecord(formname, "aaa", "2",
                                    getApplicationContext());
                        }

                        // The match is case-sensitive. A type containing "ground" opens the direct
                        // rainfall screen, one containing "surface" opens the surface water
                        // screen, and any other type starts nothing.
                        if (type.contains("ground")) {
                            Intent i = new Intent(Activity_VillageSelection.this,
                                    Activity_DirectRainfall.class);
                            i.putExtra("formname", formname);
                            i.putExtra("id", formId);

                            startActivity(i);
                        } else if (type.contains("surface")) {
                            Intent i = new Intent(Activity_VillageSelection.this,
                                    Activity_surface_water_may_sept.class);
                            i.putExtra("formname", formname);
                            i.putExtra("id", formId);
                            startActivity(i);
                        }
                    }
                }
            }

        });
    }

    /**
     * Returns false with a toast only for exact Actual_Ground or Actual_Surface types that have no
     * form chosen. Every other type passes. If type is null, the catch shows the same toast and
     * returns false.
     */
    public boolean check_type_validation() {
        boolean valid = true;

        try {
            if ((type.equals("Actual_Ground")) || (type.equals("Actual_Surface"))) {
                if (cwb != null && cwb.getSelectedItem() != null) {
                    valid = true;
                } else {
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;

        }

        return valid;
    }

    /**
     * Checks in this order: state, district, block, collection type, village, year. A level passes
     * when its spinner has a selected item or when Validation.istext accepts its typed field. Any
     * failure or exception shows the same toast and returns false.
     */
    public boolean allspinnerValidation() {
        boolean valid = true;

        try {
            // An OTHER state also needs typed state text. With no state item, toString throws and
            // the catch returns false.
            if ((state!=null && state.getSelectedItem().toString().equals("OTHER")&& Validation.istext(edtState, true))||
                 (state!=null && state.getSelectedItem() != null && !state.getSelectedItem().toString().equals("OTHER"))) {

                // Under an OTHER state the district spinner has a null adapter, so getSelectedItem
                // is null and only the typed district can pass. The block and village checks work
                // the same way.
                if ((district != null && district.getSelectedItem() != null)||Validation.istext(edtDistrict,true)) {
                    if ((block != null && block.getSelectedItem() != null)||Validation.istext(edtBlock,true)) {
                            if (spDataCollectionType != null && spDataCollectionType.getSelectedItem() != null) {
                                if ((village_sp != null && village_sp.getSelectedItem() != null)||Validation.istext(edtVillage,true)) {
                                    if (fic_year != null && fic_year.getSelectedItem() != null) {
                                            valid = true;
                                    } else {
                                        Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else {
                                Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                        else {

                            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                            return false;
                        }



                } else {
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                    return false;
                }
            } else {
                Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                return false;
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

            return false;
        }

        return valid;
    }

    /**
     * type holds the plain intent value; only the stored preference gets the composite form. The
     * id fields hold table ids, or "OTHER" for typed levels.
     */
    private String type, fin_year, state_id1, dis_id1, block_id1, village_id1;
    private String villagename, blockname, disname, state_name, formname;

    private String form_type;
    private String formId;




    /**
     * Reads all states into the two parallel lists and wraps them in a hint adapter.
     * openOrCreateDatabase creates an empty file if none exists at this path.
     */
    public void setState() {
        String Path = getApplicationContext().getExternalFilesDir("")
                + "//Download/FES/data/com.fes.data/village_data.db";

        File dbFile = new File(Path);
        SQLiteDatabase SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

        System.out.println("Its open? " + SQLITEDATABASE.isOpen());

        Cursor cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM mst_states ORDER BY strstate ASC;", null);
        try {
            state_id.clear();
            state_arr.clear();

            // moveToFirst before the do-while ensures the first row is read. An empty table leaves
            // both lists empty, so the spinner offers only its hint.
            if (cursor1.getCount() > 0) {

                cursor1.moveToFirst();

                do {
                    // Column names in SQLite are case-insensitive, so the query's ORDER BY
                    // strstate and this read of "strState" refer to the same column.
                    state_id.add(cursor1.getString(cursor1.getColumnIndex(("id"))));
                    state_arr.add(cursor1.getString(cursor1.getColumnIndex("strState")));


                } while (cursor1.moveToNext());

            }
            cursor1.close();

        } catch (Exception e) {

        }

        // A new adapter replaces any earlier one, and state_arr was cleared above, so repeated
        // calls never duplicate states.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, state_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        state.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
    }




    /**
     * Loads the districts of one state, sorted by name. stateId is passed as a bound argument,
     * not joined into the SQL text.
     */
    public void setDistrict(String stateId) {

        String Path = getApplicationContext().getExternalFilesDir("")
                + "//Download/FES/data/com.fes.data/village_data.db";

        File dbFile = new File(Path);
        SQLiteDatabase SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(dbFile, null);


        Cursor cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM rel_state_districts WHERE intStateId=? ORDER BY strDistrict ASC;", new String[]{String.valueOf(stateId)});
        try {
            dis_id.clear();
            dis_arr.clear();


            if (cursor1.getCount() > 0) {

                cursor1.moveToFirst();

                do {
                    dis_id.add(cursor1.getString(cursor1.getColumnIndex(("id"))));
                    dis_arr.add(cursor1.getString(cursor1.getColumnIndex("strDistrict")));


                } while (cursor1.moveToNext());
            }
            cursor1.close();

        } catch (Exception e) {

        }
        SQLITEDATABASE.close();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, dis_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        district.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
    }

    /**
     * Loads the blocks of one district, sorted by name, with districtId as a bound argument.
     * block_id and block_arr are refilled together so they stay aligned.
     */
    public void setBlock(String districtId) {

        String Path = getApplicationContext().getExternalFilesDir("")
                + "//Download/FES/data/com.fes.data/village_data.db";

        File dbFile = new File(Path);
        SQLiteDatabase SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        Cursor cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM rel_district_blocks WHERE intDistrictId=? ORDER BY strBlock ASC;", new String[]{String.valueOf(districtId)});
        try {
            block_id.clear();
            block_arr.clear();
            if (cursor1.getCount() > 0) {

                cursor1.moveToFirst();

                do {

                    block_id.add(cursor1.getString(cursor1.getColumnIndex(("id"))));
                    block_arr.add(cursor1.getString(cursor1.getColumnIndex("strBlock")));


                } while (cursor1.moveToNext());


            }
            cursor1.close();

        } catch (Exception e) {

        }
        SQLITEDATABASE.close();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, block_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        block.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
    }

    /**
     * Loads the villages of one block, along with each village's min and max recharge rate and May
     * to September and October to April rainfall. The query runs on the calling thread between the
     * dialog's show and hide.
     */
    public void setVillage(String blk_id) {

        final ProgressDialog pDialog = new ProgressDialog(Activity_VillageSelection.this);
        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();
        String Path = getApplicationContext().getExternalFilesDir("")
                + "//Download/FES/data/com.fes.data/village_data.db";

        File dbFile = new File(Path);
        SQLiteDatabase SQLITEDATABASE = SQLiteDatabase.openOrCreateDatabase(dbFile, null);


        Cursor cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM rel_block_villages WHERE intBlockId=? ORDER BY strVillage ASC;", new String[]{String.valueOf(blk_id)});
        try {
            // All six lists are cleared together, so the same index always refers to the same
            // village row.
            village_id.clear();
            village_arr.clear();
            recharge_rate_min.clear();
            recharge_rate_max.clear();
            rainfall_may.clear();
            rainfall_oct.clear();


            if (cursor1.getCount() > 0) {

                cursor1.moveToFirst();
                do {
                    village_id.add(cursor1.getString(cursor1.getColumnIndex(("id"))));
                    village_arr.add(cursor1.getString(cursor1.getColumnIndex("strVillage")));
                    recharge_rate_min.add(cursor1.getString(cursor1.getColumnIndex("intMinRR")));
                    recharge_rate_max.add(cursor1.getString(cursor1.getColumnIndex("intMaxRR")));
                    rainfall_may.add(cursor1.getString(cursor1.getColumnIndex("decRFMaySep")));
                    rainfall_oct.add(cursor1.getString(cursor1.getColumnIndex("decRFOctApr")));



                } while (cursor1.moveToNext());

            }
            cursor1.close();

        } catch (Exception e) {

        }
        SQLITEDATABASE.close();
        System.out.println(village_arr.toString());

        // These appended zeros make each value list one entry longer than village_arr, the list
        // the spinner shows.
        recharge_rate_min.add("0");
        recharge_rate_max.add("0");
        rainfall_may.add("0");
        rainfall_oct.add("0");




        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, village_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        village_sp.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
        pDialog.hide();
    }

    /**
     * Offers the financial years once a village is picked or typed in (an OTHER level).
     */
    void setYear() {
        fiscal_arr.clear();
        fiscal_arr.add("2024-25");
        fiscal_arr.add("2025-26");

        ArrayAdapter<String> adapter_fic = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, fiscal_arr);
        adapter_fic.setDropDownViewResource(R.layout.dropdown);
        fic_year.setAdapter(new NothingSelectedSpinnerAdapter(adapter_fic, R.layout.nothing_selected, Activity_VillageSelection.this));
    }

    /**
     * Deletes rows whose formid is the text '0' from seven tables in the app-private "cwb_db".
     * Each delete has its own try, so a missing table does not stop the deletes after it.
     */
    void deleteData() {
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        try {
            SQLITEDATABASE.execSQL("Delete  FROM whs WHERE formid='0'");
            System.out.println("whs deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM whs_estimation1 WHERE formid='0'");
            System.out.println("whs_estimation deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM drainwater2 WHERE formid='0'");
            System.out.println("drainwater2 deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM planforcrop2 WHERE formid='0'");
            System.out.println("planforcrop2 deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM planforcrop_revised2 WHERE formid='0'");
            System.out.println("planforcrop_revised deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM photo_description WHERE formid='0'");
            System.out.println("photo_description deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLITEDATABASE.execSQL("Delete  FROM planforcrop_actual WHERE formid='0'");
            System.out.println("planforcrop_actual deleted");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The token is not checked; API_CALL alone tells a form-data reply from a form-list reply. Any
     * parsing failure ends in a catch, and nothing changes on screen.
     */
    @Override
    public void onResponseSuccess(final Context context, String response, int token) {
        System.out.println("response is== " + response);

        String success = "success";
        String status = "";
        String msg = "";
        JSONObject obj = null;

        try {


            if (API_CALL.equals("getformdata")) {

                try {
                    JSONObject chk_res_type = new JSONObject(response);
                    status = chk_res_type.getString("status");
                    // On a status other than "success", the server message is extended with the
                    // village name. For example, "msg" becomes "msg for V village". The method
                    // then returns without storing anything.
                    if (!status.equals(success)) {
                        msg = chk_res_type.getString("msg");
                        msg=msg+" for "+villagename+" village";
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        return;
                    }

                    obj = new JSONObject(response);
                    System.out.println("type===" + type);

                    // Only exact "Actual_Ground" reads the "ground-water" object. Every other
                    // type, including "Actual_Surface", reads "surface-water". The nested value is
                    // read as a string and parsed again as an object.
                    if(type.equals("Actual_Ground")) {
                        String ground_water = obj.getString("ground-water");
                        obj= new JSONObject(ground_water);
                        try {
                            // All twelve values are read before anything is written. A missing key
                            // throws a JSONException, the inner catch takes it, and no preference,
                            // record or screen change happens.
                            String available_for_agriculture_from_ground_water_actual = obj.getString("available-for-agriculture-from-ground-water");

                            String deficit_actual = obj.getString("deficit");
                            String surface_water_available_from_drains_actual = obj.getString("surface-water-available-from-drains");
                            String surface_water_available_from_swb_actual = obj.getString("surface-water-available-from-swb");
                            String surplus_actual = obj.getString("surplus");
                            String survey_id_actual = obj.getString("survey_id");
                            String total_availability_actual = obj.getString("total-availability-(nonmonsoon-recharge-plus-80percent-of-monsoon-surplus)");
                            String total_non_monsoon_recharge_from_rainfall_actual = obj.getString("total-non-monsoon-recharge-from-rainfall");
                            String total_non_monsoon_recharge_from_swb_actual = obj.getString("total-non-monsoon-recharge-from-swb");
                            String total_recharge_actual = obj.getString("total-recharge");
                            String total_water_available_actual = obj.getString("total-water-available");
                            String water_demand_actual = obj.getString("water-demand");


                            SharedPreferences pref = getSharedPreferences("Actual_Ground", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("available_for_agriculture_from_ground_water_actual", available_for_agriculture_from_ground_water_actual);
                            editor.putString("deficit_actual", deficit_actual);
                            editor.putString("surface_water_available_from_drains_actual", surface_water_available_from_drains_actual);
                            editor.putString("surface_water_available_from_swb_actual", surface_water_available_from_swb_actual);
                            editor.putString("surplus_actual", surplus_actual);
                            editor.putString("survey_id_actual", survey_id_actual);
                            editor.putString("total_availability_actual", total_availability_actual);
                            editor.putString("total_non_monsoon_recharge_from_rainfall_actual", total_non_monsoon_recharge_from_rainfall_actual);
                            editor.putString("total_non_monsoon_recharge_from_swb_actual", total_non_monsoon_recharge_from_swb_actual);
                            editor.putString("total_recharge_actual", total_recharge_actual);
                            editor.putString("total_water_available_actual", total_water_available_actual);
                            editor.putString("water_demand_actual", water_demand_actual);
                            editor.commit();


                            // port_id gets the server survey id and fin_year is written again into
                            // "cwb", where the next screens read the current selection.
                            SharedPreferences preferences = this.getSharedPreferences("cwb", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1=preferences.edit();
                            editor1.putString("port_id", survey_id_actual);
                            editor1.putString("fin_year", fin_year);
                            editor1.commit();

                            // The local record is created only after the server figures are
                            // stored, so a failed or rejected reply leaves no record behind.
                            TEMP_SAVE ts = new TEMP_SAVE();
                            formId=ts.addnewRecord(formname, "aaa", "2",getApplicationContext());

                            System.out.println("id==="+formId);

                            Intent i = new Intent(Activity_VillageSelection.this,
                                    Activity_plan_for_crop_actual.class);
                            // The crop plan screen starts with count, total water required and
                            // area all at "0", and receives the plain type rather than the
                            // composite one.
                            i.putExtra("count", "0");
                            i.putExtra("totalWaterrequired", "0");
                            i.putExtra("area", "0");
                            i.putExtra("formname",formname);
                            i.putExtra("id",formId);
                            i.putExtra("type",type);
                            startActivity(i);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    else{
                        String surface_water = obj.getString("surface-water");
                        obj= new JSONObject(surface_water);
                        //for surface actual
                        {
                            // The seventeen surface values are read before any write. A missing
                            // key here goes straight to the outer catch at the end of this branch,
                            // so nothing is stored.
                            String survey_id_actual=obj.getString("survey_id");
                            String total_non_monsoon_recharge_from_rainfall_actual=obj.getString("total-non-monsoon-recharge-from-rainfall");
                            String total_recharge_actual=obj.getString("total-recharge");
                            String total_availability_actual=obj.getString("total-availability-(nonmonsoon-recharge-plus-80percent-of-monsoon-surplus)");
                            String available_for_agriculture_from_ground_water_actual=obj.getString("available-for-agriculture-from-ground-water");
                            String usable_surface_water_available_from_whs_actual=obj.getString("usable-surface-water-available-from-whs");
                            String nonusable_surface_water_available_from_whs_actual=obj.getString("non-usable-surface-water-available-from-whs");
                            String usable_surface_water_available_from_drains_actual=obj.getString("usable-surface-water-available-from-drains");
                            String nonusable_surface_water_available_from_drains_actual=obj.getString("non-usable-surface-water-available-from-drains");
                            String total_usable_water_available_actual=obj.getString("total-usable-water-available-(surface-plus-ground-water)");
                            String total_non_usable_water_available_actual=obj.getString("total-non-usable-water-available-(surface-plus-ground-water)");
                            String total_water_available_actual=obj.getString("total-water-available-(usable-plus-non-usable)");
                            String surplus_with_total_usable_water_available_actual=obj.getString("surplus-with-total-usable-water-available");
                            String deficit_with_total_usable_water_available_actual=obj.getString("deficit-with-total-usable-water-available");
                            String surplus_with_total_water_available_actual=obj.getString("surplus-with-total-(usable-plus-non-usable)-water-available");
                            String deficit_with_total_water_available_actual=obj.getString("deficit-with-total-(usable-plus-non-usable)-water-available");
                            String water_demand_actual=obj.getString("water-demand");

                            SharedPreferences pref = getSharedPreferences("Actual_Surface", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("available_for_agriculture_from_ground_water_actual", available_for_agriculture_from_ground_water_actual);
                            editor.putString("nonusable_surface_water_available_from_whs_actual", nonusable_surface_water_available_from_whs_actual);
                            editor.putString("usable_surface_water_available_from_whs_actual", usable_surface_water_available_from_whs_actual);
                            editor.putString("usable_surface_water_available_from_drains_actual", usable_surface_water_available_from_drains_actual);
                            editor.putString("nonusable_surface_water_available_from_drains_actual", nonusable_surface_water_available_from_drains_actual);

                            editor.putString("survey_id_actual", survey_id_actual);
                            editor.putString("total_availability_actual", total_availability_actual);
                            editor.putString("total_non_monsoon_recharge_from_rainfall_actual", total_non_monsoon_recharge_from_rainfall_actual);
                            editor.putString("total_usable_water_available_actual", total_usable_water_available_actual);
                            editor.putString("total_recharge_actual", total_recharge_actual);
                            editor.putString("total_water_available_actual", total_water_available_actual);
                            editor.putString("water_demand_actual", water_demand_actual);
                            editor.putString("total_non_usable_water_available_actual", total_non_usable_water_available_actual);
                            editor.putString("surplus_with_total_usable_water_available_actual", surplus_with_total_usable_water_available_actual);
                            editor.putString("deficit_with_total_usable_water_available_actual", deficit_with_total_usable_water_available_actual);
                            editor.putString("surplus_with_total_water_available_actual", surplus_with_total_water_available_actual);
                            editor.putString("deficit_with_total_water_available_actual", deficit_with_total_water_available_actual);
                            editor.commit();

                            SharedPreferences preferences = this.getSharedPreferences("cwb", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1=preferences.edit();
                            editor1.putString("port_id", survey_id_actual);
                            editor1.putString("fin_year", fin_year);
                            editor1.commit();

                            // As in the ground branch, the record id from TEMP_SAVE becomes the
                            // "id" extra for the crop plan screen.
                            TEMP_SAVE ts = new TEMP_SAVE();
                            formId=ts.addnewRecord(formname, "aaa", "2",getApplicationContext());

                            System.out.println("id==="+formId);

                            Intent i = new Intent(Activity_VillageSelection.this,
                                    Activity_plan_for_crop_actual.class);
                            i.putExtra("count", "0");
                            i.putExtra("totalWaterrequired", "0");
                            i.putExtra("area", "0");
                            i.putExtra("formname",formname);
                            i.putExtra("id",formId);
                            i.putExtra("type",type);
                            startActivity(i);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // The "getforms" reply arrives after a year pick. Both form lists are cleared
                // first, so the spinner shows only this village's and year's forms.
                formsdetail.clear();
                formsdetail_id.clear();
                JSONObject chk_res_type = new JSONObject(response);
                String status1 = chk_res_type.getString("status");
                if (status1.equals(success)) {
                    try {
                        // "data" is read as a string and parsed as an array. Each entry gives
                        // form_name and survey_id.
                        String data = chk_res_type.getString("data");
                        final JSONArray jsonArray = new JSONArray(data);

                        for (int n = 0; n < jsonArray.length(); n++) {
                            String form_name = "", form_id = "";
                            try {

                                // Both values are read before either list is changed, so an entry
                                // missing a key is skipped without breaking the alignment of name
                                // and id.
                                JSONObject json = jsonArray.getJSONObject(n);
                                form_name = json.getString("form_name");
                                form_id = json.getString("survey_id");
                                formsdetail.add(form_name);
                                formsdetail_id.add(form_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The form spinner is shown even when the array is empty; it then offers only
                    // its hint, and check_type_validation is left to decide on submit.
                    ll_cwb.setVisibility(View.VISIBLE);
                    cwb.setVisibility(View.VISIBLE);
                    cwb_txt.setVisibility(View.VISIBLE);
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, formsdetail);
                    adapter1.setDropDownViewResource(R.layout.dropdown);
                    cwb.setAdapter(new NothingSelectedSpinnerAdapter(adapter1, R.layout.nothing_selected, this));
                } else {
                    // A failed status hides the form spinner, empties both lists and shows the
                    // server message with the village name added.
                    msg = chk_res_type.getString("msg");
                    formsdetail_id.clear();
                    formsdetail.clear();
                    cwb.setAdapter(null);
                    ll_cwb.setVisibility(View.GONE);
                    cwb.setVisibility(View.GONE);
                    cwb_txt.setVisibility(View.GONE);
                    msg=msg+" for "+villagename+" village";
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Volley errors are ignored. The screen stays as it was, and API_CALL keeps the value of the
     * failed request.
     */
    @Override
    public void onResponseError(Context context, VolleyError error, int token) {

    }

    /**
     * Left empty, so a null response changes nothing on this screen.
     */
    @Override
    public void onResponseNull(Throwable error, int token) {

    }

    /**
     * Left empty, like the other failure callbacks; an exception in the request gives the user no
     * message.
     */
    @Override
    public void onResponseException(Throwable error, int token) {

    }
}
