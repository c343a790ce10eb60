/*
 * Fills the result screen of a profit calculation by building a RevenueEstimator from the shared
 * view model's input, then binding the saving and revenue cells, the cost and benefit totals, and
 * the click handlers that open detail sheets. A two-page ViewPager driven by TabPagerAdapter holds
 * four selectable cells, indexed 0 to 3. A user pick, a swipe or a header-tab click stores an
 * index in viewModel.acquiringType and calls updateCells again, so every figure is recomputed from
 * fresh input. Detail sheets are requested by broadcasting an intent that carries a card object as
 * an extra. All view access goes through findCachedViewById, whose per-fragment cache is emptied
 * in onDestroyView, so lookups only work while a view hierarchy exists.
 */
package app.calculator.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ViewIds
import app.analytics.AnalyticsEvent
import app.pages.ChartPageSpec
import app.revenue.RevenueEstimator
import app.cost.rule.FifteenPerUnitCost
import app.cost.rule.FlatRateCost
import app.cost.rule.ScaledCost
import app.revenue.model.Estimate
import app.splash.TariffSummary
import app.ui.cell.TitledValueCell
import app.ui.dp
import app.ui.setVisible
import app.viewmodel.ProfitCalcViewModel
import cl.world.profit.ui.widgets.Button
import cl.world.profit.ui.widgets.Divider
import cl.world.profit.ui.widgets.InfoCell
import cl.world.profit.ui.widgets.PagerViscousIndicator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import world.cl.cityprofit.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Reaches router and eventLogger through the listeners below; both are used here but not declared
 * in this class.
 */
class ResultFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so acquiringType and the
     * calculation input outlive this fragment's view and are shared with other fragments of that
     * activity.
     */
    private val viewModel: ProfitCalcViewModel by sharedViewModel()

    /**
     * Maps a view id to the view found for it; created lazily by findCachedViewById. A null value
     * can be stored when a lookup fails, but because get then returns null the lookup is simply
     * retried on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned in onViewCreated before the page-change listener is added; that listener reads it,
     * so the assignment has to come first.
     */
    lateinit var tabPagerAdapter: TabPagerAdapter

    /**
     * Each of the two pages is a horizontal row of two TitledValueCells, giving four tabs: page 0
     * holds indices 0 and 1, and page 1 holds 2 and 3. A single selectedIndex marks one of the
     * four, and onTabSelected fires only after a user click changes it.
     */
    class TabPagerAdapter(
        private val onTabSelected: (Int) -> Unit
    ) : PagerAdapter() {

        /**
         * -1 means no cell is selected; any value outside 0..3 leaves all four cells unselected in
         * updateSelection.
         */
        var selectedIndex = -1

        /**
         * One slot per tab index, filled when the owning page is instantiated; slots stay null
         * until then and are overwritten if a page is built again.
         */
        private val tabViews = arrayOfNulls<TitledValueCell>(4)

        /**
         * instantiateItem returns the row view itself as the page key, so a plain identity
         * comparison identifies the page.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        /**
         * The page count is fixed at two.
         */
        override fun getCount() = 2

        /**
         * Builds one page, registers its two cells in tabViews and returns the row as the page
         * key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The row is the page view; its two children split the width evenly through their
            // layout weights.
            val row = LinearLayout(container.context)
            row.orientation = LinearLayout.HORIZONTAL

            // One listener is shared by both cells of the page; it reads the tab index from the
            // clicked view's tag.
            val tabClickListener = object : View.OnClickListener {

                override fun onClick(v: View) {
                    // A click on the cell that is already selected does nothing, so the callback
                    // and the recalculation it triggers run only when the selection actually
                    // changes.
                    if (v.isSelected) {
                        return
                    }

                    // Stores the index, refreshes the selected state of all cells and only then
                    // notifies, so the callback sees the adapter already updated.
                    selectedIndex = v.tag as Int
                    // Clears the other cells, including those on the other page if that page has
                    // been instantiated.
                    updateSelection()
                    // The fragment's callback writes this index to the view model and recomputes
                    // the cells.
                    onTabSelected(selectedIndex)
                }

            }

            // Tab 1

            val tabIndex1 = 2 * position

            // The first cell's index is twice the page position: page 0 gives 0 and page 1 gives
            // 2.
            val tab1 = TitledValueCell(container.context)
            // The tag carries the index that the click listener and the selection check read back.
            tab1.tag = tabIndex1
            // Page 1 shows the purchase and rent options, page 0 the promo and cobrand options;
            // the value lines are fixed literals, not resources.
            if (position == 1) {
                tab1.setTitle(tab1.resources.getString(R.string.Purchase))
                tab1.setValue("+ обслуживание")
            }
            else {
                tab1.setTitle(tab1.resources.getString(R.string.Promo))
                tab1.setValue("виртуальные карты")
            }

            // A width of 0 with weight 0.5 gives each cell half the row.
            row.addView(
                tab1, LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                ).apply {
                    // Margins on the inner edges only (8dp here, 8dp on the second cell) leave a
                    // 16dp gap between the two cells.
                    marginEnd = row.dp(8)
                }
            )
            // Restores the selection when a page is built after selectedIndex was set, as happens
            // when onViewCreated syncs the index before the pager creates its pages.
            tab1.isSelected = (tab1.tag == selectedIndex)
            // The shared listener handles both cells of the page.
            tab1.setOnClickListener(tabClickListener)

            // Registers the cell so updateSelection can reach it later.
            tabViews[tabIndex1] = tab1

            // Tab 2

            val tabIndex2 = tabIndex1 + 1

            // The second cell's index is the first plus one: page 0 gives 1 and page 1 gives 3.
            val tab2 = TitledValueCell(container.context)
            // Its tag is compared against selectedIndex in the same way as the first cell's.
            tab2.tag = tabIndex2
            // Same page split as the first cell: page 1 shows rent, page 0 shows cobrand.
            if (position == 1) {
                tab2.setTitle(tab2.resources.getString(R.string.Rent))
                tab2.setValue("абонентская плата")
            }
            else {
                tab2.setTitle(tab2.resources.getString(R.string.Cobrand))
                tab2.setValue("пластиковые карты")
            }

            // The same half-width weight as the first cell.
            row.addView(
                tab2, LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f
                ).apply {
                    // The start margin mirrors the first cell's end margin.
                    marginStart = row.dp(8)
                }
            )
            // The same restore-on-build check as the first cell.
            tab2.isSelected = (tab2.tag == selectedIndex)
            // Shares the page's listener with the first cell.
            tab2.setOnClickListener(tabClickListener)

            // Fills the odd slot of this page.
            tabViews[tabIndex2] = tab2

            // The page is attached to the pager here, and the returned row is what
            // isViewFromObject compares against.
            container.addView(row)
            return row
        }

        /**
         * Removes the container child whose index equals the page position; the passed page object
         * is not used.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeViewAt(position)
        }

        /**
         * Marks only the slot whose index equals selectedIndex and clears the rest; slots that are
         * still null are skipped. For example, with selectedIndex 2, slot 2 is selected and slots
         * 0, 1 and 3 are cleared.
         */
        fun updateSelection() {
            tabViews.forEachIndexed { index, view ->
                view?.isSelected = (index == selectedIndex)
            }
        }

    }

    /**
     * Unavailable hides the cell and, if one is given, its divider. Any other estimate shows both
     * and puts the formatted value in the cell. bindCell returns Unit, so in the apply blocks
     * after its calls this is Unit, which is why those blocks refer to this@ResultFragment.
     */
    fun bindCell(estimate: Estimate, cell: InfoCell, divider: Divider?) {
        if (estimate is Estimate.Unavailable) {
            cell.visibility = View.GONE
            divider?.setVisible(false)
        }
        else {
            cell.visibility = View.VISIBLE
            // Approximate estimates are still shown, only in the locked state; Exact estimates are
            // shown unlocked.
            cell.setIsLocked(estimate is Estimate.Approximate)
            // For example, a value of 12345.5 is shown as "12 345.5 RUB".
            cell.setValue("${estimate.value.format()} RUB")
            divider?.setVisible(true)
        }
    }

    /**
     * Recomputes every figure on the screen. It runs at view creation and after every tab change.
     * Listeners are replaced only for cells whose estimate is Exact or Approximate, so a cell that
     * becomes Unavailable keeps its earlier listener while hidden.
     */
    fun updateCells() {
        // The input is rebuilt on every call, so the next buildCalculationInput call sees the
        // acquiringType just written by a tab change.
        val input = viewModel.buildCalculationInput()
        // A new estimator is made per call, and the listeners set below capture it, so a sheet
        // opened later shows the figures of this computation.
        val estimator = RevenueEstimator(input)
        // The following saving rows all follow one pattern: bind the cell, then for Exact open the
        // detailed sheet of a fixed BenefitClickListener id, and for Approximate open a short card
        // naming the tariff that offers the feature.
        val smsSaving = estimator.pushMessagingRevenue()
        bindCell(
            smsSaving,
            findCachedViewById(ViewIds.savingOnSmsCell) as InfoCell,
            findCachedViewById(ViewIds.savingOnSmsDivider) as Divider?
        ).apply {
            // Exact SMS savings open BenefitClickListener branch 3.
            if (smsSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnSmsCell)!!.setOnClickListener(
                    BenefitClickListener(
                        3,
                        smsSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (smsSaving is Estimate.Approximate) {
                // Approximate SMS savings open a StatCard instead of the detailed breakdown.
                findCachedViewById(ViewIds.savingOnSmsCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            // requireActivity throws IllegalStateException if the fragment is
                            // detached when the click arrives.
                            val activity = requireActivity()
                            // The card travels as the "BottomSheetProjector" extra of the
                            // broadcast, so StatCard has to fit one of Intent.putExtra's
                            // Parcelable or Serializable overloads.
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_sms128,
                                            getString(R.string.OnSmsMailings),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // Discount-card savings use BenefitClickListener branch 4 when Exact.
        val cashbackSaving = estimator.discountCardRevenue()
        bindCell(
            cashbackSaving,
            findCachedViewById(ViewIds.savingOnReplaceDiscountCell) as InfoCell,
            findCachedViewById(ViewIds.savingOnReplaceDiscountDivider) as Divider?
        ).apply {
            // Exact discount savings open the detailed breakdown of branch 4.
            if (cashbackSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnReplaceDiscountCell)!!.setOnClickListener(
                    BenefitClickListener(
                        4,
                        cashbackSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (cashbackSaving is Estimate.Approximate) {
                // Approximate discount savings get the short card with the wallet icon.
                findCachedViewById(ViewIds.savingOnReplaceDiscountCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            val activity = requireActivity()
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_wallet128,
                                            getString(R.string.OnReplacingDiscountsWithCashback),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // Card-reader savings come from companyRevenue and use BenefitClickListener branch 5 when
        // Exact.
        val cardReaderSaving = estimator.companyRevenue()
        bindCell(
            cardReaderSaving,
            findCachedViewById(ViewIds.savingOnCardReaderCell) as InfoCell,
            findCachedViewById(ViewIds.savingOnCardReaderDivider) as Divider?
        ).apply {
            // Exact card-reader savings open the detailed breakdown of branch 5.
            if (cardReaderSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnCardReaderCell)!!.setOnClickListener(
                    BenefitClickListener(
                        5,
                        cardReaderSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (cardReaderSaving is Estimate.Approximate) {
                // Approximate card-reader savings get the short card with the bar icon.
                findCachedViewById(ViewIds.savingOnCardReaderCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            val activity = requireActivity()
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_bar128,
                                            getString(R.string.OnCardReaders),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // Mobile-app savings use BenefitClickListener branch 6 when Exact.
        val mobileAppSaving = estimator.mobileAppRevenue()
        bindCell(
            mobileAppSaving,
            findCachedViewById(ViewIds.savingOnMobileAppCell) as InfoCell,
            findCachedViewById(ViewIds.savingOnMobileAppDivider) as Divider?
        ).apply {
            // Exact mobile-app savings open the detailed breakdown of branch 6.
            if (mobileAppSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnMobileAppCell)!!.setOnClickListener(
                    BenefitClickListener(
                        6,
                        mobileAppSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (mobileAppSaving is Estimate.Approximate) {
                // Approximate mobile-app savings get the short card with the mobile icon.
                findCachedViewById(ViewIds.savingOnMobileAppCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            val activity = requireActivity()
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_mobile128,
                                            getString(R.string.OnMobileApplications),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // The processing-profiles row is filled from loyaltyRevenue and uses BenefitClickListener
        // branch 7 when Exact.
        val profilesSaving = estimator.loyaltyRevenue()
        bindCell(
            profilesSaving,
            findCachedViewById(ViewIds.savingOnProcessingProfilesCell) as InfoCell,
            findCachedViewById(ViewIds.savingOnProcessingProfilesDivider) as Divider?
        ).apply {
            // Exact processing-profile savings open the detailed breakdown of branch 7.
            if (profilesSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnProcessingProfilesCell)!!.setOnClickListener(
                    BenefitClickListener(
                        7,
                        profilesSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (profilesSaving is Estimate.Approximate) {
                // Approximate processing-profile savings get the short card with the paper icon.
                findCachedViewById(ViewIds.savingOnProcessingProfilesCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            val activity = requireActivity()
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_paper128,
                                            getString(R.string.OnProcessingCustomerProfiles),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // The acquiring row passes no divider, so bindCell's divider calls are skipped and
        // whatever divider sits next to it is not toggled here.
        val acquiringSaving = estimator.acquiringRevenue()
        bindCell(
            acquiringSaving,
            findCachedViewById(ViewIds.savingOnAcquiringCell) as InfoCell,
            null
        ).apply {
            // Exact acquiring savings use branch 0 of BenefitClickListener.
            if (acquiringSaving is Estimate.Exact) {
                findCachedViewById(ViewIds.savingOnAcquiringCell)!!.setOnClickListener(
                    BenefitClickListener(
                        0,
                        acquiringSaving,
                        this@ResultFragment,
                        estimator
                    )
                )
            }
            else if (acquiringSaving is Estimate.Approximate) {
                // Approximate acquiring savings get the short card with the bill icon.
                findCachedViewById(ViewIds.savingOnAcquiringCell)!!.setOnClickListener(
                    object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            val activity = requireActivity()
                            activity.sendBroadcast(
                                Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                                    putExtra(
                                        "BottomSheetProjector",
                                        StatCard(
                                            0,
                                            R.drawable.ic_bill128,
                                            getString(R.string.OnAcquiring),
                                            getString(R.string.AvailableOnTariff, "Ultra")
                                        )
                                    )
                                }
                            )
                        }

                    }
                )
            }
        }


        // The referral revenue row always gets BenefitClickListener branch 1, whatever the
        // estimate kind, so an Approximate value also opens the detailed breakdown.
        val activeCustomersRevenue = estimator.estimateReferrals()
        bindCell(
            activeCustomersRevenue,
            findCachedViewById(ViewIds.revenueFromActiveCustomersCell) as InfoCell,
            findCachedViewById(ViewIds.revenueFromActiveCustomersDivider) as Divider?
        ).apply {
            // Set unconditionally; when the estimate is Unavailable the cell is hidden anyway.
            findCachedViewById(ViewIds.revenueFromActiveCustomersCell)!!.setOnClickListener(
                BenefitClickListener(1, activeCustomersRevenue, this@ResultFragment, estimator)
            )
        }


        // The repeat-sales row has no divider and always gets BenefitClickListener branch 2.
        val loyaltyProgramRevenue = estimator.estimateRepeatSales()
        bindCell(
            loyaltyProgramRevenue,
            findCachedViewById(ViewIds.revenueFromLoyaltyProgramCell) as InfoCell,
            null
        ).apply {
            // Like the referral row, the listener is set whatever kind of estimate came back.
            findCachedViewById(ViewIds.revenueFromLoyaltyProgramCell)!!.setOnClickListener(
                BenefitClickListener(2, loyaltyProgramRevenue, this@ResultFragment, estimator)
            )
        }

        // Hide a divider that ends the visible run of cells before the next other view
        val cellContainer = (findCachedViewById(ViewIds.savingOnSmsCell) as InfoCell).parent as ViewGroup
        // Walks the children in layout order, remembering the last visible InfoCell or Divider. At
        // the first visible view of any other type after such a run, a remembered Divider is set
        // to GONE and the walk stops. For example, in the sequence cell, divider, cell, divider,
        // header, the second divider is hidden. If the run reaches the end of the container,
        // nothing is hidden.
        with (cellContainer) {
            var dividerView: View? = null
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // Views already GONE (unavailable rows and their dividers) are skipped, so the run
                // is judged only by what is shown.
                if (view.visibility == View.VISIBLE) {
                    if (view is InfoCell || view is Divider) {
                        dividerView = view
                    } else if (dividerView != null) {
                        if (dividerView is Divider) {
                            // Only a trailing Divider is hidden; if the run ends on a cell,
                            // nothing changes.
                            dividerView.visibility = View.GONE
                        }
                        break
                    }
                }
            }
        }

        // For a tariff cost of 1500, the text becomes "1 500 RUB": the number takes 5 characters,
        // the space makes 6, and the currency spans characters 6 to 9.
        val cost = estimator.tariffCost().format()
        val costBuilder = SpannableStringBuilder(cost)
        costBuilder.append(" ")
        // The start is taken after the space, so the spans cover only the three currency letters.
        val currencyStart = costBuilder.length
        costBuilder.append("RUB")
        // The currency letters get the lighter colour here and are scaled to 75% in the next span.
        costBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.Light)),
            currencyStart,
            costBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span; nothing is
        // appended afterwards, so the span covers exactly "RUB".
        costBuilder.setSpan(
            RelativeSizeSpan(0.75f),
            currencyStart,
            costBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findCachedViewById(ViewIds.totalCost) as TextView).text = costBuilder

        // The total benefit is built the same way as the cost, but its currency is only shrunk,
        // not recoloured.
        val benefit = estimator.totalRevenue().format()
        val benefitBuilder = SpannableStringBuilder(benefit)
        benefitBuilder.append(" ")
        // As with the cost, the span starts just after the space.
        val currencyStart1 = benefitBuilder.length
        benefitBuilder.append("RUB")
        benefitBuilder.setSpan(
            RelativeSizeSpan(0.75f),
            currencyStart1,
            benefitBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findCachedViewById(ViewIds.totalBenefit) as TextView).text = benefitBuilder

        (findCachedViewById(ViewIds.calculationDetails) as TextView).setOnClickListener(
            CalculationClickListener(
                0, this@ResultFragment, estimator
            )
        )
        (findCachedViewById(ViewIds.commercialProposalButton) as Button).setOnClickListener(
            CalculationClickListener(
                1, this@ResultFragment, estimator
            )
        )
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_result, container, false)
    }

    /**
     * Emptying the cache here keeps later lookups from returning views of the destroyed hierarchy
     * once a new view is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        val cache = viewCache
        if (cache != null) {
            cache.clear()
        }
    }

    /**
     * Empties the cache while the view is still alive; the next findCachedViewById call repeats
     * findViewById for each id.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * The order matters. The adapter is synced from acquiringType before being attached, the
     * current page is set before the page-change listener is added so that setting it does not
     * fire the listener, and updateCells runs last, once every listener is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedViewById(ViewIds.backButton) as ImageView).setOnClickListener(TabClickListener(0, this))

        // Wires the adapter's user-pick callback to the view model and to recalculation.
        tabPagerAdapter = TabPagerAdapter(
            onTabSelected = { index ->
                viewModel.acquiringType = index
                updateCells()
            }
        ).also {
            // A fresh adapter starts at -1, so any stored type from 0 to 3 differs and is applied
            // before the pages are built.
            val selectedIndex = viewModel.acquiringType
            if (it.selectedIndex != selectedIndex) {
                it.selectedIndex = selectedIndex
                it.updateSelection()
            }
        }

        (findCachedViewById(ViewIds.viewPager) as ViewPager).adapter = tabPagerAdapter
        (findCachedViewById(ViewIds.viewPager) as ViewPager).offscreenPageLimit = 2
        (findCachedViewById(ViewIds.viewPager) as ViewPager).pageMargin =
            (findCachedViewById(ViewIds.viewPager) as ViewPager).dp(16)
        (findCachedViewById(ViewIds.viewPager) as ViewPager).currentItem = if (viewModel.acquiringType > 1) 1 else 0

        (findCachedViewById(ViewIds.viewPager) as ViewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // A swipe selects the left cell of the new page: page 0 stores 0 and page 1 stores
                // 2, replacing any earlier pick on that page. performClick on the header tab
                // recolours the headers; its nested setCurrentItem asks for the page that is
                // already current.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        (findCachedViewById(ViewIds.tab1) as TextView).performClick()
                        viewModel.acquiringType = 0
                    }
                    else {
                        (findCachedViewById(ViewIds.tab2) as TextView).performClick()
                        viewModel.acquiringType = 2
                    }

                    // Syncs the adapter with the stored type, so a swipe to page 1 selects cell 2
                    // and clears the others. onTabSelected is not called on this path, so
                    // updateCells is called directly below.
                    val tabAdapter = tabPagerAdapter
                    val selectedIndex = viewModel.acquiringType
                    if (tabAdapter.selectedIndex != selectedIndex) {
                        tabAdapter.selectedIndex = selectedIndex
                        tabAdapter.updateSelection()
                    }

                    // Recomputes the figures for the type just chosen by the swipe.
                    updateCells()
                }

            }
        )

        (findCachedViewById(ViewIds.tabIndicator) as PagerViscousIndicator).setViewPager(findCachedViewById(ViewIds.viewPager) as ViewPager)

        // Types 2 and 3 live on page 1, so the second header tab gets the primary colour and the
        // first the lighter one; types 0 and 1 do the reverse.
        if (viewModel.acquiringType > 1) {
            (findCachedViewById(ViewIds.tab2) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            (findCachedViewById(ViewIds.tab1) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.Light))
        }
        else {
            (findCachedViewById(ViewIds.tab1) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            (findCachedViewById(ViewIds.tab2) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.Light))
        }

        (findCachedViewById(ViewIds.tab1) as TextView).setOnClickListener(TabClickListener(1, this))
        (findCachedViewById(ViewIds.tab2) as TextView).setOnClickListener(TabClickListener(2, this))

        // The first fill of the cells, run once all listeners are attached.
        updateCells()
    }

    /**
     * Returns a cached view when one is stored. Otherwise it looks the id up in the fragment's
     * root view and caches the result. With no root view (before onCreateView or after
     * onDestroyView), it returns null without caching. Callers cast the result with as, so a null
     * result cast to a non-null type throws.
     */
    fun findCachedViewById(viewId: Int): View? {
        // The map is created on first use, so a call made before the view exists still leaves an
        // empty cache behind.
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache?.get(viewId)
        if (view == null) {
            // Nothing is stored when there is no root view, so a later call after the view exists
            // performs a real lookup.
            val root = this.view ?: return null
            view = root.findViewById<View>(viewId)
            viewCache?.put(viewId, view)
        }

        return view
    }

    /**
     * Handles the back button (id 0) and the two header tabs (ids 1 and 2). The fragment is held
     * as Any? and cast to ResultFragment in each branch; any other id throws NullPointerException.
     */
    private class TabClickListener(
        private val id: Int,
        private val fragment: Any?
    ) : View.OnClickListener {

        /**
         * Dispatches on the id given at construction.
         */
        override fun onClick(v: View?) {
            when (id) {
                // Back navigation through the fragment's router.
                0 -> {
                    (fragment as ResultFragment).router.back()
                }
                // Colours the first header tab as active and the second as inactive, then animates
                // to page 0. The resulting page change runs onPageSelected, which stores the type
                // and recomputes the cells.
                1 -> {
                    ((fragment as ResultFragment).findCachedViewById(ViewIds.tab1) as TextView).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorPrimary
                        )
                    )

                    (fragment.findCachedViewById(ViewIds.tab2) as TextView).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.Light
                        )
                    )

                    (fragment.findCachedViewById(ViewIds.viewPager) as ViewPager).setCurrentItem(
                        0,
                        true
                    )
                }
                // The mirror of branch 1: activates the second header tab and animates to page 1,
                // whose onPageSelected stores type 2.
                2 -> {
                    ((fragment as ResultFragment).findCachedViewById(ViewIds.tab2) as TextView).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorPrimary
                        )
                    )

                    (fragment.findCachedViewById(ViewIds.tab1) as TextView).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.Light
                        )
                    )

                    (fragment.findCachedViewById(ViewIds.viewPager) as ViewPager).setCurrentItem(
                        1,
                        true
                    )
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Opens a detailed breakdown for one figure; the id picks the figure, from 0 to 7, as assigned
     * in updateCells. Each branch lists the inputs and fixed literals behind the value, then
     * broadcasts a ProfitSummary holding an icon, the estimate's value, a title, a hint, the
     * description and a formula text. Branches 1 and 2 pass 1 as the first ProfitSummary argument;
     * all other branches pass 0.
     */
    private class BenefitClickListener(
        private val id: Int,
        private val estimate: Estimate,
        private val fragment: ResultFragment,
        private val estimator: RevenueEstimator
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Each branch builds lines of the form "Label: [b]value[/b]" joined by newlines, then
            // sends a ProfitSummary with the estimate's value. toString turns the builder
            // into a plain string with no spans.
            when (id) {
                // Acquiring breakdown, read from the captured estimator's input at click time.
                0 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.TotalCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.totalCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.NumberOfRegularCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.regularCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.NewCustomersPerMonth))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.newCustomersPerMonth.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    // The period is spelled out as years and months by monthsString.
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Attendance))
                    description1.append(": ")
                    // The attendance value is appended without format, so it prints in Kotlin's
                    // default number text, with no digit grouping.
                    description1.append("[b]${estimator.input.attendanceByRegularCustomers}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AverageСheck))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.averageCheck.format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AcquiringSize))
                    description1.append(": ")
                    // When input.acquiring is null, the fallback 0f prints as "0.0".
                    description1.append("[b]${estimator.input.acquiring?.size ?: 0f}%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AcquiringCityLife))
                    description1.append(": ")
                    // A fixed literal, not taken from the input.
                    description1.append("[b]1.0%[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_bill64,
                                    estimate.value,
                                    fragment.getString(R.string.OnAcquiring),
                                    fragment.getString(R.string.OnAcquiringHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnAcquiringFormula)
                                )
                            )
                        }
                    )
                }
                // Referral breakdown: the customer count from input plus two fixed literals.
                1 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.TotalCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.totalCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.ActiveAudience))
                    description1.append(": ")
                    description1.append("[b]5.0%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.RewardForUpgrades))
                    description1.append(": ")
                    // format drops trailing zeros, so 300.0 shows as "300".
                    description1.append("[b]${300.0.format()} RUB[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    1,
                                    R.drawable.ic_database64,
                                    estimate.value,
                                    fragment.getString(R.string.WithActiveDigitizedCustomers),
                                    fragment.getString(R.string.WithActiveDigitizedCustomersHint),
                                    description1.toString(),
                                    fragment.getString(R.string.WithActiveDigitizedCustomersFormula)
                                )
                            )
                        }
                    )
                }
                // Repeat-sales breakdown, mixing input values with fixed percentage literals.
                2 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.TotalCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.totalCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AudienceGrowth))
                    description1.append(": ")
                    description1.append("[b]12.5%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.NumberOfRegularCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.regularCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Attendance))
                    description1.append(": ")
                    // Unlike branch 0, attendance here goes through format, so it gets digit
                    // grouping and loses trailing zeros.
                    description1.append("[b]${estimator.input.attendanceByRegularCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.IncreaseInCustomersReturn))
                    description1.append(": ")
                    description1.append("[b]15.0%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AverageСheck))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.averageCheck.format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.IncreaseInAverageCheck))
                    description1.append(": ")
                    description1.append("[b]10.0%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.CurrentRevenue))
                    description1.append(": ")
                    // currentRevenue is computed on the captured estimator when the click arrives,
                    // not during updateCells.
                    description1.append("[b]${estimator.currentRevenue().format()} RUB[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    1,
                                    R.drawable.ic_coin64,
                                    estimate.value,
                                    fragment.getString(R.string.FromLoyaltyProgram),
                                    fragment.getString(R.string.FromLoyaltyProgramHint),
                                    description1.toString(),
                                    fragment.getString(R.string.FromLoyaltyProgramFormula)
                                )
                            )
                        }
                    )
                }
                // SMS breakdown; the customer count comes from input.pushMessaging and falls back
                // to 0 when that is null.
                3 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.TotalCustomers))
                    description1.append(": ")
                    description1.append("[b]${(estimator.input.pushMessaging?.customers ?: 0).format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.NumberOfMailings))
                    description1.append(": ")
                    // pushMessagesPerMonth is printed unformatted.
                    description1.append("[b]${estimator.pushMessagesPerMonth()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.SmsCost2))
                    description1.append(": ")
                    // The literal 2.0 formats as "2".
                    description1.append("[b]${2.0 .format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_mail64,
                                    estimate.value,
                                    fragment.getString(R.string.OnSmsMailings),
                                    fragment.getString(R.string.OnSmsMailingsHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnSmsMailingsFormula)
                                )
                            )
                        }
                    )
                }
                // Discount-card breakdown; the card count falls back to 0 when
                // input.loyaltyProgram is null.
                4 -> {
                    val description1 =
                        SpannableStringBuilder(fragment.getString(R.string.DiscountCustomers))
                    description1.append(": ")
                    // Printed without format, so large counts show no digit grouping.
                    description1.append("[b]${(estimator.input.loyaltyProgram?.issuedDiscountCards ?: 0)}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Attendance))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.attendanceByRegularCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.AverageСheck))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.averageCheck.format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.CurrentDiscountAmount))
                    description1.append(": ")
                    // loyaltyDiscountPercent is printed unformatted, followed by a percent sign.
                    description1.append("[b]${estimator.loyaltyDiscountPercent()}%[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.CashbackReturn))
                    description1.append(": ")
                    description1.append("[b]30.0%[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_wallet64,
                                    estimate.value,
                                    fragment.getString(R.string.OnReplacingDiscountsWithCashback),
                                    fragment.getString(R.string.OnReplacingDiscountsWithCashbackHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnReplacingDiscountsWithCashbackFormula)
                                )
                            )
                        }
                    )
                }
                // Card-reader breakdown: the point-of-sale count from input and a fixed unit cost.
                5 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.PointsOfSale))
                    description1.append(": ")
                    // The point-of-sale count is printed unformatted.
                    description1.append("[b]${estimator.input.numberOfPointsOfSale}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.CardReaderCost))
                    description1.append(": ")
                    // The literal 10000.0 formats as "10 000".
                    description1.append("[b]${10000.0.format()} RUB[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_bar64,
                                    estimate.value,
                                    fragment.getString(R.string.OnCardReaders),
                                    fragment.getString(R.string.OnCardReadersHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnCardReadersHintFormula)
                                )
                            )
                        }
                    )
                }
                // Mobile-app breakdown, built only from fixed cost literals and the period.
                6 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.DevelopmentCost))
                    description1.append(": ")
                    // 200000.0 formats as "200 000" and 25000.0 as "25 000".
                    description1.append("[b]${200000.0.format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.SupportCost))
                    description1.append(": ")
                    description1.append("[b]${25000.0.format()} RUB[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_mobile64,
                                    estimate.value,
                                    fragment.getString(R.string.OnMobileApplications),
                                    fragment.getString(R.string.OnMobileApplicationsHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnMobileApplicationsFormula)
                                )
                            )
                        }
                    )
                }
                // Processing-profile breakdown: the customer counts and period from input plus a
                // fixed per-profile cost.
                7 -> {
                    val description1 = SpannableStringBuilder(fragment.getString(R.string.TotalCustomers))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.totalCustomers.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.NewCustomersPerMonth))
                    description1.append(": ")
                    description1.append("[b]${estimator.input.newCustomersPerMonth.format()}[/b]")
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.Period))
                    description1.append(": ")
                    description1.append(
                        "[b]${
                            fragment.requireContext()
                                .monthsString(estimator.input.months)
                        }[/b]"
                    )
                    description1.append("\n")
                    description1.append(fragment.getString(R.string.ProcessingCustomerProfileCost))
                    description1.append(": ")
                    // The literal 12.0 formats as "12".
                    description1.append("[b]${12.0.format()} RUB[/b]")

                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            putExtra(
                                "BottomSheetProjector",
                                ProfitSummary(
                                    0,
                                    R.drawable.ic_paper64,
                                    estimate.value,
                                    fragment.getString(R.string.OnProcessingCustomerProfiles),
                                    fragment.getString(R.string.OnProcessingCustomerProfilesHint),
                                    description1.toString(),
                                    fragment.getString(R.string.OnProcessingCustomerProfilesFormula)
                                )
                            )
                        }
                    )
                }
                else -> {
                    // Any id outside 0..7 ends the click with this exception.
                    throw NullPointerException()
                }
            }
        }

    }

    /**
     * Handles the two bottom actions: id 0 opens the tariff price details, id 1 moves to the chart
     * page and logs an event; any other id throws NullPointerException.
     */
    private class CalculationClickListener(
        private val id: Int,
        private val fragment: ResultFragment,
        private val estimator: RevenueEstimator
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (id) {
                0 -> {
                    // TariffSummary supplies the tariff level, title, details and formula texts,
                    // built from the context and the same estimator whose cost is shown.
                    val dataSource = TariffSummary(
                        fragment.requireContext(),
                        estimator
                    )
                    // As in the other listeners, requireActivity throws if the fragment is
                    // detached at click time.
                    val activity = fragment.requireActivity()
                    activity.sendBroadcast(
                        Intent("CL.WORLD.OPEN_BOTTOM_SHEET").apply {
                            // The last PriceDetailCard argument is true only when the tariff is a
                            // FlatRateCost.
                            putExtra(
                                "BottomSheetProjector",
                                PriceDetailCard(
                                    fragment.getString(R.string.TariffOf, dataSource.tariffLevel),
                                    dataSource.tariffTitle,
                                    estimator.tariffCost(),
                                    dataSource.tariffDetails,
                                    dataSource.formulaLabel,
                                    dataSource.calculationSummary,
                                    estimator.input.tariff is FlatRateCost
                                )
                            )
                        }
                    )
                }
                1 -> {
                    // Navigates first, then logs. The first label maps FifteenPerUnitCost and
                    // FlatRateCost to "light" and everything else to "ultra". The second label
                    // maps the three known cost types to "promo", "coBrand" and "rent", and
                    // anything else to "purchase".
                    fragment.router.forward(ChartPageSpec())
                    fragment.eventLogger
                        .log(
                            AnalyticsEvent.PreviewPressed(
                                when (estimator.input.tariff) {
                                    is FifteenPerUnitCost -> {
                                        "light"
                                    }
                                    is FlatRateCost -> {
                                        "light"
                                    }
                                    is ScaledCost -> {
                                        "ultra"
                                    }
                                    else -> "ultra"
                                },
                                when (estimator.input.tariff) {
                                    is FifteenPerUnitCost -> {
                                        "promo"
                                    }
                                    is FlatRateCost -> {
                                        "coBrand"
                                    }
                                    is ScaledCost -> {
                                        "rent"
                                    }
                                    else -> "purchase"
                                }
                            )
                        )
                }
                else -> throw NullPointerException()
            }
        }

    }

}

