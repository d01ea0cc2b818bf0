package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.oct_apr.saved_form;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen: a new water budget of one of the four form types, started on the location screen,
 * or the saved forms.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startForm((Button) findViewById(R.id.btn_dialog_ground), "ground");
        startForm((Button) findViewById(R.id.btn_dialog_surface), "surface");
        startForm((Button) findViewById(R.id.btn_dialog_ground_actual), "Actual_Ground");
        startForm((Button) findViewById(R.id.btn_dialog_surface_actual), "Actual_Surface");
        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, saved_form.class));
            }
        });
    }

    /**
     * The time extra ends the form's name, so two forms of one village and year stay apart.
     */
    private void startForm(Button button, final String type) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Activity_VillageSelection.class);
                intent.putExtra("type", type);
                intent.putExtra("time", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()));
                startActivity(intent);
            }
        });
    }
}
