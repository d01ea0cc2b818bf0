/*
 * Builds a survey form from downloaded question rows and saves the answers to the local SQLite
 * database Mapping. onCreate resets the forms and dynamic_ui tables. loadQuestions fills them from
 * an HTTP reply or, when offline, from the question.json asset. uigeneration then passes each
 * dynamic_ui row, in position order, to ui, which for most types adds a LinearLayout whose view id
 * is the question id. Answer listeners fill the shared map hm by question id and show or hide
 * other questions by id. On Next, validateFields and getFields read the visible questions, and hm
 * is saved as JSON in a form_ans row.
 */
package com.example.fes.cropwaterbudgeting.TEST;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are shared state between onCreate, the view builders, the answer listeners
 * and the Next handler, so a listener created in ui can still write into hm or read
 * questionsLayout long after ui has returned.
 */
public class questionaire extends AppCompatActivity {

    private LocationManager locManager;
    ArrayList panchayat = new ArrayList();
    ArrayList village = new ArrayList();
    /**
     * Answers keyed by question id as text, for example "12" mapped to "Yes". Listeners fill it as
     * answers change, getFields overwrites the visible ones on submit, and the Next handler
     * serializes the whole map. Entries are never removed, so an answer stays here after its
     * question is hidden.
     */
    HashMap<String, String> hm = new HashMap<String, String>();
    HashMap<String, String> conditionmap = new HashMap<String, String>();
    /**
     * The activity itself, kept in a final field so the anonymous click handler can pass it to
     * Toast.makeText.
     */
    final Context context = this;
    ArrayList taluka = new ArrayList();
    ProgressBar pb;
    Set<String> hs = new HashSet<String>();
    /**
     * Raw reply body read in loadQuestions, with the byte order mark removed; it keeps its earlier
     * value, null on first use, when the read fails.
     */
    String result1 = null;
    String line = null;
    /**
     * Content stream of the HTTP reply; loadQuestions assigns it, reads it to the end and closes
     * it.
     */
    InputStream is = null;
    String result = null;
    ImageButton btnCamera;
    ImageView imgView;
    boolean a;
    /**
     * Set true by getFields and by an edittext watcher when the field has text, false when the
     * field is emptied; the Next handler only prints it.
     */
    boolean flag;
    /**
     * Set by spinner listeners: true once a non-empty option is chosen, false when nothing is
     * selected.
     */
    boolean flag1;
    /**
     * Set by number-field watchers: true while the field has text, false once it is emptied.
     */
    boolean flag_number;
    int k;
    LayoutInflater inflater;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private Uri mCapturedImageURI;
    String picturePath;
    TextView geoTrace;
    ArrayList q = new ArrayList();
    ArrayList type1 = new ArrayList();
    ArrayList val = new ArrayList();
    /**
     * Top-level reply object that loadQuestions parses from the server reply or from the bundled
     * asset.
     */
    JSONObject jsonobject;
    private String uiresult = "";
    ArrayAdapter adapter5;
    RadioButton r1, r2;
    RadioGroup rg;
    Button next;
    Spinner choose_landtype;
    /**
     * Copied into the geopoint, area and category columns of the form_ans row saved by the Next
     * handler.
     */
    private String Points, Area_dist, Label;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    ArrayList land_type_des = new ArrayList();
    ArrayList land_type_id = new ArrayList();
    ArrayList survey_name_id = new ArrayList();

    /**
     * Read in onCreate from the launching intent's totalrainfall and rechargerate extras; null
     * when the extra is absent.
     */
    private String rainfall;
    private String rechargerate;


    /**
     * The action bar home button acts like Back, and returning true marks the item as handled; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }


    }


    /**
     * Both handles open the same Mapping database. SQLITEDATABASE1 is reopened before the table
     * setup, the question inserts and the view query. SQLITEDATABASE is used for the answer insert
     * and for the read in get_json.
     */
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1;
    TextView txtLabel, txtArea;
    EditText editTextShowLocation;
    /**
     * questionsLayout holds one LinearLayout per shown question. ll is reassigned for each new
     * question in ui, and again for each container walked in validateFields and getFields.
     */
    LinearLayout questionsLayout, viewSection, ll;
    boolean Radioret, editret, spinnerret,getImage;
    Cursor cursor, cursor1;
    /**
     * False after a multi-select dialog is confirmed with nothing ticked, true after one with an
     * answer; onCreate sets it true and the Next handler only prints it.
     */
    boolean multiSelectAnswered;
    private String device_id;
    private String mydate;
    private String land_type;
    /**
     * form_name and surveyname are set by loadQuestions from the last form entry it reads. The
     * Next handler rewrites form_name into the saved row name and splits surveyname as a comma
     * list of question ids.
     */
    private String form_name;
    private String surveyname;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // permitAll lifts the thread policy checks, so the blocking HTTP request in loadQuestions
        // can run on the main thread instead of raising NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        multiSelectAnswered = true;
        Intent intent = getIntent();

       rainfall = intent.getStringExtra("totalrainfall");
       rechargerate = intent.getStringExtra("rechargerate");

        questionsLayout = (LinearLayout) findViewById(R.id.seachll);

