/*
 * Page spec whose createFragment builds a new CompanyFragment on every call, keeping the inherited
 * animations and menu visibility.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.CompanyFragment;

public final class ChartPageSpec extends PageSpec {

    @Override
    public Fragment createFragment() {
        return new CompanyFragment();
    }
}
