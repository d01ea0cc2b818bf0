package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.connection.Connectable;
import com.example.fes.cropwaterbudgeting.connection.ProgressDialog;
import com.example.fes.cropwaterbudgeting.connection.RequestManager;
import com.example.fes.cropwaterbudgeting.connection.WebRequest;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

/**
 * First run: registers the device, then downloads the languages and labels into cwb_db and the
 * location lists into village_data.db, one request after another; when all are in, the app is
 * marked downloaded and the home screen opens. Each data reply holds its tables by name, each an
 * array of rows keyed by column.
 */
public class Activity_data_download extends AppCompatActivity implements Connectable {

    /**
     * Tables of each reply, by token: table name, then its columns.
     */
    static final String[][] LANGUAGES = {{"lang_master", "id", "name"}};
    static final String[][] LABELS = {{"trans_master", "label_uid", "l_id", "lang_name", "labelname", "translation"}};
    static final String[][] VILLAGES = {{"mst_states", "id", "strState"},
            {"rel_state_districts", "id", "strDistrict", "intStateId"},
            {"rel_district_blocks", "id", "strBlock", "intDistrictId"},
            {"rel_block_villages", "id", "strVillage", "intBlockId", "intMinRR", "intMaxRR", "decRFMaySep", "decRFOctApr"}};

    /**
     * What the progress dialog says while each request is out, by token.
     */
    static final String[] STEPS = {"Registering the device", "Languages", "Labels", "Villages"};

    RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        download();
    }

    void download() {
        ProgressDialog.showDialog(this, STEPS.length, "Downloading data", STEPS[0]);
        requestManager = new RequestManager();
        send(1);
    }

    /**
     * Queues one request; the next is queued once its reply is stored, so a reply that can't be
     * stored stops the download.
     */
    void send(int token) {
        String[] urls = {Config.data_login_download, Config.lang_master, Config.label_translation, Config.dbURL};
        requestManager.addToWebRequestQueue(new WebRequest(token == 1 ? RequestManager.POST : RequestManager.GET, this, this, token, urls[token - 1], new HashMap<String, String>()));
    }

    @Override
    public void onResponseSuccess(Context context, String response, int token) {
        try {
            JSONObject obj = new JSONObject(response);
            if (token == 1) {
                getSharedPreferences("app_data", MODE_PRIVATE).edit().putString("user_id", obj.getString("user_id")).commit();
            } else if (token == 2) {
                fill(openOrCreateDatabase("cwb_db", MODE_PRIVATE, null), LANGUAGES, obj);
            } else if (token == 3) {
                fill(openOrCreateDatabase("cwb_db", MODE_PRIVATE, null), LABELS, obj);
            } else {
                File dir = new File(getExternalFilesDir("") + "/Download/FES/data/com.fes.data");
                dir.mkdirs();
                fill(SQLiteDatabase.openOrCreateDatabase(new File(dir, "village_data.db"), null), VILLAGES, obj);
                getSharedPreferences("app_data", MODE_PRIVATE).edit().putBoolean(Config.IS_DATA_DOWNLOADED, true).commit();
                ProgressDialog.hideDialog();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
            ProgressDialog.updateDialog(1, "Downloading data", STEPS[token]);
            send(token + 1);
        } catch (Exception e) {
            e.printStackTrace();
            onResponseError(context, new VolleyError(e), token);
        }
    }

    /**
     * Replaces each table with the rows of the reply's array of that name.
     */
    static void fill(SQLiteDatabase database, String[][] tables, JSONObject reply) throws Exception {
        database.beginTransaction();
        try {
            for (String[] table : tables) {
                database.execSQL("DROP TABLE IF EXISTS " + table[0]);
                database.execSQL("CREATE TABLE " + table[0] + "(" + String.join(",", Arrays.copyOfRange(table, 1, table.length)) + ")");
                JSONArray rows = reply.getJSONArray(table[0]);
                for (int i = 0; i < rows.length(); i++) {
                    ContentValues values = new ContentValues();
                    for (int c = 1; c < table.length; c++) {
                        values.put(table[c], rows.getJSONObject(i).getString(table[c]));
                    }
                    database.insertOrThrow(table[0], null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    @Override
    public void onResponseError(Context context, VolleyError error, int token) {
        ProgressDialog.hideDialog();
        new AlertDialog.Builder(this)
                .setTitle("Download failed")
                .setMessage("The app's data could not be downloaded. Check the internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onResponseNull(Throwable error, int token) {

    }

    @Override
    public void onResponseException(Throwable e, int token) {

    }
}
