package app.pages;

import androidx.fragment.app.Fragment;

import app.navigation.ScreenAnimations;

import i.a.a.e_2;

/**
 * Base for a page: subclasses supply the fragment; by default it uses forward animations and
 * appears in the menu.
 */
public abstract class PageSpec extends e_2 {

    public abstract Fragment createFragment();

    public ScreenAnimations createAnalyticsConfig() {
        return new ScreenAnimations.ForwardAnimations();
    }

    public boolean isVisibleInMenu() {
        return true;
    }
}
