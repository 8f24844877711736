/*
 * Drives the app's start one activity at a time. run takes the launcher intent, start builds that
 * activity, and the loop then clears its dialogs and runs its looper before it takes the next
 * activity the app asked for. show, print and save report each screen: they collect the shown
 * texts and draw the decor view into a numbered PNG. acceptDialogs and selectTabs find views by
 * their resource id names through idName.
 */
package com.calvevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): runs the app under Robolectric from the manifest's launcher, accepts the
 * privacy dialog as a user would, follows each activity that the app starts, prints the activity in front and
 * the texts it shows, selects each tab of the last screen, and saves a PNG of each screen under target/start/.
 * It is left out of the plain test run; `mvn test -Dtest=AppStartRun` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    private static final File OUT = new File("target/start");
    /**
     * Counts the saved pictures across the whole run. save increments it before use, so the first
     * file is numbered 01.
     */
    private int shots;

    @Test
    public void run() throws IOException {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity; the loop then never runs, and nothing
        // is shown.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        // At most 8 activities are followed, so an app that keeps starting activities still ends
        // the run. The chain also stops when no activity was started or a class can't be found.
        for (int step = 0; intent != null && step < 8; step++) {
            Activity activity = start(intent);
            if (activity == null) {
                break;
            }
            front = activity;
            show(front, "started");
            // Dialogs are accepted before idling, and idle accepts them again after each second,
            // because a dialog may appear only after delayed work runs.
            acceptDialogs(front);
            idle(front);
            // Takes the next intent the app started during setup or idling off Robolectric's
            // queue; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (front instanceof FragmentActivity) {
            selectTabs((FragmentActivity) front);
        }
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views are in place when it is returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no class for " + intent);
            return null;
        }
    }

    private void idle(Activity activity) {
        // Runs up to 15 simulated seconds, one at a time, and stops early once the activity is
        // finishing; after each second it checks for dialogs.
        for (int i = 0; i < 15 && !activity.isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            acceptDialogs(activity);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A dialog in front is shown and then accepted: its view whose id names "agree" is clicked. */
    private void acceptDialogs(Activity activity) {
        // Only dialog fragments of the support library are looked for; plain activities and other
        // dialogs are passed over.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // A dialog fragment whose dialog is gone or no longer showing is skipped, so an
            // accepted dialog is not clicked a second time.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                View root = dialog.getWindow().getDecorView();
                print(fragment.getClass().getSimpleName() + " (dialog)", root);
                save(root, fragment.getClass().getSimpleName());
                // Takes the first shown view, in depth-first order, whose id name contains agree,
                // for example an id such as btn_agree. If there is none, the dialog is only
                // reported.
                View agree = findByIdName(root, "agree");
                if (agree != null) {
                    System.out.println("[start] clicking " + idName(agree));
                    agree.performClick();
                    ShadowLooper.idleMainLooper();
                }
            }
        }
    }

    /** Each view of the front screen whose id names a tab is clicked in turn, and the screen shown after it. */
    private void selectTabs(FragmentActivity activity) {
        // All tabs are collected before any is clicked, so views that a click adds are not
        // visited.
        List<View> tabs = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), tabs);
        for (View tab : tabs) {
            tab.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity, "tab " + idName(tab) + " " + texts(tab));
        }
    }

    private void collect(View view, List<View> tabs) {
        // A tab is a clickable view whose id name contains tab in any case and which has at least
        // one sibling. Its children are not searched once it matches, so a view nested inside a
        // tab is not collected as well.
        if (view.getParent() instanceof ViewGroup && view.isClickable() && idName(view).toLowerCase().contains("tab")
                && ((ViewGroup) view.getParent()).getChildCount() > 1) {
            tabs.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    private void show(Activity activity, String what) {
        View root = activity.getWindow().getDecorView();
        print(activity.getClass().getName() + " " + what, root);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    System.out.println("[start]   fragment shown: " + f.getClass().getName());
                }
            }
        }
        save(root, activity.getClass().getSimpleName());
    }

    private void print(String title, View root) {
        System.out.println("[start] in front: " + title);
        System.out.println("[start]   texts: " + texts(root));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        addTexts(view, out);
        return out;
    }

    private static void addTexts(View view, List<String> out) {
        // isShown also checks the ancestors, so a view under a hidden parent adds no texts and its
        // whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View findByIdName(View view, String part) {
        if (view.isShown() && idName(view).toLowerCase().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByIdName(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        // A view without an id, or with an id the resources can't name (getResourceEntryName
        // throws a RuntimeException), gets an empty name and so matches neither agree nor tab.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void save(View root, String name) {
        // A view that has not been laid out has a size of zero, which createBitmap rejects, so a
        // size of 1080 by 1920 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third picture, taken of MainActivity, is saved as 03-MainActivity.png;
        // the counter keeps the names unique when the same screen is shown again.
        File file = new File(OUT, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[start]   saved " + file.getPath());
    }
}
