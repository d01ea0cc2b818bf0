package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.connection.Connectable;
import com.example.fes.cropwaterbudgeting.connection.ProgressDialog;
import com.example.fes.cropwaterbudgeting.connection.RequestManager;
import com.example.fes.cropwaterbudgeting.connection.WebRequest;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;
import com.example.fes.cropwaterbudgeting.recharge.data.GetValueFromDatabase;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Last step of a form: writes its JSON to FES/CWB/SAVED_FORMS, a PDF report to FES/CWB/PDF and
 * uploads the JSON; a successful upload marks the row sent (formflag "1").
 */
public class save_CWB extends AppCompatActivity implements Connectable {
    private String formname, formId, type;
    TextView textviewsave;
    Button home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_cwb);
        Intent intent = getIntent();
        formname = intent.getStringExtra("formname");
        formId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        textviewsave = (TextView) findViewById(R.id.textviewsave);
        home = (Button) findViewById(R.id.save1);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(save_CWB.this, MainActivity.class));
            }
        });

        GetValueFromDatabase g = new GetValueFromDatabase();
        JSONObject obj = g.getValues(getApplicationContext(), formId, formname);
        generateNoteOnSD(formname, obj.toString());
        createPdf(obj);
        textviewsave.setText("Form saved: FES/CWB/SAVED_FORMS/" + formname + " and FES/CWB/PDF/" + formname + ".pdf");

        SharedPreferences prefs = getSharedPreferences("app_data", Context.MODE_PRIVATE);
        HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        nameValuePairs.put("user_id", prefs.getString("user_id", ""));
        nameValuePairs.put("data", obj.toString());
        // Actual_ forms go to their own service
        String url = type.contains("Actual_") ? Config.data_upload_actual : Config.data_upload;
        ProgressDialog.showDialog(this, 100, "Upload", "Sending the form...");
        RequestManager requestManager = new RequestManager();
        WebRequest webRequest = new WebRequest(Request.Method.POST, save_CWB.this, getApplicationContext(), 1, url, nameValuePairs);
        requestManager.addToWebRequestQueue(webRequest);
    }

    public void generateNoteOnSD(String sFileName, String sBody) {
        try {
            File root = new File(getExternalFilesDir(""), "/FES/CWB/SAVED_FORMS");
            if (!root.exists()) {
                root.mkdirs();
            }
            FileWriter writer = new FileWriter(new File(root, sFileName));
            writer.append(sBody);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One heading per section of the JSON and one two-column table (field, value) per row; the
     * photos (base64) are left out.
     */
    void createPdf(JSONObject obj) {
        try {
            File root = new File(getExternalFilesDir(""), "/FES/CWB/PDF");
            if (!root.exists()) {
                root.mkdirs();
            }
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(new File(root, formname + ".pdf")));
            writer.setPageEvent(new HeaderFooterPageEvent());
            document.open();
            document.add(new Paragraph(formname, new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD)));
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray rows = obj.optJSONArray(key);
                if (rows == null || key.equals("images")) {
                    continue;
                }
                document.add(new Paragraph(key, new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD)));
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    PdfPTable table = new PdfPTable(2);
                    table.setSpacingBefore(10);
                    Iterator<String> fields = row.keys();
                    while (fields.hasNext()) {
                        String field = fields.next();
                        table.addCell(field);
                        table.addCell(row.optString(field));
                    }
                    document.add(table);
                }
            }
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseSuccess(Context context, String response, int token) {
        System.out.println("response is== " + response);
        ProgressDialog.hideDialog();
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.getString("status").equals("success")) {
                ContentValues cv = new ContentValues();
                cv.put("formflag", "1");
                SQLiteDatabase db = openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null);
                db.update("cwb_survey_6", cv, "id=?", new String[]{formId});
                textviewsave.append("\nForm sent. Survey id: " + reply.getString("survey_id"));
            } else {
                textviewsave.append("\nForm not sent: " + reply.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            textviewsave.append("\nForm not sent: the server's reply could not be read");
        }
    }

    @Override
    public void onResponseError(Context context, VolleyError error, int token) {
        textviewsave.append("\nForm not sent: no answer from the server. Check the internet connection.");
    }

    @Override
    public void onResponseNull(Throwable error, int token) {

    }

    @Override
    public void onResponseException(Throwable error, int token) {

    }
}
