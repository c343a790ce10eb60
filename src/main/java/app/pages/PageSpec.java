/*
 * Abstract base for the app's pages as Cicerone screens: each subclass supplies its fragment, and
 * by default a page uses forward animations and is listed in the menu.
 */
package app.pages;

import androidx.fragment.app.Fragment;

import app.navigation.ScreenAnimations;

import ru.terrakok.cicerone.Screen;

public abstract class PageSpec extends Screen {

    public abstract Fragment createFragment();

    public ScreenAnimations createAnimations() {
        return new ScreenAnimations.ForwardAnimations();
    }

    public boolean isVisibleInMenu() {
        return true;
    }
}
