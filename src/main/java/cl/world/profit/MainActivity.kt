/*
 * Runs the profit calculator's single activity. It restores the calculator's inputs into the view
 * model, plays a splash that reveals the main container, attaches fragment navigation and opens a
 * bottom sheet whose content arrives by broadcast. onCreate first restores the input, then sets
 * the layout, starts the splash, attaches the navigator and registers the receiver. It then loads
 * the config off the main thread to choose the first screen and start the reveal. The navigator is
 * detached in onPause and reattached in onResume, and onSaveInstanceState writes the input that
 * onCreate reads back under the same "inputData" key.
 */
package cl.world.profit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ViewIds
import app.config.di.ConfigStorageWrapper
import app.revenue.model.InputData
import app.cost.rule.FlatRateCost
import app.cost.rule.ScaledCost
import app.cost.rule.TieredCost
import app.navigation.AppRouter
import app.navigation.FragmentNavigator
import app.navigation.NavigationRouter
import app.splash.SplashController
import app.splash.SplashController.SplashListener
import app.calculator.preview.BaseFragment
import app.calculator.preview.PlacedView
import app.viewmodel.ProfitCalcViewModel
import app.pages.ClientsPageSpec
import app.pages.ReportPageSpec
import app.ui.cell.BottomSheetShowEndListener
import app.ui.cell.BottomSheetShowListener
import cl.world.profit.ui.SplashScreenView
import cl.world.profit.ui.widgets.BottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.terrakok.cicerone.Cicerone
import world.cl.cityprofit.R

class MainActivity : AppCompatActivity() {

    private val viewModel: ProfitCalcViewModel by viewModel()

    private val cicerone: Cicerone<AppRouter> by inject()

    private val router: NavigationRouter by inject()

    private val configStorageWrapper: ConfigStorageWrapper by inject()

    /**
     * Null until onCreate finds the view in the layout; the back handler and the broadcast
     * receiver both check it before use.
     */
    private var bottomSheet: BottomSheet? = null

    /**
     * Set in onCreate before onResume reattaches it; onBackPressed reads its screenStack to decide
     * between going back and finishing.
     */
    private lateinit var navigator: FragmentNavigator

    private lateinit var splashController: SplashController

    private lateinit var sheetReceiver: BroadcastReceiver

