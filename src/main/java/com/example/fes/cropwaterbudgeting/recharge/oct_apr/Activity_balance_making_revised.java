/*
 * Shows a water balance for the form named in the launching intent. onCreate sums recharge,
 * surface-water and crop-demand figures from the local SQLite database cwb_db, combines them with
 * values in the "cwb" shared preferences, and displays whole-number totals with a surplus or
 * deficit. The type extra decides between two modes: one sums stored rows regardless of status and
 * shows a single column, the other splits the sums into "Usable" and "Non-Usable" and adds a
 * second, combined balance. The four private summing helpers each open the database, add one
 * column over the rows of the current formId and close it again, so formId must be set before they
 * run. Both buttons write the displayed text back to preferences under keys ending in suffix and
 * record the form through TEMP_SAVE; Next then asks in a dialog how to add a photo.
 */
package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The protected fields below the views set the preference keys read and written, the demand table
 * summed and the step saved by Save and exit, so a subclass can reuse this screen and its
 * arithmetic for another crop plan.
 */
public class Activity_balance_making_revised extends AppCompatActivity {
    /**
     * Value views are filled from the computed figures; the views whose names start with "text",
     * together with sw_swb and sw_drain, carry the translated captions set through
     * Config.set_label.
     */
    TextView nonmonsoonrecharge, whsNonMonsoonRecharge, total_use_non,
            totalRecharge, totalAvailability, available_for_agri, sw_swb,
            surface_water_whs, non_sw_swb, surface_water_whs_non,sw_drain,
            surfacewaterfromdrains,non_sw_drain,surfacewaterfromdrains_non;

    TextView totalwater, waterdemand,total_use,totalwater_non,total_nonuse;

    TextView surplus_txt, surplus,totalwater_use_non;
    TextView deficit_txt, deficit,
            surplus_non_txt, surplus_non,deficit_non_txt, deficit_non;
    /**
     * Row holding the combined usable plus non-usable surplus/deficit; it is hidden as a whole in
     * ground mode.
     */
    LinearLayout sur_def_non;
    Button next,saveandexit;
    ImageView show_balance,show_balance_use_non;
    final Context context = this;

    TextView heading, textnonmonsoonrecharge, textwhsNonMonsoonRecharge, texttotalRecharge, texttotalAvailability, textavailable_for_agri, textWaterdemand,minus,plus,minus_non,plus_non;
    /**
     * All three come from the intent extras. formId selects the database rows and is replaced by
     * the id that addnewRecord returns. A type equal to "ground" gives the single-column layout.
     */
    protected String formname,formId,type;
    // Activity_balance_making_oct_apr sets these for the balance of the first crop plan.
    protected String suffix = "_revised", demand_table = "planforcrop_revised2", step = "14", influence_key = "total_influence_revised";

