/*
 * Renders one saved survey form as a scrolling list of label and value rows. onCreate reads the
 * form id and name from the launching Intent, sets up a vertical RecyclerView and calls showform.
 * showform gets the form from GetValueFromDatabase as a JSONObject whose values are JSON array
 * texts, one per table. It flattens each array into six index-aligned lists (section marker,
 * question, answer, editable flag, row id, source table) and hands them to ViewData_adapter. Each
 * field's editable flag comes from getIseditable, which reads a template row with formid '999'
 * from the same table in the local cwb_db database.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.GetValueFromDatabase;
import com.example.fes.cropwaterbudgeting.recharge.data.ViewData_adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity's state is the list widget, its adapter, its layout manager and the form id; all
 * rendering is done from onCreate.
 */
public class view_forms  extends AppCompatActivity{

    private RecyclerView recyclerView;
    /**
     * A new ViewData_adapter replaces this on each pass of showform's per-data-row loop; the one
     * set last is what the list shows.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Taken from the Intent's "formid" extra and null when that extra is absent; passed unchanged
     * to showform and on to the adapter.
     */
    String formid;
    /**
     * Up/Home starts saved_form with a plain Intent and reports the event handled; finish is not
     * called, so this screen stays on the back stack below the new one. Other items get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:{
                Intent a = new Intent(this, saved_form.class);
                startActivity(a);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewById, which would otherwise find no
        // my_recycler_view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view);
        Intent intent = getIntent();
        formid=intent.getStringExtra("formid");
        // formname is only passed on to the database lookup and is not kept in a field.
        String formname=intent.getStringExtra("formname");
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout when rows change.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


 // onCreate builds the list only through showform; showform2 is not called on this path.
 showform(formid,formname);

    }

    /**
     * Parses the form JSON, picks a layout from the form type and fills the six lists. For type
     * Actual_Ground or Actual_Surface only the data rows and the planforcrop_grown array, under
     * the heading Plan for Crop Grown, are shown. Any other type adds the whs, SWB_OCT-APRIL
     * estimation, drain water, plan for crop and revised plan sections. Parse errors are printed
     * and stop the rendering at the point where they occur.
     */
    void showform(String formID,String formname)
    {
        JSONObject json = new JSONObject();
        GetValueFromDatabase gv=new GetValueFromDatabase();
        // The empty object made above is replaced here; if getValues returned null, the toString
        // on the next line would throw outside any try and leave onCreate.
        json =gv.getValues(getApplicationContext(),formID,formname);
        System.out.println("json of "+json.toString());
        // Stays null when the "data" key is missing or no data row has a "type"; the equals call
        // below then throws and the generic catch returns before any row is built.
        String type = null;
        try {
            // the form type is taken from the last data row that has one
            JSONArray type_array = new JSONArray(json.getString("data"));
            for (int n=0;n<type_array.length();n++)
            {
                try {
                    type=type_array.getJSONObject(n).getString("type");
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each holds a JSON array text. For the two Actual types only data and whs are set, and
        // whs takes the planforcrop_grown array, so that plan is later shown and looked up under
        // the whs table name.
        String data=null,whs=null
                ,whs_estimation=null,Water_Drain=null,planforcrop=null,planforcrop_revised=null;
        try {
            if (type.equals("Actual_Ground")||type.equals("Actual_Surface"))
            {
                data=json.getString("data");
                whs=json.getString("planforcrop_grown");
            }
            else {
                data=json.getString("data");
                whs=json.getString("whs");
                whs_estimation=json.getString("whs_estimation");
                Water_Drain=json.getString("drainwater");
                planforcrop=json.getString("planforcrop");
                planforcrop_revised=json.getString("planforcrop_revised");
            }
        } catch (JSONException e) {
            // A missing key is only printed here; its variable stays null and parsing that null
            // text below throws into the outer catch.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception, such as the NullPointerException from a null type, ends the
            // method before anything is shown.
            return;
        }

        try {
            System.out.println("planforcrop is"+planforcrop);
            // Six parallel lists with one entry per list row; every add to one is matched by an
            // add to each of the other five, so index i describes the same row in all six. A
            // section value of "DATA" or a heading text marks a heading row, "1" marks a separator
            // row whose other entries are empty, and "" marks a field row.
            List<String> question = new ArrayList<>();
            List<String> answer = new ArrayList<>();
            List<String> section = new ArrayList<>();
            List<String> is_editable = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            List<String> tablename = new ArrayList<>();


            JSONArray data_array = new JSONArray(data);
            System.out.println("lenght is"+data_array.length());
            //for data
            section.add("DATA");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            // Every step from here to the adapter call sits inside this loop. Each data row
            // appends its own fields and then all later sections again, and a new adapter is set
            // at the end of each pass. For one data row with keys id and type and one whs object
            // with keys id and depth, the section list begins DATA, "", "", 1, "", 1, "", "", 1,
            // SWB_OCT-APRIL.
            for (int k=0;k<data_array.length();k++)
{
    JSONObject jsonObject=data_array.getJSONObject(k);
    // getString throws when a data row has no "id", which sends control to the outer catch.
    String rowid=jsonObject.getString("id");
    Iterator<String>keys=jsonObject.keys();
    for (;keys.hasNext();)
{
    try {
        String key=keys.next();
        Object value=jsonObject.get(key);
        // Every key becomes a field row, including id and type, except devicename. The answer is
        // the value's toString, so a nested object shows as JSON text.
        if (!key.equals("devicename")) {
            question.add(key+":");
            answer.add( value.toString());
            section.add( "");
            is_editable.add( "");
            // All fields of one data row carry that row's id and the table cwb_survey_6; their
            // editable flag stays "".
            ids.add( rowid);
            tablename.add( "cwb_survey_6");
        }
    } catch (JSONException e) {
    }}
    // Separator row that closes each data row's fields.
    section.add( "1");
    question.add( "");
    answer.add( "");
    is_editable.add("");
    ids.add("");
    tablename.add( "");

//for whs
JSONArray whs_array = new JSONArray(whs);
// Heading text depends on type; for other types the heading row has an empty section and looks
// like an empty field row.
if (type.equals("Actual_Ground")||type.equals("Actual_Surface"))
{
    section.add( "Plan for Crop Grown");
}
else {
    section.add( "");
}
question.add( "");
answer.add( "");
is_editable.add("");
ids.add("");
tablename.add( "");
// Each whs object starts with its own separator row, then one field row per key.
for (int m=0;m<whs_array.length();m++)
{
   JSONObject jsonObject1=whs_array.getJSONObject(m);
    // An object without "id" throws here and stops the rendering in the outer catch.
    String rowid1=jsonObject1.getString("id");
        section.add( "1");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
    Iterator<String>keys1=jsonObject1.keys();
    for (;keys1.hasNext();)
    {
       String key=keys1.next();
        try {
            Object value=jsonObject1.get(key);
            question.add(key+":");
            answer.add( value.toString());
            section.add( "");
            // getIseditable opens cwb_db and queries the template table once per field, so a whs
            // object with 12 keys costs 12 queries.
            String isedit=getIseditable("whs",key);
            try {
                // A null flag throws here and the catch stores "0"; a flag that contains #
                // anywhere, such as "#" or "a#b", is stored as it is.
                if (isedit.contains( "#")) {
                    is_editable.add(isedit);
                } else {
                    String str = "0";
                    is_editable.add(str);
                }
            } catch (Exception ex) {
                is_editable.add("0");
            }
            ids.add( rowid1);
            tablename.add( "whs");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
 }



            // Separator after the whs section, added for both layouts.
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            tablename.add( "");
            ids.add("");
            // For the two Actual types nothing else is built; only the closing separator and the
            // adapter call follow.
            if (type.equals("Actual_Ground")||type.equals("Actual_Surface"))
            {

            }
        else {
        // The text read from the "whs_estimation" key is parsed here; a null text throws into the
        // outer catch.
        JSONArray whs_estimation_array = new JSONArray(whs_estimation);
            System.out.println("lenght is"+whs_array.length());
            section.add( "SWB_OCT-APRIL");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            tablename.add( "");
            ids.add("");
        for (int m=0;m<whs_estimation_array.length();m++)
        {

            JSONObject jsonObject1=whs_estimation_array.getJSONObject(m);
            String rowid1=jsonObject1.getString("id");
            // Each estimation object begins with a separator row, as in the whs section.
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            Iterator<String>keys1=jsonObject1.keys();
            for (;keys1.hasNext();)
            {
                String key=keys1.next();
                try {
                    Object value=jsonObject1.get(key);
                    question.add(key+":");
                    answer.add( value.toString());
                    section.add( "");
                    // tname serves both as the template table for the flag lookup and as the table
                    // name stored for the row.
                    String tname="whs_estimation1";
                    String isedit=getIseditable(tname,key);
                    try {
                        if (isedit.contains("#")) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                    } catch (Exception ex) {
                        is_editable.add("0");
                    }
                    ids.add( rowid1);
                    tablename.add( tname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


        //for Water_Drain
        section.add( "1");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        // Parses the array read from the "drainwater" key; its rows are stored under drainwater2.
        JSONArray water_drain_array = new JSONArray(Water_Drain);
        System.out.println("lenght is"+whs_array.length());
        section.add( "Water Available from Drains(Oct- April)");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        for (int m=0;m<water_drain_array.length();m++)
        {
            JSONObject jsonObject1=water_drain_array.getJSONObject(m);
            String rowid1=jsonObject1.getString("id");
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            Iterator<String>keys1=jsonObject1.keys();
            for (;keys1.hasNext();)
            {
                String key=keys1.next();
                try {
                    Object value=jsonObject1.get(key);
                    question.add(key+":");
                    answer.add( value.toString());
                    section.add( "");
                    // Flags and stored table name for drain rows both use drainwater2.
                    String tname="drainwater2";
                    String isedit=getIseditable(tname,key);
                    // A null flag from getIseditable (no template row or column) becomes "0".
                    if (isedit != null && isedit.contains("#")) {
                        is_editable.add(isedit);
                    } else {
                        String str = "0";
                        is_editable.add(str);
                    }
                    ids.add( rowid1);
                    tablename.add( tname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }




        //for planforcrop
        section.add( "1");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        // Parses the array read from the "planforcrop" key; its rows are stored under
        // planforcrop2.
        JSONArray planforcrop_array = new JSONArray(planforcrop);
        System.out.println("lenght is"+whs_array.length());
        section.add( "Plan for crop(Oct- April)");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        for (int m=0;m<planforcrop_array.length();m++)
        {

            JSONObject jsonObject1=planforcrop_array.getJSONObject(m);
            String rowid1=jsonObject1.getString("id");
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            Iterator<String>keys1=jsonObject1.keys();
            for (;keys1.hasNext();)
            {
                String key=keys1.next();
                try {
                    Object value=jsonObject1.get(key);
                    question.add(key+":");
                    answer.add( value.toString());
                    section.add( "");
                    String tname="planforcrop2";
                    String isedit=getIseditable(tname,key);
                    try {
                        // As in the whs section, a null flag throws and becomes "0".
                        if (isedit.contains("#")) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                    } catch (Exception ex) {
                        is_editable.add("0");
                    }
                    ids.add( rowid1);
                    tablename.add( tname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        //planforcrop_revised

        section.add( "1");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        // Parses the array read from the "planforcrop_revised" key; its rows use the template
        // table planforcrop_revised2.
        JSONArray planforcrop_revised_array = new JSONArray(planforcrop_revised);
        System.out.println("lenght is"+whs_array.length());
        section.add( "Plan for crop revised(Oct- April)");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");
        for (int m=0;m<planforcrop_revised_array.length();m++)
        {

            JSONObject jsonObject1=planforcrop_revised_array.getJSONObject(m);
            String rowid1=jsonObject1.getString("id");
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            Iterator<String>keys1=jsonObject1.keys();
            for (;keys1.hasNext();)
            {
                String key=keys1.next();
                try {
                    Object value=jsonObject1.get(key);
                    question.add(key+":");
                    answer.add( value.toString());
                    section.add( "");
                    String tname="planforcrop_revised2";
                    String isedit=getIseditable(tname,key);
                    try {
                        if (isedit.contains("#")) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                    } catch (Exception ex) {
                        is_editable.add("0");
                    }
                    ids.add( rowid1);
                    tablename.add( tname);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        }



        // Closing separator added at the end of every pass, whichever layout is in use.
        section.add( "1");
        question.add( "");
        answer.add( "");
        is_editable.add("");
        ids.add("");
        tablename.add( "");


                   // The six sizes printed here must be equal for the lists to stay aligned.
                   System.out.println(section.size()+"==="+question.size()+"==="+answer.size()+"==="+is_editable.size()+"==="+ids.size()+"==="+tablename.size());
                    // The adapter gets this Activity, the application context, the six lists and
                    // the form id for the rows it shows.
                    mAdapter = new ViewData_adapter(view_forms.this,getApplicationContext(),question,answer,section,is_editable,ids, tablename,formID);
                    recyclerView.setAdapter(mAdapter);
}



        } catch (Exception e) {
            // Rows from passes that already reached the adapter call stay on screen, because each
            // finished pass has set its own adapter.
            e.printStackTrace();
        }


    }


    /**
     * Builds the same kind of list without a type switch: it always shows data, whs under
     * SWB_MAY-SEPT, and the four Oct-April sections. It reads the estimation, drain and plan
     * arrays from the keys whs_estimation1, drainwater2, planforcrop2 and planforcrop_revised,
     * keeps devicename rows, and keeps a flag only when it is exactly "#".
     */
    void showform2(String formID,String formname)
    {
        JSONObject json = new JSONObject();
        GetValueFromDatabase gv=new GetValueFromDatabase();
        json =gv.getValues(getApplicationContext(),formID,formname);

        try {
            // Needs a "cwb" object in the JSON: without it getJSONObject throws and the method
            // returns before anything is built. The key loop only prints the keys and fills a
            // local array.
            JSONObject json1=json.getJSONObject("cwb");
            Iterator<String>keys=json1.keys();
            JSONArray jsonArray=new JSONArray();
            for (;keys.hasNext();) {

                    String key = keys.next();
                    jsonArray.put(json1.get(key));
                    System.out.println("key is "+key);


            }
        } catch (Exception e) {
            return;
        }

        String data=null,whs=null
                ,whs_estimation=null,Water_Drain=null,planforcrop=null,planforcrop_revised=null;
        try {

                // Each key is read in turn, so a missing key stops the reads after it and leaves
                // those variables null.
                data=json.getString("data");
                whs=json.getString("whs");
                whs_estimation=json.getString("whs_estimation1");
                Water_Drain=json.getString("drainwater2");
                planforcrop=json.getString("planforcrop2");
                planforcrop_revised=json.getString("planforcrop_revised");




        } catch (JSONException e) {
            // A missing key is only printed; parsing the resulting null text later throws into the
            // outer catch.
            e.printStackTrace();
        }

        try {
            System.out.println("data is"+data);
            System.out.println("whs is"+whs);
            List<String> question = new ArrayList<>();
            List<String> answer = new ArrayList<>();
            List<String> section = new ArrayList<>();
            List<String> is_editable = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            List<String> tablename = new ArrayList<>();


            JSONArray data_array = new JSONArray(data);
            System.out.println("lenght is"+data_array.length());
            //for data
            section.add("DATA");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            // As in showform, the remaining sections and the adapter call are inside this
            // per-data-row loop, so they repeat for every data row.
            for (int k=0;k<data_array.length();k++)
            {
                JSONObject jsonObject=data_array.getJSONObject(k);
                String rowid=jsonObject.getString("id");
                Iterator<String>keys=jsonObject.keys();
                for (;keys.hasNext();)
                {
                    try {
                        String key=keys.next();
                        Object value=jsonObject.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        is_editable.add( "");
                        ids.add( rowid);
                        tablename.add( "cwb_survey_6");
                    } catch (JSONException e) {
                    }}
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");

            //for whs
            JSONArray whs_array = new JSONArray(whs);
            // The SWB_MAY-SEPT heading is added even when the whs array is empty.
            section.add( "SWB_MAY-SEPT");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            for (int m=0;m<whs_array.length();m++)
            {

                JSONObject jsonObject1=whs_array.getJSONObject(m);
                String rowid1=jsonObject1.getString("id");
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");
                Iterator<String>keys1=jsonObject1.keys();
                for (;keys1.hasNext();)
                {
                    String key=keys1.next();
                    try {
                        Object value=jsonObject1.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        // One database query per whs field, as in showform.
                        String isedit=getIseditable("whs",key);
                        // Only a flag exactly equal to "#" is passed through, unlike the contains
                        // check in showform; a null flag becomes "0".
                        if ("#".equals(isedit)) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                        ids.add( rowid1);
                        tablename.add( "whs");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }



            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            tablename.add( "");
            ids.add("");
            // Estimation rows come from the whs_estimation1 key and use whs_estimation1 as both
            // template table and stored table name.
            JSONArray whs_estimation_array = new JSONArray(whs_estimation);
            System.out.println("lenght is"+whs_array.length());
            section.add( "SWB_OCT-APRIL");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            tablename.add( "");
            ids.add("");
            for (int m=0;m<whs_estimation_array.length();m++)
            {

                JSONObject jsonObject1=whs_estimation_array.getJSONObject(m);
                String rowid1=jsonObject1.getString("id");
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");
                Iterator<String>keys1=jsonObject1.keys();
                for (;keys1.hasNext();)
                {
                    String key=keys1.next();
                    try {
                        Object value=jsonObject1.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        String tname="whs_estimation1";
                        String isedit=getIseditable(tname,key);
                        if ("#".equals(isedit)) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                        ids.add( rowid1);
                        tablename.add( tname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }


            //for Water_Drain
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            // A null Water_Drain text throws here and ends the rendering in the outer catch.
            JSONArray water_drain_array = new JSONArray(Water_Drain);
            System.out.println("lenght is"+whs_array.length());
            section.add( "Water Available from Drains(Oct- April)");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            for (int m=0;m<water_drain_array.length();m++)
            {
                JSONObject jsonObject1=water_drain_array.getJSONObject(m);
                String rowid1=jsonObject1.getString("id");
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");
                Iterator<String>keys1=jsonObject1.keys();
                for (;keys1.hasNext();)
                {
                    String key=keys1.next();
                    try {
                        Object value=jsonObject1.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        String tname="drainwater2";
                        String isedit=getIseditable(tname,key);
                        if ("#".equals(isedit)) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                        ids.add( rowid1);
                        tablename.add( tname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }




            //for planforcrop
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            // Rows from the planforcrop2 key are stored and looked up under planforcrop2.
            JSONArray planforcrop_array = new JSONArray(planforcrop);
            System.out.println("lenght is"+whs_array.length());
            section.add( "Plan for crop(Oct- April)");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            for (int m=0;m<planforcrop_array.length();m++)
            {

                JSONObject jsonObject1=planforcrop_array.getJSONObject(m);
                String rowid1=jsonObject1.getString("id");
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");
                Iterator<String>keys1=jsonObject1.keys();
                for (;keys1.hasNext();)
                {
                    String key=keys1.next();
                    try {
                        Object value=jsonObject1.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        String tname="planforcrop2";
                        String isedit=getIseditable(tname,key);
                        if ("#".equals(isedit)) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                        ids.add( rowid1);
                        tablename.add( tname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            //planforcrop_revised

            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            JSONArray planforcrop_revised_array = new JSONArray(planforcrop_revised);
            System.out.println("lenght is"+whs_array.length());
            section.add( "Plan for crop revised(Oct- April)");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");
            for (int m=0;m<planforcrop_revised_array.length();m++)
            {

                JSONObject jsonObject1=planforcrop_revised_array.getJSONObject(m);
                String rowid1=jsonObject1.getString("id");
                section.add( "1");
                question.add( "");
                answer.add( "");
                is_editable.add("");
                ids.add("");
                tablename.add( "");
                Iterator<String>keys1=jsonObject1.keys();
                for (;keys1.hasNext();)
                {
                    String key=keys1.next();
                    try {
                        Object value=jsonObject1.get(key);
                        question.add(key+":");
                        answer.add( value.toString());
                        section.add( "");
                        // Unlike showform, revised plan rows use planforcrop_revised without the 2
                        // suffix for the lookup and the stored name.
                        String tname="planforcrop_revised";
                        String isedit=getIseditable(tname,key);
                        if ("#".equals(isedit)) {
                            is_editable.add(isedit);
                        } else {
                            String str = "0";
                            is_editable.add(str);
                        }
                        ids.add( rowid1);
                        tablename.add( tname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }



            // Closing separator added at the end of each pass.
            section.add( "1");
            question.add( "");
            answer.add( "");
            is_editable.add("");
            ids.add("");
            tablename.add( "");




                   System.out.println(section.size()+"==="+question.size()+"==="+answer.size()+"==="+is_editable.size()+"==="+ids.size()+"==="+tablename.size());
                    // A new adapter is set on every pass of the data-row loop, so the list ends up
                    // showing the lists as they stand after the last row.
                    mAdapter = new ViewData_adapter(view_forms.this,getApplicationContext(),question,answer,section,is_editable,ids, tablename,formID);
                    recyclerView.setAdapter(mAdapter);
            }






        } catch (Exception e) {
            // Earlier passes that reached the adapter call stay visible after a failure here.
            e.printStackTrace();
        }


    }

    /**
     * Returns the value of column key from the last row whose formid is '999' in the given table,
     * used as the editable-flag template. Returns null if that table or row does not exist or the
     * column lookup fails.
     */
    private String getIseditable(String tablename, String key) {
        // Stays null when the table is missing, has no template row, the key is not a column, or
        // the cell is SQL NULL.
        String Is_editable = null;
        // Opened and closed on each call; openOrCreateDatabase makes an empty cwb_db if none
        // exists, and the query on a missing table then throws and yields null.
        SQLiteDatabase SQLITEDATABASE  = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // The table name is joined into the SQL text because SQL parameters cannot stand for
        // identifiers; the shown callers pass only fixed names.
        String query="SELECT * FROM "+tablename+" WHERE formid='999'";
        try {
            Cursor cursor = SQLITEDATABASE.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                // With several template rows, the last one in cursor order decides the flag.
                cursor.moveToLast();
                // getColumnIndex gives -1 for an unknown key, and getString(-1) then throws into
                // the empty catch, so the result stays null.
                Is_editable = cursor.getString(cursor.getColumnIndex(key));
                System.out.println("whs is editable value is" + Is_editable);
            }
            cursor.close();
        }catch (Exception e){}
        // Runs after the try as well, so the database is closed even when the query or column
        // lookup failed.
        SQLITEDATABASE.close();
        return Is_editable;
    }


}
