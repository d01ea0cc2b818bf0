/*
 * Lets the user enter one water harvesting structure's name, water spread area and number of
 * fillings, computes its groundwater recharge from rainfall and recharge rate read from shared
 * preferences, and saves each entry to the "whs" table of the "cwb_db" database. Successive
 * structures run as fresh instances of this activity, each receiving the structure count and
 * running recharge total as intent extras. The Calculate button validates and computes, then
 * becomes Next, which saves the row and opens a dialog offering either another structure or moving
 * on to Activity_discharge. Every save calls DBCreate_WHS before getWHSdata so the table exists,
 * and getWHSdata relies on checkrecord filling primary_id before it updates.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.Validation;

public class Activity_Recharge_WHS extends AppCompatActivity {

    EditText fillings;
    EditText area,structurename ;
    TextView rainfall,rr;
    Button calculate,clear;
    /**
     * Ordinal of this structure: the incoming "count" extra plus one, shown after the whsnum label
     * and forwarded unchanged to the next instance, which adds one again (incoming "2" shows
     * structure 3).
     */
    private int count;
    /**
     * Incoming running total, to which this structure's unrounded recharge is added when Calculate
     * succeeds; forwarded as a string to the next instance.
     */
    private float totalRecharge;
    LinearLayout lltotal,linear_line,linear_line1;
    /**
     * State of the calculate button, which the click switch branches on: "Calculate" until a
     * successful calculation, then "Next". The button's visible text comes from Config labels and
     * is not what the switch reads.
     */
    String textCalculate="Calculate";
    Button saveandexit;
    private String formname;
    /**
     * formId is replaced by the id that TEMP_SAVE.addnewRecord returns; primary_id holds the row
     * id found by checkrecord and is used only by the update in getWHSdata.
     */
    private String formId,primary_id;
    /**
     * Shared handle that each database method reopens and closes itself, so no connection stays
     * open between calls.
     */
    SQLiteDatabase SQLITEDATABASE;
    TextView totalrechargeground,whsGroundwater,whsnum;
    TextView heading,heading2,textrainFall,textReachargeRate,textNameofStructure,textWaterSpreadArea,textNooffillings,
    textGWrecharge,textTotalRecharge;
    final Context context = this;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves the same as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whs);

        Intent intent=getIntent();

        // parseInt throws if the "count" extra is missing or not numeric, so every launcher must
        // supply it, as the dialog's negative button does.
        count=Integer.parseInt(intent.getStringExtra("count"));
        count+=1;
        // Same requirement for "totalrecharge", parsed as a float.
        totalRecharge=Float.parseFloat(intent.getStringExtra("totalrecharge"));
        formname=intent.getStringExtra("formname");
        formId=intent.getStringExtra("id");
        System.out.println("formname"+formname+"id"+formId);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
         rainfall=(TextView)findViewById(R.id.rainfall);
         rr=(TextView)findViewById(R.id.rrate);
        whsnum=(TextView)findViewById(R.id.whsnum);
        // Label text followed by the count, for example the label plus "3"; this text is also
        // saved as the whsnum column and used by checkrecord to find the row again.
        whsnum.setText(Config.getLabel(this,"L0024646")+count);
        structurename=(EditText)findViewById(R.id.structurename);
         area=(EditText)findViewById(R.id.area);
         fillings=(EditText)findViewById(R.id.nooffilings);
        lltotal=(LinearLayout)findViewById(R.id.lltotal);

         whsGroundwater=(TextView)findViewById(R.id.whsGroundwater);
         totalrechargeground=(TextView)findViewById(R.id.totalrechargeground);

         calculate=(Button)findViewById(R.id.btn_Ok);
         clear=(Button)findViewById(R.id.clear);
         linear_line=findViewById(R.id.liner_line);
        linear_line1=findViewById(R.id.liner_line1);
         saveandexit=(Button)findViewById(R.id.saveexit);

        heading=findViewById(R.id.heading);
        heading2=findViewById(R.id.heading2);
        textrainFall=findViewById(R.id.textrainFall);
        textReachargeRate=findViewById(R.id.textReachargeRate);
        textNameofStructure=findViewById(R.id.textNameofStructure);
        textWaterSpreadArea=findViewById(R.id.textWaterSpreadArea);
        textNooffillings=findViewById(R.id.textNooffillings);
        textGWrecharge=findViewById(R.id.textGWrecharge);
        textTotalRecharge=findViewById(R.id.textTotalRecharge);

        Config.set_label(this,"L0024642",heading);
        Config.set_label(this,"L0024643",heading2);
        Config.set_label(this,"L0024644",textrainFall);
        Config.set_label(this,"L0024645",textReachargeRate);
        Config.set_label(this,"L0024647",textNameofStructure);
        Config.set_label(this,"L0024649",textWaterSpreadArea);
        Config.set_label(this,"L0024651",textNooffillings);
        Config.set_label(this,"L0024654",textGWrecharge);
        Config.set_label(this,"L0024655",textTotalRecharge);

        Config.set_Btnlabel(this,"L0024653",calculate);
        Config.set_Btnlabel(this,"L0024656",clear);
        Config.set_Btnlabel(this,"L0024658",saveandexit);


        // Rainfall and maximum recharge rate come from the "cwb" preferences with an empty
        // default; allFieldValidation checks only the three entry fields, so these values reach
        // Float.parseFloat in the Calculate handler as they are.
        SharedPreferences preferences=getSharedPreferences("cwb", Context.MODE_PRIVATE);

        String rainfall1 = preferences.getString("rainfall","");
        String rr_max = preferences.getString("rr_max","");
        rainfall.setText(rainfall1);
        rr.setText(rr_max);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (textCalculate){
                    case "Calculate":
                        if (allFieldValidation()) {
                            float raindata=Float.parseFloat(rainfall.getText().toString());
                            float areadata=Float.parseFloat(area.getText().toString());
                            float fillingsdata= Float.parseFloat(fillings.getText().toString());
                            float rrdata=Float.parseFloat(rr.getText().toString());
                            // Recharge is rainfall × area × fillings × rate / 10; for example 800,
                            // 2, 3 and 0.1 give 800×2×3×0.1/10 = 48.
                            float totalwhs=(raindata*areadata*fillingsdata*rrdata)/10;
                            lltotal.setVisibility(View.VISIBLE);
                            whsGroundwater.setText(String.valueOf(Math.round(totalwhs)));
                            // The total keeps the unrounded float, so rounding happens only in the
                            // displayed values.
                            totalRecharge=totalRecharge+totalwhs;
                            totalrechargeground.setText(String.valueOf(Math.round(totalRecharge)));
                            clear.setVisibility(View.VISIBLE);
                            linear_line.setVisibility(View.VISIBLE);
                            linear_line1.setVisibility(View.VISIBLE);
                            saveandexit.setVisibility(View.VISIBLE);
                            // After a successful calculation the button switches to Next and the
                            // inputs are disabled, so the saved values are the ones the result was
                            // computed from.
                            Config.set_Btnlabel(Activity_Recharge_WHS.this,"L0024657",calculate);
                            textCalculate="Next";

                            structurename.setEnabled(false);
                            area.setEnabled(false);
                            fillings.setEnabled(false);

                        } else {
                            Toast.makeText( context, "All fields are mandatory.", Toast.LENGTH_LONG ).show();
                        }
                        break;
                    case "Next":
                        // Next both saves the current structure and shows the choice dialog.
                        dialog();
                        break;
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts with this instance's own intent, so the count and total revert to what
                // it received and the calculation is discarded.
                Activity_Recharge_WHS.this.finish();
                Activity_Recharge_WHS.this.startActivity(getIntent());
            }
        });

        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Table creation must come first so the insert or update in getWHSdata has a table
                // to write to.
                DBCreate_WHS();
                getWHSdata();


                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // Keeps the id returned by addnewRecord as the form id from here on.
                formId=ts.addnewRecord(formname,formId,"4",getApplicationContext());

                System.out.println("return id is"+formId);

                Intent i = new Intent(Activity_Recharge_WHS.this, MainActivity.class);
                startActivity(i);


            }
        });


    }

    /**
     * Returns true only when the name passes istext, area and fillings pass isnumber, and area
     * lies in 0..99.99 inclusive with fillings above 0 and at most 15; area 50 with fillings 3
     * passes.
     */
    private boolean allFieldValidation() {
        boolean ret = true;

        if (Validation.istext(structurename,true) && Validation.isnumber(area,true) &&
                Validation.isnumber(fillings,true)){
            try
            {
                float area_val=Float.parseFloat(area.getText().toString());
                float fillings_val=Float.parseFloat(fillings.getText().toString());
                if(area_val>=0 && area_val <=99.99 && (fillings_val>0 && fillings_val<=15)){
                    ret = true;
                }
                else if(Validation.istwodigitde(area,true)) {
                    // Area is checked first, so with both out of range only the area error is
                    // shown; with area 50 and fillings 20, the fillings message appears.
                    if ((area_val<0) || (area_val>99.99)) {
                        area.setError("Value should between 0 to 99.99");
                        Toast.makeText(this, "Area should between 1 to 99.99", Toast.LENGTH_SHORT).show();
                        ret = false;
                    } else if ((fillings_val<=0) || (fillings_val>15)) {
                        fillings.setError("Value should between 1 to 15");
                        Toast.makeText(this, "Filling value should between 1 to 15", Toast.LENGTH_SHORT).show();
                        ret = false;
                    }
                }
                else{
                    area.setError("Only two digit and decimal point allowed");
                    Toast.makeText(this,"Only two digit and decimal point allowed in area field",Toast.LENGTH_SHORT).show();
                    ret=false;
                }
            }
            catch(Exception e){
                ret=true;
                e.printStackTrace();
            }
        }
        else{
            ret=false;
        }

        return ret;
    }

    /**
     * Creates the "whs" table when tableExists reports it missing, and only then inserts a seed
     * row with id 9999, formid 999, zeros and marker strings. Any exception is printed and
     * swallowed.
     */
    public  void DBCreate_WHS() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
            // This check, not the IF NOT EXISTS clause, keeps the seed row from being inserted
            // again on later calls.
            if(!tableExists(SQLITEDATABASE, "whs"))
            {
                SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS whs(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,rainfall VARCHAR,rr_max VARCHAR," +
                        "whsnum VARCHAR,structurename VARCHAR,area VARCHAR,fillings VARCHAR,swb_ground_water VARCHAR," +
                        "ground_total_recharge VARCHAR);");

                ContentValues cv=new ContentValues();
                cv.put("id","9999");

                cv.put("formid","999");

                cv.put("rainfall","0");

                cv.put("rr_max","0");

                cv.put("whsnum","0");

                cv.put("structurename","#delimittext");

                cv.put("area","#delimitnumber");

                cv.put("fillings","#delimitnumber");

                cv.put("swb_ground_water","0");

                cv.put("ground_total_recharge","0");

                SQLITEDATABASE.insert("whs",null,cv);
            }
            else{
                System.out.println("table is already there");
            }
            SQLITEDATABASE.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the values from the views, so the recharge figures saved are the rounded displayed
     * strings, and stores them under the current formId. checkrecord decides whether a new row is
     * inserted or the existing row for the same whsnum and form is updated, so saving the same
     * structure twice leaves one row.
     */
    public void getWHSdata(){

        String rainfall1=rainfall.getText().toString();
        String rr1=rr.getText().toString();
        String whs_num=whsnum.getText().toString();
        String s_name=structurename.getText().toString();
        String area1=area.getText().toString();
        String fillings1=fillings.getText().toString();
        String whswater=whsGroundwater.getText().toString();
        String totalrechargeground1=totalrechargeground.getText().toString();

        SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        ContentValues cv=new ContentValues();
        // formid is formId as it stands before TEMP_SAVE.addnewRecord runs, since the dialog and
        // save handlers call this first and update formId afterwards.
        cv.put("formid",formId);
        cv.put("rainfall",rainfall1);
        cv.put("rr_max",rr1);

        cv.put("whsnum",whs_num);
        cv.put("structurename",s_name);
        cv.put("area",area1);
        cv.put("fillings",fillings1);
        cv.put("swb_ground_water",whswater);
        cv.put("ground_total_recharge",totalrechargeground1);

        // Closed before checkrecord because that method opens and closes the shared handle itself.
        SQLITEDATABASE.close();
        if(!checkrecord(whs_num)){
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
            SQLITEDATABASE.insert("whs",null,cv);
            System.out.println(whs_num+"inserted");
        }
        else{
            SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
            // primary_id was set by the checkrecord call just above when it returned true.
            SQLITEDATABASE.update("whs",cv,"id="+primary_id,null) ;
            System.out.println(whs_num+"updated");
        }
        SQLITEDATABASE.close();

    }

    /**
     * Returns true when a row with this whsnum and the current formId exists, and stores its id in
     * primary_id. A query failure reports no match, which leads the caller to insert.
     */
    public boolean checkrecord(String whs_num){

        SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        Cursor cursor;
        String SQLiteQuery="SELECT * FROM whs WHERE whsnum=? AND formid=?";
        try{

            // Values are bound as parameters; formId is converted with String.valueOf, so a null
            // form id is passed as the text "null".
            cursor= SQLITEDATABASE.rawQuery(SQLiteQuery,new String[]{String.valueOf(whs_num), String.valueOf(formId)});

        }
        catch(Exception e){

            e.printStackTrace();
            System.out.println("exception");
            SQLITEDATABASE.close();
            return false;
        }

        // When several rows match, only the first row's id is kept.
        if(cursor.getCount()>0)
        {
            cursor.moveToFirst();
            primary_id=(cursor.getString( cursor.getColumnIndex("id")));
            System.out.println("whs true");
            cursor.close();
            SQLITEDATABASE.close();
            return true;
        }
        System.out.println("whs false");
        cursor.close();
        SQLITEDATABASE.close();
        return false;
    }

    /**
     * Saves the current structure before the dialog appears, so both buttons act on data already
     * stored. The dialog cannot be dismissed by back or by touching outside, so the user must pick
     * one of the two buttons.
     */
    public void dialog(){
        DBCreate_WHS();
        getWHSdata();

        LayoutInflater li = LayoutInflater.from( context );
        final View promptsView = li.inflate( R.layout.another_promt_whs, null );
        TextView textView1=(TextView)promptsView.findViewById(R.id.textView1);

        Config.set_label(this,"L0024659",textView1);
        // Android custom dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context );

        alertDialogBuilder.setView( promptsView );

        alertDialogBuilder.setIcon(R.drawable.ic_whs);

        // creating custom dialog

        alertDialogBuilder
                .setCancelable( false )

                .setNegativeButton(Config.getLabel(this, "L0024660"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                // After addnewRecord, a new instance of this activity starts with
                                // the current count and total, so structure 3 with total 148.6
                                // leads to structure 4 continuing from 148.6.
                                formId=ts.addnewRecord(formname,formId,"4",getApplicationContext());

                                Intent i = new Intent(Activity_Recharge_WHS.this, Activity_Recharge_WHS.class);
                                i.putExtra("count", String.valueOf(count));
                                i.putExtra("totalrecharge", String.valueOf(totalRecharge));
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                startActivity(i);
                            }
                        })
                .setPositiveButton(Config.getLabel(this, "L0024661"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();



                                TEMP_SAVE ts = new TEMP_SAVE();
                                System.out.println("here id is "+formId);
                                formId=ts.addnewRecord(formname,formId,"4",getApplicationContext());
                                // Moves on to Activity_discharge with the form name, updated id
                                // and type "ground"; no count or total is passed there.
                                Intent i = new Intent( Activity_Recharge_WHS.this, Activity_discharge.class );
                                i.putExtra("formname", formname);
                                i.putExtra("id", formId);
                                i.putExtra("type","ground");
                                startActivity(i);

                            }
                        } );

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // show it
        alertDialog.show();
    }

    /**
     * Counts sqlite_master entries of type "table" with the given name; returns false for a null
     * name, a null or closed database, or a query that yields no row.
     */
    boolean tableExists(SQLiteDatabase db, String tableName)
    {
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
        return count > 0;
    }
}
