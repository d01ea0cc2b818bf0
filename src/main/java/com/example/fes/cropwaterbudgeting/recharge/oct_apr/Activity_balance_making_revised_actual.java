/*
 * Shows the non-monsoon (October to April) water balance for one form and lets the user move on
 * from it. onCreate reads stored recharge, surface water and surplus figures from the
 * SharedPreferences file named by the "type" extra, and sums the crop water requirement from the
 * planforcrop_actual table in cwb_db for the current formId. It rounds these values, shows them
 * and compares supply against demand to show a surplus or a deficit. The layout depends on type:
 * "Actual_Ground" shows one usable-water balance, and any other type adds non-usable rows and a
 * second balance over all water. The Next button copies the shown figures into the "cwb"
 * preferences, records step "14" through TEMP_SAVE and opens save_CWB with the same formname, id
 * and type.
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
 * Balance screen. All figures are computed once in onCreate. The click handlers later read them
 * back from the TextViews rather than from fields, so the displayed text is the value that gets
 * saved.
 */
public class Activity_balance_making_revised_actual extends AppCompatActivity{
    TextView nonmonsoonrecharge,whsNonMonsoonRecharge,totalRecharge,totalAvailability,
            available_for_agri,waterdemand,sw_swb, surface_water_whs,surfacewaterfromdrains,non_sw_drain,sw_drain,totalwater;
    TextView surplus,deficit,total_use_non,totalwater_use_non;
    TextView plus,minus,plus_non,minus_non;
    ImageView  show_balance,show_balance_use_non;
    /**
     * Comes from the "type" intent extra. It names the SharedPreferences file that supplies the
     * inputs, chooses which layout branch is used, and is forwarded unchanged to the next screen.
     */
    private String type;
    TextView total_use,total_nonuse,totalwater_non,
            surplus_non, deficit_non,non_sw_swb,surface_water_whs_non,
            surfacewaterfromdrains_non,surplus_non_txt,deficit_non_txt;
    LinearLayout sur_def_non;
    Button next,saveandexit;
    /**
     * Record id from the "id" extra. It filters every cwb_db query below and is replaced by the id
     * that TEMP_SAVE.addnewRecord returns.
     */
    private String formId;
    final Context context = this;
    private String formname;
    TextView textnonmonsoonrecharge,textwhsNonMonsoonRecharge,texttotalRecharge,texttotalAvailability,textavailable_for_agri,textWaterdemand,heading;
    TextView surplus_txt,deficit_txt;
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
        setContentView(R.layout.activity_balance_making_oct_apr);
        // The three extras must be read before any query or preference lookup, because formId,
        // formname and type drive all of them.
        Intent intent=getIntent();
        this.formname=intent.getStringExtra("formname");
        this.formId=intent.getStringExtra("id");
        this.type=intent.getStringExtra("type");


        nonmonsoonrecharge=(TextView)findViewById(R.id.nonmonsoonrecharge);
        whsNonMonsoonRecharge=(TextView)findViewById(R.id.whsNonMonsoonRecharge);
        totalRecharge=(TextView)findViewById(R.id.totalRecharge);
        totalAvailability=(TextView)findViewById(R.id.totalAvailability);
        available_for_agri=(TextView)findViewById(R.id.available_for_agri);
        sw_swb=(TextView)findViewById(R.id.sw_swb);
        surface_water_whs=(TextView)findViewById(R.id.surface_water_whs);
        non_sw_swb=(TextView)findViewById(R.id.non_sw_swb);
        surface_water_whs_non=(TextView)findViewById(R.id.surface_water_whs_non);

        sw_drain=(TextView)findViewById(R.id.sw_drain);
        surfacewaterfromdrains=(TextView)findViewById(R.id.surfacewaterfromdrains);

        non_sw_drain=(TextView)findViewById(R.id.non_sw_drain);
        surfacewaterfromdrains_non=(TextView)findViewById(R.id.surfacewaterfromdrains_non);

        total_use=(TextView)findViewById(R.id.total_use);
        totalwater=(TextView)findViewById(R.id.totalwater);

        total_nonuse=(TextView)findViewById(R.id.total_nonuse);
        totalwater_non=(TextView)findViewById(R.id.totalwater_non);

        total_use_non=(TextView)findViewById(R.id.total_use_non);
        totalwater_use_non=(TextView)findViewById(R.id.totalwater_use_non);

