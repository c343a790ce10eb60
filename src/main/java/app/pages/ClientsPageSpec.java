/*
 * Page spec whose createFragment builds a new OnboardingFragment on every call, keeping the
 * inherited animations and menu visibility.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.OnboardingFragment;

public final class ClientsPageSpec extends PageSpec {

    @Override
    public Fragment createFragment() {
        return new OnboardingFragment();
    }
}
