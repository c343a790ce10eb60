/*
 * Runner picks the graphics mode before Robolectric starts by setting a system property, which
 * nativeGraphics and ShadowPdfDocument read later, and clears it once the class has run. start
 * launches the manifest's launcher activity, then advances the main looper in small steps until
 * the splash is gone. walk and share move through the screens only through click and type, and
 * each of these advances the looper after acting. show prints the visible view tree and draws a
 * screenshot. Koin is stopped after the test so its global context is not left started.
 */
package cl.world.profit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import androidx.viewpager.widget.ViewPager;
import app.ViewIds;
import cl.world.profit.ui.widgets.TextInputLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start command (not a test of a job): {@code bash build.sh -Dtest=StartApp}.
 * Starts the app from its manifest under Robolectric (the Application, then the launcher activity),
 * lets the splash finish, prints what the screen shows and, where Robolectric's native graphics
 * load, writes the window to target/screenshots/start.png. With -Dstart.walk=true it then walks
 * the screens (calculator, result, company, preview) as a user would, showing each, and shares the
 * proposal as PDF, drawn on ShadowPdfDocument, the host's stand-in for the native PDF renderer.
 * It runs under the Russian locale the app's texts are written in.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "ru-w360dp-h640dp-xhdpi", shadows = ShadowPdfDocument.class)
public class StartApp {

    /** Native graphics where this machine has Robolectric's native runtime, else the default mode. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Classpath folder of Robolectric's native runtime for this CPU; the JVM reports amd64,
         * which becomes x86_64. Only the Linux folder is looked for, so other systems keep the
         * default mode.
         */
        static final String NATIVE_LIB = "native/linux/" + System.getProperty("os.arch").replace("amd64", "x86_64") + "/";

        public Runner(Class<?> testClass) throws InitializationError {
            // pickGraphicsMode runs as the super call's argument, so the property is set before
            // the Robolectric runner is built.
            super(pickGraphicsMode(testClass));
        }

