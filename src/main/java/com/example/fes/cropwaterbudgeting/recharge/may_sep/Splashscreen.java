/*
 * Launch screen that waits 1.5 seconds, then opens the data download screen or, once the
 * "isdatadownloaded" flag in the "app_data" preferences is true, MainActivity, and then closes
 * itself. A set of methods forms a permission chain: read storage, camera, phone state and
 * location are checked in turn, and each missing one is requested with its own request code. The
 * answer to that request, in onRequestPermissionsResult, resumes the chain at the next step. When
 * location is granted, the chain ends with the same delayed navigation. Write storage creates the
 * app's folders when it is granted, and its grant result continues into the read step.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.fes.cropwaterbudgeting.R;

import java.io.File;

public class Splashscreen extends AppCompatActivity {
    /**
     * Delay before leaving the splash, in milliseconds: 1500 ms is 1.5 seconds.
     */
    private static int SPLASH_TIME_OUT=1500;
    /**
     * Copy of the preference flag; the posted runnables read it to pick the next screen.
     */
    boolean isdatadownloaded;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        SharedPreferences sharedPreferences =getSharedPreferences("app_data", MODE_PRIVATE);
        // The default false sends a fresh install, where the key was never written, to the
        // download screen.
        isdatadownloaded= sharedPreferences.getBoolean("isdatadownloaded", false);
        System.out.println("isdatadownloaded"+isdatadownloaded);
        // The Handler is created on the main thread, so the runnable runs on the UI thread after
        // the delay, where starting activities is allowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left with Back during the delay: no screen follows.
                if (isFinishing()) {
                    return;
                }
                if(isdatadownloaded==false) {
                    Intent i = new Intent(Splashscreen.this, Activity_data_download.class);
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(Splashscreen.this, MainActivity.class);
                    startActivity(i);
                }
                // Finishing after starting the next screen takes the splash off the back stack, so
                // Back from that screen does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);



          }
    /**
     * Returns true only when write storage is already granted, after making sure four folders
     * exist under the app-specific external files directory; otherwise it asks for the permission
     * with request code 2 and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    public  boolean iswritePermissionGranted() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("D","Permission is granted2");


            // mkdirs also creates missing parents, giving <external
            // files>/Download/FES/data/com.fes.data; the exists check skips the call when the
            // folder is already there.
            File dir = new File(getApplicationContext().getExternalFilesDir("")+"/Download/FES/data", "com.fes.data");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File dir2 = new File(getApplicationContext().getExternalFilesDir("")+"/", "Pictures");
            if (!dir2.exists()) {
                dir2.mkdirs();
            }

            File dir3 = new File(getApplicationContext().getExternalFilesDir("")+"/", "FES/CWB/PDF/");
            if (!dir3.exists()) {
                dir3.mkdirs();
            }
            File dir4 = new File(getApplicationContext().getExternalFilesDir("")+"/", "FES/CWB/SAVED_FORMS");
            if (!dir4.exists()) {
                dir4.mkdirs();
            }
            return true;
        } else {

            Log.v("D","Permission is revoked2");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return false;
        }
    }

    /**
     * Read storage step: when granted it moves on to the camera check and returns true whatever
     * that step does; when not granted it requests with code 3.
     */
    public  boolean isreadPermissionGranted() {
        if (checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("D","Permission is granted2");
            iscameraPermissionGranted();
            return true;
        } else {

            Log.v("D","Permission is revoked2");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            return false;
        }
    }

    /**
     * Last step of the chain: when granted it repeats the flag read from onCreate and schedules
     * the same 1.5-second navigation, so the screen closes once every step has passed; otherwise
     * it requests with code 1.
     */
    public  boolean islocationPermissionGranted() {
        if (checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("D","Permission is granted2");
            SharedPreferences sharedPreferences =getSharedPreferences("app_data", MODE_PRIVATE);
            isdatadownloaded= sharedPreferences.getBoolean("isdatadownloaded", false);
            System.out.println("isdatadownloaded"+isdatadownloaded);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isdatadownloaded==false) {
                        Intent i = new Intent(Splashscreen.this, Activity_data_download.class);
                        startActivity(i);
                    }
                    else
                    {
                        Intent i = new Intent(Splashscreen.this, MainActivity.class);
                        startActivity(i);
                    }
                    finish();
                }
            }, SPLASH_TIME_OUT);
            return true;
        } else {

            Log.v("D","Permission is revoked2");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    /**
     * Camera step: when granted it goes on to phone state, otherwise it requests with code 4.
     */
    public  boolean iscameraPermissionGranted() {
        if (checkSelfPermission( Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("D","Permission is granted2");
            isphonestatePermissionGranted();
            return true;
        } else {

            Log.v("D","Permission is revoked2");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            return false;
        }
    }

    /**
     * Phone state step: when granted it goes on to location, otherwise it requests with code 5.
     */
    public  boolean isphonestatePermissionGranted() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("D","Permission is granted2");
            islocationPermissionGranted();
            return true;
        } else {

            Log.v("D","Permission is revoked2");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 5);
            return false;
        }
    }

    /**
     * Each request asks for one permission, so only index 0 of the results is checked; a denial in
     * any case stops the chain there and makes no further request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                Log.d("d", "External storage1");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d", "Permission: " + permissions[0] + "was " + grantResults[0]);

                    // On a location grant the activity restarts with its own intent: finish, then
                    // startActivity, runs onCreate again, which schedules the delayed navigation
                    // anew.
                    Intent intent=getIntent();
                    finish();
                    startActivity(intent);

                }
            }
            break;
            case 2: {
                Log.d("d", "WRITE External storage1");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d", "Permission: " + permissions[0] + "was " + grantResults[0]);

                    // After write storage is granted, the chain goes on with read storage, then
                    // camera, phone state and location through their own callbacks.
                    isreadPermissionGranted();

                }
            }break;
            case 3: {
                Log.d("d", "READ External storage1");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d", "Permission: " + permissions[0] + "was " + grantResults[0]);

                    iscameraPermissionGranted();

                }
            }break;
            case 4: {
                Log.d("d", "CAMERA ");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d", "Permission: " + permissions[0] + "was " + grantResults[0]);

                   isphonestatePermissionGranted();

                }
            }break;
            case 5: {
                Log.d("d", "External storage1");
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("d", "Permission: " + permissions[0] + "was " + grantResults[0]);

                    islocationPermissionGranted();

                }
            }break;
        }
    }

}
