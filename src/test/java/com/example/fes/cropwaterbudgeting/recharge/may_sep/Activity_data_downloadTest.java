/*
 * Checks the app's first-run download against the stub server. A fresh install stores a downloaded
 * flag and a user id in the "app_data" preferences and takes its submit label and state list from
 * the stub's TSV files. A later launch skips the download. An unreachable server leaves the flag
 * false and shows an alert whose positive button retries. The downloaded helper reads the same
 * flag that each test asserts on.
 */
package com.example.fes.cropwaterbudgeting.recharge.may_sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.Spinner;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Stub;
import com.example.fes.cropwaterbudgeting.recharge.data.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_data_downloadTest {

    /**
     * Defaults to false, so a preference that was never written counts as not downloaded.
     */
    private static boolean downloaded(Context context) {
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean(Config.IS_DATA_DOWNLOADED, false);
    }

    @Test
    public void firstRunDownloadsLabelsAndVillagesThenOpensHome() throws Exception {
        MainActivity home = Stub.firstRun();
        assertTrue(downloaded(home));
        // The empty-string default makes a missing user id fail this check the same way an empty
        // one does.
        assertFalse(home.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("user_id", "").isEmpty());

        home.findViewById(R.id.btn_dialog_ground).performClick();
        Activity_VillageSelection location = Stub.follow(home, Activity_VillageSelection.class);
        String submit = null;
        // The expected submit text comes from the label row whose first column is this key. If
        // several rows match, the last one wins. If none matches, submit stays null, which no
        // button text can equal.
        for (String[] label : Stub.server.read("labels.tsv")) {
            if (label[0].equals("L0024601")) {
                submit = label[1];
            }
        }
        assertEquals(submit, ((Button) location.findViewById(R.id.btn_dialog)).getText().toString());
        List<String[]> rows = Stub.server.read("mst_states.tsv");
        List<String> states = new ArrayList<>();
        // Row 0 of mst_states.tsv is skipped as a header and column 1 holds the state name.
        // Sorting the names gives the order the spinner must list them in.
        for (String[] row : rows.subList(1, rows.size())) {
            states.add(row[1]);
        }
        Collections.sort(states);
        Spinner spinner = location.findViewById(R.id.statename);
        List<String> listed = new ArrayList<>();
        // Position 0 is left out, so only the entries after the spinner's first item are compared
        // with the file.
        for (int i = 1; i < spinner.getCount(); i++) {
            listed.add(spinner.getItemAtPosition(i).toString());
        }
        assertEquals(states, listed);
    }

    @Test
    public void secondLaunchGoesStraightHome() {
        // Once a first run has set the flag, a new splash screen must lead straight to the home
        // screen with no download screen in between.
        Stub.firstRun();
        Stub.follow(Robolectric.buildActivity(Splashscreen.class).setup().get(), MainActivity.class);
    }

    @Test
    public void unreachableServerLeavesTheFlagFalseAndRetryDownloads() {
        Activity_data_download download;
        // The server is down only while the splash screen tries to download. Restarting it in
        // finally means a timed-out wait cannot leave it stopped for the retry below or for other
        // tests.
        Stub.stop();
        try {
            download = Stub.follow(Robolectric.buildActivity(Splashscreen.class).setup().get(), Activity_data_download.class);
            Stub.idleUntil(() -> Stub.latestAlert() != null);
        } finally {
            Stub.restart();
        }
        assertFalse(downloaded(download));
        AlertDialog dialog = Stub.latestAlert();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("could not be downloaded"));

        // With the server back, the positive button retries. Reaching the home screen and seeing
        // the flag turn true show that the second attempt stored the data.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.follow(download, MainActivity.class);
        assertTrue(downloaded(download));
    }
}
