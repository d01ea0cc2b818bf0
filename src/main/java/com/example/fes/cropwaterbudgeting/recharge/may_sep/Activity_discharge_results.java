package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_EstimatedRainfall;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.Activity_surface_water_oct_april;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows the May–Sep balance: recharge from rainfall, structures and irrigation return against the
 * wells' discharge. The surplus and deficit go to the "cwb" preferences, where the Oct–Apr balance
 * reads the surplus.
 */
public class Activity_discharge_results extends AppCompatActivity {
    TextView dischargeGroundwateropenwell, dischargeGroundwaterborewell, totaldischargeGroundwater,
            rechargefromirrigation, balance_total_recharge, textSurplus, textDeficit;
    Button next, saveandexit;
    private String formname, formId;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discharge_result);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");

        dischargeGroundwateropenwell = (TextView) findViewById(R.id.dischargeGroundwateropenwell);
        dischargeGroundwaterborewell = (TextView) findViewById(R.id.dischargeGroundwaterborewell);
        totaldischargeGroundwater = (TextView) findViewById(R.id.totaldischargeGroundwater);
        rechargefromirrigation = (TextView) findViewById(R.id.rechargefromirrigation);
        balance_total_recharge = (TextView) findViewById(R.id.balance_total_recharge);
        textSurplus = (TextView) findViewById(R.id.textSurplus);
        textDeficit = (TextView) findViewById(R.id.textDeficit);
        next = (Button) findViewById(R.id.btn_Ok);
        saveandexit = (Button) findViewById(R.id.saveexit);
        Config.set_Btnlabel(this, "L0024657", next);
        Config.set_Btnlabel(this, "L0024658", saveandexit);

        final SharedPreferences pref = getSharedPreferences("cwb", MODE_PRIVATE);
        // Activity_discharge stores the two well discharges in litres but their total divided by
        // 1000, so the wells are shown divided by 1000 to add up to the total.
        double d_o = roundTwoDecimals(Float.parseFloat(pref.getString("total_ground_discharge_openwell", "")) / 1000);
        double d_b = roundTwoDecimals(Float.parseFloat(pref.getString("total_ground_discharge_borewell", "")) / 1000);
        double t_d = roundTwoDecimals(Float.parseFloat(pref.getString("total_ground_water_discharge", "")));
        float return_recharge = Float.parseFloat(pref.getString("return_recharge_from_irrigation", ""));
        // Total recharge is rainfall recharge plus the form's structures plus the return from
        // irrigation. Surface forms have no whs rows, so their structure part is 0.
        float total_recharge = Float.parseFloat(pref.getString("total_rainfall_recharge", ""))
                + getWHStotal() + return_recharge;
        double r_i = roundTwoDecimals(return_recharge);
        double t_r = roundTwoDecimals(total_recharge);

        dischargeGroundwateropenwell.setText(String.valueOf(Math.round(d_o)));
        dischargeGroundwaterborewell.setText(String.valueOf(Math.round(d_b)));
        totaldischargeGroundwater.setText(String.valueOf(Math.round(t_d)));
        rechargefromirrigation.setText(String.valueOf(Math.round(r_i)));
        balance_total_recharge.setText(String.valueOf(Math.round(t_r)));
        // As in the Oct–Apr balance, only the positive one of surplus and deficit is kept and the
        // other is 0, so a deficit adds nothing to the Oct–Apr availability (80% of "surplus").
        textSurplus.setText(String.valueOf(Math.max((int) Math.round(t_r - t_d), 0)));
        textDeficit.setText(String.valueOf(Math.max((int) Math.round(t_d - t_r), 0)));
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("surplus", textSurplus.getText().toString());
        editor.putString("deficit", textDeficit.getText().toString());
        editor.commit();

        // The May–Sep part ends here; the Oct–Apr first screens save step "8".
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is " + formId);
                formId = ts.addnewRecord(formname, formId, "7", getApplicationContext());
                System.out.println("return id is" + formId);
                Intent i;
                if (pref.getString("type", "").contains("ground")) {
                    i = new Intent(Activity_discharge_results.this, Activity_EstimatedRainfall.class);
                } else {
                    i = new Intent(Activity_discharge_results.this, Activity_surface_water_oct_april.class);
                }
                i.putExtra("formname", formname);
                i.putExtra("id", formId);
                startActivity(i);
            }
        });
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is " + formId);
                formId = ts.addnewRecord(formname, formId, "7", getApplicationContext());
                System.out.println("return id is" + formId);
                Intent i = new Intent(Activity_discharge_results.this, MainActivity.class);
                startActivity(i);
            }
        });
    }

    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Sums swb_ground_water over this form's rows of whs, as Activity_Recharge_WHS stores them.
     * Without a whs table (a surface form) it returns 0.
     */
    private float getWHStotal() {
        float whstotal = 0.0f;
        try {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM whs WHERE formid=?", new String[]{String.valueOf(formId)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    whstotal = whstotal + Float.parseFloat(cursor.getString(cursor.getColumnIndex("swb_ground_water")));
                    System.out.println("whs total value is" + whstotal);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return whstotal;
    }
}
