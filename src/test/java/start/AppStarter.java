/*
 * Builds the launcher's intent, resolves it against the manifest and follows up to five started
 * activities, idling the main looper before each hop. The reached activity's visible texts are
 * gathered by walking its view tree depth first. Every outcome, including any throwable, is
 * printed with a START: prefix instead of failing.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way the launcher does, under Robolectric: the application from the manifest, then its
 * launcher activity, following each activity that it starts. Prints the activity it reaches and the texts on
 * its screen. Not a test: surefire leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStarter {
    @Test
    public void start() {
        // Any Throwable is caught below, so even a missing class or a failed inflation prints
        // instead of failing the run.
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            if (found.isEmpty()) {
                System.out.println("START: the manifest names no launcher activity yet");
                return;
            }
            // The first match's class is set on the intent, because launchActivity loads the class
            // named by its component.
            launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            Activity activity = launchActivity(launch);
            for (int hops = 0; hops < 5; hops++) {
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                // An activity that starts nothing ends the chain early.
                if (next == null) break;
                activity = launchActivity(next);
            }
            // One more second lets the last activity settle before its texts are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            System.out.println("START: reached " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            for (String text : texts) System.out.println("START: text: " + text);
        } catch (Throwable e) {
            System.out.println("START: the app does not start yet: " + e);
            e.printStackTrace(System.out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launchActivity(Intent intent) throws ClassNotFoundException {
        // Loads the activity class by name and runs it through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null and empty texts are left out.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
