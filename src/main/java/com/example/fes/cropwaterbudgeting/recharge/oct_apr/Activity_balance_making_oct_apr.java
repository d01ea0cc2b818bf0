package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.Intent;

import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

/**
 * The October–April balance of the first crop plan: the revised balance over planforcrop2 and
 * total_influence, stored under the unsuffixed keys at step "12". Next opens the revised crop plan.
 */
public class Activity_balance_making_oct_apr extends Activity_balance_making_revised {
    {
        suffix = "";
        demand_table = "planforcrop2";
        step = "12";
        influence_key = "total_influence";
    }

    @Override
    public void showInternetDialog(String mess) {
        TEMP_SAVE ts = new TEMP_SAVE();
        System.out.println("here id is "+formId);
        formId = ts.addnewRecord(formname, formId, step, getApplicationContext());
        System.out.println("return id is" + formId);
        Intent i = new Intent(Activity_balance_making_oct_apr.this, Activity_plan_for_crop_revised.class);
        i.putExtra("count", "0");
        i.putExtra("totalWaterrequired", "0");
        i.putExtra("area", "0");
        i.putExtra("formname", formname);
        i.putExtra("id", formId);
        i.putExtra("type", type);
        startActivity(i);
    }
}