        // Saved answers live in form_ans. It is created only when absent and is never dropped
        // here, so rows from earlier launches stay and get_json can match them too.
        String table = "CREATE TABLE IF NOT EXISTS form_ans(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,form_type VARCHAR,date VARCHAR,formname VARCHAR,values_form TEXT,photo_uri VARCHAR,geopoint TEXT,category VARCHAR,area TEXT);";
        SQLITEDATABASE1 = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);
        SQLITEDATABASE1.execSQL(table);

        editTextShowLocation = new EditText(this);

        String form = "CREATE TABLE IF NOT EXISTS forms(id INTEGER,name VARCHAR,position VARCHAR,survey_name VARCHAR);";
        // dynamic_ui has one column per field of a question entry in the reply; loadQuestions
        // copies each field into the column of the same name.
        String table_ui = "CREATE TABLE IF NOT EXISTS dynamic_ui(id INTEGER,position INTEGER,question VARCHAR,type VARCHAR,value VARCHAR,dependency VARCHAR,value_required VARCHAR,dependency_flag VARCHAR,condition_123 VARCHAR,form_id VARCHAR);";
        SQLITEDATABASE1 = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);
        try {
            // Both definition tables are dropped before each download, so dynamic_ui holds only
            // the questions fetched now. The try absorbs the error raised when a table does not
            // exist yet; if the first drop fails, the second is skipped.
            SQLITEDATABASE1.execSQL("drop table dynamic_ui");
            SQLITEDATABASE1.execSQL("drop table forms");
        } catch (Exception e) {
        }
        // Recreated empty right after the drops, so the inserts in loadQuestions always have
        // tables to write to.
        SQLITEDATABASE1.execSQL(form);
        SQLITEDATABASE1.execSQL(table_ui);

            // loadQuestions must run before uigeneration, because the view builder only reads the
            // rows this call inserts.
            String url = Config.server("http://203.0.113.11/a.php");
            loadQuestions(url);


        inflater = LayoutInflater.from(this);

        next = (Button) findViewById(R.id.next);

        Radioret = true;
        editret = true;
        spinnerret = true;

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The device id and the date below are only logged.
        device_id = tm.getDeviceId();

        // The saved form_ans row does not use this value; it gets its own yyyy-MM-dd HH:mm:ss
        // stamp when Next is pressed.
        mydate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());

        Log.i("DATE & ID", mydate + "  " + device_id);

        // Clears the container before building, so only the question views made by uigeneration
        // are its children.
        questionsLayout.removeAllViews();

        uigeneration();

        // Submit flow: validate the visible questions, collect their answers, build the row name,
        // insert the row, then read the matching rows back.
        next.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                System.out.println(multiSelectAnswered);
                System.out.println(flag);
                // When any visible field is unanswered, nothing is collected or saved and a toast
                // shows instead.
                if (validateFields())
                {

                     // getFields overwrites the hm entries of visible questions with their current
                     // view state. Hidden questions keep whatever their listeners stored earlier,
                     // so those values still reach the saved JSON.
                     getFields();
                    System.out.println(hm.toString());

                    ArrayList<String> ID_ArrayList = new ArrayList<String>();

                    // surveyname is a comma list of question ids whose answers name the row. With
                    // form_name "Land Use", surveyname "12,15" and hm holding 12 as North and 15
                    // as Wheat, the loop builds "Land_Use_North_Wheat_", and dropLastChar then
                    // gives "Land_Use_North_Wheat".
                    List<String> items1 = Arrays.asList(surveyname.split(","));
                    ID_ArrayList.addAll(items1);

                    form_name = form_name.replace(" ", "_");
                    StringBuilder form = new StringBuilder();
                    form.append(form_name + "_");

                    for (int i = 0; i < ID_ArrayList.size(); i++) {

                        String a = ID_ArrayList.get(i);


                        // hm.get returns null for an unanswered id, and string concatenation then
                        // appends the text "null".
                        a = hm.get(a);
                        form.append(a + "_");


                    }
                    form_name = String.valueOf(form);
                    // Every pass appends a trailing underscore, so dropping the last character
                    // always removes exactly that separator.
                    form_name = dropLastChar(form_name);
                    ContentValues cv = new ContentValues();
                    String value1 = hm.toString();
                    // Keys are question ids and values are the answer text, for example
                    // {"12":"Yes","15":"Rice,Wheat"}.
                    final JSONObject json = new JSONObject(hm);
                    System.out.println("json is=" + json.toString());


                    // This stamp, not mydate, is stored in the date column.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    // The form_type column is filled from land_type.
                    cv.put("form_type", land_type);
                    cv.put("formname", form_name);
                    cv.put("values_form", json.toString());
                    cv.put("date", currentDateandTime);
                    cv.put("category", Label);
                    cv.put("area", Area_dist);
                    cv.put("photo_uri", picturePath);
                    cv.put("geopoint", Points);

                    try {
                        // insert reports a failed insert by returning -1 rather than throwing, so
                        // this catch sees only errors such as a failed open or query.
                        SQLITEDATABASE = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);
                        SQLITEDATABASE.insert("form_ans", null, cv);
                        System.out.println("data inserted");

                        // Reads back every form_ans row whose name matches the one just built;
                        // here the array is only printed.
                        final JSONArray j=get_json(form_name);
                        System.out.println("js="+j.toString());

                    } catch (Exception e) {

                        // Shows the exception text to the user; the row may already be inserted
                        // when the read-back is what failed.
                        Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // Shown whenever validateFields finds any visible field unanswered; the
                    // message does not say which one.
                    Toast.makeText(context,"All fields are mandatory",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    /**
     * Turns the stored question rows into views, in ascending position order, one ui call per row,
     * then hides each row whose dependency_flag is "1". Hidden questions are shown again only by
     * another question's answer listener.
     */
    void uigeneration() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outer margins for each question container; the inputs inside use layoutParams1 from ui.
        layoutParams.setMargins(10, 20, 10, 20);

        SQLITEDATABASE1 = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);

         // Position order decides the top-to-bottom order of the questions on screen.
         String GetSQliteQuery = "SELECT * FROM dynamic_ui  ORDER BY position ASC";
        SQLITEDATABASE1 = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);

        cursor = SQLITEDATABASE1.rawQuery(GetSQliteQuery, null);
        String question;
        String type;
        String value;
        String condition;
        String flag;
        String dependency;
        String position;
        String que_id;
        int size = cursor.getCount();
        System.out.println("sizr is" + size);
        q.clear();
        val.clear();
        type1.clear();
        // moveToFirst returns false on an empty result. The first getString then throws, the catch
        // breaks out, and no view is built.
        cursor.moveToFirst();
        // Any exception while reading a row or building its view ends the loop, so rows after a
        // failing one are not shown at all.
        while(true){
            try {
                question = cursor.getString(cursor.getColumnIndex("question"));
                type = cursor.getString(cursor.getColumnIndex("type"));
                value = cursor.getString(cursor.getColumnIndex("value"));
                String value_required = cursor.getString(cursor.getColumnIndex("value_required"));

                condition = cursor.getString(cursor.getColumnIndex("condition_123"));
                flag = cursor.getString(cursor.getColumnIndex("dependency_flag"));
                System.out.println(question);
                value = cursor.getString(cursor.getColumnIndex("value"));
                dependency = cursor.getString(cursor.getColumnIndex("dependency"));
                position = cursor.getString(cursor.getColumnIndex("position"));
                que_id = cursor.getString(cursor.getColumnIndex("id"));
                System.out.println("question id is" + que_id);

                value_required = cursor.getString(cursor.getColumnIndex("value_required"));

                // Arguments go in ui's order: type, value, question, id, dependency, container,
                // margins, flag, condition, value_required.
                ui(type, value, question, que_id, dependency, questionsLayout, layoutParams, flag, condition, value_required);
                // questions flagged as dependent stay hidden until their condition is met
                switch (flag) {
                    case "1":
                        // Because the container, its title and its input share the question id,
                        // and a view whose id matches returns itself before its children are
                        // searched, this lookup gets the container and hides the whole question. A
                        // null dependency_flag makes the switch throw, which also ends the loop.
                        questionsLayout.findViewById(Integer.parseInt(que_id)).setVisibility(View.GONE);
                }

            // moveToNext returns false after the last row, which is the normal exit.
            if(!cursor.moveToNext())
                break;

        }catch (Exception e) {
            e.printStackTrace();
            break;
        }
     }

}

    /**
     * Adds one question to questionsLayout according to type, wiring answer listeners that write
     * hm and toggle other questions by id. The container, title and input all take the question
     * id, so later lookups by id find the container. Unknown types, and formname, add nothing.
     */
    public void ui(String type, String value, String question,String que_id,String dependency, LinearLayout questionsLayout, LinearLayout.LayoutParams layoutParams,String dependency_flag , String condition, String value_r) {

        ll = new LinearLayout(questionaire.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        // parseInt throws for a non-numeric id, and uigeneration then stops building.
        ll.setId(Integer.parseInt(que_id));

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins for the inputs and options inside a question container.
        layoutParams1.setMargins(0, 10, 0, 10);

        switch (type) {



            // Single-choice question whose options come from value; the chosen option's text is
            // the answer.
            case "radio":

                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName = new TextView(questionaire.this);
                customOptionsName.setTextSize(25);
                customOptionsName.setId(Integer.parseInt(que_id));
                customOptionsName.setBackgroundColor(Color.WHITE);
                customOptionsName.setText(question);
                ll.addView(customOptionsName);


                final RadioGroup radioGroup = new RadioGroup(questionaire.this);
                radioGroup.setId(Integer.parseInt(que_id));
                // With an empty value no buttons or listener are added, but the empty group is
                // still placed in the container.
                if (value.length() != 0) {
                    System.out.println(value);
                    // Options are separated by "#": the value "Rice#Wheat#Maize" gives three radio
                    // buttons in that order.
                    List<String> items = Arrays.asList(value.split("#"));
                    ArrayList<String> ID_ArrayList = new ArrayList <String>();
                    ID_ArrayList.addAll(items);

                    int count = ID_ArrayList.size();
                    for (int optionIndex = 0; optionIndex < count; optionIndex++) {

                        RadioButton radioBtn = new RadioButton(questionaire.this);
                        String v = ID_ArrayList.get(optionIndex);
                        radioBtn.setText(v);
                        radioBtn.setTextSize(25);
                        radioGroup.addView(radioBtn, layoutParams1);

                    }
                    // Runs on each change of choice: first updates the visibility of dependent
                    // questions, then records the answer.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void  onCheckedChanged(RadioGroup group, int checkedId) {
                            // The checked button is looked up in the group and its text becomes
                            // the answer.
                            int radioButtonID = group.getCheckedRadioButtonId();

                            RadioButton radioButton = (RadioButton) group.findViewById(radioButtonID);

                            String answer = radioButton.getText().toString();

                            System.out.println(answer+"1111111");

                            String[] parts;
                            String checkvalue = null;
                            String check_id;
                    try{

                                // When condition contains "delimit", the rules come from
                                // dependency: entries separated by "/", each written as
                                // "answer,ids", with several ids joined by "delimit". For example,
                                // "Yes,12delimit13/No,14" with the answer Yes shows 12 and 13 and
                                // hides 14. Entries run in order, so a later entry naming the same
                                // id decides its final state.
                                if(condition.contains("delimit")){

                                    List<String> items = Arrays.asList(dependency.split("/"));
                                    ArrayList<String> ID_ArrayList1 = new ArrayList<String>();
                                    ID_ArrayList1.addAll(items);

                                    for(int i=0; i<ID_ArrayList1.size();i++){

                                        // An entry without a comma has no parts[1]; the exception
                                        // goes to the catch below, which stops the remaining
                                        // entries but still lets the answer be recorded.
                                        parts=ID_ArrayList1.get(i).split(",");
                                        checkvalue=parts[0];
                                        final ArrayList<String> ID_ArrayList = new ArrayList <String>();

                                        if(parts[1].contains("delimit")){

                                            List<String> items1 = Arrays.asList(parts[1].split("delimit"));
                                            ID_ArrayList.addAll(items1);


                                            if (answer.equals(checkvalue)) {
                                                for(int j=0; j<ID_ArrayList.size();j++){

                                                    String b = ID_ArrayList.get(j);
                                                    System.out.println(checkvalue+"check if else partvalue" + b);
                                                    // The second findViewById is called on the container
                                                    // found first; since the container matches the id,
                                                    // it returns itself.
                                                    questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.VISIBLE);
                                                }

                                            }
                                            else {

                                                for(int j=0; j<ID_ArrayList.size();j++){

                                                    String b = ID_ArrayList.get(j);
                                                    System.out.println(checkvalue+"check else part else value" +b);
                                                    questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.GONE);
                                                }

                                            }
                                            }
                                        else {
                                            String b=parts[1];

                                            if (answer.equals(checkvalue)) {
                                                System.out.println(checkvalue+"check if else partvalue" + b);
                                                questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.VISIBLE);

                                            }
                                            else {
                                                System.out.println(checkvalue+"check else part else value" + b);
                                                questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.GONE);

                                            }

                                        }

                                    }
                                }
                            else
                                {

                                    // Otherwise condition is "id#value": with "12#Yes", question
                                    // 12 is shown when the answer is Yes and hidden for any other
                                    // answer.
                                    parts = condition.split("#");
                                    check_id = parts[0];
                                    System.out.println("");
                                    checkvalue = parts[1];

                        if (answer.equals(checkvalue)) {
                            System.out.println(checkvalue + "check if value" + check_id);
                            questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.VISIBLE);
                        } else {
                            System.out.println(checkvalue + "check else value" + check_id);
                            questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.GONE);
                                    }

                                }

                    }catch(Exception e){
                                e.printStackTrace();
                            }


                                // Stored after the visibility step and outside its try, so the
                                // answer is recorded even when the condition text cannot be
                                // parsed.
                                hm.put(que_id, answer);
                        }

                    });

                }
               // Radio questions get the bordered background; yes/no questions do not.
               ll.setBackgroundResource(R.drawable.border_for_forms);
                ll.addView(radioGroup, layoutParams1);

                questionsLayout.addView(ll, layoutParams);



                break;


            // Two-option question whose options are fixed, so the row's value column is not used.
            case "yesno":



                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName1 = new TextView(questionaire.this);
                customOptionsName1.setTextSize(25);
                customOptionsName1.setTextColor(Color.BLACK);
                customOptionsName1.setId(Integer.parseInt(que_id));
                customOptionsName1.setBackgroundColor(Color.WHITE);
                customOptionsName1.setText(question);
                ll.addView(customOptionsName1);


                final RadioGroup radioGroup1 = new RadioGroup(questionaire.this);
                radioGroup1.setId(Integer.parseInt(que_id));
                // The literal "Yes#No" always yields exactly the two buttons Yes and No.
                String value1 = "Yes#No";
                if (value1.length() != 0) {
                    System.out.println(value1);
                    List<String> items = Arrays.asList(value1.split("#"));
                    ArrayList<String> ID_ArrayList = new ArrayList <String>();
                    ID_ArrayList.addAll(items);
                    int count = ID_ArrayList.size();
                    System.out.println("count is " + count);
                    for (int optionIndex = 0; optionIndex < count; optionIndex++) {

                        RadioButton radioBtn = new RadioButton(questionaire.this);
                        String v = ID_ArrayList.get(optionIndex);
                        System.out.println("val===" + v);
                        radioBtn.setText(v);
                        System.out.println("v is" + v);
                        radioBtn.setTextSize(25);
                        radioGroup1.addView(radioBtn, layoutParams1);

                    }
                    radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        public void  onCheckedChanged(RadioGroup group, int checkedId) {
                            int radioButtonID = group.getCheckedRadioButtonId();

                            RadioButton radioButton = (RadioButton) group.findViewById(radioButtonID);

                            String answer = radioButton.getText().toString();

                            System.out.println(answer+"1111111");
                            String[] parts = {};
                            String check_id;
                            String checkvalue=null;

                            try
                            {

                                // A comma means condition lists several ids before "#": with
                                // "12,13#Yes", answering Yes shows 12 and 13, and answering No
                                // hides both.
                                if (condition.contains(","))
                                {
                                   System.out.println("condition call for yesno ,");
                                    parts = condition.split("#");
                                    String fields = parts[0];
                                    String value1 = parts[1];

                                    List<String> items = Arrays.asList(fields.split(","));
                                    ArrayList<String> ID_ArrayList = new ArrayList <String>();
                                       ID_ArrayList.addAll(items);

                                       for(int i=0; i<ID_ArrayList.size();i++) {

                                           if (answer.equals(value1)) {
                                               for(int j=0; j<ID_ArrayList.size();j++){

                                                   String b = ID_ArrayList.get(j);
                                                  System.out.println(checkvalue+"check if else partvalue" + b);
                                                   questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.VISIBLE);
                                               }

                                           } else {

                                               for(int j=0; j<ID_ArrayList.size();j++){

                                                   String b = ID_ArrayList.get(j);
                                                   System.out.println(checkvalue+"check else part else value" +b);
                                                   questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.GONE);
                                               }

                                           }
                                       }
                                    }
                                   else {
                                    // Single-id form "id#value", as for radio questions. A null
                                    // condition makes split throw, which is caught here; parts
                                    // stays empty, so parts[0] throws into the outer catch,
                                    // visibility is left unchanged, and the answer below is still
                                    // stored.
                                    try{
                                        parts = condition.split("#");
                                    }catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    System.out.println("condition call for yesno #");
                                    check_id = parts[0];
                                    System.out.println("check id"+ check_id);
                                    checkvalue = parts[1];

                                    if (answer.equals(checkvalue)) {

                                        questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.VISIBLE);
                                                   } else {

                                        questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.GONE);

                                                            }

                                   }

                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            // The answer is recorded whatever happened to the condition handling
                            // above.
                            hm.put(que_id, answer);
                        }

                    });

                }
                ll.addView(radioGroup1, layoutParams1);

                questionsLayout.addView(ll, layoutParams);
                break;




            // Multi-answer question with no listener. The container keeps the id set at the top of
            // ui, and getFields alone builds the answer from the ticked boxes.
            case "checkbox":

                final TextView customOptionsName2 = new TextView(questionaire.this);
                customOptionsName2.setTextSize(25);
                customOptionsName2.setId(Integer.parseInt(que_id));
                customOptionsName2.setBackgroundColor(Color.WHITE);
                customOptionsName2.setText(question);
                ll.addView(customOptionsName2);
                System.out.println(value);
                // Each "#"-separated part becomes one checkbox placed straight in the container
                // after the title, which is the layout getFields expects.
                List<String> items = Arrays.asList(value.split("#"));
                final ArrayList<String> ID_ArrayList = new ArrayList <String>();
                ID_ArrayList.addAll(items);


                int size = ID_ArrayList.size();
                int i;
                for (i = 0; i < size; i++) {
                    CheckBox cb = new CheckBox(questionaire.this);
                    String ssid = ID_ArrayList.get(i);
                    cb.setText(ssid);
                    cb.setTextSize(25);
                    ll.addView(cb);

                }
                questionsLayout.addView(ll, layoutParams);

                break;

            // Answered through a dialog: the row shows "Select Answer" until a selection is
            // confirmed, then shows the joined choices.
            case "multi-select":


                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName3 =new TextView(questionaire.this);

                customOptionsName3.setTextSize(25);
                customOptionsName3.setTextColor(Color.BLACK);
                customOptionsName3.setId(Integer.parseInt(que_id));
                customOptionsName3.setBackgroundColor(Color.WHITE);
               customOptionsName3.setText(question);
                ll.addView(customOptionsName3);


                // The whole row is clickable and opens the choice dialog.
                RelativeLayout rl1 = new RelativeLayout(questionaire.this);

                final TextView tv = new TextView(questionaire.this);
                tv.setTop(10);
                tv.setText("Select Answer");
                tv.setTextSize(25);
                rl1.addView(tv,layoutParams1);
                // Split once when the question is built; every dialog opened from this row reuses
                // the same option array.
                final String[] array= value.split("#");

                rl1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        AlertDialog.Builder builderDialog = new AlertDialog.Builder(questionaire.this);
                        builderDialog.setTitle(question);
                        int count = array.length;
                        // A fresh all-false array on each click, so the dialog always opens with
                        // nothing ticked, even after an earlier answer.
                        boolean[] is_checked = new boolean[count];

