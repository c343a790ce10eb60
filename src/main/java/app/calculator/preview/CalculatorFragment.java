/*
 * Runs the profit calculator's input screen. It fills a period slider, two summary cells, four
 * option switches and five numeric inputs from a ProfitCalcViewModel that is shared with the
 * hosting activity. It then writes the user's changes back into that view model. Each nested
 * listener class picks its behavior from an index given at construction, so one class serves
 * several views. Typed text reaches the view model through InputChangeListener, and the view
 * model's text values come back through ValueObserver, which skips a field whose tag marks it as
 * being typed in. Customer and business-structure details are edited on separate pages whose
 * results return through onActivityResult under request codes 1 and 2.
 */
package app.calculator.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ViewIds;
import app.analytics.AnalyticsEvent;
import app.analytics.EventLogger;
import app.pages.FragmentPageSpec;
import app.pages.SummaryPageSpec;
import app.viewmodel.ProfitCalcViewModel;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cl.world.profit.ui.widgets.ActionCell;
import cl.world.profit.ui.widgets.Button;
import cl.world.profit.ui.widgets.SliderStepBar;
import cl.world.profit.ui.widgets.SwitchCell;
import cl.world.profit.ui.widgets.TextInputLayout;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import org.koin.core.qualifier.Qualifier;

import world.cl.cityprofit.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Entered values are kept in the view model, not in fields of this class. onViewCreated reads them
 * back each time the view is created, so a recreated view shows what was entered before.
 */