    /**
     * Back presses are taken in a fixed order: a visible sheet is hidden, a visible BaseFragment
     * reporting a hidden bottom bar swallows the press, and only then does navigation go back or
     * the activity finish.
     */
    override fun onBackPressed() {
        val bottomSheet = bottomSheet
        if (bottomSheet != null && bottomSheet.visibility == View.VISIBLE) {
            bottomSheet.animateHide()
            return
        }

        // Takes the first visible BaseFragment in the fragment manager's list order; fragments of
        // other types are skipped.
        val baseFragment = supportFragmentManager.fragments.firstOrNull {
            it.isVisible && it is BaseFragment
        } as? BaseFragment

        if (baseFragment?.isBottomBarHidden() == true) {
            return
        }

        // A stack of one means the root screen is showing, so going back would leave no screen and
        // the activity finishes instead.
        if (navigator.screenStack.size > 1) {
            router.back()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // The bundle is null on a first launch, so restoring only happens when the activity is
        // recreated.
        savedInstanceState?.getParcelable<InputData>("inputData")?.let {
            // Maps a month count to a period index; for example 12 months gives 2, and any
            // unlisted count such as 9 gives 0.
            viewModel.setPeriod(
                when (it.months) {
                    6 -> 1
                    12 -> 2
                    24 -> 3
                    36 -> 4
                    else -> 0
                }
            )
            viewModel.setTotalClients(it.totalCustomers)
            viewModel.newClientsPerMonth = it.newCustomersPerMonth
            viewModel.regularClients = it.regularCustomers
            viewModel.visitors = it.attendanceByRegularCustomers
            viewModel.averageCheck = it.averageCheck
            viewModel.legalEntities = it.numberOfLegalEntities
            viewModel.salesPoints = it.numberOfPointsOfSale
            // A null loyalty program leaves loyaltyEnabled and the discount values as the view
            // model already holds them; acquiring and push below follow the same rule.
            it.loyaltyProgram?.let {
                viewModel.loyaltyEnabled = true
                viewModel.setDiscountSize(it.discount)
                viewModel.setDiscountCardsIssued(it.issuedDiscountCards)
            }
            it.acquiring?.let {
                viewModel.acquiringEnabled = true
                viewModel.setAcquiringSize(it.size)
            }
            it.pushMessaging?.let {
                viewModel.setPushEnabled(true)
                viewModel.setPushPerMonth(it.numberOfPushPerMonth)
                viewModel.setPushSize(it.customers)
            }
            viewModel.mobileAppEnabled = it.mobileApp
            // Maps the tariff's subtype to an index, with 0 for a null tariff or any other
            // subtype.
            viewModel.acquiringType = (
                when (it.tariff) {
                    is FlatRateCost -> 1
                    is TieredCost -> 2
                    is ScaledCost -> 3
                    else -> 0
                }
            )
            it.company?.run {
                viewModel.setCompanyName(name)
                viewModel.setBusinessSphere(scope)
            }
        }

        setContentView(R.layout.activity_main)

        bottomSheet = findViewById(R.id.bottomSheet)

        splashController = SplashController(
            findViewById<SplashScreenView>(ViewIds.splashScreen),
            findViewById(ViewIds.fr_main_container)
        ).apply {
            // Set before the reveal starts so the listener sees both reveal callbacks and can
            // switch the system bar icons.
            listener = SystemBarsSplashListener(this@MainActivity)

            // Both bars start in the primary color behind the splash; onRevealFinished later fades
            // them to white.
            val primaryColor = ContextCompat.getColor(this@MainActivity, R.color.colorPrimary)
            window.statusBarColor = primaryColor
            window.navigationBarColor = primaryColor

            // Show the splash only once and hand the follow-up to the view's queue
            if (!isShowing) {
                splashView.visibility = View.VISIBLE
                // Records when the splash became visible, just before the reveal is queued on the
                // view.
                startTime = System.currentTimeMillis()
                splashView.post(SplashController.RevealStarter(this))
                isShowing = true
            }
        }

        // Attached here and again in onResume, since onPause removes it.
        navigator = FragmentNavigator(R.id.fr_main_container, supportFragmentManager)
        cicerone.navigatorHolder.setNavigator(navigator)

        sheetReceiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                // An intent without the extra, or a projector that yields no placement, ends the
                // handler and leaves the sheet untouched.
                val placement = intent?.getParcelableExtra<PlacedView>("BottomSheetProjector")
                    ?.createPlacement(this@MainActivity)
                    ?: return

                // Clears earlier content so the sheet holds only the newest placement.
                bottomSheet?.contentContainer?.removeAllViews()
                bottomSheet?.contentContainer?.apply {
                    addView(
                        placement.view,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            marginStart = placement.marginStart
                            topMargin = placement.marginTop
                            marginEnd = placement.marginEnd
                            bottomMargin = placement.marginBottom
                        }
                    )
                }
                bottomSheet?.let { sheet ->
                    // Slide the sheet up from below while fading its background in
                    var startY = sheet.measuredHeight.toFloat()
                    // measuredHeight is 0 if the sheet has never been laid out, so the screen
                    // height is used to still start the sheet fully off screen.
                    if (startY == 0f) {
                        startY = sheet.resources.displayMetrics.heightPixels.toFloat()
                    }
                    sheet.sheetLayout.translationY = startY
                    sheet.backdrop.alpha = 0
                    sheet.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // Cancels any running hide or show animation before the field is reused for
                    // this show animation, so the two cannot fight over the same properties.
                    sheet.hideAnimator?.cancel()
                    sheet.hideAnimator = AnimatorSet().apply {
                        duration = 300
                        // Over 300 ms the backdrop goes from alpha 0 to 127, about half opacity,
                        // while the sheet slides from startY to 0.
                        playTogether(
                            ObjectAnimator.ofInt(sheet.backdrop, "alpha", 0, 127),
                            ObjectAnimator.ofFloat(sheet.sheetLayout, "translationY", 0f)
                        )
                        addListener(BottomSheetShowListener(sheet))
                        addListener(BottomSheetShowEndListener(sheet))
                        start()
                    }
                }
            }
        }
        // Not exported, so only broadcasts sent from inside this app reach the receiver; it is
        // unregistered in onDestroy.
        registerReceiver(sheetReceiver, IntentFilter("CL.WORLD.OPEN_BOTTOM_SHEET"), Context.RECEIVER_NOT_EXPORTED)

        // The config is loaded on the IO dispatcher, but routing and the splash reveal must run on
        // the main thread. The scope ends with the activity.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val config = configStorageWrapper.configStorage.loadConfig()
                withContext(Dispatchers.Main) {
                    // The first screen depends on the stored appFirstLaunched flag: Report when it
                    // is true, Clients otherwise. A recreated activity keeps its restored screens.
                    if (savedInstanceState == null) router.newRootChain(if (config.appFirstLaunched) ReportPageSpec() else ClientsPageSpec())
                    splashController.startReveal()
                }
            }
        }
    }

    /**
     * Holds the activity to change its window's system bar flags and colors when the splash
     * reports progress.
     */
    private class SystemBarsSplashListener(
        private val activity: MainActivity
    ) : SplashListener {

        override fun onRevealStarted() {
            // The light status bar flag exists from API 23 and the light navigation bar flag from
            // API 26. Clearing them gives light icons on the dark primary-colored bars.
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                val flags = activity.window.decorView.systemUiVisibility and
                        SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                activity.window.decorView.systemUiVisibility =
                    if (VERSION.SDK_INT >= VERSION_CODES.O) {
                        flags and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    } else {
                        flags
                    }
            }
        }

        override fun onRevealFinished() {
            // Sets the light flags again so the icons turn dark before the bars fade to white.
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                val flags = activity.window.decorView.systemUiVisibility or
                        SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                activity.window.decorView.systemUiVisibility =
                    if (VERSION.SDK_INT >= VERSION_CODES.O) {
                        flags or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        flags
                    }
            }

            // Runs for 200 ms with the fraction rising from 0 to 1 and recolors both bars on each
            // frame.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener {
                    val fraction = it.animatedValue as Float

                    // Blend from the primary color towards white
                    val white = Color.WHITE
                    // Read on every frame so the blend always uses the resource's current value.
                    val primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary)
                    val startAlpha = Color.alpha(white)
                    val endAlpha = Color.alpha(primaryColor)
                    val startRed = Color.red(white)
                    val endRed = Color.red(primaryColor)
                    val startGreen = Color.green(white)
                    val endGreen = Color.green(primaryColor)
                    val startBlue = Color.blue(white)
                    val endBlue = Color.blue(primaryColor)
                    // Each channel is (white - primary) * fraction + primary. A fraction of 0
                    // gives the primary color and 1 gives white; with a primary red of 0 and a
                    // fraction of 0.5, red is 255 * 0.5 = 127 after truncation.
                    val color =
                        Color.argb(
                            ((startAlpha - endAlpha) * fraction + endAlpha).toInt(),
                            ((startRed - endRed) * fraction + endRed).toInt(),
                            ((startGreen - endGreen) * fraction + endGreen).toInt(),
                            ((startBlue - endBlue) * fraction + endBlue).toInt()
                        )
                    activity.window.statusBarColor = color
                    activity.window.navigationBarColor = color
                }
            }.start()
        }
    }

    override fun onPause() {
        // Cicerone's holder keeps commands sent while no navigator is set and applies them once
        // one is set again in onResume.
        cicerone.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    override fun onDestroy() {
        unregisterReceiver(sheetReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current calculator input under the key that onCreate reads, so a recreated
        // activity restores it into the view model.
        outState.putParcelable("inputData", viewModel.buildCalculationInput())
        super.onSaveInstanceState(outState)
    }
}
