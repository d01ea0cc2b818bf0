package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class save_CWBTest {

    @Test
    public void savesJsonAndPdfAndKeepsTheFormUnsentWhenTheUploadFails() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("cwb", Context.MODE_PRIVATE).edit().putString("type", "ground%1%Testing")
                .putString("fin_year", "2024-25").putString("village", "Rampur").putString("area_without_Treatment", "120").commit();
        String formname = "ground_Water_S_D_B_Rampur_1";
        String id = new TEMP_SAVE().addnewRecord(formname, "aaa", "15", c);

        Intent intent = new Intent(c, save_CWB.class).putExtra("formname", formname).putExtra("id", id).putExtra("type", "ground%1%Testing");
        save_CWB activity = Robolectric.buildActivity(save_CWB.class, intent).setup().get();

        File saved = new File(c.getExternalFilesDir(""), "FES/CWB/SAVED_FORMS/" + formname);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("Rampur", json.getJSONArray("data").getJSONObject(0).getString("village"));

        File pdf = new File(c.getExternalFilesDir(""), "FES/CWB/PDF/" + formname + ".pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.US_ASCII));
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertTrue(reader.getNumberOfPages() > 1);
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains(formname));
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            String text = PdfTextExtractor.getTextFromPage(reader, p);
            assertTrue(text.contains("Crop Water Budgeting(FES)"));
            assertTrue(text.contains("page " + p));
        }

        // the app's server address can't be reached here: Volley's error arrives
        TextView status = activity.findViewById(R.id.textviewsave);
        for (int i = 0; i < 600 && !status.getText().toString().contains("not sent"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(status.getText().toString().contains("Form not sent"));
        Cursor cursor = c.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT formflag FROM cwb_survey_6 WHERE id=?", new String[]{id});
        cursor.moveToFirst();
        assertEquals("0", cursor.getString(0));
    }
}
