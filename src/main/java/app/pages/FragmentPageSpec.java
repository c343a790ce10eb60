/*
 * Page spec that wraps one fragment given at construction and returns that same instance from
 * every createFragment call, instead of building a new one.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentPageSpec extends PageSpec {

    public final Fragment fragment;

    public FragmentPageSpec(Fragment fr) {
        // A null fragment fails here through the Kotlin parameter check, so the field is never
        // null afterwards.
        if (fr == null) {
            Intrinsics.checkParameterIsNotNull(fr, "fr");
            throw null;
        }
        fragment = fr;
    }

    @Override
    public Fragment createFragment() {
        return fragment;
    }
}
