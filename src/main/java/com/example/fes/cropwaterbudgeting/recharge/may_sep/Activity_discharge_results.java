package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER
public class Activity_discharge_results extends AppCompatActivity {
}
