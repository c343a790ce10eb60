package app.navigation

import android.util.Log
import app.ui.screens.BaseScreen
import e.i.d.q
import e.i.d.y
import java.util.Stack

class FragmentNavigator(
    private val containerId: Int,
    private val fragmentManager: q,
) : i.a.a.d_2 {

    /**
     * Holds back stack entry names in push order, including null where a screen key is null.
     */
    private val screenStack = Stack<String?>()

    fun getScreen(command: i.a.a.f.c): BaseScreen =
        when (command) {
            is i.a.a.f.d_2 -> command.a as BaseScreen
            is i.a.a.f.e_2 -> command.a as BaseScreen
            is i.a.a.f.b_2 -> command.a as BaseScreen
            else -> throw IllegalArgumentException("${command.javaClass.simpleName} does not have screen!")
        }

    override fun a(commands: Array<out i.a.a.f.c>?) {
        // An IllegalStateException while flushing is swallowed so the commands below still run.
        try {
            // flush pending fragment transactions
            fragmentManager.B(true)
            fragmentManager.H()
        } catch (e: IllegalStateException) {
            // ignored
        }
        commands?.forEach { command ->
            when (command) {
                is i.a.a.f.d_2 -> {
                    val screen = getScreen(command)
                    val transaction: y = e.i.d.a(fragmentManager)
                    // custom animations: enter, exit, pop enter, pop exit
                    val enterAnimation = if (screen.isVisibleInMenu()) {
                        screen.createAnalyticsConfig().enter
                    } else {
                        0
                    }
                    val exitAnimation = if (screen.isVisibleInMenu()) {
                        screen.createAnalyticsConfig().exit
                    } else {
                        0
                    }
                    transaction.b = enterAnimation
                    transaction.c = exitAnimation
                    transaction.d = screen.createAnalyticsConfig().popEnter
                    transaction.e_4 = screen.createAnalyticsConfig().popExit
                    // replace the container's fragment
                    val fragment = screen.createFragment()
                    if (containerId == 0) {
                        throw IllegalArgumentException("Must use non-zero containerViewId")
                    }
                    transaction.d(containerId, fragment, screen.a, 2)
                    // add to back stack
                    if (!transaction.h) {
                        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                    }
                    transaction.g = true
                    transaction.i = screen.a
                    transaction.c()
                    // Pushed only after commit, so a throw above leaves screenStack unchanged.
                    screenStack.push(screen.a)
                }
                is i.a.a.f.e_2 -> {
                    val screen = getScreen(command)
                    // pop the top back stack entry
                    fragmentManager.z(fragmentManager.f_2(null, -1, 0), false)
                    val transaction: y = e.i.d.a(fragmentManager)
                    transaction.b = 0
                    transaction.c = 0
                    transaction.d = screen.createAnalyticsConfig().popEnter
                    transaction.e_4 = screen.createAnalyticsConfig().popExit
                    // replace the container's fragment
                    val fragment = screen.createFragment()
                    if (containerId == 0) {
                        throw IllegalArgumentException("Must use non-zero containerViewId")
                    }
                    transaction.d(containerId, fragment, screen.a, 2)
                    // add to back stack
                    if (!transaction.h) {
                        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                    }
                    transaction.g = true
                    transaction.i = screen.a
                    transaction.c()
                    // Replace keeps the screenStack size the same: the top key is swapped for the
                    // new one.
                    screenStack.pop()
                    screenStack.push(screen.a)
                }
                is i.a.a.f.b_2 -> {
                    val screen = getScreen(command)
                    // A null key has nothing to match, so this command is skipped.
                    screen.a ?: return@forEach
                    // Entries above the last match are dropped; e.g. [A, B, C, B, D] with key B
                    // gives index 3 and leaves [A, B, C, B].
                    val indexOfScreen = screenStack.findLast { it == screen.a }?.let {
                        screenStack.lastIndexOf(it)
                    } ?: -1
                    // A key not on screenStack changes nothing, neither the stack nor the fragment
                    // back stack.
                    if (indexOfScreen == -1) {
                        return@forEach
                    }
                    while (screenStack.size != indexOfScreen + 1) {
                        screenStack.pop()
                    }
                    // pop back stack down to the entry with this key
                    fragmentManager.z(fragmentManager.f_2(screen.a, -1, 0), false)
                }
                is i.a.a.f.a -> {
                    // With one entry left nothing is popped, so the first screen stays shown.
                    if (screenStack.size != 1) {
                        // pop the top back stack entry
                        fragmentManager.z(fragmentManager.f_2(null, -1, 0), false)
                        screenStack.pop()
                    }
                }
                else -> {
                    // Unknown commands are logged and skipped; later commands still run.
                    Log.w(
                        this@FragmentNavigator.javaClass.simpleName,
                        "Unsupported action is ignored"
                    )
                }
            }
        }
    }
}