    /**
     * The action-bar home arrow acts like the system back button; any other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // Press Back Icon
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The steps run in this order: bind the views, set the captions, compute and display the
     * balance inside one try block, then wire the buttons. The buttons are wired even when the
     * computation fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_making_oct_apr);

        // If no "id" extra is present, formId is null. String.valueOf then turns it into the text
        // "null" in every query, so no stored row for a real form matches.
        Intent intent = getIntent();
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        nonmonsoonrecharge = (TextView) findViewById(R.id.nonmonsoonrecharge);
        whsNonMonsoonRecharge = (TextView) findViewById(R.id.whsNonMonsoonRecharge);
        totalRecharge = (TextView) findViewById(R.id.totalRecharge);
        totalAvailability = (TextView) findViewById(R.id.totalAvailability);
        available_for_agri = (TextView) findViewById(R.id.available_for_agri);
        sw_swb = (TextView) findViewById(R.id.sw_swb);
        surface_water_whs = (TextView) findViewById(R.id.surface_water_whs);
        non_sw_swb = (TextView) findViewById(R.id.non_sw_swb);
        surface_water_whs_non = (TextView) findViewById(R.id.surface_water_whs_non);
        sw_drain = (TextView) findViewById(R.id.sw_drain);
        surfacewaterfromdrains = (TextView) findViewById(R.id.surfacewaterfromdrains);
        non_sw_drain = (TextView) findViewById(R.id.non_sw_drain);
        surfacewaterfromdrains_non = (TextView) findViewById(R.id.surfacewaterfromdrains_non);
        total_use = (TextView) findViewById(R.id.total_use);
        totalwater = (TextView) findViewById(R.id.totalwater);
        total_nonuse = (TextView) findViewById(R.id.total_nonuse);
        totalwater_non = (TextView) findViewById(R.id.totalwater_non);
        total_use_non = (TextView) findViewById(R.id.total_use_non);
        totalwater_use_non = (TextView) findViewById(R.id.totalwater_use_non);
        waterdemand = (TextView) findViewById(R.id.waterdemand);

        show_balance = (ImageView) findViewById(R.id.show_balance);
        show_balance_use_non = (ImageView) findViewById(R.id.show_balance_use_non);

        surplus_txt = (TextView) findViewById(R.id.surplus_txt);
        surplus = (TextView) findViewById(R.id.surplus);
        deficit_txt = (TextView) findViewById(R.id.deficit_txt);
        deficit = (TextView) findViewById(R.id.deficit);

        surplus_non_txt = (TextView) findViewById(R.id.surplus_non_txt);
        surplus_non = (TextView) findViewById(R.id.surplus_non);
        deficit_non_txt = (TextView) findViewById(R.id.deficit_non_txt);
        deficit_non = (TextView) findViewById(R.id.deficit_non);
        sur_def_non = (LinearLayout) findViewById(R.id.sur_def_non);

        saveandexit = (Button)findViewById(R.id.saveexit);

        heading = (TextView) findViewById(R.id.heading);
        textnonmonsoonrecharge = (TextView) findViewById(R.id.textnonmonsoonrecharge);
        textwhsNonMonsoonRecharge = (TextView) findViewById(R.id.textwhsNonMonsoonRecharge);
        texttotalRecharge = (TextView) findViewById(R.id.texttotalRecharge);
        texttotalAvailability = (TextView) findViewById(R.id.texttotalAvailability);
        textavailable_for_agri = (TextView) findViewById(R.id.textavailable_for_agri);
        textWaterdemand = (TextView) findViewById(R.id.textWaterdemand);
        minus=(TextView)findViewById(R.id.minus);
        plus=(TextView)findViewById(R.id.plus);
        minus_non=(TextView)findViewById(R.id.minus_use_non);
        plus_non=(TextView)findViewById(R.id.plus_use_non);


        Config.set_label(this, "L0024805", heading);
        Config.set_label(this, "L0024855", textnonmonsoonrecharge);
        Config.set_label(this, "L0024856", textwhsNonMonsoonRecharge);
        Config.set_label(this, "L0024857", texttotalRecharge);
        Config.set_label(this, "L0024858", texttotalAvailability);
        Config.set_label(this, "L0024859", textavailable_for_agri);
        Config.set_label(this, "L0024814", textWaterdemand);
        Config.set_label(this, "L0024812", sw_drain);
        Config.set_label(this,"L0024816",minus);
        Config.set_label(this,"L0024815",plus);
        Config.set_label(this,"L0024816",minus_non);
        Config.set_label(this,"L0024815",plus_non);


            // Mode 0 is Context.MODE_PRIVATE. The inputs read here and the values saved by both
            // buttons share this one preferences file.
            SharedPreferences pref = getSharedPreferences("cwb", 0);
            // A missing key gives "", and Float.parseFloat("") throws NumberFormatException. The
            // catch at the end of this block then leaves every figure as the layout shows it. The
            // influence_key value below behaves the same way.
            String total_estimatedrainfall1 = pref.getString("total_rainfall_recharge_oct", "");
            try {
                // Groundwater recharge from water-harvesting structures is summed over every
                // whs_estimation1 row of this form, whatever its status, in both modes.
                String getwhsDATA = String.valueOf(getWHStotal("whsgroundwater"));
                String getwhstotalsurface,getwhstotalsurface_non;
                String getdischargeDrain,getdischargeDrain_non;
                // This test uses contains, but the display test further down uses equals. A type
                // that contains "ground" without being equal to it gets unfiltered sums here yet
                // the two-column display. In ground mode the non-usable strings hold the same
                // unfiltered sums as the usable ones.
                if (type.contains("ground")){
                    getwhstotalsurface = String.valueOf(getWHStotal("availsurfaceWater"));
                    getwhstotalsurface_non = String.valueOf(getWHStotal("availsurfaceWater"));
                    getdischargeDrain = String.valueOf(getDrain("drainwater2","water_Available"));
                    getdischargeDrain_non = String.valueOf(getDrain("drainwater2","water_Available"));
                }
                else{
                     getwhstotalsurface = String.valueOf(getWHStotal("availsurfaceWater","Usable"));
                     getwhstotalsurface_non = String.valueOf(getWHStotal("availsurfaceWater","Non-Usable"));
                     getdischargeDrain = String.valueOf(getDrain("drainwater2","water_Available","Usable"));
                     getdischargeDrain_non = String.valueOf(getDrain("drainwater2","water_Available","Non-Usable"));
                }
                // Crop demand is the totalrequirement column of demand_table summed over all rows
                // of this form, without any status filter.
                String total_crop_water_required = String.valueOf(getDrain(demand_table,"totalrequirement"));
                // Only the stored "surplus" has a fallback to "0". The rainfall and influence
                // values have none.
                String t_avail = pref.getString("surplus", "");
                String total_influence = pref.getString(influence_key, "");
                if (t_avail.equals("")) {
                    t_avail = "0";
                }

                // Example: rainfall recharge 100 plus structure recharge 20 gives a total recharge
                // of 120. Float.parseFloat accepts the text "NaN", and NaN spreads through every
                // sum, so each NaN check resets its figure to 0.
                Float total_recharge = Float.parseFloat(total_estimatedrainfall1) + Float.parseFloat(getwhsDATA);
                if (total_recharge.isNaN()) {
                    total_recharge = 0.0f;
                }

                // 80 percent of the stored surplus is added. With a total recharge of 120 and a
                // surplus of 50, this gives 120 + 40 = 160.
                Float total_Avail = total_recharge + ((Float.parseFloat(t_avail) * 80) / 100);
                if (total_Avail.isNaN()) {
                    total_Avail = 0.0f;
                }

                // total_influence is read as a percentage. Continuing the example, 160 × 25 / 100
                // = 40 is available for agriculture.
                Float avail_agri = (total_Avail * Float.parseFloat(total_influence)) / 100;
                if (avail_agri.isNaN()) {
                    avail_agri = 0.0f;
                }

                // The usable total adds drain and structure surface water to the agricultural
                // share. Example: 40 + 10 + 5 = 55.
                Float total_water = avail_agri + Float.parseFloat(getdischargeDrain)
                        + Float.parseFloat(getwhstotalsurface);
                if (total_water.isNaN()) {
                    total_water = 0.0f;
                }

                // The non-usable total has no groundwater share. It is only the non-usable drain
                // water plus the non-usable structure surface water.
                Float total_water_non = Float.parseFloat(getdischargeDrain_non)
                        + Float.parseFloat(getwhstotalsurface_non);
                if (total_water_non.isNaN()) {
                    total_water_non = 0.0f;
                }

                // Each figure is cut to two decimals here and shown below through Math.round,
                // which rounds halves up. For example, 54.5 is shown as 55.
                double t_e_r = roundTwoDecimals(Double.parseDouble(total_estimatedrainfall1));
                double whs_data = roundTwoDecimals(Double.parseDouble(getwhsDATA));
                double t_r = roundTwoDecimals(total_recharge);
                double t_a = roundTwoDecimals(total_Avail);
                double a_a = roundTwoDecimals(avail_agri);
                double t_s = roundTwoDecimals(Double.parseDouble(getwhstotalsurface));
                double t_s_non = roundTwoDecimals(Double.parseDouble(getwhstotalsurface_non));
                double d_d = roundTwoDecimals(Double.parseDouble(getdischargeDrain));
                double d_d_non = roundTwoDecimals(Double.parseDouble(getdischargeDrain_non));
                double t_w = roundTwoDecimals(total_water);
                double t_w_non = roundTwoDecimals(total_water_non);
                // The combined figure adds the two unrounded floats and then rounds the result
                // once.
                double t_w_use_non = roundTwoDecimals(total_water_non+total_water);
                double t_c = roundTwoDecimals(Double.parseDouble(total_crop_water_required));

                nonmonsoonrecharge.setText(String.valueOf(Math.round(t_e_r)));
                whsNonMonsoonRecharge.setText(String.valueOf(Math.round(whs_data)));
                totalRecharge.setText(String.valueOf(Math.round(t_r)));
                totalAvailability.setText(String.valueOf(Math.round(t_a)));
                available_for_agri.setText(String.valueOf(Math.round(a_a)));

                // Exact equality with "ground" chooses the single-column layout. Every other type,
                // including null-free values that only contain "ground", fills both usable and
                // non-usable columns.
                if (type.equals("ground")) {
                    Config.set_label(this, "L0024860", sw_swb);
                    surface_water_whs.setText(String.valueOf(Math.round(t_s)));
                    // Every non-usable and combined view is hidden, including the sur_def_non row.
                    // Their texts stay as the layout sets them, and the buttons still save those
                    // texts.
                    non_sw_swb.setVisibility(View.GONE);
                    surface_water_whs_non.setVisibility(View.GONE);
                    non_sw_drain.setVisibility(View.GONE);
                    surfacewaterfromdrains_non.setVisibility(View.GONE);
                    total_nonuse.setVisibility(View.GONE);
                    totalwater_non.setVisibility(View.GONE);
                    total_use_non.setVisibility(View.GONE);
                    totalwater_use_non.setVisibility(View.GONE);
                    surplus_non_txt.setVisibility(View.GONE);
                    deficit_non_txt.setVisibility(View.GONE);
                    surplus_non.setVisibility(View.GONE);
                    deficit_non.setVisibility(View.GONE);
                    show_balance_use_non.setVisibility(View.GONE);
                    sur_def_non.setVisibility(View.GONE);
                    non_sw_drain.setText("Surface water available from Drains");

                    Config.set_label(this, "L0024862", total_use);
                    surfacewaterfromdrains.setText(String.valueOf(Math.round(d_d)));
                    totalwater.setText(String.valueOf(Math.round(t_w)));
                    Config.set_label(this, "L0024864", surplus_txt);
                    Config.set_label(this, "L0024865", deficit_txt);


                }
                else{
                    // Both columns receive their own captions and values. The combined total is
                    // shown only in this branch.
                    Config.set_label(this, "L0025355", sw_swb);
                    Config.set_label(this, "L0025356", non_sw_swb);
                    Config.set_label(this, "L0025359", non_sw_drain);
                    Config.set_label(this, "L0025360", total_use);
                    Config.set_label(this, "L0025361", total_nonuse);
                    Config.set_label(this, "L0025362", total_use_non);
                    Config.set_label(this, "L0025364", surplus_txt);
                    Config.set_label(this, "L0025365", deficit_txt);
                    Config.set_label(this, "L0025368", surplus_non_txt);
                    Config.set_label(this, "L0025369", deficit_non_txt);

                    surface_water_whs.setText(String.valueOf(Math.round(t_s)));
                    surface_water_whs_non.setText(String.valueOf(Math.round(t_s_non)));
                    surfacewaterfromdrains.setText(String.valueOf(Math.round(d_d)));
                    surfacewaterfromdrains_non.setText(String.valueOf(Math.round(d_d_non)));
                    totalwater.setText(String.valueOf(Math.round(t_w)));
                    totalwater_non.setText(String.valueOf(Math.round(t_w_non)));
                    totalwater_use_non.setText(String.valueOf(Math.round(t_w_use_non)));
                }

                // The same demand figure is used for the usable balance and for the combined
                // balance.
                waterdemand.setText(String.valueOf(Math.round(t_c)));
                // Both differences use the two-decimal values. Example: water 55 and demand 70
                // give surplus1 = -15 and deficit1 = 15, so the deficit branch shows a surplus of
                // 0 and a deficit of 15.
                int surplus1 = (int) Math.round(t_w - t_c);
                int deficit1 = (int) Math.round(t_c - t_w);

                int surplus1_non = (int) Math.round(t_w_use_non - t_c);
                int deficit1_non = (int) Math.round(t_c - t_w_use_non);

                // When the difference rounds to 0, both values are 0 and the first branch shows
                // a surplus of 0 and a deficit of 0.
                if (surplus1 >= deficit1) {
                    surplus.setText(String.valueOf(surplus1));
                    deficit.setText("0");
                    show_balance.setImageResource(R.mipmap.ic_right);
                }
                // The condition is the exact opposite of the one above, so exactly one of the two
                // branches runs.
                if (surplus1 < deficit1) {
                    surplus.setText("0");
                    deficit.setText(String.valueOf(deficit1));
                    show_balance.setImageResource(R.mipmap.ic_left);
                }

                // The combined balance is computed in both modes, although in ground mode its
                // views are hidden. In that mode t_w_use_non holds the usable and non-usable sums,
                // which are equal.
                if (surplus1_non >= deficit1_non){
                    surplus_non.setText(String.valueOf(surplus1_non));
                    deficit_non.setText("0");
                    show_balance_use_non.setImageResource(R.mipmap.ic_right_total);
                }
                if (surplus1_non < deficit1_non) {
                    surplus_non.setText("0");
                    deficit_non.setText(String.valueOf(deficit1_non));
                    show_balance_use_non.setImageResource(R.mipmap.ic_left_total);
                }

            } catch (Exception e) {
                // Any failure ends the computation at the point it occurs. Causes include a
                // missing preference, non-numeric stored text, a null type or a missing table for
                // getDrain. Views filled before the failure keep their new text and the rest keep
                // the layout's text.
                e.printStackTrace();
            }

        // Next is labelled with set_Btnlabel, while Save and exit uses set_label.
        next = (Button) findViewById(R.id.btn_Ok);
        Config.set_Btnlabel(this, "L0024866", next);
        Config.set_label(this, "L0024867", saveandexit);

        // Saves the figures exactly as they are displayed, as rounded text, then asks how to add a
        // photo (Activity_balance_making_oct_apr opens the revised crop plan instead). In ground
        // mode the non-usable keys receive the hidden views' current text.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The non-usable texts are read before the editor is opened. In ground mode they
                // come from hidden views.
                String surface_water_whs_bm_non =surface_water_whs_non.getText().toString();
                String surface_water_drains_bm_non = surfacewaterfromdrains_non.getText().toString();
                String total_water_bm_non = totalwater_non.getText().toString();
                String total_water_bm_usenon = totalwater_use_non.getText().toString();
                String surplus_bm_non = surplus_non.getText().toString();
                String deficit_bm_non = deficit_non.getText().toString();

                SharedPreferences pref = getSharedPreferences("cwb", 0);
                SharedPreferences.Editor editor = pref.edit();
                // Every value is saved as the displayed whole-number text, not the unrounded
                // figure. A screen that reads these keys later gets the rounded numbers.
                editor.putString("non_monsoon_rf_bm"+suffix, nonmonsoonrecharge.getText().toString());
                editor.putString("non_monsoon_whs_bm"+suffix, whsNonMonsoonRecharge.getText().toString());
                editor.putString("total_recharge_bm"+suffix, totalRecharge.getText().toString());
                editor.putString("total_availability_bm"+suffix, totalAvailability.getText().toString());
                editor.putString("available_agri_water_bm"+suffix, available_for_agri.getText().toString());
                editor.putString("surface_water_whs_bm"+suffix, surface_water_whs.getText().toString());
                editor.putString("surface_water_drains_bm"+suffix, surfacewaterfromdrains.getText().toString());
                editor.putString("total_water_bm"+suffix, totalwater.getText().toString());
                editor.putString("water_demand_bm"+suffix, waterdemand.getText().toString());
                editor.putString("surplus_bm"+suffix, surplus.getText().toString());
                editor.putString("deficit_bm"+suffix, deficit.getText().toString());

                // For non usable values
                editor.putString("surface_water_whs_bm_non"+suffix, surface_water_whs_bm_non);
                editor.putString("surface_water_drains_bm_non"+suffix, surface_water_drains_bm_non);
                editor.putString("total_water_bm_non"+suffix, total_water_bm_non);
                editor.putString("total_water_bm_usenon"+suffix, total_water_bm_usenon);
                editor.putString("surplus_bm_non"+suffix, surplus_bm_non);
                editor.putString("deficit_bm_non"+suffix, deficit_bm_non);

                // commit writes synchronously, so the keys are stored before the dialog can start
                // the next activity.
                editor.commit();
                showInternetDialog(Config.getLabel(Activity_balance_making_revised.this, "L0024868"));
            }
        });
        // Stores the same keys as the Next button, then records the form at step (here "14") and
        // returns to MainActivity without the photo dialog.
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored figures are the same as those saved by Next, with the same keys and
                // the same rounded texts.
                String surface_water_whs_bm_non =surface_water_whs_non.getText().toString();
                String surface_water_drains_bm_non = surfacewaterfromdrains_non.getText().toString();
                String total_water_bm_non = totalwater_non.getText().toString();
                String total_water_bm_usenon = totalwater_use_non.getText().toString();
                String surplus_bm_non = surplus_non.getText().toString();
                String deficit_bm_non = deficit_non.getText().toString();

                SharedPreferences pref = getSharedPreferences("cwb", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("non_monsoon_rf_bm"+suffix, nonmonsoonrecharge.getText().toString());
                editor.putString("non_monsoon_whs_bm"+suffix, whsNonMonsoonRecharge.getText().toString());
                editor.putString("total_recharge_bm"+suffix, totalRecharge.getText().toString());
                editor.putString("total_availability_bm"+suffix, totalAvailability.getText().toString());
                editor.putString("available_agri_water_bm"+suffix, available_for_agri.getText().toString());
                editor.putString("surface_water_whs_bm"+suffix, surface_water_whs.getText().toString());
                editor.putString("surface_water_drains_bm"+suffix, surfacewaterfromdrains.getText().toString());
                editor.putString("total_water_bm"+suffix, totalwater.getText().toString());
                editor.putString("water_demand_bm"+suffix, waterdemand.getText().toString());
                editor.putString("surplus_bm"+suffix, surplus.getText().toString());
                editor.putString("deficit_bm"+suffix, deficit.getText().toString());

                // For non usable values
                editor.putString("surface_water_whs_bm_non"+suffix, surface_water_whs_bm_non);
                editor.putString("surface_water_drains_bm_non"+suffix, surface_water_drains_bm_non);
                editor.putString("total_water_bm_non"+suffix, total_water_bm_non);
                editor.putString("total_water_bm_usenon"+suffix, total_water_bm_usenon);
                editor.putString("surplus_bm_non"+suffix, surplus_bm_non);
                editor.putString("deficit_bm_non"+suffix, deficit_bm_non);

                // This write is also synchronous, before the form is recorded and MainActivity is
                // started.
                editor.commit();

                // formId, formname and the step field go to addnewRecord. The step field is "14"
                // unless a subclass changes it.
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // addnewRecord returns the record id to use from now on, so formId is replaced by
                // that result.
                formId = ts.addnewRecord(formname, formId, step, getApplicationContext());
                System.out.println("return id is" + formId);
                // MainActivity is started without extras. This activity is not finished, so it
                // stays on the back stack.
                Intent i = new Intent(Activity_balance_making_revised.this, MainActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Locale.ROOT forces a '.' decimal separator. Without it, a locale that writes "3,14" would
     * make Double.valueOf throw. For example, 3.14159 becomes "3.14" and then 3.14. Whole numbers
     * come back unchanged, since "#.##" drops a zero fraction.
     */
    double  roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Opens a dialog that cannot be cancelled and shows mess, with two buttons. Each button
     * records the form at the literal step "14", not the step field, and then opens
     * Activity_Photo_Formname with formname, the new id and type. The two buttons differ only in
     * the "capture" extra.
     */
    public void showInternetDialog(String mess) {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        // Back and outside touches cannot close the dialog, so the user must choose one of the two
        // buttons to go on.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_box_yes_no);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(mess);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_yes);
        Config.set_Btnlabel(this, "L0024869", dialogButton);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The form is recorded first, so the photo screen receives the id that
                // addnewRecord returns and not the old one.
                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId = ts.addnewRecord(formname, formId, "14", getApplicationContext());
                System.out.println("return id is" + formId);
                Intent i = new Intent(Activity_balance_making_revised.this, Activity_Photo_Formname.class);
                // "gallery" is sent from the yes button.
                i.putExtra("capture", "gallery");
                i.putExtra("formname", formname);
                i.putExtra("id", formId);
                i.putExtra("type", type);
                startActivity(i);
                // The dialog is dismissed after the next activity starts. This activity itself
                // stays open.
                dialog.dismiss();

            }
        });
        // The no button records the form in the same way but sends "capture" instead of "gallery".
        Button dialogButton1 = (Button) dialog.findViewById(R.id.btn_dialog_no);
        Config.set_Btnlabel(this, "L0024870", dialogButton1);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TEMP_SAVE ts = new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId = ts.addnewRecord(formname, formId, "14", getApplicationContext());
                System.out.println("return id is" + formId);

                Intent i = new Intent(Activity_balance_making_revised.this, Activity_Photo_Formname.class);
                i.putExtra("capture", "capture");
                i.putExtra("formname", formname);
                i.putExtra("id", formId);
                i.putExtra("type", type);
                startActivity(i);
                dialog.dismiss();
            }
        });
        // show returns at once. The work happens in the button listeners after the user taps.
        dialog.show();
    }

    /**
     * Sums whs_column over the rows of tablename that have this formId and the given status. If no
     * rows match, it returns 0.0f.
     */
    private float getDrain(String tablename,String whs_column, String sta) {


        float whstotal = 0.0f;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // Placeholders can bind only values, so the table name is joined into the text. Callers
        // pass fixed table names, while formId and the status are bound.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM "+tablename+" WHERE formid=? AND status=?", new String[]{String.valueOf(formId), sta});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // A value that cannot be parsed, such as null or non-numeric text, ends the
                    // loop in the catch. The sum of the rows read up to that point is returned.
                    whstotal = whstotal + Float.parseFloat(cursor.getString(cursor.getColumnIndex(whs_column)));
                    System.out.println("whs total value is" + whstotal);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rawQuery sits outside the try, so an error such as a missing table reaches the caller
        // before this close. A parse failure still reaches it.
        cursor.close();
        SQLITEDATABASE.close();
        return whstotal;
    }

    /**
     * Sums whs_column over the whs_estimation1 rows of this form that have the given status. It is
     * used in the two-column mode to split surface water into "Usable" and "Non-Usable".
     */
    private float getWHStotal(String whs_column,String sta) {


        float whstotal = 0.0f;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // The table name is fixed here, so only formId and the status are bound.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM whs_estimation1 WHERE formid=? AND status=?", new String[]{String.valueOf(formId), sta});
       try {
           if (cursor.getCount() > 0) {
               cursor.moveToFirst();
               do {
                   whstotal = whstotal + Float.parseFloat(cursor.getString(cursor.getColumnIndex(whs_column)));
                   System.out.println("availsurfaceWater value is" + whstotal);
               } while (cursor.moveToNext());

           }
       }
        catch(Exception e){
            System.out.println("whs_estimation error");
            e.printStackTrace();
        }
        cursor.close();
        SQLITEDATABASE.close();
        return  whstotal;
    }

    /**
     * Sums whs_column over every whs_estimation1 row of this form, whatever its status. An outer
     * try also catches errors from opening or querying the database, so a failure there returns
     * 0.0f instead of reaching onCreate.
     */
    private float getWHStotal(String whs_column) {


        float whstotal = 0.0f;
        try {
            SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
            // There is no status filter, so "Usable" and "Non-Usable" rows are added together.
            Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM whs_estimation1 WHERE formid=?", new String[]{String.valueOf(formId)});
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        whstotal = whstotal + Float.parseFloat(cursor.getString(cursor.getColumnIndex(whs_column)));
                        System.out.println("whs total value is" + whstotal);
                    } while (cursor.moveToNext());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
            SQLITEDATABASE.close();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return whstotal;
    }

    /**
     * Sums whs_column over all rows of tablename for this form, without a status filter. It is
     * used for the crop demand and, in single-column mode, for drain water.
     */
    private float getDrain(String tablename,String whs_column) {

        float whstotal = 0.0f;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        // As in the three-argument overload, the table name is joined into the SQL text and only
        // formId is bound. A query error reaches the caller.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM "+tablename+" WHERE formid=?", new String[]{String.valueOf(formId)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    whstotal = whstotal + Float.parseFloat(cursor.getString(cursor.getColumnIndex(whs_column)));
                    System.out.println("whs total value is" + whstotal);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        SQLITEDATABASE.close();
        return whstotal;
    }

}
