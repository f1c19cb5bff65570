/*
 * Runs the app from a launcher intent through the splash screen, login guide and sign-in, then
 * through each main-screen tab, like a user would. Each step uses follow to build the activity
 * that the previous one started, taken from the intent that Robolectric recorded. wait moves the
 * main looper forward in small steps and gives real time to the network threads. show prints the
 * visible text of each screen and saves a numbered 720x1280 PNG, using the screens counter that
 * the whole run shares.
 */
package com.dratavia.happykids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.BackendServer;

/**
 * The program's start on its host (README: "Start the program"): starts the backend stand-in, lets Robolectric
 * create the app from its manifest, launches the launcher activity and follows it as a user would, printing what
 * each screen shows and saving a screenshot of each under target/screens/. Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Counts the screens shown so far; show raises it before use, so the first screenshot is
     * number 1 and file "01-...".
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // The backend has to be running and the app's hosts pointed at it before any activity
        // sends a request.
        BackendServer server = StandIn.server();
        System.out.println("backend stand-in: " + server.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the splash through create, start, resume and visible, with the same
        // launcher intent the system would send.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("splash", splash);
        // 2.5 s of looper time lets the splash's delayed step run and start the next activity.
        wait(Duration.ofMillis(2500));

        Activity guide = follow(splash);
        show("login guide", guide);
        // Tapping the login link records a started-activity intent, which follow turns into the
        // sign-in screen.
        guide.findViewById(R.id.tv_login).performClick();
        Activity login = follow(guide);
        show("sign in", login);

        // Seed user "1" gives both the phone number and the password, so the form matches what the
        // server expects.
        String phone = server.store.user("1").getString("username");
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(server.store.user("1").getString("password"));
        show("sign in, filled in", login);
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives on a network thread, so the loop idles the looper until the
        // login screen has started its next activity; peek leaves the intent for follow to take.
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = follow(login);
        // Gives the main screen's first requests time to answer before the screenshot.
        wait(Duration.ofSeconds(2));
        show("main screen", main);
        // Visits category, discovery and me, then home last, so the run ends on the tab the main
        // screen opened with.
        for (int tab : new int[]{R.id.tab_item_category, R.id.tab_item_discovery, R.id.tab_item_me, R.id.tab_item_home}) {
            main.findViewById(tab).performClick();
            wait(Duration.ofSeconds(2));
            // getResourceEntryName turns the id back into its name, for example "tab_item_me", for
            // the printout and the file name.
            show("tab " + main.getResources().getResourceEntryName(tab), main);
        }
    }

    /** Builds the activity that the given one started last, as the system would. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns; if the activity started nothing it
        // is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Loads the target class by the component's name and rejects any class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lets time pass on the main looper while the stand-in answers. */
    private static void wait(Duration time) throws InterruptedException {
        // Looper time moves 100 ms per step while the real sleep is 20 ms per step; for 2500 ms
        // that is 25 steps, so about half a second passes in real time.
        for (long step = 0; step < time.toMillis(); step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        // The summary line lists every visible non-empty text in tree order, one "[...]" per line.
        System.out.println("== " + (++screens) + ". " + name + " (" + activity.getClass().getSimpleName() + ")" + text);
        // 720x1280 px equals the 360x640 dp of the @Config qualifiers at xhdpi's factor of 2, so
        // the layout matches the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, which is the project root under Maven.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Runs of non-word characters become "-": screen 4, "sign in, filled in", is saved as
        // "04-sign-in-filled-in.png".
        File file = new File(dir, String.format("%02d-%s.png", screens, name.replaceAll("\\W+", "-")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collectText(View view, StringBuilder into) {
        // INVISIBLE and GONE views are skipped along with all their children, so hidden text never
        // reaches the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so text typed into the form is printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append("\n   [").append(((TextView) view).getText()).append(']');
        }
        // Walks the children depth first in child order, which gives the order of the printed
        // texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
