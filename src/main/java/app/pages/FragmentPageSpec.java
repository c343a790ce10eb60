package app.pages;

import androidx.fragment.app.Fragment;

import g.s.c.h_2;

public final class FragmentPageSpec extends PageSpec {

    public final Fragment fragment;

    public FragmentPageSpec(Fragment fr) {
        if (fr == null) {
            h_2.g("fr");
            throw null;
        }
        fragment = fr;
    }

    /**
     * Unlike the other specs, this returns the single fragment passed in, not a new instance.
     */
    @Override
    public Fragment createFragment() {
        return fragment;
    }
}