        static Class<?> pickGraphicsMode(Class<?> testClass) {
            // A missing folder leaves the property unset, and Robolectric's default graphics mode
            // applies.
            if (Runner.class.getClassLoader().getResource(NATIVE_LIB) != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                // Cleared even when the run throws, so later test classes in the same JVM don't
                // inherit native mode, and nativeGraphics turns false.
                System.clearProperty("robolectric.graphicsMode");
            }
        }
    }

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        System.out.println("Launcher activity: " + info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup creates, starts, resumes and shows the activity, with the launcher intent as its
        // getIntent.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

        // The splash stays at least three seconds of wall time, then reveals the first screen.
        View splash = activity.findViewById(world.cl.cityprofit.R.id.splashScreen);
        // Each round advances the looper 50 ms and lets 10 ms of wall time pass. At most 500
        // rounds give 25 s of looper time and at least 5 s of wall time, more than the splash's
        // three seconds.
        for (int i = 0; i < 500 && splash.getVisibility() != View.GONE; i++) {
            idle(50);
            Thread.sleep(10);
        }
        idle(500);
        show(activity, "start");
        if (Boolean.getBoolean("start.walk")) walk(activity);
    }

    /** From the onboarding's last page through the calculator to the proposal preview. */
    static void walk(Activity activity) throws Exception {
        ((ViewPager) activity.findViewById(ViewIds.viewPager)).setCurrentItem(3, false);
        click(activity, ViewIds.closeButton);
        click(activity, ViewIds.businessStructureCell);
        type(activity, ViewIds.legalEntitiesText, "2");
        type(activity, ViewIds.pointsOfSaleText, "3");
        click(activity, ViewIds.saveButton);
        click(activity, ViewIds.customersCell);
        type(activity, ViewIds.totalCustomersText, "1000");
        type(activity, ViewIds.newCustomersText, "50");
        type(activity, ViewIds.regularCustomersText, "400");
        type(activity, ViewIds.attendanceByRegularCustomersText, "4");
        type(activity, ViewIds.averageСheckText, "1500");
        click(activity, ViewIds.saveButton);
        show(activity, "calculator");
        click(activity, ViewIds.calculateButton);
        show(activity, "result");
        click(activity, ViewIds.commercialProposalButton);
        type(activity, ViewIds.companyNameText, "Кофейня «Зерно»");
        type(activity, ViewIds.companyScopeText, "Общепит");
        show(activity, "company");
        click(activity, ViewIds.createButton);
        show(activity, "preview");
        share(activity);
    }

    /** Presses share on the preview, waits for the chooser and prints it and the PDF it offers. */
    static void share(Activity activity) throws Exception {
        click(activity, ViewIds.shareButton);
        Intent chooser = null;
        // Up to 400 rounds of a 25 ms wall sleep plus 25 ms of looper time, 10 s of each.
        // getNextStartedActivity hands back the next intent the activity started, or null.
        for (int i = 0; i < 400 && chooser == null; i++) {
            Thread.sleep(25);
            idle(25);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        if (chooser == null) {
            System.out.println("No chooser was started");
            return;
        }
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("=== Chooser " + chooser.getAction() + " \"" + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" ===");
        System.out.println("Intent: " + view.getAction() + " " + view.getType() + " " + view.getData());
        // Only the URI's last segment is used: the file is looked for by that name under the
        // external cache folder.
        File pdf = new File(activity.getExternalCacheDir(), view.getData().getLastPathSegment());
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        // Counts the pieces minus one. The shadow's two-page output splits into three pieces
        // around its two page entries, giving 2.
        System.out.println("PDF: " + pdf.getAbsolutePath() + ", " + (content.split("/Type /Page").length - 1) + " pages");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A full second of looper time lets a click's screen transition start and finish before
        // the next step.
        idle(1000);
    }

    static void type(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).editText.editTextView.setText(text);
        idle(100);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; no wall time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Prints the visible views (id, class, text) and writes a PNG where native graphics load. */
    static void show(Activity activity, String name) {
        System.out.println("=== Screen '" + name + "' (" + activity.getClass().getSimpleName() + ") ===");
        print(activity.getWindow().getDecorView(), "");
        View root = activity.getWindow().getDecorView();
        if (!nativeGraphics()) {
            System.out.println("(no PNG: Robolectric's native graphics are not available on "
                    + System.getProperty("os.name") + "/" + System.getProperty("os.arch") + ")");
            return;
        }
        try {
            // 720 × 1280 px is the 360 × 640 dp of the qualifiers at xhdpi's factor of 2.
            int w = 720, h = 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // View animations (the fragment transitions) start on their first drawn frame.
            root.draw(new Canvas(bitmap));
            // The second draw comes after a second of looper time, so it captures the frames the
            // animations end on.
            idle(1000);
            root.draw(new Canvas(bitmap));
            System.out.println("PNG: " + writePng(bitmap, name).getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("(no PNG: native graphics failed: " + e + ")");
        }
    }

    /** Whether the Runner found Robolectric's native graphics on this machine. */
    static boolean nativeGraphics() {
        return "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
    }

    static File writePng(Bitmap bitmap, String name) throws IOException {
        // Relative to the working folder; PNG is lossless, so compress ignores the quality of 100.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    static void print(View view, String indent) {
        // Hidden views, and views clipped entirely off screen, are skipped together with all their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        String id = view.getId() == View.NO_ID ? "" : "#" + idName(view);
        String text = "";
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = view instanceof EditText ? ((TextView) view).getHint() : null;
            // Text is quoted with newlines shown as \n. An EditText's hint shows only while the
            // field is empty, as (hint "Name").
            text = (t.length() > 0 ? " \"" + t.toString().replace("\n", "\\n") + "\"" : "")
                    + (hint != null && t.length() == 0 ? " (hint \"" + hint + "\")" : "");
        }
        // Views with neither id nor text print nothing and don't indent their children, so bare
        // containers collapse into their parent's level.
        boolean line = !id.isEmpty() || !text.isEmpty();
        if (line) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), line ? indent + "  " : indent);
            }
        }
    }

    static String idName(View view) {
        try {
            // Ids not defined in resources, such as ones from View.generateViewId, throw
            // Resources.NotFoundException, a RuntimeException, and print as the number.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
