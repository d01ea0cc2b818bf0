/*
 * Tests questionaire, the screen that builds a form from served question definitions. rows
 * flattens each question row into a string of view class names, so the whole layout is checked
 * against FORM in one assertion. answer picks a row's input view. The first test fills every
 * question, checks the mandatory toast and the rows that earlier answers reveal, then reads the
 * single stored row in Mapping's form_ans. The second test removes the network and the stub and
 * expects the same form from the asset, restarting the shared stub afterwards.
 */
package com.example.fes.cropwaterbudgeting.TEST;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.example.fes.cropwaterbudgeting.R;
import com.example.fes.cropwaterbudgeting.Stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class questionaireTest {

    /** The question server (the stub, started with this class). */
    private final StubServer questions = Stub.server;

    /**
     * The views of the questions of question.json: section, label, text, mobile, number, edittext,
     * yesno, radio, spinner, checkbox, multi-select, text, text.
     */
    private static final List<String> FORM = Arrays.asList("TextView", "TextView",
            "TextView EditText" + InputType.TYPE_CLASS_TEXT, "TextView EditText" + InputType.TYPE_CLASS_PHONE,
            "TextView EditText" + InputType.TYPE_CLASS_NUMBER, "TextView EditText" + (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL),
            "TextView RadioGroup2", "TextView RadioGroup4", "TextView Spinner",
            "TextView CheckBox CheckBox CheckBox CheckBox", "TextView RelativeLayout",
            "TextView EditText" + InputType.TYPE_CLASS_TEXT, "TextView EditText" + InputType.TYPE_CLASS_TEXT);

    /** The views of each question row, EditTexts with their input type, RadioGroups with their number of options. */
    private static List<String> rows(LinearLayout form) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) form.getChildAt(i);
            StringBuilder views = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                // Input types are appended as raw ints, so a plain text field reads EditText1; a
                // RadioGroup gets its number of options, and other views get nothing.
                views.append(j > 0 ? " " : "").append(view.getClass().getSimpleName())
                        .append(view instanceof EditText ? ((EditText) view).getInputType()
                                : view instanceof RadioGroup ? ((RadioGroup) view).getChildCount() : "");
            }
            rows.add(views.toString());
        }
        return rows;
    }

    private static View answer(LinearLayout form, int question) {
        // Each question row carries the question id as its view id; child 0 is the label, so child
        // 1 is the input.
        return ((LinearLayout) form.findViewById(question)).getChildAt(1);
    }

    @Test
    public void servedQuestionsBuildTheFormAndNextStoresEveryAnswer() throws Exception {
        questionaire screen = Robolectric.buildActivity(questionaire.class).setup().get();
        LinearLayout form = screen.findViewById(R.id.seachll);
        assertEquals(FORM, rows(form));
        // These three rows start hidden; each is expected to appear after a particular earlier
        // answer, as checked below.
        assertEquals(View.GONE, form.findViewById(1008).getVisibility());
        assertEquals(View.GONE, form.findViewById(1012).getVisibility());
        assertEquals(View.GONE, form.findViewById(1013).getVisibility());

        ((EditText) answer(form, 1003)).setText("Ramesh");
        ((EditText) answer(form, 1004)).setText("9876543210");
        ((EditText) answer(form, 1005)).setText("6");
        ((EditText) answer(form, 1006)).setText("2.5");
        ((RadioGroup) answer(form, 1007)).getChildAt(0).performClick();
        ((Spinner) answer(form, 1009)).setSelection(1);
        // With 1007 answered by its first option (stored as Yes), 1008 is expected to be visible.
        assertEquals(View.VISIBLE, form.findViewById(1008).getVisibility());
        screen.findViewById(R.id.next).performClick();
        // Next is refused while shown question 1008 is unanswered, and nothing is stored; the
        // single-row count later depends on this.
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) answer(form, 1008)).getChildAt(2).performClick();
        // The third option of 1008, stored as Canal, reveals 1013.
        assertEquals(View.VISIBLE, form.findViewById(1013).getVisibility());
        ((EditText) answer(form, 1013)).setText("Tawa");
        ((LinearLayout) form.findViewById(1010)).getChildAt(3).performClick();
        ((LinearLayout) form.findViewById(1010)).getChildAt(4).performClick();
        // 1011 is the multi-select; clicking its view opens a list dialog.
        answer(form, 1011).performClick();
        AlertDialog problems = Stub.latestAlert();
        shadowOf(problems).clickOnItem(0);
        // Item 0 is checked, then the negative button confirms it; per Forms.answer, the app's
        // prompts put yes on the negative button.
        problems.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs posted work from the dialog before 1012's visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(1012).getVisibility());
        ((EditText) answer(form, 1012)).setText("Wells dry by March");
        screen.findViewById(R.id.next).performClick();
        Cursor stored = screen.openOrCreateDatabase("Mapping", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT formname, values_form FROM form_ans", null);
        // One row only, because the earlier refused Next stored nothing.
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        // The name joins a fixed prefix to the answer of question 1003.
        assertEquals("Household_survey_Ramesh", stored.getString(0));
        JSONObject values = new JSONObject(stored.getString(1));
        // Eleven keys, one for each question from 1003 to 1013; the section and label rows give no
        // answers.
        assertEquals(11, values.length());
        StringBuilder answers = new StringBuilder();
        // Reads answers in question-id order, independent of the JSON's key order; checked boxes
        // come back joined by a comma.
        for (int question = 1003; question <= 1013; question++) {
            answers.append(values.get(String.valueOf(question))).append(' ');
        }
        assertEquals("Ramesh 9876543210 6 2.5 Yes Canal Wheat Wheat,Gram Water Wells dry by March Tawa ", answers.toString());
    }

    @Test
    public void offlineTheQuestionsComeFromTheAsset() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network and a stopped stub leave the screen only its bundled asset to build
        // from.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Stub.stop();
        try {
            questionaire screen = Robolectric.buildActivity(questionaire.class).setup().get();
            assertEquals(FORM, rows(screen.findViewById(R.id.seachll)));
        } finally {
            // Stub.server is shared by every test in the JVM, so the restart sits in finally to
            // leave a server running for later tests even if the assertion fails.
            Stub.restart();
        }
    }
}
