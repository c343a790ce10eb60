/*
 * Page spec whose createFragment builds a new PreviewFragment on every call, keeping the inherited
 * animations and menu visibility.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.PreviewFragment;

public final class LoyaltyPageSpec extends PageSpec {

    @Override
    public Fragment createFragment() {
        return new PreviewFragment();
    }
}