// Formats an amount with a dot as decimal separator and spaces between digit groups
private fun Number.format(): String {
    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
    symbols.decimalSeparator = '.'
    symbols.groupingSeparator = ' '
    // The pattern groups digits in threes, keeps at least one integer digit and at most four
    // fraction digits, and drops trailing zeros. For example, 1234567.891 gives "1 234 567.891",
    // 2.0 gives "2", 0.5 gives "0.5", and 1.23456 rounds to "1.2346".
    return DecimalFormat("###,##0.####", symbols).format(this)
}

// Spells out a number of months as years and remaining months
private fun Context.monthsString(months: Int): String {
    // For example, 30 months gives 2 years and 6 months, 24 gives the year phrase alone, and 5
    // gives only the month phrase. Values below 12, including 0 and negatives, fall through to the
    // month-only branch.
    if (months >= 12) {
        val years = months / 12
        val restMonths = months % 12
        // The count is passed twice: once to choose the locale's plural form, and once as the
        // format argument placed into that form.
        val builder = StringBuilder(resources.getQuantityString(R.plurals.Years, years, years))
        // A remainder of 0 adds no month phrase, so exact multiples of 12 show years only.
        if (restMonths > 0) {
            builder.append(" ")
            builder.append(resources.getQuantityString(R.plurals.Months, restMonths, restMonths))
        }
        return builder.toString()
    }
    return resources.getQuantityString(R.plurals.Months, months, months)
}