// Creating multi choice items android with the below method.

                        builderDialog.setMultiChoiceItems(array, is_checked, new DialogInterface.OnMultiChoiceClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                            }
                        });
                        // OK is registered as the negative button and Cancel as the positive one;
                        // this changes only where the buttons sit, not what their handlers do.
                        builderDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The dialog's list view holds the tick state, so it is read when
                                // OK is pressed rather than tracked in the empty click handler
                                // above.
                                ListView list = ((AlertDialog) dialog).getListView();
                                StringBuilder stringBuilder = new StringBuilder();
                                int size = list.getCount();
                                // a checked last option overrides all other selections
                                boolean last = list.isItemChecked(size - 1);
                                // With options Rice, Wheat and None, ticking Rice and Wheat gives
                                // "Rice,Wheat", while ticking Rice and None gives just "None".
                                if (! last)
                                { for (int i = 0; i < list.getCount(); i++) {
                                    boolean checked = list.isItemChecked(i);

                                    if (checked) {
                                        if (stringBuilder.length() > 0) stringBuilder.append(",");
                                        stringBuilder.append(list.getItemAtPosition(i));
                                    }
                                }
                            }
                                else{
                                    stringBuilder.append(list.getItemAtPosition(list.getCount()-1));
                                }

                                // Nothing ticked resets the label and clears multiSelectAnswered,
                                // but an earlier answer for this question stays in hm.
                                if (stringBuilder.toString().trim().equals("")) {
                                    tv.setText("Select Answer");
                                    stringBuilder.setLength(0);
                                    multiSelectAnswered=false;
                                }
                                else{
                                    String s;
                                    tv.setText(s = String.valueOf(stringBuilder));
                                    hm.put(que_id, s);
                                    multiSelectAnswered=true;
                                    String[] parts = {};
                                    String check_id;
                                    String checkvalue1;

                                    try{
                                        // condition is "id#value", and value is compared with the
                                        // whole joined answer: with "20#None", question 20 is
                                        // shown only when the answer is exactly "None", not when
                                        // None is one of several picks.
                                        parts = condition.split("#");
                                    }catch(Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                    System.out.println("condition call for multiselect #");
                                    check_id = parts[0];
                                    System.out.println("check id"+ check_id);
                                    checkvalue1 = parts[1];

                                    if (s.equals(checkvalue1))
                                    {
                                        questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.GONE);
                                    }


                                }
                            }
                        });
                        builderDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Cancel only resets the label; any answer stored earlier in hm is
                                // kept.
                                tv.setText("Select Answer");
                            }
                        });
                        AlertDialog alert = builderDialog.create();


                        alert.show();



                    }
                });

                ll.addView(rl1,layoutParams1);
                questionsLayout.addView(ll, layoutParams);
                break;


            // Header row with no input; it adds nothing to hm, and validation ignores its title.
            case "section":

                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName4 = new TextView(questionaire.this);
                customOptionsName4.setTextSize(25);
                customOptionsName4.setId(Integer.parseInt(que_id));
                customOptionsName4.setTextColor(Color.WHITE);
                customOptionsName4.setBackgroundColor(Color.parseColor("#899191"));
                customOptionsName4.setGravity(Gravity.CENTER);
                customOptionsName4.setText(question);
                ll.setBackgroundResource(R.drawable.border_for_forms);
                ll.addView(customOptionsName4);

                questionsLayout.addView(ll, layoutParams);

                break;

            // Drawn the same way as a section: a centred title on a grey background, with no
            // input.
            case "label":

                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName5 = new TextView(questionaire.this);
                customOptionsName5.setTextSize(25);
                customOptionsName5.setId(Integer.parseInt(que_id));
                customOptionsName5.setTextColor(Color.WHITE);
                customOptionsName5.setBackgroundColor(Color.parseColor("#899191"));
                customOptionsName5.setGravity(Gravity.CENTER);
                customOptionsName5.setText(question);
                ll.setBackgroundResource(R.drawable.border_for_forms);
                ll.addView(customOptionsName5);

                questionsLayout.addView(ll, layoutParams);

                break;

            // No view is added for this type; the container created above is discarded.
            case "formname":


                break;

            // Phone-number input checked as the user types; the answer itself is read by getFields
            // on submit.
            case "mobile":

                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName7 = new TextView(questionaire.this);
                customOptionsName7.setTextSize(25);
                customOptionsName7.setTextColor(Color.BLACK);
                customOptionsName7.setId(Integer.parseInt(que_id));
                customOptionsName7.setBackgroundColor(Color.WHITE);
                customOptionsName7.setText(question);
                ll.addView(customOptionsName7);

                final EditText et_mobile = new EditText(questionaire.this);
                et_mobile.setTextSize(25);
                et_mobile.setId(Integer.parseInt(que_id));

                et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);

                ll.addView(et_mobile, layoutParams1);
                questionsLayout.addView(ll, layoutParams);

                et_mobile.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Ten digits with the first in 2–9: "9876543210" passes, while
                        // "0123456789" and "98765" fail. validateFields only checks that the field
                        // is not empty.
                        boolean numberValidation =et_mobile.getText().toString().matches("^[2-9]{1}[0-9]{1}[0-9]{8}$");

                        if (!numberValidation) {
                            et_mobile.setError("Enter Valid Number");

                            // Focus is pulled back to the field after every change that leaves an
                            // invalid number.
                            et_mobile.requestFocus();
                        }
                    }
                });
                break;

            // Numeric input whose watcher only sets the error and flag_number; getFields reads the
            // value on submit.
            case "number":

                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName8 = new TextView(questionaire.this);
                customOptionsName8.setTextSize(25);
                customOptionsName8.setTextColor(Color.BLACK);
                customOptionsName8.setId(Integer.parseInt(que_id));
                customOptionsName8.setBackgroundColor(Color.WHITE);
                customOptionsName8.setText(question);
                ll.addView(customOptionsName8);

                final EditText et_number = new EditText(questionaire.this);
                et_number.setTextSize(25);
                et_number.setId(Integer.parseInt(que_id));

                et_number.setInputType(InputType.TYPE_CLASS_NUMBER);


                ll.addView(et_number, layoutParams1);
                questionsLayout.addView(ll, layoutParams);
                et_number.addTextChangedListener(new TextWatcher() {
                    boolean ret = true;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                       if(!et_number.getText().toString().equals("")) {
                            et_number.setError(null);
                            flag_number = true;

                        }
                        else{
                           et_number.setError("Value required");
                           flag_number = false;
                        }
                    }
                });


                break;



            // General text input whose keyboard type comes from value and whose answer is stored
            // on every change.
            case "edittext":
                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName9 = new TextView(questionaire.this);
                customOptionsName9.setTextSize(25);
                customOptionsName9.setTextColor(Color.BLACK);
                customOptionsName9.setId(Integer.parseInt(que_id));
                customOptionsName9.setBackgroundColor(Color.WHITE);
                customOptionsName9.setText(question);
                ll.addView(customOptionsName9);

                final EditText et = new EditText(questionaire.this);
                et.setTextSize(23);
                et.setId(Integer.parseInt(que_id));
                // value picks the input type; any value other than these four keeps the EditText's
                // default type.
                switch(value){
                    case "number_decimal":
                        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        System.out.println("number decimal set");
                        break;
                    case "text":
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case "number":
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "mobile":
                        et.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                }

                ll.addView(et, layoutParams1);
                questionsLayout.addView(ll, layoutParams);


                et.addTextChangedListener(new TextWatcher() {
                    boolean ret = true;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // The error is shown as soon as the field becomes empty, before any
                        // submit.
                        if (!et.getText().toString().equals("")) {
                            et.setError(null);
                            flag = true;
                        }
                        else{
                            et.setError("Value required");
                            flag = false;

                        }
                        // Stored on every change, so a question hidden later still carries its
                        // last text in hm.
                        hm.put(que_id, et.getText().toString());
                        try {
                            ArrayList<String> ID_ArrayList1 = new ArrayList<>();
                            // dependency lists ids joined by "delimit": "30delimit31" makes
                            // questions 30 and 31 visible after any change, including clearing the
                            // field, and never hides them again. Text that is not ids, such as
                            // null, throws and lands in the catch.
                            List<String> items = Arrays.asList(dependency.split("delimit"));
                            ID_ArrayList1.addAll(items);

                            int count = ID_ArrayList1.size();
                            for (int i = 0; i < count; i++) {
                                String a = ID_ArrayList1.get(i);
                                questionsLayout.findViewById(Integer.parseInt(a)).findViewById(Integer.parseInt(a)).setVisibility(View.VISIBLE);
                            }
                        }catch(Exception e){
                            System.out.println("cannot forward");
                            e.printStackTrace();
                        }

                    }
                });






                break;
            // Plain text input with no watcher; getFields reads it on submit.
            case "text":
                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName10 = new TextView(questionaire.this);
                customOptionsName10.setTextSize(25);
                customOptionsName10.setId(Integer.parseInt(que_id));
                customOptionsName10.setBackgroundColor(Color.WHITE);
                customOptionsName10.setText(question);
                ll.addView(customOptionsName10);

                final EditText et10 = new EditText(questionaire.this);
                et10.setTextSize(25);
                et10.setId(Integer.parseInt(que_id));

                et10.setInputType(InputType.TYPE_CLASS_TEXT);

                ll.addView(et10);
                questionsLayout.addView(ll, layoutParams);
                break;


            // Drop-down question whose options come from value; the choice is stored right away
            // and drives dependent questions.
            case "spinner":


                ll.setId(Integer.parseInt(que_id));
                final TextView customOptionsName12 = new TextView(questionaire.this);
                customOptionsName12.setTextSize(25);
                customOptionsName12.setTextColor(Color.BLACK);
                customOptionsName12.setId(Integer.parseInt(que_id));
                customOptionsName12.setBackgroundColor(Color.WHITE);
                customOptionsName12.setText(question);
                ll.addView(customOptionsName12);


                // Options are "#"-separated, as for radio questions.
                ArrayList aList = new ArrayList(Arrays.asList(value.split("#")));

                final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_row, aList);



                final Spinner spinner = new Spinner(questionaire.this);
                spinner.setId(Integer.parseInt(que_id));
                // The option adapter is wrapped in NothingSelectedSpinnerAdapter together with the
                // nothing_selected row layout before it is set.
                spinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, R.layout.nothing_selected, this));
                spinner.setPadding(0, 10, 10, 0);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String answer = null;

                        try {
                            // With no selected item, answer stays null and nothing is stored.
                            if (spinner == null || spinner.getSelectedItem() == null)
                                flag1 = false;
                            else {
                                answer = spinner.getSelectedItem().toString();
                                // An empty option is not stored and leaves flag1 unchanged.
                                if (!answer.equals("")) {

                                    flag1 = true;
                                    hm.put(que_id, answer);
                                }
                            }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                        String checkvalue=null,value ;
                        try{
                        // Same condition formats as yes/no: "12,13#Yes" toggles both ids, and
                        // "12#Yes" toggles one. A null answer or a malformed condition throws into
                        // the empty catch, leaving visibility unchanged.
                        if(condition.contains(",")){
                            System.out.println("condition call for yesno ,");
                            String[] parts = condition.split("#");
                            value = parts[0];
                            String value1 = parts[1];

                            List<String> items = Arrays.asList(value.split(","));
                            ArrayList<String> ID_ArrayList = new ArrayList <String>();
                            ID_ArrayList.addAll(items);

                            for(int i=0; i<ID_ArrayList.size();i++) {

                                if (answer.equals(value1)) {
                                    for(int j=0; j<ID_ArrayList.size();j++){

                                        String b = ID_ArrayList.get(j);
                                        System.out.println(checkvalue+"check if else partvalue" + b);
                                        questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.VISIBLE);
                                    }

                                } else {

                                    for(int j=0; j<ID_ArrayList.size();j++){

                                        String b = ID_ArrayList.get(j);
                                        System.out.println(checkvalue+"check else part else value" +b);
                                        questionsLayout.findViewById(Integer.parseInt(b)).findViewById(Integer.parseInt(b)).setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                        else {

                            String[] parts;
                            String check_id;
                            // Single-id form: the text before "#" is the id to toggle, and the
                            // text after it is the option that shows it.
                            parts = condition.split("#");
                            check_id = parts[0];
                            checkvalue = parts[1];
                         List<String> on = Arrays.asList(check_id.split("delimit"));

                            if (answer.equals(checkvalue)) {
                                System.out.println(checkvalue + "check if value" + check_id);
                                questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.VISIBLE);
                            } else {
                                System.out.println(checkvalue + "check else value" + check_id);
                                questionsLayout.findViewById(Integer.parseInt(check_id)).findViewById(Integer.parseInt(check_id)).setVisibility(View.GONE);
                            }

                        }

                        }catch(Exception e){

                        }
                    }

                    // Clears flag1 only; an answer already in hm is kept.
                    public void onNothingSelected(AdapterView<?> parentView) {

                        flag1 = false;
                    }
                });

                // The spinner uses the outer question margins rather than layoutParams1.
                ll.addView(spinner, layoutParams);

                questionsLayout.addView(ll, layoutParams);

                break;
        }

    }


    /**
     * Fetches the question definition and fills the forms and dynamic_ui tables. When online, it
     * posts to url and parses the reply; otherwise it parses the question.json asset. It then
     * inserts every form and question entry, but only when status is "true".
     */
    public void loadQuestions(String url) {

        String dbName = "Mapping";


            String tablename = null;

            // The body is read only when a network is connected; offline, result1 is left as it
            // was.
            if (isNetworkAvailable())
            {


                try {
                    // Creating http client object
                    HttpClient httpclient = new DefaultHttpClient();

                    // Creating http post object
                    HttpPost httppost = new HttpPost(url);

                    // Making http post request
                    HttpResponse response = httpclient.execute(httppost);
                    // The reply stream is kept in the field `is` for the reading step below.
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();

                    Log.e("pass 1", "connection success ");
                } catch (Exception e) {
                    Log.e("Fail 1", e.toString());
                    // After a failed request `is` stays unset, so the reading step below fails too
                    // and logs Fail 2.
                    Toast.makeText(getApplicationContext(),"Invalid IP Address",Toast.LENGTH_LONG).show();



                }
                BufferedReader reader;
                try {
                    // ISO-8859-1 maps each byte to one char, which is why the byte order mark
                    // appears as three chars that can be removed with replace.
                    reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                    StringBuilder sb = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined with "\n"; JSON parsing ignores these line breaks
                        // between tokens.
                        sb.append(line + "\n");
                    }
                    is.close();
                    result1 = sb.toString();
                    System.out.println(result1);
                    // strip the UTF-8 byte order mark as read through ISO-8859-1
                    result1 = result1.replace("\u00ef\u00bb\u00bf", "");
                    Log.e("pass 2", "connection success ");
                } catch (Exception e) {
                    Log.e("Fail 2", e.toString());
                }

            }


        String status;
        String msg;
        JSONArray jsonArray;
        JSONArray jsonArray1;
        String data;

        System.out.println("result is" + result1);

        try {
            // Chooses the source again by connectivity: the downloaded text when online, the
            // bundled asset otherwise.
            if (isNetworkAvailable()) {


                jsonobject = new JSONObject(result1);
            }
            else {
                try {
                    jsonobject = new JSONObject(readFile("question.json", this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
                // Both keys are required; a missing one throws into the outer catch, and nothing
                // is inserted.
                status = jsonobject.getString("status");
                msg = jsonobject.getString("msg");
            System.out.println("status is"+ status);



            // Only the status "true" loads data; any other status leaves both tables empty.
            switch (status) {

                case "true":


                    // getString returns a nested object as its JSON text, so data works whether
                    // the reply nests an object or a JSON string; it is parsed again below.
                    data = jsonobject.getString("data");


                    JSONObject jsonobject1 = new JSONObject(data);

                    String forms = jsonobject1.getString("forms");
                    String questions = jsonobject1.getString("questions");

                    //DATA FOR FORMS

                    try {


                        jsonArray1 = new JSONArray(forms);
                        System.out.println(jsonArray1.length());

                        // Each form entry is inserted as one row. form_name and surveyname are
                        // overwritten on every pass, so after the loop they hold the last entry's
                        // values.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject object1 = jsonArray1.getJSONObject(i);
                            ContentValues cv = new ContentValues();

                            String id = object1.getString("id");
                            cv.put("id", id);
                            System.out.println("form id is"+ id);

                            String name = object1.getString("name");
                            form_name = name;

                            cv.put("name", name);
                            String pos = object1.getString("position");
                            cv.put("position",pos);

                            String survey_name = object1.getString("survey_name");
                            surveyname = survey_name;
                            cv.put("survey_name", survey_name);


                            tablename = "forms";
                            SQLITEDATABASE1 = openOrCreateDatabase(dbName,
                                    MODE_PRIVATE, null);
                            // A failure inside the loop skips the remaining entries, but rows
                            // inserted before it stay.
                            SQLITEDATABASE1.insert(tablename, null, cv);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    //  DATA UPDATED FOR QUESTIONS

                    try {
                        // Each question entry becomes one dynamic_ui row, which uigeneration later
                        // reads in position order.
                        jsonArray = new JSONArray(questions);
                        System.out.println(jsonArray.length());


                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            final String question_id = object.getString("que_id");
                            final String form_id = object.getString("form_id");
                            System.out.println("que id is" + question_id);
                            // position must be an integer string: "3" is stored as 3, while "3a"
                            // throws and stops the remaining questions.
                            int position = Integer.parseInt(object.getString("position"));
                            String question = object.getString("question");
                            String type=object.getString("type");
                            String value= null;
                            String value_required;

                                // getString throws for a missing key, so every question entry
                                // needs all of these fields.
                                value= object.getString("value");



                            value_required= object.getString("value_required");
                            String dependency_flag=object.getString("dependency_flag");
                            String condition_123 = object.getString("condition_123");
                            String dependency = object.getString("dependency");





                            ContentValues cv = new ContentValues();
                            cv.put("id", question_id);
                            cv.put("form_id", form_id);
                            cv.put("position", position);
                            cv.put("question", question);
                            cv.put("type",type);
                            cv.put("value",value);
                            cv.put("value_required",value_required);
                            cv.put("dependency_flag",dependency_flag);
                            cv.put("condition_123",condition_123);
                            cv.put("dependency",dependency);




                            dbName = "Mapping";
                            tablename = "dynamic_ui";
                            SQLITEDATABASE1 = openOrCreateDatabase(dbName,
                                    MODE_PRIVATE, null);
                            SQLITEDATABASE1.insert(tablename, null, cv);
                            System.out.println("question is "+question);





                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

            }

            Log.d("typerie", result1);
        } catch (Exception e) {
            Log.e("Fail 3", e.toString());}




    }


    /**
     * Returns false when any visible question lacks an answer. It keeps going after the first gap,
     * so every empty text field gets its error mark in the same pass.
     */
    public boolean validateFields() {
        boolean valid = true;

        for (int i = 0; i < questionsLayout.getChildCount(); i++) {

            int count1 = questionsLayout.getChildCount();
            System.out.println(count1);
            // The cast holds because every child ui adds to questionsLayout is a LinearLayout.
            ll = (LinearLayout) questionsLayout.getChildAt(i);


            int count2 = ll.getChildCount();
            System.out.println(count2);

            for (int j = 0; j < ll.getChildCount(); j++) {

                View view = ll.getChildAt(j);


                  // Only the container's visibility counts, so questions hidden by a condition are
                  // skipped entirely.
                  if(questionsLayout.getChildAt(i).getVisibility() == View.VISIBLE) {

                      // EditText is tested before TextView because EditText is a TextView subclass
                      // and would otherwise fall into that branch.
                      if (view instanceof EditText) {
                          EditText t = (EditText) view;

                          if (t.getText().toString().equals("")) {
                              t.setError("Value Required");
                              valid = false;
                          } else {
                              t.setError(null);
                          }
                      } else if (view instanceof RadioGroup) {

                          // With nothing checked the id is -1, findViewById returns null, and
                          // getText throws, which marks the form invalid.
                          RadioGroup radioGroup = (RadioGroup) view;
                          int radioButtonID = radioGroup.getCheckedRadioButtonId();
                          RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioButtonID);
                          try {
                              String answer = radioButton.getText().toString();
                              System.out.println("selected" + answer);
                          } catch (Exception e) {
                              valid = false;
                              e.printStackTrace();
                          }
                      } else if (view instanceof TextView) {

                          TextView t = (TextView) view;
                          String result = t.getText().toString();

                      } else if (view instanceof Spinner) {

                          Spinner spinner = (Spinner) view;

                          try {
                              // A null selected item throws here and marks the form invalid.
                              String text = spinner.getSelectedItem().toString();

                          } catch (Exception e) {
                              valid = false;

                          }
                      }
                  }
            }
        }



        return valid;
    }



    /**
     * Copies the current state of every visible input into hm under its view id, which is the
     * question id. This overwrites values the listeners stored, so on submit the views themselves
     * are what count.
     */
    public void getFields() {
        // Resets flag before collecting; the text watchers may change it again later.
        flag= true;

        for (int i = 0; i < questionsLayout.getChildCount(); i++) {

            int count1 = questionsLayout.getChildCount();

            ll = (LinearLayout) questionsLayout.getChildAt(i);


            int count2 = ll.getChildCount();

            for (int j = 0; j < ll.getChildCount(); j++) {


                View view = ll.getChildAt(j);
                if(questionsLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    if (view instanceof EditText) {
                        EditText t = (EditText) view;
                        int id = t.getId();
                        final String ab = t.getText().toString();
                        // Text fields, including mobile and number ones, are read here, since only
                        // edittext watchers store into hm as the user types.
                        hm.put(String.valueOf(t.getId()), ab);
                        System.out.println("get fields" + t.getId() + " " + ab);
                    } else if (view instanceof RadioGroup) {

                        RadioGroup radioGroup = (RadioGroup) view;
                        int radioButtonID = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioButtonID);
                        try {
                            String answer = radioButton.getText().toString();
                            System.out.println("get fields" + radioGroup.getId());
                            // An unchecked group throws on the null button and is skipped, leaving
                            // any earlier hm value for that question.
                            hm.put(String.valueOf(radioGroup.getId()), answer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (view instanceof Spinner) {


                        Spinner t = (Spinner) view;
                        int id = t.getId();
                        try {
                            // Stores the selected item's text; a null selection throws into the
                            // empty catch and stores nothing.
                            final String ab = t.getSelectedItem().toString();
                            hm.put(String.valueOf(t.getId()), ab);
                            System.out.println("get fields" + t.getId() + " " + ab);

                        } catch (Exception e) {
                        }
                    } else if (view instanceof CheckBox && j == 1) {
                        // a checkbox question's answer is its checked options, joined as a multi-select's
                        StringBuilder checked = new StringBuilder();
                        // Runs once, at the first checkbox, and walks every child after the title:
                        // with Rice and Maize ticked out of Rice, Wheat and Maize, the container
                        // id maps to "Rice,Maize", and with none ticked to an empty string.
                        for (int c = 1; c < ll.getChildCount(); c++) {
                            CheckBox box = (CheckBox) ll.getChildAt(c);
                            if (box.isChecked()) checked.append(checked.length() > 0 ? "," : "").append(box.getText());
                        }
                        hm.put(String.valueOf(ll.getId()), checked.toString());
                    }
                }
            }


        }
    }



    /**
     * Removes the final character: "Land_Use_" becomes "Land_Use". An empty string makes substring
     * throw.
     */
    public String dropLastChar(String str) {
        return str.substring(0, str.length() - 1);}

    /**
     * Returns every saved form_ans row whose formname matches, each as a JSON object, or an empty
     * array when nothing matches or the query fails before the first row.
     */
    public JSONArray get_json(String formName) {
        String GetSQliteQuery;
        String category;

        // The name is bound as a parameter, but LIKE still treats "_" as a one-character wildcard
        // and ignores ASCII case, so a name such as "Land_Use" also matches "landXuse".
        GetSQliteQuery = "SELECT * FROM form_ans WHERE formname LIKE ?";
        SQLITEDATABASE = openOrCreateDatabase("Mapping", MODE_PRIVATE, null);

        JSONArray formRows = new JSONArray();
        try
        {
            cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, new String[]{formName});


            if (cursor.getCount() == 0) {
                return formRows;
            }

            String values_form ,  date,formname,photo_uri,area,geopoint,id;

            // looping through all rows and adding to list
            cursor.moveToFirst();
            do {
                JSONObject formRow = new JSONObject();





                    // The stored form_type value is returned under the key "id".
                    id=cursor.getString(cursor.getColumnIndex("form_type"));

                formname= cursor.getString(cursor.getColumnIndex("formname"));
                // values_form is the answer JSON stored as text; it is put back as a string, so it
                // appears as an escaped string inside each row object.
                values_form =cursor.getString(cursor.getColumnIndex("values_form"));
                date =cursor.getString(cursor.getColumnIndex("date"));
                photo_uri =cursor.getString(cursor.getColumnIndex("photo_uri"));
                geopoint =cursor.getString(cursor.getColumnIndex("geopoint"));
                area =cursor.getString(cursor.getColumnIndex("area"));
                category=cursor.getString(cursor.getColumnIndex("category"));




               try {

                   formRow.put("id", id);

                   formRow.put("formname", formname);
                   formRow.put("values_form", values_form);
                   formRow.put("date", date);
                   formRow.put("photo_uri", photo_uri);
                   formRow.put("geopoint", geopoint);
                   formRow.put("area", area);
                   formRow.put("category",category);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // A row whose put failed is still appended, holding whatever keys were set before
                // the failure.
                formRows.put(formRow);
            }while (cursor.moveToNext());

            cursor.close();

        }catch(Exception e) {e.printStackTrace();}

        // After an exception partway through, the rows collected so far are returned.
        return formRows;

    }



    /**
     * Connected only when an active network exists and reports a connection; getActiveNetworkInfo
     * returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads an asset as text, joining lines without separators. Errors are swallowed, so a missing
     * asset returns an empty string and a failed read returns whatever was read before it.
     */
    private String readFile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets().open(fileName);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                // Each stream is closed only if it was opened, and a failure while closing is
                // ignored.
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }
}
