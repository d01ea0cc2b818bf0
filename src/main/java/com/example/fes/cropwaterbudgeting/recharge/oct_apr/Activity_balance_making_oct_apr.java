package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import androidx.appcompat.app.AppCompatActivity;

// PLACEHOLDER
public class Activity_balance_making_oct_apr extends AppCompatActivity {
}
