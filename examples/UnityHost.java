/*
 * Drives the app's launcher activity from a console: main runs this class through JUnit so
 * Robolectric can supply Android, and run() builds the activity and turns each standard-input line
 * into one reflective call on it until input ends. The main looper is drained after every call so
 * work the call posted finishes before the next line is read. The exit status is 1 if anything
 * throws, a called method included, and 0 otherwise.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android's part is played by Robolectric, the game's by standard input. It launches the
 * app from its launcher intent, then reads one call a line, "method" or "method argument", and calls
 * that public method of the activity as the game's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(UnityHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher intent names a class that is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Limit 2 keeps the rest of the line as one argument: "pay T1;600" gives ["pay",
            // "T1;600"], "login" gives ["login"], and a blank line gives [""], which matches no
            // method.
            String[] call = line.trim().split(" ", 2);
            Method method = null;
            for (Method candidate : type.getMethods()) {
                if (candidate.getName().equals(call[0]) && candidate.getParameterCount() == call.length - 1) {
                    method = candidate;
                }
            }
            if (method == null) {
                System.out.println(type.getSimpleName() + " has no method " + line);
                continue;
            }
            Object result = call.length == 1 ? method.invoke(activity)
                    : method.invoke(activity, method.getParameterTypes()[0] == boolean.class ? Boolean.valueOf(call[1]) : call[1]);
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println(result);
            }
        }
    }
}
