// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what this app calls.
package ru.terrakok.cicerone;

/** Holds one router and the navigator holder that its commands go through. */
public final class Cicerone<T extends BaseRouter> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.commandBuffer;
    }
}
