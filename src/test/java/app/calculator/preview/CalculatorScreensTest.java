/*
 * Robolectric tests that store the first-launch flag through Koin, start MainActivity and act on
 * whichever fragment sits in the main container. Each helper reads the current fragment again, so
 * lookups follow navigation. Views are driven by id and checked against view model fields,
 * visibility, text colors and ShadowLog entries from the FirebaseAnalytics tag. Koin's global
 * context is stopped after every test.
 */
package app.calculator.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ViewIds;
import app.config.AppConfig;
import app.config.ConfigStorage;
import app.viewmodel.ProfitCalcViewModel;

import cl.world.profit.MainActivity;
import cl.world.profit.ui.widgets.ActionCell;
import cl.world.profit.ui.widgets.SliderStepBar;
import cl.world.profit.ui.widgets.TextInputLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import world.cl.cityprofit.R;

/** The calculator, its two sub-screens and the onboarding, navigated as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Set by launch, and every helper reads through it, so launch must run first in each test.
     */
    private MainActivity activity;

    /** Starts the app with this first-launch flag stored and waits for its first screen. */
    private void launch(boolean appFirstLaunched) throws InterruptedException {
        // The flag is saved before the activity is built, so it decides the first screen: true
        // gives the calculator, false the onboarding.
        KoinJavaComponent.get(ConfigStorage.class).saveConfig(new AppConfig(appFirstLaunched));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a fragment appears, with up to 500 tries that each idle 50 ms of looper time
        // and sleep 10 ms of real time.
        for (int i = 0; i < 500 && shown() == null; i++) Thread.sleep(10);
    }

    @After
    public void tearDown() {
        // Clears Koin's global context so the next test starts from a fresh one.
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    private Fragment shown() {
        // Lets 50 ms of queued and delayed main-thread work run first, so a fragment transaction
        // that was just committed is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fr_main_container);
    }

    private <T extends View> T view(int id) {
        // requireView throws if the current fragment has no view, which fails the test at the
        // lookup.
        return shown().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((TextInputLayout) view(id)).editText.editTextView.setText(text);
    }

    private boolean isError(int id) {
        // Error state is read from the background drawable's level, where 1 means error.
        return ((TextInputLayout) view(id)).editText.editTextView.getBackground().getLevel() == 1;
    }

    private ProfitCalcViewModel viewModel() {
        return ViewModelCompat.getViewModel(activity, ProfitCalcViewModel.class);
    }

    private boolean logged(String event) {
        // Prefix match against the messages ShadowLog captured under the FirebaseAnalytics tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event)) return true;
        }
        return false;
    }

    @Test
    public void loyaltySwitchShowsItsInputsAndTheyDecideCalculate() throws Exception {
        launch(true);
        assertTrue(shown() instanceof CalculatorFragment);
        ProfitCalcViewModel vm = viewModel();
        // Fills everything except the loyalty inputs, so below only those decide whether Calculate
        // is enabled.
        vm.legalEntities = 1;
        vm.salesPoints = 2;
        vm.setTotalClients(100);
        vm.newClientsPerMonth = 10;
        vm.averageCheck = 500;
        assertEquals(View.GONE, view(ViewIds.loyaltyProgramHint).getVisibility());

        // The first click turns loyalty on: its hint and both inputs appear, and the title turns
        // colorPrimary.
        view(ViewIds.loyaltyProgramCell).performClick();
        assertEquals(View.VISIBLE, view(ViewIds.loyaltyProgramHint).getVisibility());
        assertEquals(View.VISIBLE, view(ViewIds.currentDiscountAmountText).getVisibility());
        assertEquals(View.VISIBLE, view(ViewIds.issuedDiscountCardsText).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((TextView) view(ViewIds.alreadyUseTitle)).getCurrentTextColor());
        // loyalty on needs a discount and issued cards
        assertFalse(view(ViewIds.calculateButton).isEnabled());
        // Typed text reaches the view model parsed: "2.5" becomes 2.5f and "250" becomes 250.
        type(ViewIds.currentDiscountAmountText, "2.5");
        type(ViewIds.issuedDiscountCardsText, "250");
        assertEquals(2.5f, vm.discountSize, 0f);
        assertEquals(250, vm.discountCardsIssued);
        assertTrue(view(ViewIds.calculateButton).isEnabled());

        // A second click turns it off again, hiding the inputs and returning the title to the
        // Light color.
        view(ViewIds.loyaltyProgramCell).performClick();
        assertFalse(vm.loyaltyEnabled);
        assertEquals(View.GONE, view(ViewIds.loyaltyProgramHint).getVisibility());
        assertEquals(View.GONE, view(ViewIds.currentDiscountAmountText).getVisibility());
        assertEquals(View.GONE, view(ViewIds.issuedDiscountCardsText).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.Light), ((TextView) view(ViewIds.alreadyUseTitle)).getCurrentTextColor());
    }

    @Test
    public void subScreensValidateThenReturnTheirFiguresToTheCalculator() throws Exception {
        launch(true);
        // Nothing is filled on a fresh start, so Calculate begins disabled.
        assertFalse(view(ViewIds.calculateButton).isEnabled());

        // The cell click replaces the calculator with the customers form in the same container.
        view(ViewIds.customersCell).performClick();
        assertTrue(shown() instanceof CustomersFragment);
        type(ViewIds.totalCustomersText, "100");
        type(ViewIds.regularCustomersText, "-1");
        view(ViewIds.saveButton).performClick();
        // new customers and average check are missing, regular customers is negative
        assertTrue(shown() instanceof CustomersFragment);
        // Total 100 passes and blank attendance is not flagged, while blank new customers and a
        // blank average check are.
        assertFalse(isError(ViewIds.totalCustomersText));
        assertTrue(isError(ViewIds.newCustomersText));
        assertTrue(isError(ViewIds.regularCustomersText));
        assertFalse(isError(ViewIds.attendanceByRegularCustomersText));
        assertTrue(isError(ViewIds.averageСheckText));
        // With all five values valid, Save returns to the calculator, and its cell hint lists them
        // in field order.
        type(ViewIds.newCustomersText, "10");
        type(ViewIds.regularCustomersText, "40");
        type(ViewIds.attendanceByRegularCustomersText, "4");
        type(ViewIds.averageСheckText, "500");
        view(ViewIds.saveButton).performClick();
        assertTrue(shown() instanceof CalculatorFragment);
        assertEquals("100, 10, 40, 4, 500", ((ActionCell) view(ViewIds.customersCell)).hintView.getText().toString());
        assertTrue(logged("customersFilled"));
        // Customers alone do not enable Calculate, because business structure is still empty.
        assertFalse(view(ViewIds.calculateButton).isEnabled());

        view(ViewIds.businessStructureCell).performClick();
        assertTrue(shown() instanceof BusinessStructureFragment);
        // 0 legal entities is rejected while 3 points of sale passes, and the form stays open.
        type(ViewIds.legalEntitiesText, "0");
        type(ViewIds.pointsOfSaleText, "3");
        view(ViewIds.saveButton).performClick();
        assertTrue(shown() instanceof BusinessStructureFragment);
        assertTrue(isError(ViewIds.legalEntitiesText));
        assertFalse(isError(ViewIds.pointsOfSaleText));
        type(ViewIds.legalEntitiesText, "2");
        view(ViewIds.saveButton).performClick();
        assertTrue(shown() instanceof CalculatorFragment);
        assertEquals("2, 3", ((ActionCell) view(ViewIds.businessStructureCell)).hintView.getText().toString());
        assertTrue(logged("businessStructureFilled"));
        // With both sub-screens saved and loyalty still off, Calculate is enabled.
        assertTrue(view(ViewIds.calculateButton).isEnabled());
    }

    @Test
    public void sliderSetsThePeriodAndResetAllClearsTheScreen() throws Exception {
        launch(true);
        SliderStepBar slider = view(ViewIds.sliderView);
        // Calls the listener method directly with fromUser true, as a drag would, to pick step 0.
        slider.onProgressChanged(slider, 0, true);
        assertEquals("3 месяца", ((TextView) view(ViewIds.periodTextView)).getText().toString());
        // Turning push on shows its inputs, and typing 4 fills the monthly count.
        view(ViewIds.pushMessagingCell).performClick();
        type(ViewIds.numberOfPushText, "4");
        // Setting pushSize on the view model fills the list-size field, so the binding also runs
        // from model to view.
        viewModel().setPushSize(300);
        assertEquals("300", ((TextInputLayout) view(ViewIds.customersInPushListText)).editText.editTextView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((TextView) view(ViewIds.offersTitle)).getCurrentTextColor());

        // The slider reference from before the reset is read after it, so reset moves that same
        // view back to step 2.
        view(ViewIds.resetAllButton).performClick();
        ProfitCalcViewModel vm = viewModel();
        assertEquals(2, slider.getProgress());
        assertEquals("1 год", ((TextView) view(ViewIds.periodTextView)).getText().toString());
        // Reset turns push off, zeroes both figures, hides the inputs and empties their text.
        assertFalse(vm.pushEnabled);
        assertEquals(0, vm.pushPerMonth);
        assertEquals(0, vm.pushSize);
        assertEquals(View.GONE, view(ViewIds.numberOfPushText).getVisibility());
        assertEquals("", ((TextInputLayout) view(ViewIds.numberOfPushText)).editText.editTextView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.Light), ((TextView) view(ViewIds.offersTitle)).getCurrentTextColor());
    }

    @Test
    public void hintOpensTheBottomSheetWithItsTitle() throws Exception {
        launch(true);
        ((TextInputLayout) view(ViewIds.acquiringSizeText)).hintView.performClick();
        // The hint click is checked through the broadcast it sends, using the most recent one.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("CL.WORLD.OPEN_BOTTOM_SHEET", intent.getAction());
        // The TitleCard travels under the "BottomSheetProjector" extra and carries the acquiring
        // field's title and info strings.
        TitleCard card = intent.getParcelableExtra("BottomSheetProjector");
        assertEquals(activity.getString(R.string.AcquiringSize), card.title);
        assertEquals(activity.getString(R.string.AcquiringInfo), card.subtitle);
    }

    @Test
    public void onboardingCloseRecordsTheFirstLaunchAndOpensTheCalculator() throws Exception {
        // With false stored, onboarding is the first screen.
        launch(false);
        assertTrue(shown() instanceof OnboardingFragment);
        View close = view(ViewIds.closeButton);
        // Close stays disabled until the pager reaches item 3, which the test jumps to without
        // animation.
        assertFalse(close.isEnabled());
        ((androidx.viewpager.widget.ViewPager) view(ViewIds.viewPager)).setCurrentItem(3, false);
        assertTrue(close.isEnabled());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        ConfigStorage storage = KoinJavaComponent.get(ConfigStorage.class);
        // The flag is saved asynchronously, so storage is polled up to 100 times, 20 ms apart.
        for (int i = 0; i < 100 && !storage.loadConfig().appFirstLaunched; i++) Thread.sleep(20);
        assertTrue(storage.loadConfig().appFirstLaunched);
        assertTrue(shown() instanceof CalculatorFragment);
    }
}
