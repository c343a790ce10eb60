/*
 * Shows a read-only summary of a revenue calculation and, on the share button, builds a PDF
 * proposal and offers it to a viewer app. In onViewCreated, the input is taken from the shared
 * view model, wrapped in RevenueEstimator, then wrapped in TariffSummary. The estimator supplies
 * the totals and the settlement period, and the summary supplies the row lists, labels and tagged
 * texts that fill the views. The share path runs PDF creation off the main thread, then returns to
 * the main thread to close the progress dialog and start the viewer. RowAdapter renders the
 * label/value pairs as bordered rows, optionally striped.
 */
package app.calculator.preview

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.analytics.AnalyticsEvent
import app.cost.rule.FifteenPerUnitCost
import app.cost.rule.FlatRateCost
import app.cost.rule.ScaledCost
import app.revenue.RevenueEstimator
import app.revenue.model.InputData
import app.splash.ProposalPdfWriter
import app.splash.TariffSummary
import app.text.tags.TagFormatter.BoldTag.INSTANCE as BoldTag
import app.text.tags.TagFormatter
import app.viewmodel.ProfitCalcViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import world.cl.cityprofit.R

class PreviewFragment : BaseFragment() {
    /**
     * Unsynchronized lazy. Its first read is in onViewCreated, so the later read inside the
     * background coroutine finds it already initialized.
     */
    private val viewModel: ProfitCalcViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this))
    /**
     * Set in onViewCreated, along with the two fields below it. Reading any of them before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var calculator: RevenueEstimator
    private lateinit var inputData: InputData
    private lateinit var calculatorPrinter: TariffSummary
    /**
     * The dialog currently shown for PDF creation, or null. The share coroutine, onDestroyView and
     * isBottomBarHidden all clear it, whichever runs first.
     */
    private var progressDialog: Dialog? = null

    /**
     * Closing the dialog here means the share coroutine, which is cancelled with the view, never
     * leaves it on screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_preview, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the estimator is built from inputData, and the summary is built from the
        // estimator.
        inputData = viewModel.buildCalculationInput()
        calculator = RevenueEstimator(inputData)
        calculatorPrinter = TariffSummary(requireContext(), calculator)
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener { router.back() }

        requireView().findViewById<ImageView>(ViewIds.shareButton).setOnClickListener {
            // Closes any dialog left by an earlier tap before showing a new one, so at most one is
            // visible.
            progressDialog?.dismiss()
            val progressDialog = ProgressDialog(requireContext()).apply {
                setTitle(getString(R.string.CreatePDFFile))
                show()
            }
            // The local val shadows the field, so this line publishes the new dialog to the field
            // that later code checks.
            this.progressDialog = progressDialog
            // Cancelled with the view, so a PDF finished after the screen is left opens nothing.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                val context = requireContext()
                // Builds the PDF from a freshly built input, so it reflects the view model at tap
                // time rather than the inputData captured when the view was created.
                val pdfFile = ProposalPdfWriter(context).createPdf(context, viewModel.buildCalculationInput())
                withContext(Dispatchers.Main) {
                    this@PreviewFragment.progressDialog?.dismiss()
                    this@PreviewFragment.progressDialog = null
                    val intent = Intent(Intent.ACTION_VIEW)
                    // FileProvider.getUriForFile throws IllegalArgumentException unless an
                    // authority of packageName plus ".provider" is declared and covers this file's
                    // location.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", pdfFile), "application/pdf")
                    // NO_HISTORY keeps the viewer out of the back stack. GRANT_READ_URI_PERMISSION
                    // lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        // If no activity can handle the chooser intent, the catch shows a short
                        // toast instead of crashing.
                        startActivity(Intent.createChooser(intent, "Open file"))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "Failed to open PDF file", Toast.LENGTH_SHORT).show()
                    }
                    intent
                }
            }

            // Logged right away on tap, before the PDF exists. FifteenPerUnitCost maps to
            // light/promo, FlatRateCost to light/coBrand and ScaledCost to ultra/rent. Any other
            // tariff type maps to ultra/purchase.
            eventLogger.log(when (calculator.input.tariff) {
                is FifteenPerUnitCost -> AnalyticsEvent.PreviewPressed("light", "promo")
                is FlatRateCost -> AnalyticsEvent.PreviewPressed("light", "coBrand")
                is ScaledCost -> AnalyticsEvent.PreviewPressed("ultra", "rent")
                else -> AnalyticsEvent.PreviewPressed("ultra", "purchase")
            })
        }

        // The statistics and savings rows are plain: no striping, and labels only as wide as their
        // text.
        requireView().findViewById<RecyclerView>(ViewIds.inputFromClientRecyclerView).adapter = RowAdapter(calculatorPrinter.statistics, false, false)
        requireView().findViewById<RecyclerView>(ViewIds.resultRecyclerView).adapter = RowAdapter(calculatorPrinter.savings, false, false)
        // Each tier pair becomes one row: the first number goes into the R.string.From template as
        // the label, and the second is the value. Both are formatted with space grouping and a '.'
        // decimal separator, so 1234.5 gives "1 234.5" and 12.0 gives "12". These rows are striped
        // and full width.
        requireView().findViewById<RecyclerView>(ViewIds.cardCostRecyclerView).adapter = RowAdapter(InputData.cardPriceTiers.map {
            Pair(requireContext().getString(R.string.From, DecimalFormat("###,##0.####", DecimalFormatSymbols(Locale.ENGLISH).apply {
                decimalSeparator = '.'
                groupingSeparator = ' '
            }).format(it.first)), DecimalFormat("###,##0.####", DecimalFormatSymbols(Locale.ENGLISH).apply {
                decimalSeparator = '.'
                groupingSeparator = ' '
            }).format(it.second))
        }, true, true)

        // The cost block appears only for a FlatRateCost tariff.
        requireView().findViewById<LinearLayout>(ViewIds.costLayout).visibility = if (inputData.tariff is FlatRateCost) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(ViewIds.companyTextView).text = getString(R.string.ForCompany, inputData.company?.name)
        // A null company sets null text, which leaves the view empty.
        requireView().findViewById<TextView>(ViewIds.categoryTextView).text = inputData.company?.scope
        // The label is followed by the period in the primary color. For example, 27 months gives
        // years 2 and mon 3, so the Years plural is followed by the Months plural. Exactly 12
        // gives only the Years string, and 8 gives only the Months string.
        requireView().findViewById<TextView>(ViewIds.settlementPeriodTextView).text =
            SpannableStringBuilder(getString(R.string.SettlementPeriod)).also {
                it.append(" ")
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                // The span starts after the label and space, so only the period text is colored.
                val start = it.length
                val months = calculator.input.months
                if (months >= 12) {
                    val years = months / 12
                    val mon = months % 12
                    val text = StringBuilder(requireContext().resources.getQuantityString(R.plurals.Years, years, years))
                    if (mon > 0) {
                        text.append(" ")
                        text.append(requireContext().resources.getQuantityString(R.plurals.Months, mon, mon))
                    }
                    it.append(text.toString())
                } else {
                    it.append(requireContext().resources.getQuantityString(R.plurals.Months, months, months))
                }
                it.setSpan(colorSpan, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        // Uses the same number pattern as the tier rows: 1500000 shows as "1 500 000".
        requireView().findViewById<TextView>(ViewIds.totalBenefitTextView).text =
            DecimalFormat("###,##0.####", DecimalFormatSymbols(Locale.ENGLISH).apply {
                decimalSeparator = '.'
                groupingSeparator = ' '
            }).format(calculator.totalRevenue())
        // The tariff level is upper-cased with the device's default locale before it goes into the
        // TariffOf template.
        requireView().findViewById<TextView>(ViewIds.tariffTextView).text = getString(R.string.TariffOf, calculatorPrinter.tariffLevel.uppercase(Locale.getDefault()))
        requireView().findViewById<TextView>(ViewIds.tariffSubTextView).text = calculatorPrinter.tariffTitle
        requireView().findViewById<TextView>(ViewIds.solutionCostTextView).text =
            SpannableStringBuilder(DecimalFormat("###,##0.####", DecimalFormatSymbols(Locale.ENGLISH).apply {
                decimalSeparator = '.'
                groupingSeparator = ' '
            }).format(calculator.tariffCost())).also {
                it.append(" ")
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.Light))
                // Both spans start after the space, so they cover only "RUB". The number
                // itself stays unstyled.
                val start = it.length
                it.append("RUB")
                it.setSpan(RelativeSizeSpan(0.75f), start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                it.setSpan(colorSpan, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

        // The fee summary is optional: when it is null, the description view is hidden rather than
        // left empty.
        val feeSummary = calculatorPrinter.feeSummary
        if (feeSummary != null) {
            requireView().findViewById<TextView>(ViewIds.solutionDescriptionTextView).also {
                it.visibility = View.VISIBLE
                // The text between [b] and [/b] markers is handed to TagFormatter with BoldTag.
                it.text = TagFormatter.applyTags(feeSummary, arrayOf("[b]", "[/b]"), BoldTag)
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.solutionDescriptionTextView).visibility = View.GONE
        }

        // Tariff details come first, then a blank line, then the formula label. Only the label
        // gets the bold span and the primary-dark color, because start is taken after the blank
        // line.
        requireView().findViewById<TextView>(ViewIds.calculateDescriptionTextView).text = SpannableStringBuilder().apply {
            append(TagFormatter.applyTags(calculatorPrinter.tariffDetails, arrayOf("[b]", "[/b]"), BoldTag))
            append("\n\n")
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            val start = length
            append(calculatorPrinter.formulaLabel)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns true only while the PDF dialog is showing, and closes and clears that dialog as it
     * does so. Otherwise it returns false with no effect.
     */
    override fun isBottomBarHidden(): Boolean =
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
            true
        } else {
            false
        }

    /**
     * Draws each label/value pair as one bordered row. Striped shades alternate rows, and
     * fullWidth lets the label take all the width the value leaves.
     */
    class RowAdapter(
        private val rows: List<Pair<String, String>>,
        private val striped: Boolean,
        private val fullWidth: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        class RowViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            /**
             * The layout-params cast assumes the label sits directly inside a LinearLayout in
             * cell_striped.
             */
            val rowView = LayoutInflater.from(parent.context).inflate(R.layout.cell_striped, parent, false).apply {
                if (fullWidth) {
                    // Width 0 with weight 1 makes the label stretch over the remaining space. The
                    // else branch sizes it to its text instead.
                    findViewById<TextView>(ViewIds.descriptionTextView).layoutParams = (findViewById<TextView>(ViewIds.descriptionTextView).layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                    }
                } else {
                    findViewById<TextView>(ViewIds.descriptionTextView).layoutParams = (findViewById<TextView>(ViewIds.descriptionTextView).layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                    }
                }
            }
            return RowViewHolder(rowView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast always holds, because onCreateViewHolder creates only RowViewHolder.
            val responseRow = holder as RowViewHolder
            val row = rows[position]
            responseRow.rowView.findViewById<TextView>(ViewIds.descriptionTextView).apply {
                text = row.first
            }
            responseRow.rowView.findViewById<TextView>(ViewIds.valueTextView).text = row.second

            // The top border appears only on the first row and the bottom border only on the last,
            // so a one-row list shows both.
            responseRow.rowView.findViewById<View>(ViewIds.leftTopSeparator).visibility = if (position == 0) View.VISIBLE else View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.topSeparator).visibility = if (position == 0) View.VISIBLE else View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.rightTopSeparator).visibility = if (position == 0) View.VISIBLE else View.GONE

            // The inner separators are hidden in every row.
            responseRow.rowView.findViewById<View>(ViewIds.topSeparator2).visibility = View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.leftSeparator).visibility = View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.centerSeparator).visibility = View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.rightSeparator).visibility = View.GONE

            responseRow.rowView.findViewById<View>(ViewIds.leftBottomSeparator).visibility = if (position == rows.size - 1) View.VISIBLE else View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.bottomSeparator2).visibility = if (position == rows.size - 1) View.VISIBLE else View.GONE
            responseRow.rowView.findViewById<View>(ViewIds.rightBottomSeparator).visibility = if (position == rows.size - 1) View.VISIBLE else View.GONE

            // Even positions get white cells, and odd ones get Striped40 behind the label and
            // Striped20 behind the value. When striped is false, the backgrounds are left as the
            // layout sets them.
            if (striped) {
                if (position % 2 == 0) {
                    responseRow.rowView.findViewById<TextView>(ViewIds.descriptionTextView).setBackgroundColor(Color.WHITE)
                    responseRow.rowView.findViewById<TextView>(ViewIds.valueTextView).setBackgroundColor(Color.WHITE)
                } else {
                    responseRow.rowView.findViewById<TextView>(ViewIds.descriptionTextView)
                        .setBackgroundColor(ContextCompat.getColor(responseRow.rowView.context, R.color.Striped40))
                    responseRow.rowView.findViewById<TextView>(ViewIds.valueTextView)
                        .setBackgroundColor(ContextCompat.getColor(responseRow.rowView.context, R.color.Striped20))
                }
            }
        }

        /**
         * An empty list yields zero rows, so onBindViewHolder is never called.
         */
        override fun getItemCount(): Int {
            return rows.size
        }
    }
}
