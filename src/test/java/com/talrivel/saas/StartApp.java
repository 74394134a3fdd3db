/*
 * The start command (not a job test, so surefire's *Test pattern leaves it out): starts the backend
 * stand-in, launches the manifest's launcher activity with the app's Application, agrees to the
 * first-start policy dialog, pages the guide to its go button, follows the splash into
 * MainActivity and prints what each screen shows (the visible texts of its windows).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.talrivel.saas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + backend.server.url());
        // The launch intent comes from the package manager, so the first screen is the manifest's
        // launcher, whatever its class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume before the first idle.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(Duration.ofMillis(100));
        print(splash);

        Fragment policy = ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("UserPolicyAndPrivacyDialog");
        // When the policy dialog is not there, the agree-and-guide steps are skipped and the
        // splash is polled directly.
        if (policy != null) {
            Backend.tap(policy.getView().findViewById(R.id.message_box_positive));
            // Gives 1.1 s of looper time after agreeing, before the guide pager is read.
            idle(Duration.ofMillis(1100));
            ViewPager guide = splash.findViewById(R.id.splash_viewPager);
            // Jumps to the last page without smooth scrolling, since the go button is looked up on
            // it.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            idle(Duration.ofMillis(100));
            print(splash);
            Backend.tap(guide.findViewById(R.id.splash_btn_go));
        }
        Intent next = null;
        // Polls up to 300 times at 100 ms of looper time each, about 30 s in all, for the splash's
        // next started activity.
        for (int i = 0; i < 300 && next == null; i++) {
            idle(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash did not move on");
        // Robolectric only records the started intent, so the next activity is built and set up
        // from it here.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Twenty steps of 100 ms give the main screen 2 s of looper time to load before it is
        // printed.
        for (int i = 0; i < 20; i++) idle(Duration.ofMillis(100));
        print(main);
    }

    private static void idle(Duration time) throws InterruptedException {
        // The short real sleep lets work on other threads move on before the looper runs posted
        // callbacks.
        Thread.sleep(20);
        // idleFor advances the main looper's clock by the given time and runs the tasks that fall
        // due in it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The screen's name, then the visible texts of its window and of its open dialogs. */
    private static void print(Activity screen) {
        StringBuilder out = new StringBuilder("=== " + screen.getClass().getSimpleName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments with a dialog that is showing are printed, each after a
                // line with its class name.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    out.append("--- ").append(f.getClass().getSimpleName()).append('\n');
                    texts(((DialogFragment) f).getDialog().getWindow().getDecorView(), out);
                }
            }
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its children; the tree is walked
        // depth-first in child order, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
