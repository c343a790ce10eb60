/*
 * Base fragment that gives subclasses injected navigation and event logging, and a way to show a
 * bottom sheet. openBottomSheet first hides the soft keyboard if a view has focus, then sends a
 * broadcast whose intent carries a TitleCard built from the title and text.
 */
package app.calculator.preview

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.analytics.EventLogger
import app.navigation.NavigationRouter
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    /**
     * Defaults to false, so the bottom bar stays shown unless a subclass overrides this.
     */
    open fun isBottomBarHidden(): Boolean = false

    val router: NavigationRouter by inject()

    val eventLogger: EventLogger by inject()

    fun openBottomSheet(title: String, text: String) {
        var imm: InputMethodManager?
        var activeView: View? = activity?.getCurrentFocus();
        // Hide the soft keyboard before the bottom sheet is shown
        if (activeView != null) {
            imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            if (imm.isActive) imm.hideSoftInputFromWindow(activeView.windowToken, 0);
        }
        var intent = Intent("CL.WORLD.OPEN_BOTTOM_SHEET");
        intent.putExtra("BottomSheetProjector", TitleCard(title, text));
        requireActivity().sendBroadcast(intent);
    }
}
