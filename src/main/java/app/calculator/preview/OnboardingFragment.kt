/*
 * Shows a four-page onboarding pager whose close button fades in near the last page and works only
 * on it. The adapter inflates one layout per page. The page-change listener drives the button's
 * visibility, alpha and enabled state, and the page indicator is bound to the same pager. Pressing
 * the button saves the first launch as done on a background coroutine and replaces this screen
 * with the report page.
 */
package app.calculator.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.config.di.ConfigStorageWriter
import app.config.di.ConfigStorageWrapper
import app.pages.ReportPageSpec
import kotlinx.android.synthetic.main.fragment_onboarding.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import world.cl.cityprofit.R

class OnboardingFragment : BaseFragment() {

    /**
     * The wrapper loads the stored config and the writer saves it; the close handler uses both for
     * one read-modify-write.
     */
    private val configStorageWrapper by inject<ConfigStorageWrapper>()
    private val configStorageWriter by inject<ConfigStorageWriter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager.apply {
            adapter = OnboardingPagerAdapter()
            // Keeps all four pages alive.
            offscreenPageLimit = 4
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Defaults hide the button, and they apply to scrolls from pages 0 and 1 and
                    // to the first half of the scroll from page 2.
                    var alpha = 0f
                    var visibility = View.INVISIBLE
                    // Fade the close button in over the second half of the scroll to the last page
                    if (position == 2 && positionOffset > 0.5) {
                        visibility = View.VISIBLE
                        // Maps offset 0.5–1 onto alpha 0–1, e.g. offset 0.75 gives (0.75 − 0.5) /
                        // 0.5 = 0.5.
                        alpha = (positionOffset - .5f) / .5f
                    } else if (position == 3) return
                    // Position 3 has already returned above, so scrolling on the last page keeps
                    // the full opacity set in onPageSelected.
                    closeButton.setVisibility(visibility)
                    closeButton.setAlpha(alpha)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                // Only the last page enables the button; other pages disable it and leave its look
                // to onPageScrolled.
                override fun onPageSelected(position: Int) {
                    val widget = closeButton
                    if (position == 3) {
                        widget.setEnabled(true)
                        widget.setVisibility(View.VISIBLE)
                        widget.setAlpha(1f)
                    } else {
                        widget.setEnabled(false)
                    }
                }
            })
            pagerIndicator.setViewPager(this)
        }
        // Marks the first launch as done, then opens the report page
        closeButton.setOnClickListener(View.OnClickListener { _ ->
            GlobalScope.launch {
                // The coroutine is not tied to this fragment, so the save runs on an IO thread
                // even after the fragment is replaced.
                withContext(Dispatchers.IO) {
                    // The whole config is loaded and saved back, so only appFirstLaunched changes
                    // and the other stored fields are kept.
                    var appConfig = configStorageWrapper.configStorage.loadConfig()
                    appConfig.appFirstLaunched = true
                    configStorageWriter.configStorage.saveConfig(appConfig)
                }
            }
            // launch returns at once, so navigation happens without waiting for the save to
            // finish.
            router.replace(ReportPageSpec())
        })
    }

    inner class OnboardingPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // Must stay at 4 to match the four layouts and the position checks for pages 2 and 3.
            return 4;
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so a page matches only its
            // own view.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Position 3 falls to the else branch, so any position from 3 up gets the fourth
            // layout.
            val layoutRes: Int =
                when (position) {
                    0 -> {
                        R.layout.layout_onboarding1
                    }
                    1 -> {
                        R.layout.layout_onboarding2
                    }
                    2 -> {
                        R.layout.layout_onboarding3
                    }
                    else -> {
                        R.layout.layout_onboarding4
                    }
                }
            val view = LayoutInflater.from(context).inflate(layoutRes, container, false)
            // The adapter must add the page to the container itself; destroyItem removes it again.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
