package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.SummaryFragment;

public final class SummaryPageSpec extends PageSpec {

    /**
     * Menu page that builds a new SummaryFragment on every call.
     */
    @Override
    public Fragment createFragment() {
        return new SummaryFragment();
    }
}