        waterdemand=(TextView)findViewById(R.id.waterdemand);
        show_balance=(ImageView)findViewById(R.id.show_balance);
        show_balance_use_non=(ImageView)findViewById(R.id.show_balance_use_non);

        surplus_txt=(TextView)findViewById(R.id.surplus_txt);
        surplus=(TextView)findViewById(R.id.surplus);
        deficit_txt=(TextView)findViewById(R.id.deficit_txt);
        deficit=(TextView)findViewById(R.id.deficit);


        surplus_non_txt=(TextView)findViewById(R.id.surplus_non_txt);
        surplus_non=(TextView)findViewById(R.id.surplus_non);
        deficit_non_txt=(TextView)findViewById(R.id.deficit_non_txt);
        deficit_non=(TextView)findViewById(R.id.deficit_non);
        sur_def_non=(LinearLayout) findViewById(R.id.sur_def_non);


        saveandexit=(Button)findViewById(R.id.saveexit);
        heading=(TextView)findViewById(R.id.heading) ;
        textnonmonsoonrecharge=(TextView)findViewById(R.id.textnonmonsoonrecharge);
        textwhsNonMonsoonRecharge=(TextView)findViewById(R.id.textwhsNonMonsoonRecharge);
        texttotalRecharge=(TextView)findViewById(R.id.texttotalRecharge);
        texttotalAvailability=(TextView)findViewById(R.id.texttotalAvailability);
        textavailable_for_agri=(TextView)findViewById(R.id.textavailable_for_agri);
        textWaterdemand=(TextView)findViewById(R.id.textWaterdemand);
        minus=(TextView)findViewById(R.id.minus);
        plus=(TextView)findViewById(R.id.plus);

        minus_non=(TextView)findViewById(R.id.minus_use_non);
        plus_non=(TextView)findViewById(R.id.plus_use_non);


        // Captions are assigned by label key. Both minus views get the same key, and so do both
        // plus views, so the two balance rows share their sign captions.
        Config.set_label(this, "L0024805", heading);
        Config.set_label(this, "L0024855", textnonmonsoonrecharge);
        Config.set_label(this, "L0024856", textwhsNonMonsoonRecharge);
        Config.set_label(this, "L0024857", texttotalRecharge);
        Config.set_label(this, "L0024858", texttotalAvailability);
        Config.set_label(this, "L0024859", textavailable_for_agri);
        Config.set_label(this, "L0024863", textWaterdemand);
        Config.set_label(this, "L0024861", sw_drain);
        Config.set_label(this, "L0024865", minus);
        Config.set_label(this, "L0024864", plus);
        Config.set_label(this, "L0024865", minus_non);
        Config.set_label(this, "L0024864", plus_non);

        // The save-and-exit button is hidden from the start. Its listener below only takes effect
        // if that visibility changes.
        saveandexit.setVisibility(View.GONE);
        // Every computed input below comes from this per-type file, except the crop requirement,
        // which comes from the database.
        SharedPreferences sharedPreferences = getSharedPreferences(type, 0);


