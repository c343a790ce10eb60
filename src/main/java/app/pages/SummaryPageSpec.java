package app.pages;

import androidx.fragment.app.Fragment;

import app.calculator.preview.ResultFragment;

public final class SummaryPageSpec extends PageSpec {

    /**
     * Menu page that builds a new ResultFragment on every call.
     */
    @Override
    public Fragment createFragment() {
        return new ResultFragment();
    }
}