public final class CalculatorFragment extends BaseFragment {
   /**
    * Maps a boxed view id to the View found for it. It is created on the first lookup and emptied
    * by onDestroyView() and clearViewCache().
    */
   public HashMap viewCache;
   /**
    * The view model is resolved on the first getViewModel() call through ViewModelResolver, and
    * the same instance is returned afterwards. NONE adds no locking. Every caller shown here is a
    * lifecycle or view callback of this fragment.
    */
   public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null));

   // Highlights the section titles whose options are switched on; the tag keeps the last applied state.
   public static final void updateTitleColors(CalculatorFragment fragment) {
      // Reads the flags from the view model, not from the switches, so it must run after a switch
      // handler has stored its new state.
      boolean loyaltyEnabled = fragment.getViewModel().loyaltyEnabled;
      int offersHighlighted = 0;
      // alreadyUseHighlighted is 1 when loyalty or acquiring is on, and 0 only when both are off.
      // The same int is stored as the title's tag, so the tag and the color always agree after a
      // write.
      int alreadyUseHighlighted;
      if (!loyaltyEnabled && !fragment.getViewModel().acquiringEnabled) {
         alreadyUseHighlighted = 0;
      } else {
         alreadyUseHighlighted = 1;
      }

      // The labeled block lets a title that is highlighted and already tagged 1 skip the recolor.
      // A title that is not highlighted is always re-tagged 0 and set to the Light color. Example:
      // with loyalty on and acquiring off, the first call finds tag null, stores 1 and applies
      // colorPrimary. A second call finds 1 and breaks out untouched.
      alreadyUseColor: {
         if (alreadyUseHighlighted != 0) {
            TextView highlightedTitle = (TextView)fragment._$_findCachedViewById(ViewIds.alreadyUseTitle);
            Intrinsics.checkExpressionValueIsNotNull(highlightedTitle, "alreadyUseTitle");
            // areEqual compares with equals, so the boxed Integer 1 stored by setTag matches the
            // literal 1 here.
            if (Intrinsics.areEqual(highlightedTitle.getTag(), 1)) {
               break alreadyUseColor;
            }
         }

         TextView alreadyUseTitle = (TextView)fragment._$_findCachedViewById(ViewIds.alreadyUseTitle);
         Intrinsics.checkExpressionValueIsNotNull(alreadyUseTitle, "alreadyUseTitle");
         alreadyUseTitle.setTag(Integer.valueOf(alreadyUseHighlighted));
         ((TextView)fragment._$_findCachedViewById(ViewIds.alreadyUseTitle))
                 .setTextColor(ContextCompat.getColor(fragment.requireContext(),
                 alreadyUseHighlighted != 0 ? R.color.colorPrimary : R.color.Light));
      }

      // The offers title follows the same rule, with push messaging or the mobile app as its
      // inputs. This is the last step, so a title already tagged 1 returns early instead of
      // breaking out of a block.
      if (fragment.getViewModel().pushEnabled || fragment.getViewModel().mobileAppEnabled) {
         offersHighlighted = 1;
      }

      if (offersHighlighted != 0) {
         TextView highlightedTitle = (TextView)fragment._$_findCachedViewById(ViewIds.offersTitle);
         Intrinsics.checkExpressionValueIsNotNull(highlightedTitle, "offersTitle");
         if (Intrinsics.areEqual(highlightedTitle.getTag(), 1)) {
            return;
         }
      }

      TextView offersTitle = (TextView)fragment._$_findCachedViewById(ViewIds.offersTitle);
      Intrinsics.checkExpressionValueIsNotNull(offersTitle, "offersTitle");
      offersTitle.setTag(Integer.valueOf(offersHighlighted));
      ((TextView)fragment._$_findCachedViewById(ViewIds.offersTitle))
              .setTextColor(ContextCompat.getColor(fragment.requireContext(), offersHighlighted != 0 ? R.color.colorPrimary : R.color.Light));
   }

   /**
    * Static accessor used by the nested and anonymous listeners. They hold the fragment as an
    * Object owner or an outer reference and reach the view model through here.
    */
   public static final ProfitCalcViewModel getViewModelOf(CalculatorFragment fragment) {
      return fragment.getViewModel();
   }

   /**
    * Called after inputs and most switches change and from onResume(), so the button keeps following
    * isInputValid().
    */
   public final void updateCalculateButton() {
      Button calculateButton = (Button)this._$_findCachedViewById(ViewIds.calculateButton);
      Intrinsics.checkExpressionValueIsNotNull(calculateButton, "calculateButton");
      // isInputValid() is read on each call rather than cached, so the button follows whatever the
      // view model holds at that moment. A missing view would make the lookup return null and fail
      // the check above.
      calculateButton.setEnabled(this.getViewModel().isInputValid());
   }

   public final ProfitCalcViewModel getViewModel() {
      // The first call runs ViewModelResolver; later calls return the instance the Lazy already
      // holds.
      return (ProfitCalcViewModel)this.viewModelLazy.getValue();
   }

   /**
    * Empties the cache without any lifecycle step. When no lookup has happened yet, the cache is
    * still null and nothing is done.
    */
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   /**
    * When getView() is null, nothing is looked up or cached and null is returned.
    */
   public View _$_findCachedViewById(int id) {
      // The map is created on the first lookup, so a fragment whose views are never queried
      // allocates no cache.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A stored null counts as a miss. An id that is absent from the layout is therefore searched
      // again on every call instead of being remembered.
      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // The id is boxed to an Integer key. The result is stored even when findViewById returned
         // null.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Any result other than RESULT_OK leaves the view model unchanged and logs nothing.
      if (resultCode == Activity.RESULT_OK) {
         EventLogger logger;
         AnalyticsEvent event;
         int value;
         String extra;
         // Request code 1 is the customers page and 2 is the business-structure page, matching the
         // codes ClickListener passes to setTargetFragment.
         if (requestCode != 1) {
            if (requestCode != 2) {
               // Any request code other than 1 or 2 returns here, before an event is built, so
               // nothing is logged for it.
               return;
            }

            // A missing extra leaves the field unchanged, while an extra that is present but not
            // an integer stores 0. For example, "4" stores 4 and "four" stores 0.
            if (data != null && (extra = data.getStringExtra("legalEntities")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               if (parsed != null) {
                  value = parsed;
               } else {
                  value = 0;
               }

               viewModel.legalEntities = value;
            }

            // The pointsOfSale extra is written to salesPoints. The key is the same string
            // ClickListener puts into the business-structure page's arguments.
            if (data != null && (extra = data.getStringExtra("pointsOfSale")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               value = 0;
               if (parsed != null) {
                  value = parsed;
               }

               viewModel.salesPoints = value;
            }

            // The event is built after both reads and takes its values from the view model, not
            // from the extras. It therefore carries the stored values even when data was null and
            // nothing changed.
            logger = this.getEventLogger();
            event = new AnalyticsEvent.BusinessStructureFilled(this.getViewModel().legalEntities, this.getViewModel().salesPoints);
         } else {
            // Each of the five customer extras is handled on its own, so a result that holds only
            // some keys updates only those fields.
            if (data != null && (extra = data.getStringExtra("totalCustomers")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               if (parsed != null) {
                  value = parsed;
               } else {
                  value = 0;
               }

               // totalClients is stored through setTotalClients, while the other four customer
               // values below are assigned directly to fields.
               viewModel.setTotalClients(value);
            }

            if (data != null && (extra = data.getStringExtra("newCustomersPerMonth")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               if (parsed != null) {
                  value = parsed;
               } else {
                  value = 0;
               }

               viewModel.newClientsPerMonth = value;
            }

            if (data != null && (extra = data.getStringExtra("regularCustomers")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               if (parsed != null) {
                  value = parsed;
               } else {
                  value = 0;
               }

               viewModel.regularClients = value;
            }

            if (data != null && (extra = data.getStringExtra("attendanceByRegularCustomers")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               if (parsed != null) {
                  value = parsed;
               } else {
                  value = 0;
               }

               viewModel.visitors = value;
            }

            if (data != null && (extra = data.getStringExtra("averageCheck")) != null) {
               ProfitCalcViewModel viewModel = this.getViewModel();
               Intrinsics.checkExpressionValueIsNotNull(extra, "it");
               Integer parsed = StringsKt.toIntOrNull(extra);
               value = 0;
               if (parsed != null) {
                  value = parsed;
               }

               viewModel.averageCheck = value;
            }

            logger = this.getEventLogger();
            // CustomersFilled receives the five values in the same order the extras are read
            // above, as they stand in the view model after those writes.
            event = new AnalyticsEvent.CustomersFilled(this.getViewModel().totalClients, this.getViewModel().newClientsPerMonth, this.getViewModel().regularClients, this.getViewModel().visitors, this.getViewModel().averageCheck);
         }

         logger.log(event);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater != null) {
         // attachToRoot is false because the fragment framework adds the returned view to
         // container itself. Passing true would add it twice.
         return inflater.inflate(R.layout.fragment_calculator, container, false);
      } else {
         // A null inflater fails here with Kotlin's null-parameter exception, so the throw below
         // is not reached in that case.
         Intrinsics.checkParameterIsNotNull(inflater, "inflater");
         throw null;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // After super.onDestroyView(), cached views are dropped so the next lookup asks the root view again
      // instead of returning views from an earlier inflation.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // onActivityResult changes view model values without calling updateCalculateButton. This
      // call brings the button in line with the stored values whenever the fragment resumes.
      this.updateCalculateButton();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Each lookup below goes through getView(), so this code relies on the layout returned by
      // onCreateView being in place. A null view fails in the else branch through
      // checkParameterIsNotNull.
      if (view != null) {
         ((TextView)this._$_findCachedViewById(ViewIds.resetAllButton)).setOnClickListener(new CalculatorFragment.ClickListener(0, this));
         // The button state is set once here, so it matches the restored values before any input
         // or switch changes it.
         Button calculateButton = (Button)this._$_findCachedViewById(ViewIds.calculateButton);
         Intrinsics.checkExpressionValueIsNotNull(calculateButton, "calculateButton");
         calculateButton.setEnabled(this.getViewModel().isInputValid());
         ((Button)this._$_findCachedViewById(ViewIds.calculateButton)).setOnClickListener(new CalculatorFragment.ClickListener(1, this));
         ((SliderStepBar)this._$_findCachedViewById(ViewIds.sliderView)).setValue(this.getViewModel().period);
         ((SliderStepBar)this._$_findCachedViewById(ViewIds.sliderView)).setOnStepListener(new SliderStepBar.OnStepListener() {
            @Override
            public void onStep(SliderStepBar bar, int step) {
               // Each slider step writes straight to the view model. The period text is set only
               // by ValueObserver index 0 when periodLabel emits.
               CalculatorFragment.getViewModelOf(CalculatorFragment.this).setPeriod(step);
            }
         });
         // String.valueOf of an int is never blank, so in practice only the "0" check removes
         // parts. A negative count would still be listed.
         String[] businessValues = new String[]{String.valueOf(this.getViewModel().legalEntities), String.valueOf(this.getViewModel().salesPoints)};
         ArrayList businessParts = new ArrayList();

         for (int index = 0; index < 2; ++index) {
            String part = businessValues[index];
            if (!StringsKt.isBlank(part) && !Intrinsics.areEqual(part, "0")) {
               businessParts.add(part);
            }
         }

         // A limit of -1 means no truncation, so "..." is never appended. With legalEntities 3 and
         // salesPoints 0 the hint is "3". With 3 and 5 it is "3, 5".
         String businessHint = CollectionsKt.joinToString(businessParts, ", ", "", "", -1, "...", null);
         ((ActionCell)this._$_findCachedViewById(ViewIds.businessStructureCell)).setHint(businessHint);
         ((ActionCell)this._$_findCachedViewById(ViewIds.businessStructureCell)).setOnClickListener(new CalculatorFragment.ClickListener(2, this));
         // The same filtering applies to the five customer values, in the order totalClients,
         // newClientsPerMonth, regularClients, visitors, averageCheck. For example, 100, 0, 40, 0,
         // 500 gives the hint "100, 40, 500".
         String[] customerValues = new String[]{String.valueOf(this.getViewModel().totalClients), String.valueOf(this.getViewModel().newClientsPerMonth), String.valueOf(this.getViewModel().regularClients), String.valueOf(this.getViewModel().visitors), String.valueOf(this.getViewModel().averageCheck)};
         ArrayList customerParts = new ArrayList();

         for (int index = 0; index < 5; ++index) {
            String part = customerValues[index];
            if (!StringsKt.isBlank(part) && !Intrinsics.areEqual(part, "0")) {
               customerParts.add(part);
            }
         }

         String customersHint = CollectionsKt.joinToString(customerParts, ", ", "", "", -1, "...", null);
         ((ActionCell)this._$_findCachedViewById(ViewIds.customersCell)).setHint(customersHint);
         ((ActionCell)this._$_findCachedViewById(ViewIds.customersCell)).setOnClickListener(new CalculatorFragment.ClickListener(3, this));
         ((SwitchCell)this._$_findCachedViewById(ViewIds.loyaltyProgramCell)).setOnCheckedChangeListener(new CalculatorFragment.SwitchChangeListener(0, this));
         // The change listener is registered before setChecked restores the stored state. If the
         // cell reports that call, SwitchChangeListener sets the dependent views and the title
         // colors from it.
         SwitchCell loyaltyCell = (SwitchCell)this._$_findCachedViewById(ViewIds.loyaltyProgramCell);
         boolean loyaltyEnabled = this.getViewModel().loyaltyEnabled;
         loyaltyCell.switchView.setChecked(loyaltyEnabled, false);
         TextInputLayout discountSizeInput = (TextInputLayout)this._$_findCachedViewById(ViewIds.currentDiscountAmountText);
         float discountSize = this.getViewModel().discountSize;
         // Only positive values are shown; 0 or less leaves the field empty through setText(null).
         // A float prints with a decimal, so 5 shows as "5.0". The text is set before the watcher
         // is added, so this prefill does not pass through InputChangeListener.
         discountSizeInput.setText(discountSize > 0 ? String.valueOf(discountSize) : null);
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.currentDiscountAmountText)).addTextChangedListener(new CalculatorFragment.InputChangeListener(0, this));
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.currentDiscountAmountText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout layout) {
               // A null layout throws through checkParameterIsNotNull; otherwise the layout
               // is not used.
               if (layout != null) {
                  CalculatorFragment fragment = CalculatorFragment.this;
                  // The five hint listeners differ only in the pair of string resources they pass
                  // to openBottomSheet: a title and an explanation for the field.
                  String title = fragment.getString(R.string.CurrentDiscountAmount);
                  String info = CalculatorFragment.this.getString(R.string.CurrentDiscountAmountInfo);
                  Intrinsics.checkExpressionValueIsNotNull(info, "getString(R.string.CurrentDiscountAmountInfo)");
                  fragment.openBottomSheet(title, info);
               } else {
                  Intrinsics.checkParameterIsNotNull(layout, "view");
                  throw null;
               }
            }
         });
         TextInputLayout discountCardsInput = (TextInputLayout)this._$_findCachedViewById(ViewIds.issuedDiscountCardsText);
         int discountCardsIssued = this.getViewModel().discountCardsIssued;
         // Same positive-only prefill as the discount size, but from an int, so 12 shows as "12"
         // with no decimal.
         discountCardsInput.setText(discountCardsIssued > 0 ? String.valueOf(discountCardsIssued) : null);
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.issuedDiscountCardsText)).addTextChangedListener(new CalculatorFragment.InputChangeListener(1, this));
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.issuedDiscountCardsText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout layout) {
               if (layout != null) {
                  CalculatorFragment fragment = CalculatorFragment.this;
                  String title = fragment.getString(R.string.IssuedDiscountCards);
                  String info = CalculatorFragment.this.getString(R.string.IssuedDiscountCardsInfo);
                  Intrinsics.checkExpressionValueIsNotNull(info, "getString(R.string.IssuedDiscountCardsInfo)");
                  fragment.openBottomSheet(title, info);
               } else {
                  Intrinsics.checkParameterIsNotNull(layout, "view");
                  throw null;
               }
            }
         });
         ((SwitchCell)this._$_findCachedViewById(ViewIds.acquiringAvailabilityCell)).setOnCheckedChangeListener(new CalculatorFragment.SwitchChangeListener(1, this));
         SwitchCell acquiringCell = (SwitchCell)this._$_findCachedViewById(ViewIds.acquiringAvailabilityCell);
         boolean acquiringEnabled = this.getViewModel().acquiringEnabled;
         // The acquiring switch is restored the same way as loyalty, after its listener index 1 is
         // attached.
         acquiringCell.switchView.setChecked(acquiringEnabled, false);
         TextInputLayout acquiringSizeInput = (TextInputLayout)this._$_findCachedViewById(ViewIds.acquiringSizeText);
         float acquiringSize = this.getViewModel().acquiringSize;
         // acquiringSize is a float like discountSize, so 1.5 shows as "1.5", and 0 or less leaves
         // the field empty.
         acquiringSizeInput.setText(acquiringSize > 0 ? String.valueOf(acquiringSize) : null);
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.acquiringSizeText)).addTextChangedListener(new CalculatorFragment.InputChangeListener(2, this));
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.acquiringSizeText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout layout) {
               if (layout != null) {
                  CalculatorFragment fragment = CalculatorFragment.this;
                  String title = fragment.getString(R.string.AcquiringSize);
                  String info = CalculatorFragment.this.getString(R.string.AcquiringInfo);
                  Intrinsics.checkExpressionValueIsNotNull(info, "getString(R.string.AcquiringInfo)");
                  fragment.openBottomSheet(title, info);
               } else {
                  Intrinsics.checkParameterIsNotNull(layout, "view");
                  throw null;
               }
            }
         });
         ((SwitchCell)this._$_findCachedViewById(ViewIds.pushMessagingCell)).setOnCheckedChangeListener(new CalculatorFragment.SwitchChangeListener(2, this));
         SwitchCell pushCell = (SwitchCell)this._$_findCachedViewById(ViewIds.pushMessagingCell);
         boolean pushEnabled = this.getViewModel().pushEnabled;
         pushCell.switchView.setChecked(pushEnabled, false);
         // The two push inputs are the fields the push switch shows and hides. Their
         // InputChangeListener indexes 3 and 4 match the branches in that class.
         TextInputLayout pushPerMonthInput = (TextInputLayout)this._$_findCachedViewById(ViewIds.numberOfPushText);
         int pushPerMonth = this.getViewModel().pushPerMonth;
         pushPerMonthInput.setText(pushPerMonth > 0 ? String.valueOf(pushPerMonth) : null);
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.numberOfPushText)).addTextChangedListener(new CalculatorFragment.InputChangeListener(3, this));
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.numberOfPushText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout layout) {
               if (layout != null) {
                  CalculatorFragment fragment = CalculatorFragment.this;
                  String title = fragment.getString(R.string.NumberOfPushPerMonth);
                  String info = CalculatorFragment.this.getString(R.string.NumberOfPushPerMonthInfo);
                  Intrinsics.checkExpressionValueIsNotNull(info, "getString(R.string.NumberOfPushPerMonthInfo)");
                  fragment.openBottomSheet(title, info);
               } else {
                  Intrinsics.checkParameterIsNotNull(layout, "view");
                  throw null;
               }
            }
         });
         TextInputLayout pushSizeInput = (TextInputLayout)this._$_findCachedViewById(ViewIds.customersInPushListText);
         int pushSize = this.getViewModel().pushSize;
         pushSizeInput.setText(pushSize > 0 ? String.valueOf(pushSize) : null);
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.customersInPushListText)).addTextChangedListener(new CalculatorFragment.InputChangeListener(4, this));
         ((TextInputLayout)this._$_findCachedViewById(ViewIds.customersInPushListText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout layout) {
               if (layout != null) {
                  CalculatorFragment fragment = CalculatorFragment.this;
                  String title = fragment.getString(R.string.CustomersInPushList);
                  String info = CalculatorFragment.this.getString(R.string.CustomersInPushListInfo);
                  Intrinsics.checkExpressionValueIsNotNull(info, "getString(R.string.CustomersInPushListInfo)");
                  fragment.openBottomSheet(title, info);
               } else {
                  Intrinsics.checkParameterIsNotNull(layout, "view");
                  throw null;
               }
            }
         });
         ((SwitchCell)this._$_findCachedViewById(ViewIds.mobileAppCell)).setOnCheckedChangeListener(new CalculatorFragment.SwitchChangeListener(3, this));
         // The mobile-app switch has no text input. Its state only toggles a hint and feeds the
         // offers title color.
         SwitchCell mobileAppCell = (SwitchCell)this._$_findCachedViewById(ViewIds.mobileAppCell);
         boolean mobileAppEnabled = this.getViewModel().mobileAppEnabled;
         mobileAppCell.switchView.setChecked(mobileAppEnabled, false);
         // Observers are bound to getViewLifecycleOwner(), so they stop with this view and are
         // added afresh on the next onViewCreated instead of piling up on the shared view model.
         // Index 0 is the period label, and 1 to 5 are the inputs in the order wired above.
         this.getViewModel().periodLabel.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(0, this));
         this.getViewModel().discountSizeText.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(1, this));
         this.getViewModel().discountCardsText.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(2, this));
         this.getViewModel().acquiringSizeText.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(3, this));
         this.getViewModel().pushPerMonthText.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(4, this));
         this.getViewModel().pushSizeText.observe(this.getViewLifecycleOwner(), new CalculatorFragment.ValueObserver(5, this));
      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }

   /**
    * One click handler serves four views, chosen by index: 0 reset-all, 1 calculate (forwards to
    * the summary page), 2 business-structure cell, 3 customers cell. Every branch casts owner to
    * CalculatorFragment. An index outside 0 to 3 throws a NullPointerException through throw null.
    */
   public static final class ClickListener implements View.OnClickListener {
      public final int index;
      public final Object owner;

      public ClickListener(int index, Object owner) {
         this.index = index;
         this.owner = owner;
      }

      @Override
      public final void onClick(View view) {
         int action = this.index;
         if (action != 0) {
            if (action != 1) {
               if (action != 2) {
                  if (action != 3) {
                     throw null;
                  } else {
                     CustomersFragment customersFragment = new CustomersFragment();
                     Bundle arguments = new Bundle();
                     // Only positive values are passed on, so a field still at 0 leaves its key
                     // absent from the page's arguments.
                     if (CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).totalClients > 0) {
                        arguments.putString("totalCustomers", String.valueOf(((CalculatorFragment)this.owner).getViewModel().totalClients));
                     }

                     if (((CalculatorFragment)this.owner).getViewModel().newClientsPerMonth > 0) {
                        arguments.putString("newCustomersPerMonth", String.valueOf(((CalculatorFragment)this.owner).getViewModel().newClientsPerMonth));
                     }

                     if (((CalculatorFragment)this.owner).getViewModel().regularClients > 0) {
                        arguments.putString("regularCustomers", String.valueOf(((CalculatorFragment)this.owner).getViewModel().regularClients));
                     }

                     if (((CalculatorFragment)this.owner).getViewModel().visitors > 0) {
                        arguments.putString("attendanceByRegularCustomers", String.valueOf(((CalculatorFragment)this.owner).getViewModel().visitors));
                     }

                     if (((CalculatorFragment)this.owner).getViewModel().averageCheck > 0) {
                        arguments.putString("averageCheck", String.valueOf(((CalculatorFragment)this.owner).getViewModel().averageCheck));
                     }

                     customersFragment.setArguments(arguments);
                     // Request code 1 sends this page's result to the customers branch of
                     // onActivityResult. The argument keys here are the same strings read back
                     // from the result there.
                     customersFragment.setTargetFragment((Fragment)this.owner, 1);
                     ((CalculatorFragment)this.owner).getRouter().forward(new FragmentPageSpec(customersFragment));
                  }
               } else {
                  BusinessStructureFragment structureFragment = new BusinessStructureFragment();
                  Bundle arguments = new Bundle();
                  if (CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).legalEntities > 0) {
                     arguments.putString("legalEntities", String.valueOf(((CalculatorFragment)this.owner).getViewModel().legalEntities));
                  }

                  if (((CalculatorFragment)this.owner).getViewModel().salesPoints > 0) {
                     arguments.putString("pointsOfSale", String.valueOf(((CalculatorFragment)this.owner).getViewModel().salesPoints));
                  }

                  structureFragment.setArguments(arguments);
                  // Request code 2 sends this page's result to the legalEntities and pointsOfSale
                  // handling in onActivityResult.
                  structureFragment.setTargetFragment((Fragment)this.owner, 2);
                  ((CalculatorFragment)this.owner).getRouter().forward(new FragmentPageSpec(structureFragment));
               }
            } else {
               ((CalculatorFragment)this.owner).getRouter().forward(new SummaryPageSpec());
            }
         } else {
            // Reset branch. Every value handled in this file returns to its starting state: period
            // 2, all counts and sizes 0, all options off. Values are written to the view model
            // first, and the views are then updated; the slider is set from getViewModel().period
            // rather than the literal 2. The summary hints are cleared to null, and the switches
            // are unchecked with true as the second argument of setChecked.
            ProfitCalcViewModel viewModel = CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner);
            viewModel.setPeriod(2);
            viewModel.setTotalClients(0);
            viewModel.newClientsPerMonth = 0;
            viewModel.regularClients = 0;
            viewModel.visitors = 0;
            viewModel.averageCheck = 0;
            viewModel.legalEntities = 0;
            viewModel.salesPoints = 0;
            // loyaltyEnabled, acquiringEnabled and mobileAppEnabled are plain field writes, while
            // pushEnabled and the sizes go through setters. This branch sets no input text
            // directly; those fields change only when ValueObserver receives new text.
            viewModel.loyaltyEnabled = false;
            viewModel.setDiscountSize(0.0F);
            viewModel.setDiscountCardsIssued(0);
            viewModel.acquiringEnabled = false;
            viewModel.setAcquiringSize(0.0F);
            viewModel.setPushEnabled(false);
            viewModel.setPushPerMonth(0);
            viewModel.setPushSize(0);
            viewModel.mobileAppEnabled = false;
            ((SliderStepBar)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.sliderView)).setValue(((CalculatorFragment)this.owner).getViewModel().period);
            ((ActionCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.businessStructureCell)).setHint(null);
            ((ActionCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersCell)).setHint(null);
            ((SwitchCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.loyaltyProgramCell)).switchView.setChecked(false, true);
            ((SwitchCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringAvailabilityCell)).switchView.setChecked(false, true);
            ((SwitchCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.pushMessagingCell)).switchView.setChecked(false, true);
            ((SwitchCell)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.mobileAppCell)).switchView.setChecked(false, true);
            ((CalculatorFragment)this.owner).updateCalculateButton();
         }

      }
   }

   /**
    * Text-change callback for the five numeric inputs, chosen by index: 0 discount size, 1
    * discount cards, 2 acquiring size, 3 push per month, 4 customers in push list. The first
    * argument is the field's current text, which is parsed, stored in the view model, and followed
    * by a calculate-button refresh.
    */
   public static final class InputChangeListener extends Lambda implements Function4 {
      public final int index;
      public final Object owner;

      public InputChangeListener(int index, Object owner) {
         super(4);
         this.index = index;
         this.owner = owner;
      }

      @Override
      public final Object invoke(Object first, Object second, Object third, Object fourth) {
         int field = this.index;
         // floatValue and intValue start at 0 and are kept when the text is null or does not
         // parse, so clearing a field stores 0.
         float floatValue = 0.0F;
         if (field != 0) {
            int intValue = 0;
            if (field != 1) {
               if (field != 2) {
                  if (field != 3) {
                     if (field != 4) {
                        throw null;
                     }

                     CharSequence text = (CharSequence)first;
                     ((Number)second).intValue();
                     ((Number)third).intValue();
                     ((Number)fourth).intValue();
                     LinearLayout input = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersInPushListText);
                     Intrinsics.checkExpressionValueIsNotNull(input, "customersInPushListText");
                     // Tag 1 is set before the setter and cleared after it. A ValueObserver that
                     // runs during setPushSize sees the field as being typed in and does not
                     // replace the user's text.
                     input.setTag(Integer.valueOf(1));
                     ProfitCalcViewModel viewModel = ((CalculatorFragment)this.owner).getViewModel();
                     if (text != null) {
                        String string = text.toString();
                        if (string != null) {
                           // toIntOrNull rejects decimals and spaces, so "1.5" or "1 000" stores
                           // 0, as does an empty field.
                           Integer parsed = StringsKt.toIntOrNull(string);
                           if (parsed != null) {
                              intValue = parsed;
                           }
                        }
                     }

                     viewModel.setPushSize(intValue);
                     LinearLayout editedInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersInPushListText);
                     Intrinsics.checkExpressionValueIsNotNull(editedInput, "customersInPushListText");
                     // Clearing the tag afterwards lets later view model text, such as after a
                     // reset, reach this field again.
                     editedInput.setTag(null);
                     ((CalculatorFragment)this.owner).updateCalculateButton();
                     return Unit.INSTANCE;
                  } else {
                     CharSequence text = (CharSequence)first;
                     ((Number)second).intValue();
                     ((Number)third).intValue();
                     ((Number)fourth).intValue();
                     LinearLayout input = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.numberOfPushText);
                     Intrinsics.checkExpressionValueIsNotNull(input, "numberOfPushText");
                     // Same tag-guarded write as the push-list branch, here for numberOfPushText
                     // and setPushPerMonth.
                     input.setTag(Integer.valueOf(1));
                     ProfitCalcViewModel viewModel = ((CalculatorFragment)this.owner).getViewModel();
                     if (text != null) {
                        String string = text.toString();
                        if (string != null) {
                           Integer parsed = StringsKt.toIntOrNull(string);
                           if (parsed != null) {
                              intValue = parsed;
                           }
                        }
                     }

                     viewModel.setPushPerMonth(intValue);
                     LinearLayout editedInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.numberOfPushText);
                     Intrinsics.checkExpressionValueIsNotNull(editedInput, "numberOfPushText");
                     editedInput.setTag(null);
                     ((CalculatorFragment)this.owner).updateCalculateButton();
                     return Unit.INSTANCE;
                  }
               } else {
                  CharSequence text = (CharSequence)first;
                  ((Number)second).intValue();
                  ((Number)third).intValue();
                  ((Number)fourth).intValue();
                  LinearLayout input = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringSizeText);
                  Intrinsics.checkExpressionValueIsNotNull(input, "acquiringSizeText");
                  input.setTag(Integer.valueOf(1));
                  ProfitCalcViewModel viewModel = ((CalculatorFragment)this.owner).getViewModel();
                  if (text != null) {
                     String string = text.toString();
                     if (string != null) {
                        // A null result from toFloatOrNull keeps 0.0F.
                        Float parsed = StringsKt.toFloatOrNull(string);
                        if (parsed != null) {
                           floatValue = parsed;
                        }
                     }
                  }

                  // The float parse keeps fractions: "2.5" stores 2.5F, while "2,5" is rejected
                  // and stores 0.0F.
                  viewModel.setAcquiringSize(floatValue);
                  LinearLayout editedInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringSizeText);
                  Intrinsics.checkExpressionValueIsNotNull(editedInput, "acquiringSizeText");
                  editedInput.setTag(null);
                  ((CalculatorFragment)this.owner).updateCalculateButton();
                  return Unit.INSTANCE;
               }
            } else {
               CharSequence text = (CharSequence)first;
               ((Number)second).intValue();
               ((Number)third).intValue();
               ((Number)fourth).intValue();
               LinearLayout input = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.issuedDiscountCardsText);
               Intrinsics.checkExpressionValueIsNotNull(input, "issuedDiscountCardsText");
               input.setTag(Integer.valueOf(1));
               ProfitCalcViewModel viewModel = ((CalculatorFragment)this.owner).getViewModel();
               if (text != null) {
                  String string = text.toString();
                  if (string != null) {
                     // Discount cards parse as an int, so "10.0" is rejected and stores 0, while
                     // "10" stores 10.
                     Integer parsed = StringsKt.toIntOrNull(string);
                     if (parsed != null) {
                        intValue = parsed;
                     }
                  }
               }

               viewModel.setDiscountCardsIssued(intValue);
               LinearLayout editedInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.issuedDiscountCardsText);
               Intrinsics.checkExpressionValueIsNotNull(editedInput, "issuedDiscountCardsText");
               editedInput.setTag(null);
               ((CalculatorFragment)this.owner).updateCalculateButton();
               return Unit.INSTANCE;
            }
         } else {
            CharSequence text = (CharSequence)first;
            ((Number)second).intValue();
            ((Number)third).intValue();
            ((Number)fourth).intValue();
            LinearLayout input = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.currentDiscountAmountText);
            Intrinsics.checkExpressionValueIsNotNull(input, "currentDiscountAmountText");
            input.setTag(Integer.valueOf(1));
            ProfitCalcViewModel viewModel = ((CalculatorFragment)this.owner).getViewModel();
            if (text != null) {
               String string = text.toString();
               if (string != null) {
                  // Discount size parses as a float. "15" stores 15.0F, which the prefill in
                  // onViewCreated would later show as "15.0".
                  Float parsed = StringsKt.toFloatOrNull(string);
                  if (parsed != null) {
                     floatValue = parsed;
                  }
               }
            }

            viewModel.setDiscountSize(floatValue);
            LinearLayout editedInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.currentDiscountAmountText);
            Intrinsics.checkExpressionValueIsNotNull(editedInput, "currentDiscountAmountText");
            editedInput.setTag(null);
            ((CalculatorFragment)this.owner).updateCalculateButton();
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Switch handler selected by index: 0 loyalty, 1 acquiring, 2 push, 3 mobile app. Each stores
    * the new state, shows dependent views with VISIBLE or hides them with GONE, and then
    * recolors the section titles.
    */
   public static final class SwitchChangeListener extends Lambda implements Function2 {
      public final int index;
      public final Object owner;

      public SwitchChangeListener(int index, Object owner) {
         super(2);
         this.index = index;
         this.owner = owner;
      }

      @Override
      public final Object invoke(Object first, Object second) {
         int option = this.index;
         if (option != 0) {
            if (option != 1) {
               if (option != 2) {
                  if (option != 3) {
                     throw null;
                  } else {
                     SwitchCell cell = (SwitchCell)first;
                     // The Boolean argument is unboxed here, so a null state throws before
                     // anything is stored. The same holds in each branch.
                     boolean checked = (Boolean)second;
                     if (cell != null) {
                        // The mobile-app flag is stored by direct assignment. Unlike the other
                        // three options, this branch does not call updateCalculateButton.
                        CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).mobileAppEnabled = checked;
                        TextView hint = (TextView)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.mobileAppHint);
                        Intrinsics.checkExpressionValueIsNotNull(hint, "mobileAppHint");
                        hint.setVisibility(checked ? View.VISIBLE : View.GONE);
                        CalculatorFragment.updateTitleColors((CalculatorFragment)this.owner);
                        return Unit.INSTANCE;
                     } else {
                        Intrinsics.checkParameterIsNotNull(cell, "<anonymous parameter 0>");
                        throw null;
                     }
                  }
               } else {
                  SwitchCell cell = (SwitchCell)first;
                  boolean checked = (Boolean)second;
                  if (cell != null) {
                     // Push is stored through setPushEnabled. Turning it off hides both push
                     // inputs with GONE, but this branch does not clear pushPerMonth or pushSize.
                     CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).setPushEnabled(checked);
                     TextView hint = (TextView)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.pushMessagingHint);
                     Intrinsics.checkExpressionValueIsNotNull(hint, "pushMessagingHint");
                     hint.setVisibility(checked ? View.VISIBLE : View.GONE);
                     TextInputLayout pushPerMonthInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.numberOfPushText);
                     Intrinsics.checkExpressionValueIsNotNull(pushPerMonthInput, "numberOfPushText");
                     pushPerMonthInput.setVisibility(checked ? View.VISIBLE : View.GONE);
                     TextInputLayout pushSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersInPushListText);
                     Intrinsics.checkExpressionValueIsNotNull(pushSizeInput, "customersInPushListText");
                     pushSizeInput.setVisibility(checked ? View.VISIBLE : View.GONE);
                     CalculatorFragment.updateTitleColors((CalculatorFragment)this.owner);
                     ((CalculatorFragment)this.owner).updateCalculateButton();
                     return Unit.INSTANCE;
                  } else {
                     Intrinsics.checkParameterIsNotNull(cell, "<anonymous parameter 0>");
                     throw null;
                  }
               }
            } else {
               SwitchCell cell = (SwitchCell)first;
               boolean checked = (Boolean)second;
               if (cell != null) {
                  // Acquiring hides only its size input. As with the others, the title color is
                  // refreshed after the flag is stored, because updateTitleColors reads the flag
                  // from the view model.
                  CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).acquiringEnabled = checked;
                  TextView hint = (TextView)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringHint);
                  Intrinsics.checkExpressionValueIsNotNull(hint, "acquiringHint");
                  hint.setVisibility(checked ? View.VISIBLE : View.GONE);
                  TextInputLayout acquiringSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringSizeText);
                  Intrinsics.checkExpressionValueIsNotNull(acquiringSizeInput, "acquiringSizeText");
                  acquiringSizeInput.setVisibility(checked ? View.VISIBLE : View.GONE);
                  CalculatorFragment.updateTitleColors((CalculatorFragment)this.owner);
                  ((CalculatorFragment)this.owner).updateCalculateButton();
                  return Unit.INSTANCE;
               } else {
                  Intrinsics.checkParameterIsNotNull(cell, "<anonymous parameter 0>");
                  throw null;
               }
            }
         } else {
            SwitchCell cell = (SwitchCell)first;
            boolean checked = (Boolean)second;
            if (cell != null) {
               // Hiding the two discount inputs leaves discountSize and discountCardsIssued
               // unchanged in the view model, so they reappear with their values when loyalty is
               // switched back on.
               CalculatorFragment.getViewModelOf((CalculatorFragment)this.owner).loyaltyEnabled = checked;
               TextView hint = (TextView)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.loyaltyProgramHint);
               Intrinsics.checkExpressionValueIsNotNull(hint, "loyaltyProgramHint");
               hint.setVisibility(checked ? View.VISIBLE : View.GONE);
               TextInputLayout discountSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.currentDiscountAmountText);
               Intrinsics.checkExpressionValueIsNotNull(discountSizeInput, "currentDiscountAmountText");
               discountSizeInput.setVisibility(checked ? View.VISIBLE : View.GONE);
               TextInputLayout discountCardsInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.issuedDiscountCardsText);
               Intrinsics.checkExpressionValueIsNotNull(discountCardsInput, "issuedDiscountCardsText");
               discountCardsInput.setVisibility(checked ? View.VISIBLE : View.GONE);
               CalculatorFragment.updateTitleColors((CalculatorFragment)this.owner);
               ((CalculatorFragment)this.owner).updateCalculateButton();
               return Unit.INSTANCE;
            } else {
               Intrinsics.checkParameterIsNotNull(cell, "<anonymous parameter 0>");
               throw null;
            }
         }
      }
   }

   /**
    * Observer for six view model strings, chosen by index: 0 writes periodLabel into
    * periodTextView, and 1 to 5 write into the matching input fields as wired in onViewCreated.
    */
   public static final class ValueObserver implements Observer {
      public final int index;
      public final Object owner;

      public ValueObserver(int index, Object owner) {
         this.index = index;
         this.owner = owner;
      }

      // A tag of 1 means the user is typing in that field, so its text is left alone.
      @Override
      public final void onChanged(Object value) {
         // The value is cast to String, so each observed LiveData has to emit strings. A null
         // value is passed on to setText unchanged.
         String text = (String)value;
         switch(this.index) {
         case 0:
            TextView periodView = (TextView)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.periodTextView);
            Intrinsics.checkExpressionValueIsNotNull(periodView, "periodTextView");
            // The period label is not typed into, so it is set without any tag check.
            periodView.setText(text);
            break;
         case 1:
            LinearLayout discountSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.currentDiscountAmountText);
            Intrinsics.checkExpressionValueIsNotNull(discountSizeInput, "currentDiscountAmountText");
            if (!Intrinsics.areEqual(discountSizeInput.getTag(), 1)) {
               ((TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.currentDiscountAmountText)).setText(text);
            }
            break;
         case 2:
            LinearLayout discountCardsInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.issuedDiscountCardsText);
            Intrinsics.checkExpressionValueIsNotNull(discountCardsInput, "issuedDiscountCardsText");
            if (!Intrinsics.areEqual(discountCardsInput.getTag(), 1)) {
               ((TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.issuedDiscountCardsText)).setText(text);
            }
            break;
         case 3:
            LinearLayout acquiringSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringSizeText);
            Intrinsics.checkExpressionValueIsNotNull(acquiringSizeInput, "acquiringSizeText");
            if (!Intrinsics.areEqual(acquiringSizeInput.getTag(), 1)) {
               ((TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.acquiringSizeText)).setText(text);
            }
            break;
         case 4:
            LinearLayout pushPerMonthInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.numberOfPushText);
            Intrinsics.checkExpressionValueIsNotNull(pushPerMonthInput, "numberOfPushText");
            if (!Intrinsics.areEqual(pushPerMonthInput.getTag(), 1)) {
               ((TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.numberOfPushText)).setText(text);
            }
            break;
         case 5:
            LinearLayout pushSizeInput = (TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersInPushListText);
            Intrinsics.checkExpressionValueIsNotNull(pushSizeInput, "customersInPushListText");
            if (!Intrinsics.areEqual(pushSizeInput.getTag(), 1)) {
               ((TextInputLayout)((CalculatorFragment)this.owner)._$_findCachedViewById(ViewIds.customersInPushListText)).setText(text);
            }
            break;
         default:
            // Any index beyond 5 throws a NullPointerException through throw null.
            throw null;
         }

      }
   }

   /**
    * Factory behind viewModelLazy. qualifier and parameters are stored as null whatever is passed,
    * and invoke hands them to getSharedViewModel along with the fragment and the ProfitCalcViewModel class.
    */
   public static final class ViewModelResolver extends Lambda implements Function0 {
      public final Fragment fragment;
      public final Qualifier qualifier;
      public final Function0 parameters;

      public ViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 parameters) {
         super(0);
         this.fragment = fragment;
         this.qualifier = null;
         this.parameters = null;
      }

      @Override
      public Object invoke() {
         // Koin's getSharedViewModel looks the instance up in the hosting activity's scope rather
         // than this fragment's. A fragment that asks the same way in that activity receives this
         // same ProfitCalcViewModel.
         return SharedViewModelCompat.getSharedViewModel(this.fragment, ProfitCalcViewModel.class, this.qualifier, this.parameters);
      }
   }
}
