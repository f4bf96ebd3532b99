package com.selsabex.kupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity is launched the way
 * Android launches it, and the texts on its screen are printed. Run it with
 * {@code mvn -B test -Dtest=Baslat}; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {
    @Test
    public void baslat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launcher entry declared in the manifest. The result is null when no activity
        // declares it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws at once if the launcher class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume in order. The launcher intent is passed along, so
        // getIntent() sees it as it would on a device.
        View screen = Robolectric.buildActivity(activity, launcher).setup().get().getWindow().getDecorView();
        System.out.println("Started " + activity.getSimpleName() + ":");
        print(screen);
    }

    private static void print(View view) {
        // isShown() is false for a view or any parent that is not visible, so text hidden on
        // screen is not printed.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets. With no hint set, it prints "[null]".
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first walk, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
