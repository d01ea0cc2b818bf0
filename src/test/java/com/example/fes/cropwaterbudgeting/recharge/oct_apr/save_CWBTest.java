package com.example.fes.cropwaterbudgeting.recharge.oct_apr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Stub;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.TEMP_SAVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * The final save's upload when it fails (OctAprChainTest takes the one that succeeds): the server
 * refuses the form, or no server answers. Either way the row stays unsent and the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class save_CWBTest {
    private final Context c = RuntimeEnvironment.getApplication();
    /** The stub, started with this class; without a first run the app has no user id for it. */
    private final StubServer stub = Stub.server;

    @Test
    public void aRefusedOrUnansweredUploadLeavesTheFormUnsentAndSaysSo() {
        // The preferences go in before the record is saved, so the new row carries this village
        // and year.
        c.getSharedPreferences("cwb", Context.MODE_PRIVATE).edit().putString("type", "ground%1%Testing")
                .putString("fin_year", "2024-25").putString("village", "Rampur").putString("area_without_Treatment", "120").commit();
        String id = new TEMP_SAVE().addnewRecord("ground_Water_S_D_B_Rampur_1", "aaa", "15", c);
        Intent intent = new Intent(c, save_CWB.class).putExtra("formname", "ground_Water_S_D_B_Rampur_1").putExtra("id", id).putExtra("type", "ground");
        try {
            // Checked while the stub still answers, since it refuses the form rather than failing
            // to connect.
            assertUploadTold(intent, "Form not sent: user_id and data are required");
            stub.stop();
            assertUploadTold(intent, "Form not sent: no answer from the server. Check the internet connection.");
        } finally {
            // Restarted even on failure, so later tests still find a running stub.
            Stub.restart();
        }
    }

    private void assertUploadTold(Intent intent, String message) {
        TextView status = Robolectric.buildActivity(save_CWB.class, intent).setup().get().findViewById(R.id.textviewsave);
        // The status gains its outcome after a line break, so wait for the second line.
        Stub.idleUntil(() -> status.getText().toString().contains("\n"));
        assertEquals(message, status.getText().toString().split("\n")[1]);
        Cursor row = c.openOrCreateDatabase("cwb_db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT formflag FROM cwb_survey_6 WHERE id=?", new String[]{intent.getStringExtra("id")});
        row.moveToFirst();
        // "0" in formflag marks the row as still unsent.
        assertEquals("0", row.getString(0));
    }
}
