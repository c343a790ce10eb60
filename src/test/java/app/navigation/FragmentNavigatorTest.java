/*
 * Drives FragmentNavigator through a Cicerone AppRouter inside a Robolectric activity and checks
 * that its own screen list and the FragmentManager back stack stay in step. Each page class A to D
 * creates a plain fragment. The navigator names every back stack entry, and tags the shown
 * fragment, with the page class's canonical name, and assertScreens compares against those names.
 * setUp queues a root command before attaching the navigator, so each test starts with A shown.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.pages.PageSpec;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;

@RunWith(RobolectricTestRunner.class)
public class FragmentNavigatorTest {

    /**
     * Bare page specs that differ only by class, which is what screens are keyed by; D also
     * reports itself hidden from the menu.
     */
    public static class A extends PageSpec {
        @Override public Fragment createFragment() { return new Fragment(); }
    }
    public static class B extends A { }
    public static class C extends A { }
    public static class D extends A {
        @Override public boolean isVisibleInMenu() { return false; }
    }

    private FragmentManager fragmentManager;
    private FragmentNavigator navigator;
    private AppRouter router;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragmentManager = activity.getSupportFragmentManager();
        navigator = new FragmentNavigator(android.R.id.content, fragmentManager);
        Cicerone<AppRouter> cicerone = Cicerone.create(new AppRouter());
        router = cicerone.getRouter();
        router.newRootChain(new A()); // held until the navigator is set, as on MainActivity's start
        cicerone.getNavigatorHolder().setNavigator(navigator);
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    /** Checks the navigator's keys, the fragment back stack's names and the shown fragment's tag. */
    private void assertScreens(Class<?>... screens) {
        // Fragment commits run asynchronously, so pending transactions are flushed before the back
        // stack is read.
        fragmentManager.executePendingTransactions();
        String[] keys = new String[screens.length];
        for (int i = 0; i < screens.length; i++) {
            keys[i] = screens[i].getCanonicalName();
            assertEquals(keys[i], fragmentManager.getBackStackEntryAt(i).getName());
        }
        assertEquals(Arrays.asList(keys), navigator.getScreenStack());
        assertEquals(screens.length, fragmentManager.getBackStackEntryCount());
        // The fragment in the container must be the top screen, e.g. D after the replace, not the
        // B below it.
        assertEquals(keys[keys.length - 1], fragmentManager.findFragmentById(android.R.id.content).getTag());
    }

    @Test
    public void forwardReplaceBackToAndBack() {
        assertScreens(A.class);
        router.back(); // the root stays
        assertScreens(A.class);
        router.forward(new B());
        router.forward(new C());
        assertScreens(A.class, B.class, C.class);
        router.replace(new D());
        assertScreens(A.class, B.class, D.class);
        router.back();
        assertScreens(A.class, B.class);
        // Applied straight to the navigator. C is absent from A, B, so no screen is popped.
        navigator.applyCommands(new Command[]{new BackTo(new C())}); // not on the stack: nothing changes
        assertScreens(A.class, B.class);
        router.forward(new D());
        router.forward(new C());
        // The stack is A, B, D, C here, and going back to B pops both D and C.
        navigator.applyCommands(new Command[]{new BackTo(new B())});
        assertScreens(A.class, B.class);
    }

    @Test
    public void replaceOnAnEmptyStackSetsTheFirstScreen() {
        // Both the fragment back stack and the navigator's list are emptied, since the two must
        // agree for replace to act on an empty stack.
        fragmentManager.popBackStackImmediate();
        navigator.getScreenStack().clear();
        router.replace(new B());
        assertScreens(B.class);
    }
}
