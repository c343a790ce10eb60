// Hand-written stand-in for the removed Kotlin Android Extensions plugin, which generated these
// properties for layout fragment_onboarding.xml. Same package and names, so OnboardingFragment's
// `import kotlinx.android.synthetic.main.fragment_onboarding.*` compiles unchanged.
package kotlinx.android.synthetic.main.fragment_onboarding

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cl.world.profit.ui.widgets.PagerCircleIndicator
import world.cl.cityprofit.R

/**
 * Looked up again on each access, without the plugin's per-fragment view cache.
 */
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.closeButton: TextView get() = requireView().findViewById(R.id.closeButton)
val Fragment.pagerIndicator: PagerCircleIndicator get() = requireView().findViewById(R.id.pagerIndicator)
