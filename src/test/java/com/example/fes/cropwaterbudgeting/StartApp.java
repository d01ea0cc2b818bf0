/*
 * Walks the app's start-up chain in Robolectric, printing each screen as it goes. open builds an
 * activity from its intent and prints its visible texts. The loop in start waits on each screen
 * for the next started activity or an alert, until a MainActivity appears. An alert without a
 * started activity ends the run with its message printed. From the home screen it clicks the
 * ground-form button, follows to the location screen and prints the state spinner's items.
 */
package com.example.fes.cropwaterbudgeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.cropwaterbudgeting.recharge.may_sep.Activity_VillageSelection;
import com.example.fes.cropwaterbudgeting.recharge.may_sep.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric against the stub server, from the launcher activity of the
 * manifest, follows the screens it opens up to the home screen and prints each with its texts;
 * then opens the location screen and prints the states it lists. Not a test (surefire leaves it
 * out); run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== stub server at " + Stub.server.url());
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (!(screen instanceof MainActivity)) {
            // A one-slot array, because the lambda may capture only effectively final locals yet
            // must hand back the intent it found.
            Intent[] started = new Intent[1];
            // screen is reassigned each turn, so the lambda captures this effectively final copy
            // instead.
            Activity from = screen;
            // Stops on whichever comes first; Stub.idleUntil throws an AssertionError if neither
            // happens in its time limit.
            Stub.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null || Stub.latestAlert() != null);
            if (started[0] == null) {
                System.out.println("== stopped: " + shadowOf(Stub.latestAlert()).getMessage());
                return;
            }
            screen = open(started[0]);
        }
        screen.findViewById(R.id.btn_dialog_ground).performClick();
        Activity location = Stub.follow(screen, Activity_VillageSelection.class);
        show(location);
        Spinner states = location.findViewById(R.id.statename);
        List<Object> listed = new ArrayList<>();
        // Starts at 1, as Forms.pick does, so item 0 is left out of the printed list.
        for (int i = 1; i < states.getCount(); i++) {
            listed.add(states.getItemAtPosition(i));
        }
        System.out.println("== states listed: " + listed);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        show(screen);
        return screen;
    }

    private static void show(Activity screen) {
        List<String> texts = new ArrayList<>();
        // Starts from the decor view so texts from every view in the window are collected, not
        // only the content layout.
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println("== screen " + screen.getClass().getSimpleName() + ": " + texts);
    }

    private static void texts(View view, List<String> texts) {
        // A shown TextView with text is recorded and not descended into; EditTexts and Buttons are
        // TextViews, so their texts count too. isShown checks every ancestor, so children of a
        // hidden group are dropped even though the group itself is searched.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
