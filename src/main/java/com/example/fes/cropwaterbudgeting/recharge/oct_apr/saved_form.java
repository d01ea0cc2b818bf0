/*
 * Loads each row of cwb_survey_6 in the private database cwb_db into two parallel lists, ids and
 * dataModels, which share an index. It then hands dataModels to CustomAdapter with this activity
 * as the click listener. The adapter reports a click with the row position as a string, and
 * onClick uses that position to index both lists, so the lists must stay in step and in cursor
 * order. The chosen row's id and form name go to view_forms as extras.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.adapter.CustomAdapter;
import com.example.fes.cropwaterbudgeting.recharge.adapter.DataModel;
import com.example.fes.cropwaterbudgeting.recharge.adapter.OnItemClick;

import java.util.ArrayList;

/**
 * The saved forms, one row of cwb_survey_6 each (unsent ones in red); picking one opens it in
 * view_forms.
 */
public class saved_form extends AppCompatActivity implements OnItemClick {

    /**
     * One model per row, in cursor order, shown by the adapter; entry n belongs to the same row as
     * ids entry n.
     */
    ArrayList<DataModel> dataModels = new ArrayList<>();
    /**
     * Row ids in cursor order, read back by position when a row is picked.
     */
    ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_forms);
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        try {
            // No ORDER BY, so the list follows whatever order SQLite returns the rows in.
            Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM cwb_survey_6", null);
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndex("id")));
                // type is stored as "<type>%<form type id>%<form type name>"
                dataModels.add(new DataModel(cursor.getString(cursor.getColumnIndex("formname")),
                        cursor.getString(cursor.getColumnIndex("type")).split("%")[0],
                        cursor.getString(cursor.getColumnIndex("formflag")),
                        cursor.getString(cursor.getColumnIndex("nextscreen"))));
            }
            cursor.close();
        } catch (Exception e) {
            // the first saved form creates the table: until then the list stays empty
            e.printStackTrace();
        }
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new CustomAdapter(dataModels, this, this));
    }

    @Override
    public boolean onClick(String name, String type, String flag, String nxtact, String pos) {
        // The position arrives as text; a non-number throws NumberFormatException, and a value
        // past the lists' end throws IndexOutOfBoundsException.
        int position = Integer.parseInt(pos);
        Intent intent = new Intent(saved_form.this, view_forms.class);
        intent.putExtra("formid", ids.get(position));
        intent.putExtra("formname", dataModels.get(position).getName());
        startActivity(intent);
        return true;
    }
}
