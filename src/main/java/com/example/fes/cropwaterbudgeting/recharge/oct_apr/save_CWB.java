package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER
public class save_CWB extends AppCompatActivity {
}
