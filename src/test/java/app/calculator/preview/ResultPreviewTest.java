/*
 * Robolectric tests that skip onboarding by writing APP_FIRST_LAUNCHED to the config preferences
 * and wait for the calculator. They then fill the activity's ProfitCalcViewModel with one
 * hand-checked input set and reach the result and preview screens through Koin's NavigationRouter.
 * Screens are read from the main container after idling the main looper, and bottom-sheet cards
 * are read from the last broadcast. ShadowPdfDocument is installed so that PDF sharing can be
 * inspected and, through its static writeGate latch, held back. Amounts appear as strings with
 * spaces between thousands and a RUB suffix.
 */
package app.calculator.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.navigation.NavigationRouter;
import app.pages.LoyaltyPageSpec;
import app.pages.SummaryPageSpec;
import app.viewmodel.ProfitCalcViewModel;

import cl.world.profit.MainActivity;
import cl.world.profit.ShadowPdfDocument;
import cl.world.profit.ui.widgets.BottomSheet;
import cl.world.profit.ui.widgets.InfoCell;
import cl.world.profit.ui.widgets.TextInputLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import world.cl.cityprofit.R;

/** Result, company form, proposal preview and its PDF, reached as the app navigates to them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ResultPreviewTest {

    private MainActivity activity;
    /**
     * The same router the app navigates with, so forward and back change the shown fragment
     * directly.
     */
    private NavigationRouter router;
    /**
     * Shared with the screens, so the values set here are what they display.
     */
    private ProfitCalcViewModel vm;

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("APP_FIRST_LAUNCHED", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the config loads on an IO thread, then the calculator opens
        for (int i = 0; i < 200 && !(shown() instanceof CalculatorFragment); i++) Thread.sleep(25);
        router = KoinJavaComponent.get(NavigationRouter.class);
        // Hand-checked input: 12 months, 1000 customers (50 new a month, 200 regular visiting 3 times),
        // average check 1000, 2 legal entities, 3 points of sale, loyalty 5% on 150 cards,
        // acquiring 2.5%, 4 pushes a month to 800 customers, a mobile app.
        vm = ViewModelCompat.getViewModel(activity, ProfitCalcViewModel.class);
        vm.setPeriod(2);
        vm.setTotalClients(1000);
        vm.newClientsPerMonth = 50;
        vm.regularClients = 200;
        vm.visitors = 3;
        vm.averageCheck = 1000;
        vm.legalEntities = 2;
        vm.salesPoints = 3;
        vm.loyaltyEnabled = true;
        vm.setDiscountSize(5f);
        vm.setDiscountCardsIssued(150);
        vm.acquiringEnabled = true;
        vm.setAcquiringSize(2.5f);
        vm.setPushEnabled(true);
        vm.setPushPerMonth(4);
        vm.setPushSize(800);
        vm.mobileAppEnabled = true;
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    private Fragment shown() {
        // idle runs everything already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fr_main_container);
    }

    private <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextInputLayout) view(id)).editText.editTextView.setText(text);
    }

    /**
     * Only parameters[0] and parameters[1] are checked, each anywhere in a message that starts
     * with the event.
     */
    private boolean logged(String event, String[] parameters) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event) && item.msg.contains(parameters[0]) && item.msg.contains(parameters[1])) return true;
        }
        return false;
    }

    /** The card the last broadcast placed in the bottom sheet, as it reads after the trip through a Parcel. */
    @SuppressWarnings("unchecked")
    private <T extends PlacedView> T sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        // There is exactly one child each time, so a new card replaces the previous one rather
        // than stacking.
        assertEquals(1, ((BottomSheet) activity.findViewById(ViewIds.bottomSheet)).contentContainer.getChildCount());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Parcel parcel = Parcel.obtain();
        // Writing the card out and reading it back means any field it fails to parcel shows up as
        // wrong in the assertions.
        parcel.writeParcelable(sent.get(sent.size() - 1).getParcelableExtra("BottomSheetProjector"), 0);
        parcel.setDataPosition(0);
        // PlacedView's class loader finds the concrete card class; the cast to T is erased, so a
        // wrong card type fails at the caller's assignment.
        T card = (T) parcel.readParcelable(PlacedView.class.getClassLoader());
        parcel.recycle();
        return card;
    }

    @Test
    public void resultShowsTheFiguresOfTheChosenTariff() {
        // SummaryPageSpec opens the result screen; acquiringType is left at its default, which
        // shows Promo.
        router.forward(new SummaryPageSpec());
        assertTrue(shown() instanceof ResultFragment);
        // Promo (15 RUB a customer) is a Light tariff: SMS and app savings are locked and left out
        InfoCell sms = view(ViewIds.savingOnSmsCell);
        assertEquals("96 000 RUB", sms.valueView.getText().toString());
        // Half alpha on the icon marks the saving as locked, and it returns to 1 once the tariff
        // unlocks it.
        assertEquals(0.5f, sms.iconView.getAlpha(), 0f);
        assertEquals("129 000 RUB", ((InfoCell) view(ViewIds.savingOnAcquiringCell)).valueView.getText().toString());
        // with a loyalty programme the card-reader saving is unavailable, and so is its divider
        assertEquals(View.GONE, view(ViewIds.savingOnCardReaderCell).getVisibility());
        assertEquals(View.GONE, view(ViewIds.savingOnCardReaderDivider).getVisibility());
        // The Promo cost is 1 000 customers × 15 RUB = 15 000.
        assertEquals("15 000 RUB", text(ViewIds.totalCost));
        assertEquals("2 389 700 RUB", text(ViewIds.totalBenefit));

        // the left tab of the second page, Purchase, is tiered: 1000 * 2 * 12 + 25000 * 2
        ViewPager pager = view(ViewIds.viewPager);
        // Each tab carries as its tag the acquiringType it selects, as the next assertion shows
        // for 2.
        pager.findViewWithTag(2).performClick();
        assertEquals(2, vm.acquiringType);
        assertEquals(1f, sms.iconView.getAlpha(), 0f);
        // For Purchase, 24 000 + 50 000 = 74 000.
        assertEquals("74 000 RUB", text(ViewIds.totalCost));
        assertEquals("2 985 700 RUB", text(ViewIds.totalBenefit));
        pager.findViewWithTag(1).performClick();
        // Tag 1 is Cobrand: 1 000 customers × 45 = 45 000.
        assertEquals("45 000 RUB", text(ViewIds.totalCost));
    }

    @Test
    public void tapsSendTheirCardsToTheBottomSheet() {
        vm.acquiringType = 1; // Cobrand, priced by the customer tiers
        router.forward(new SummaryPageSpec());
        view(ViewIds.savingOnAcquiringCell).performClick();
        // sheet() takes its card type from this variable, and the acquiring saving opens a
        // ProfitSummary.
        ProfitSummary acquiring = sheet();
        assertEquals(129000, acquiring.amount);
        assertEquals(activity.getString(R.string.OnAcquiring), acquiring.title);
        // [b] and [/b] mark the bold figure inside the description text.
        assertTrue(acquiring.description.contains("[b]1 000 RUB[/b]"));

        // a locked saving names the tariff it is available on
        view(ViewIds.savingOnSmsCell).performClick();
        StatCard locked = sheet();
        assertEquals(activity.getString(R.string.AvailableOnTariff, "Ultra"), locked.value);
        ArrayList<View> headline = new ArrayList<>();
        // The headline is looked up by its Saving text among the sheet's views.
        activity.findViewById(ViewIds.bottomSheet).findViewsWithText(headline, activity.getString(R.string.Saving), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(((TextView) headline.get(0)).getLineHeight() > 0); // wrapped lines stand apart

        view(ViewIds.calculationDetails).performClick();
        PriceDetailCard price = sheet();
        // The Cobrand price is the 1 000 customers at 45 each, with the breakdown shown.
        assertEquals(45000, price.price);
        assertEquals("1 000 * 45 = 45 000 RUB", price.note);
        assertTrue(price.showBreakdown);
    }

    @Test
    public void companyCreateNeedsBothFieldsAndOpensThePreview() {
        router.forward(new SummaryPageSpec());
        view(ViewIds.commercialProposalButton).performClick();
        assertTrue(shown() instanceof CompanyFragment);
        // Create needs both name and scope, so the name alone leaves it disabled.
        assertFalse(view(ViewIds.createButton).isEnabled());
        type(ViewIds.companyNameText, "Ромашка");
        assertFalse(view(ViewIds.createButton).isEnabled());
        type(ViewIds.companyScopeText, "Кафе");
        assertTrue(view(ViewIds.createButton).isEnabled());
        view(ViewIds.createButton).performClick();
        assertTrue(shown() instanceof PreviewFragment);

        // back on a new view the form still works
        view(ViewIds.backButton).performClick();
        assertTrue(shown() instanceof CompanyFragment);
        // A space-only scope counts as empty and disables Create again.
        type(ViewIds.companyScopeText, " ");
        assertFalse(view(ViewIds.createButton).isEnabled());
        type(ViewIds.companyScopeText, "Кофейня");
        // The re-created form still writes typed text to vm.businessSphere.
        assertEquals("Кофейня", vm.businessSphere);
        view(ViewIds.createButton).performClick();
        assertTrue(shown() instanceof PreviewFragment);
    }

    @Test
    public void previewShowsTheCompanyAndTotals() {
        // Purchase is the tariff with the one-time payment.
        vm.acquiringType = 2;
        vm.setCompanyName("Ромашка");
        vm.setBusinessSphere("Кафе");
        // LoyaltyPageSpec goes straight to the preview, so company name and sphere come from the
        // view model, not from a form.
        router.forward(new LoyaltyPageSpec());
        assertEquals(activity.getString(R.string.ForCompany, "Ромашка"), text(ViewIds.companyTextView));
        assertEquals("Кафе", text(ViewIds.categoryTextView));
        // The preview prints the benefit without the RUB suffix and the cost with it.
        assertEquals("2 985 700", text(ViewIds.totalBenefitTextView));
        assertEquals("74 000 RUB", text(ViewIds.solutionCostTextView));
        // Purchase splits into 50 000 once plus 2 000 a month, which over 12 months gives the 74
        // 000 above.
        assertEquals(activity.getString(R.string.OneTimePayment) + ": 50 000 RUB\n"
                + activity.getString(R.string.ServiceFee) + ": 2 000 RUB в мес.", text(ViewIds.solutionDescriptionTextView));
        assertEquals(View.GONE, view(ViewIds.costLayout).getVisibility());
        // the seven exact estimates; the card-reader one is unavailable
        assertEquals(7, ((RecyclerView) view(ViewIds.resultRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void shareWritesATwoPagePdfAndOffersViewersForIt() throws Exception {
        // Indexed by tariff / 3: Promo 0 gives row 0 and Rent 3 gives row 1.
        String[][] events = {{"tariff=light", "tariffOption=promo"}, {"tariff=ultra", "tariffOption=rent"}};
        for (int tariff : new int[]{0, 3}) { // Promo is Light, Rent Ultra
            vm.acquiringType = tariff;
            router.forward(new LoyaltyPageSpec());
            // Kept so the bottom bar can be checked after back is pressed.
            PreviewFragment preview = (PreviewFragment) shown();
            view(ViewIds.shareButton).performClick();
            // back while the PDF is made only closes the progress dialog
            activity.onBackPressed();
            assertFalse(preview.isBottomBarHidden());
            assertTrue(shown() instanceof PreviewFragment);
            Intent chooser = null;
            // Polls up to 200 × 25 ms for the chooser, idling the main looper each time so a
            // finished PDF task can post its result.
            for (int i = 0; i < 200 && chooser == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                chooser = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the VIEW intent in EXTRA_INTENT.
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            Uri uri = view.getData();
            assertEquals("world.cl.cityprofit.provider", uri.getAuthority());
            // "pdf" is the provider's name for the external cache
            assertEquals("pdf", uri.getPathSegments().get(0));
            // The file is found by the URI's last segment in the external cache; US-ASCII is
            // enough for the header and page markers checked.
            String pdf = new String(Files.readAllBytes(new File(activity.getExternalCacheDir(), uri.getLastPathSegment()).toPath()), "US-ASCII");
            assertTrue(pdf.startsWith("%PDF"));
            // split gives one more piece than there are matches, so length − 1 counts the "/Type
            // /Page" markers.
            assertEquals(2, pdf.split("/Type /Page").length - 1);
            // Analytics must name both the tariff and its option for the shared preview.
            assertTrue(logged("previewPressed", events[tariff / 3]));
        }
    }

    @Test
    public void leavingThePreviewWhileThePdfIsMadeOpensNothing() throws Exception {
        // The default handler is saved so the finally can restore it.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = {null};
        // Records any uncaught exception on any thread, so a crash from the late PDF task fails
        // the assertion at the end instead of escaping.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // The latch starts at 1, holding the PDF write until countDown below.
        ShadowPdfDocument.writeGate = new CountDownLatch(1);
        // FileProvider keeps the roots it found for an earlier test's files
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        try {
            router.forward(new LoyaltyPageSpec());
            Fragment preview = shown();
            view(ViewIds.shareButton).performClick();
            // Leaves the preview while the PDF is still held at the gate.
            router.back();
            // Idles up to 100 × 50 ms of looper time until the preview's view is destroyed.
            for (int i = 0; i < 100 && preview.getView() != null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertNull(preview.getView()); // the screen is left
            ShadowPdfDocument.writeGate.countDown();
            File cache = activity.getExternalCacheDir();
            // Waits up to 200 × 25 ms for a non-empty file in the cache, the sign that the
            // released write finished.
            for (int i = 0; i < 200 && (cache.listFiles().length == 0 || cache.listFiles()[0].length() == 0); i++) Thread.sleep(25);
            // Twenty more rounds let any result posted by the PDF task reach the main looper
            // before the checks.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(crash[0]);
            // Nothing may be started for a screen that is gone, so no chooser appears.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Resets the static gate and the global handler so later tests run unaffected.
            ShadowPdfDocument.writeGate = null;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