        // The empty-string default is read outside the try block. If the key is missing,
        // Float.parseFloat("") at the first parse throws NumberFormatException, the catch swallows
        // it, and every figure TextView keeps its layout text.
        String total_estimatedrainfall1=sharedPreferences.getString("total_non_monsoon_recharge_from_rainfall_actual","");
       try {


           // These defaults of "0" stand for the values one branch does not read. For example, the
           // non-usable whs and drain values stay 0 for Actual_Ground, and the whs recharge stays
           // 0 for other types.
           String t_avail="0";
           String getwhstotalsurface="0";
           String getwhstotalsurface_non = "0";
           String getdischargeDrain = "0";
           String getdischargeDrain_non="0";
           String getwhsDATA="0";

           // Types containing "Actual_Ground" read the storage-structure recharge, the surface
           // water from storage structures and drains, and surplus_actual. Every other type reads
           // the usable and non-usable whs and drain amounts and the usable-water surplus instead.
           if(type.contains("Actual_Ground")){

                getwhsDATA=sharedPreferences.getString("total_non_monsoon_recharge_from_swb_actual","");
                getwhstotalsurface=sharedPreferences.getString("surface_water_available_from_swb_actual","");
                getdischargeDrain=sharedPreferences.getString("surface_water_available_from_drains_actual","");

                t_avail=sharedPreferences.getString("surplus_actual","");
            }else{
                getwhstotalsurface=sharedPreferences.getString("usable_surface_water_available_from_whs_actual","");
                getwhstotalsurface_non=sharedPreferences.getString("nonusable_surface_water_available_from_whs_actual","");


                getdischargeDrain=sharedPreferences.getString("usable_surface_water_available_from_drains_actual","");
                getdischargeDrain_non=sharedPreferences.getString("nonusable_surface_water_available_from_drains_actual","");


                t_avail=sharedPreferences.getString("surplus_with_total_usable_water_available_actual","");

               System.out.println("getwhstotalsurface"+getwhstotalsurface);

            }
           //Find crop water requirement
            String total_crop_water_required = String.valueOf(getDrain("planforcrop_actual","totalrequirement"));
            String total_influence=sharedPreferences.getString("total_influence","");

           System.out.println("getwhsDATA"+getwhsDATA);

           // Only the surplus value gets an empty-string fallback. Any other key stored as ""
           // still ends the calculation through the exception path.
           if(t_avail.equals("")) t_avail="0";


           System.out.println(total_estimatedrainfall1+"  test "+getwhsDATA);

            // The total recharge is the rainfall recharge plus the whs recharge. For example,
            // 120.4 plus 35.6 gives 156.0.
            Float total_estimatedrainfall = Float.parseFloat(total_estimatedrainfall1);
           Float total_estimatednonrainfall = Float.parseFloat(getwhsDATA);
            Float totalRechargeValue = total_estimatedrainfall + total_estimatednonrainfall;
            // A NaN can only come from a stored literal such as "NaN", since parseFloat rejects
            // other bad text by throwing. A NaN result is shown as 0 instead of propagating into
            // the rounded values.
            if(Float.isNaN(totalRechargeValue)){
                totalRechargeValue = Float.valueOf(0);
            }
            Float total_Avail = totalRechargeValue+((Float.parseFloat(t_avail) * 80) / 100);
            if(Float.isNaN(total_Avail)){
                total_Avail = Float.valueOf(0);
            }
            // Float.valueOf throws on an empty string just as parseFloat does. A missing
            // groundwater figure therefore stops the calculation here too.
            Float avail_agri=Float.valueOf(sharedPreferences.getString("available_for_agriculture_from_ground_water_actual",""));


           System.out.println("total_watertotal_watergetdischargeDrain"+getdischargeDrain +"getwhstotalsurface"+getwhstotalsurface);

           // Usable water is the groundwater available for agriculture plus the usable drain water
           // plus the usable whs surface water. For example, 50 + 20 + 30 gives 100.
           Float total_water=avail_agri+Float.parseFloat(getdischargeDrain)+
                   Float.parseFloat(getwhstotalsurface);
            if(Float.isNaN(total_water)){
                total_water = Float.valueOf(0);
            }
           // The non-usable total is only the drain amount plus the whs amount. For Actual_Ground
           // both stay at their "0" defaults, so the total is 0.
           Float total_water_non=Float.parseFloat(getdischargeDrain_non)+Float.parseFloat(getwhstotalsurface_non);
            if(Float.isNaN(total_water_non)){
                total_water_non = Float.valueOf(0);
            }
            // Each value is first cut to two decimals, then shown as a whole number. For example,
            // 12.499 becomes 12.5 here and then 13 after Math.round, whereas rounding 12.499
            // directly would give 12.
            double t_e_r=roundTwoDecimals(Double.parseDouble(total_estimatedrainfall1));
            double whs_data=roundTwoDecimals(Double.parseDouble(getwhsDATA));
            double t_r = roundTwoDecimals(totalRechargeValue);
            // The availability shown is the stored total_availability_actual value, not a sum made
            // on this screen.
            Float total_Avail1=Float.parseFloat(sharedPreferences.getString("total_availability_actual",""));
            double t_a=roundTwoDecimals(total_Avail1);
            double a_a=roundTwoDecimals(avail_agri);
            double t_s=roundTwoDecimals(Double.parseDouble(getwhstotalsurface));
            double t_s_non=roundTwoDecimals(Double.parseDouble(getwhstotalsurface_non));
            double d_d=roundTwoDecimals(Double.parseDouble(getdischargeDrain));
            double d_d_non= roundTwoDecimals(Double.parseDouble(getdischargeDrain_non));
            double t_w=roundTwoDecimals(total_water);
            double t_w_non = roundTwoDecimals(total_water_non);
            // The combined figure adds the usable and non-usable totals. It feeds the second
            // balance, which is computed for every type.
            double t_w_use_non = roundTwoDecimals(total_water_non+total_water);
            // The crop requirement is a float sum from getDrain, turned into a string and parsed
            // again as a double. If the table has no rows for formId, the sum is 0.
            double t_c = roundTwoDecimals(Double.parseDouble(total_crop_water_required));

            nonmonsoonrecharge.setText(String.valueOf(Math.round(t_e_r)));
            whsNonMonsoonRecharge.setText(String.valueOf(Math.round(whs_data)));
            totalRecharge.setText(String.valueOf(Math.round(t_r)));
                totalAvailability.setText(String.valueOf(Math.round(t_a)));
            available_for_agri.setText(String.valueOf(Math.round(a_a)));

            // This is an exact match, unlike the contains test above. A type that only contains
            // "Actual_Ground" reads the Actual_Ground inputs but takes the two-balance layout
            // below.
            if(type.equals("Actual_Ground")){

                Config.set_label(this, "L0024811", sw_swb);

                // In this branch the whs figure holds the storage-structure surface water read
                // above, under the swb caption set just before.
                surface_water_whs.setText(String.valueOf(Math.round(t_s)));

                // Hide the non-usable water rows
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

            }else{

                // For the other types, every caption comes from the L00253xx label keys, and all
                // eight usable and non-usable rows get numbers.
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


            // Both balances compare their totals against this same crop demand.
            waterdemand.setText(String.valueOf(Math.round(t_c)));
            // Both differences use the two-decimal values, not the rounded whole numbers on
            // screen. Math.round makes the surplus and deficit close to negatives of each other,
            // so at most one of them is positive.
            int getsurplus = (int) Math.round(t_w-t_c);
            int getdeficit = (int) Math.round(t_c-t_w);

            // This is the second balance, with the non-usable water added to the supply. For
            // example, usable 100 plus non-usable 40 against a demand of 150 gives -10 and 10, so
            // a deficit of 10 is shown.
            int getsurplus_non = (int) Math.round(t_w_use_non-t_c);
            int getdeficit_non = (int) Math.round(t_c-t_w_use_non);

            // When the two are equal (both 0), the first branch shows a surplus of 0 and a
            // deficit of 0.
            if(getsurplus>=getdeficit) {

                surplus.setText(String.valueOf(getsurplus));
                deficit.setText("0");
                show_balance.setImageResource(R.mipmap.ic_right);
            }

            // Math.round breaks halves upward, so a shortfall of exactly 0.5 gives a surplus of
            // round(-0.5) = 0 and a deficit of round(0.5) = 1. That case lands here and shows a
            // deficit of 1.
            if(getsurplus<getdeficit) {

                surplus.setText("0");
                deficit.setText(String.valueOf(getdeficit));
                show_balance.setImageResource(R.mipmap.ic_left);
            }
            if(getsurplus_non>=getdeficit_non) {

                surplus_non.setText(String.valueOf(getsurplus_non));
                deficit_non.setText("0");
                show_balance_use_non.setImageResource(R.mipmap.ic_right_total);
            }

            if(getsurplus_non<getdeficit_non) {

                surplus_non.setText("0");
                deficit_non.setText(String.valueOf(getdeficit_non));
                show_balance_use_non.setImageResource(R.mipmap.ic_left_total);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The button is set up after the try block, so it works whether or not the calculation
        // succeeded.
        next=(Button)findViewById(R.id.btn_Ok);
        Config.set_Btnlabel(this,"L0024875",next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The non-usable views are read for every type. In the Actual_Ground layout they
                // are hidden, but surplus_non and deficit_non still hold the computed second
                // balance, and the other four keep their layout text.
                String surface_water_whs_bm_non = surface_water_whs_non.getText().toString();
                String surface_water_drains_bm_non = surfacewaterfromdrains_non.getText().toString();
                String total_water_bm_non = totalwater_non.getText().toString();
                String total_water_bm_usenon = totalwater_use_non.getText().toString();
                String surplus_bm_non = surplus_non.getText().toString();
                String deficit_bm_non = deficit_non.getText().toString();

                //Write it in shared preference


                SharedPreferences pref = getSharedPreferences("cwb", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();


                editor.putString("non_monsoon_rf_bm_revised", nonmonsoonrecharge.getText().toString());
                editor.putString("non_monsoon_whs_bm_revised", whsNonMonsoonRecharge.getText().toString());
                editor.putString("total_recharge_bm_revised", totalRecharge.getText().toString());
                editor.putString("total_availability_bm_revised", totalAvailability.getText().toString());
                editor.putString("available_agri_water_bm_revised", available_for_agri.getText().toString());
                editor.putString("surface_water_whs_bm_revised",surface_water_whs.getText().toString());
                editor.putString("surface_water_drains_bm_revised", surfacewaterfromdrains.getText().toString());
                editor.putString("total_water_bm_revised", totalwater.getText().toString());
                editor.putString("water_demand_bm_revised", waterdemand.getText().toString());
                editor.putString("surplus_bm_revised", surplus.getText().toString());
                editor.putString("deficit_bm_revised", deficit.getText().toString());

                editor.putString("surface_water_whs_bm_non_revised", surface_water_whs_bm_non);
                editor.putString("surface_water_drains_bm_non_revised",surface_water_drains_bm_non);
                editor.putString("total_water_bm_non_revised", total_water_bm_non);
                editor.putString("total_water_bm_usenon_revised", total_water_bm_usenon);
                editor.putString("surplus_bm_non_revised", surplus_bm_non);
                editor.putString("deficit_bm_non_revised", deficit_bm_non);

                // commit writes synchronously. The saved figures are therefore stored before the
                // step is recorded and the next screen opens.
                editor.commit();



                TEMP_SAVE ts=new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // Records step "14" for this form. The returned id replaces formId and is passed on,
                // so the next screen continues the same record.
                formId=ts.addnewRecord(formname,formId,"14",getApplicationContext());
                Intent i=new Intent(Activity_balance_making_revised_actual.this,save_CWB.class);
                i.putExtra("formname",formname);
                i.putExtra("id",formId);
                i.putExtra("type",type);
                startActivity(i);
            }
        });


        // This handler writes the same keys and records the same step as Next, but it returns to
        // MainActivity without forwarding any extras.
        saveandexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String surface_water_whs_bm_non = surface_water_whs_non.getText().toString();
                String surface_water_drains_bm_non = surfacewaterfromdrains_non.getText().toString();
                String total_water_bm_non = totalwater_non.getText().toString();
                String total_water_bm_usenon = totalwater_use_non.getText().toString();
                String surplus_bm_non = surplus_non.getText().toString();
                String deficit_bm_non = deficit_non.getText().toString();

                //Write it in shared preference


                SharedPreferences pref = getSharedPreferences("cwb", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();


                editor.putString("non_monsoon_rf_bm_revised", nonmonsoonrecharge.getText().toString());
                editor.putString("non_monsoon_whs_bm_revised", whsNonMonsoonRecharge.getText().toString());
                editor.putString("total_recharge_bm_revised", totalRecharge.getText().toString());
                editor.putString("total_availability_bm_revised", totalAvailability.getText().toString());
                editor.putString("available_agri_water_bm_revised", available_for_agri.getText().toString());
                editor.putString("surface_water_whs_bm_revised",surface_water_whs.getText().toString());
                editor.putString("surface_water_drains_bm_revised", surfacewaterfromdrains.getText().toString());
                editor.putString("total_water_bm_revised", totalwater.getText().toString());
                editor.putString("water_demand_bm_revised", waterdemand.getText().toString());
                editor.putString("surplus_bm_revised", surplus.getText().toString());
                editor.putString("deficit_bm_revised", deficit.getText().toString());

                editor.putString("surface_water_whs_bm_non_revised", surface_water_whs_bm_non);
                editor.putString("surface_water_drains_bm_non_revised",surface_water_drains_bm_non);
                editor.putString("total_water_bm_non_revised", total_water_bm_non);
                editor.putString("total_water_bm_usenon_revised", total_water_bm_usenon);
                editor.putString("surplus_bm_non_revised", surplus_bm_non);
                editor.putString("deficit_bm_non_revised", deficit_bm_non);

                editor.commit();



                TEMP_SAVE ts=new TEMP_SAVE();
                System.out.println("here id is "+formId);
                // The new id is stored in formId but not passed to MainActivity. It only matters
                // if this activity keeps running and records again.
                formId=ts.addnewRecord(formname,formId,"14",getApplicationContext());
                System.out.println("return id is"+formId);
                Intent i=new Intent(Activity_balance_making_revised_actual.this,MainActivity.class);
                startActivity(i);

            }
        });

    }
    /**
     * Locale.ROOT fixes the decimal separator to '.', so Double.valueOf can parse the formatted
     * text in any device locale. For example, 3.14159 becomes "3.14", and 2.0 becomes "2", which
     * parses to 2.0.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.valueOf(twoDForm.format(d));
    }



    /**
     * Shows a yes/no dialog that cannot be cancelled, with the given message. Either choice
     * records step "14", passes the returned id to Activity_Photo_Formname, and closes the dialog.
     * Yes sends capture "gallery" and No sends capture "capture".
     */
    public void showInternetDialog(String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_yes_no);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog_yes);


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                TEMP_SAVE ts=new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId=ts.addnewRecord(formname,formId,"14",getApplicationContext());
                System.out.println("return id is"+formId);
                Intent i=new Intent(Activity_balance_making_revised_actual.this,Activity_Photo_Formname.class);
                i.putExtra("capture","gallery");
                i.putExtra("formname",formname);
                i.putExtra("id",formId);
                i.putExtra("type",type);
                startActivity(i);

                dialog.dismiss();
            }

        });

        Button dialogButton1 = (Button) dialog.findViewById(R.id.btn_dialog_no);
        dialogButton1.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {



                TEMP_SAVE ts=new TEMP_SAVE();
                System.out.println("here id is "+formId);
                formId=ts.addnewRecord(formname,formId,"14",getApplicationContext());
                System.out.println("return id is"+formId);
                Intent i=new Intent(Activity_balance_making_revised_actual.this,Activity_Photo_Formname.class);
                i.putExtra("capture","capture");
                i.putExtra("formname",formname);
                i.putExtra("id",formId);
                i.putExtra("type",type);
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sums one column of whs_estimation1 over the rows matching formId and status. A missing
     * column, a null cell or unparseable text throws inside the loop. The sum gathered up to that
     * row is then returned, and the cursor and database are still closed.
     */
    private float getWHStotal(String wfactor,String status) {
        float whstotal=0;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String sql="SELECT * FROM whs_estimation1 WHERE formid=? AND status=?";
        // A null formId becomes the text "null" through String.valueOf, so it matches only rows
        // stored with that text and the sum stays 0.
        Cursor cursor = SQLITEDATABASE.rawQuery(sql, new String[]{String.valueOf(formId), String.valueOf(status)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    whstotal = whstotal+Float.parseFloat(cursor.getString(cursor.getColumnIndex(wfactor)));
                    System.out.println("availsurfaceWater value is"+whstotal);

                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            System.out.println("whs_estimation error");
            e.printStackTrace();

        }
        cursor.close();
        SQLITEDATABASE.close();
        return whstotal;
    }

    /**
     * The same sum over every status for formId. The outer try also covers opening the database
     * and running the query, so a failure there returns 0 instead of throwing.
     */
    private float getWHStotal(String wfactor) {
        float whstotal=0;
    try{
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String sql="SELECT * FROM whs_estimation1 WHERE formid=?";
        Cursor cursor = SQLITEDATABASE.rawQuery(sql, new String[]{String.valueOf(formId)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    whstotal = whstotal+Float.parseFloat(cursor.getString(cursor.getColumnIndex(wfactor)));
                    System.out.println("whs total value is"+whstotal);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        SQLITEDATABASE.close();
    }catch (Exception e){
        e.printStackTrace();
    }
        return whstotal;
    }

    /**
     * Sums a column from any table for formId and status. The table name is joined into the SQL
     * text because "?" placeholders can only bind values, while formid and status are bound.
     */
    private float getDrain(String table,String column,String status) {
        float whstotal=0;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String sql="SELECT * FROM "+table+" WHERE formid=? AND status=?";
        Cursor cursor = SQLITEDATABASE.rawQuery(sql, new String[]{String.valueOf(formId), String.valueOf(status)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    whstotal = whstotal+Float.parseFloat(cursor.getString(cursor.getColumnIndex(column)));
                    System.out.println("whs total value is"+whstotal);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        SQLITEDATABASE.close();
        return whstotal;
    }

    /**
     * Sums a column from any table for formId regardless of status. onCreate uses it to total the
     * crop water requirement. An empty result gives 0, and a bad cell ends the loop with the
     * partial sum.
     */
    private float getDrain(String table,String column) {
        float whstotal=0;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
        String sql="SELECT * FROM "+table+" WHERE formid=?";
        Cursor cursor = SQLITEDATABASE.rawQuery(sql, new String[]{String.valueOf(formId)});
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    whstotal = whstotal+Float.parseFloat(cursor.getString(cursor.getColumnIndex(column)));
                    System.out.println("whs total value is"+whstotal);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        SQLITEDATABASE.close();
        return whstotal;
    }
}
