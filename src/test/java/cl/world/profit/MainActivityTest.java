/*
 * Runs MainActivity under Robolectric with a chosen saved first-launch flag. It checks the screen
 * opened, the splash animation, the bottom sheet, back navigation and the state kept across
 * recreation. start writes the flag into the "config" preferences before building the activity,
 * then waits until the main container has a fragment, since the config loads on another thread. A
 * false flag leads to the onboarding pager and a true one to the calculator. frames imitates a
 * display's redraw loop so the splash view's animation can be stepped frame by frame.
 */
package cl.world.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.ViewIds;
import app.calculator.preview.BaseFragment;
import app.calculator.preview.BusinessStructureFragment;
import app.calculator.preview.CalculatorFragment;
import app.calculator.preview.OnboardingFragment;
import app.splash.SplashController;
import app.viewmodel.ProfitCalcViewModel;
import cl.world.profit.ui.SplashScreenView;
import cl.world.profit.ui.SplashScreenView.AnimationState;
import cl.world.profit.ui.widgets.BottomSheet;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import world.cl.cityprofit.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // Clears the global Koin context started by the application, so the next test's
        // application starts its own.
        GlobalContextExtKt.stopKoin();
    }

    /** Runs the main looper until the condition holds; the config loads on an IO thread. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 50 ms of looper time plus a 10 ms real sleep, so the background
        // thread gets time to post its result. That gives the condition about 25 s of looper time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fr_main_container);
    }

    static ActivityController<MainActivity> start(boolean appFirstLaunched) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("APP_FIRST_LAUNCHED", appFirstLaunched).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup only runs the lifecycle. The first fragment appears after the config load result
        // reaches the main looper.
        idleUntil(() -> shown(controller.get()) != null);
        return controller;
    }

    static MainActivity launch(boolean appFirstLaunched) throws InterruptedException {
        return start(appFirstLaunched).get();
    }

    @Test
    public void firstLaunchShowsOnboardingAndTheSplashEndsRevealingIt() throws Exception {
        MainActivity activity = launch(false);
        assertTrue(shown(activity) instanceof OnboardingFragment);
        View splash = activity.findViewById(R.id.splashScreen);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // The splash hides on its own timer, and the container underneath must be visible by then.
        idleUntil(() -> splash.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fr_main_container).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The extra 500 ms lets the status bar colour change finish after the splash is gone.
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    }

    /** Frames as a device draws them: only after the view asked for one. */
    static void frames(View view, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Draws only when invalidated, so an animation that stops asking for frames stops
            // advancing. Each loop then moves the clock 16 ms.
            if (shadowOf(view).wasInvalidated()) {
                shadowOf(view).clearWasInvalidated();
                view.draw(canvas);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void theSplashAnimationRunsStartTransitionPulseAndStopsAtTheCycleEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashScreenView splash = new SplashScreenView(activity, null);
        activity.setContentView(splash);
        // Starts the reveal directly on a bare Activity, without MainActivity or the config load.
        new SplashController.RevealStarter(new SplashController(splash, new View(activity))).run();
        frames(splash, 3);
        assertEquals(AnimationState.TRANSITION, splash.state); // START lasts one frame
        // 140 frames move the clock 2,240 ms, past the 2,100 ms of wait plus TRANSITION, leaving
        // 140 ms into the next wait.
        frames(splash, 140); // 1500 ms wait, then 600 ms of TRANSITION
        assertEquals(AnimationState.PULSE, splash.state);
        frames(splash, 60); // 1000 ms wait, then part of a PULSE
        // The 60 frames add 960 ms. 140 + 960 is 1,100 ms, about 100 ms past the 1,000 ms wait, so
        // a pulse is under way.
        assertTrue(splash.progress > 0 && splash.progress < 1);
        // Stopping at the cycle end returns a positive value and leaves the animation running
        // until that end is reached.
        assertTrue(splash.stopAnimation(true) > 0);
        assertTrue(splash.running);
        frames(splash, 60);
        assertFalse(splash.running);
        // After the cycle ends the view rests at progress 0.
        assertEquals(0f, splash.progress, 0f);
    }

    @Test
    public void savedAppFirstLaunchedShowsTheCalculator() throws Exception {
        assertTrue(shown(launch(true)) instanceof CalculatorFragment);
    }

    @Test
    public void aBroadcastCardOpensTheSheetAndBackHidesIt() throws Exception {
        MainActivity activity = launch(true);
        BottomSheet sheet = activity.findViewById(R.id.bottomSheet);
        ((BaseFragment) shown(activity)).openBottomSheet("Заголовок", "Текст");
        // 400 ms lets the sheet's show animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The sheet holds one content view, which carries the given title.
        assertEquals(1, sheet.contentContainer.getChildCount());
        assertTrue(texts(sheet.contentContainer).contains("Заголовок"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, sheet.getVisibility());
        // Back is used up closing the sheet, so the activity stays.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backReturnsToTheFirstScreenThenFinishes() throws Exception {
        MainActivity activity = launch(true);
        activity.findViewById(ViewIds.businessStructureCell).performClick();
        // Idling lets the navigation command from the click run before the shown fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof BusinessStructureFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CalculatorFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With only the first screen left, back finishes the activity instead of popping it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedStateRestoresTheCalculatorInput() throws Exception {
        ActivityController<MainActivity> first = start(true);
        ProfitCalcViewModel before = ((CalculatorFragment) shown(first.get())).getViewModel();
        before.legalEntities = 3;
        before.salesPoints = 5;
        before.setPeriod(3);
        Bundle state = new Bundle();
        // The Bundle filled on save is the only way the values reach the next activity, which is
        // built fresh.
        first.saveInstanceState(state).pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idleUntil(() -> shown(second) instanceof CalculatorFragment);
        ProfitCalcViewModel after = ((CalculatorFragment) shown(second)).getViewModel();
        // This is a different view model instance, so the values must come from the saved Bundle.
        assertTrue(after != before);
        assertEquals(3, after.legalEntities);
        assertEquals(5, after.salesPoints);
        // The period comes back as the index 3 that was set, not as a month count.
        assertEquals(3, after.period);
    }

    /** Recreates the activity, as on rotation, and waits for its start-up to finish. */
    static MainActivity recreate(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity activity = controller.recreate().get();
        // The splash being gone marks start-up as finished for the recreated activity.
        idleUntil(() -> activity.findViewById(R.id.splashScreen).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void recreationKeepsTheOnboardingPageAndOneSheetReceiver() throws Exception {
        ActivityController<MainActivity> controller = start(false);
        ViewPager pager = shown(controller.get()).requireView().findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        MainActivity activity = recreate(controller);
        // Recreation must not push the onboarding screen a second time.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, ((ViewPager) shown(activity).requireView().findViewById(R.id.viewPager)).getCurrentItem());
        // Exactly one receiver for the bottom-sheet action means the destroyed activity's receiver
        // is no longer registered.
        assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.intentFilter.hasAction("CL.WORLD.OPEN_BOTTOM_SHEET")).count());
    }

    @Test
    public void backAfterRecreationReturnsToTheScreenBefore() throws Exception {
        ActivityController<MainActivity> controller = start(true);
        controller.get().findViewById(ViewIds.businessStructureCell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = recreate(controller);
        // The restored back stack keeps the screen opened before recreation on top of the
        // calculator.
        assertTrue(shown(activity) instanceof BusinessStructureFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof CalculatorFragment);
        assertFalse(activity.isFinishing());
    }

    /**
     * Joins the text of every TextView under the view, depth first, one per line. Other leaf views
     * add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
