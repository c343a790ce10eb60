/*
 * Page spec that builds a new CalculatorFragment on every call, is hidden from the menu, and hands
 * out one FadeAnimations instance, created with the spec, from every createAnimations call.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.CalculatorFragment;
import app.navigation.ScreenAnimations;

public final class ReportPageSpec extends PageSpec {

    public final ScreenAnimations.FadeAnimations animations = new ScreenAnimations.FadeAnimations();

    @Override
    public ScreenAnimations createAnimations() {
        return animations;
    }

    @Override
    public Fragment createFragment() {
        return new CalculatorFragment();
    }

    @Override
    public boolean isVisibleInMenu() {
        return false;
    }
}
