// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what this app calls.
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
