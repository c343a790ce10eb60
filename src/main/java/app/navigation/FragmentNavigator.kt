package app.navigation

import android.util.Log
import androidx.fragment.app.FragmentManager
import app.pages.PageSpec
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.Stack

class FragmentNavigator(
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
) : Navigator {

    /**
     * Holds back stack entry names in push order, including null where a screen key is null. It
     * starts from the fragment manager's back stack, so a navigator made after recreation holds the
     * restored screens.
     */
    val screenStack = Stack<String?>().apply {
        repeat(fragmentManager.backStackEntryCount) { push(fragmentManager.getBackStackEntryAt(it).name) }
    }

    fun getScreen(command: Command): PageSpec =
        when (command) {
            is Forward -> command.screen as PageSpec
            is Replace -> command.screen as PageSpec
            is BackTo -> command.screen as PageSpec
            else -> throw IllegalArgumentException("${command.javaClass.simpleName} does not have screen!")
        }

    override fun applyCommands(commands: Array<out Command>?) {
        // An IllegalStateException while flushing is swallowed so the commands below still run.
        try {
            // flush pending fragment transactions
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            // ignored
        }
        commands?.forEach { command ->
            when (command) {
                is Forward -> {
                    val screen = getScreen(command)
                    val transaction = fragmentManager.beginTransaction()
                    // custom animations: enter, exit, pop enter, pop exit
                    val enterAnimation = if (screen.isVisibleInMenu()) {
                        screen.createAnimations().enterAnimation
                    } else {
                        0
                    }
                    val exitAnimation = if (screen.isVisibleInMenu()) {
                        screen.createAnimations().exitAnimation
                    } else {
                        0
                    }
                    transaction.setCustomAnimations(
                        enterAnimation,
                        exitAnimation,
                        screen.createAnimations().popEnterAnimation,
                        screen.createAnimations().popExitAnimation
                    )
                    // replace the container's fragment
                    val fragment = screen.createFragment()
                    if (containerId == 0) {
                        throw IllegalArgumentException("Must use non-zero containerViewId")
                    }
                    transaction.replace(containerId, fragment, screen.screenKey)
                    // add to back stack
                    if (!transaction.isAddToBackStackAllowed) {
                        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                    }
                    transaction.addToBackStack(screen.screenKey)
                    transaction.commit()
                    // Pushed only after commit, so a throw above leaves screenStack unchanged.
                    screenStack.push(screen.screenKey)
                }
                is Replace -> {
                    val screen = getScreen(command)
                    // pop the top back stack entry
                    fragmentManager.popBackStack()
                    val transaction = fragmentManager.beginTransaction()
                    transaction.setCustomAnimations(
                        0,
                        0,
                        screen.createAnimations().popEnterAnimation,
                        screen.createAnimations().popExitAnimation
                    )
                    // replace the container's fragment
                    val fragment = screen.createFragment()
                    if (containerId == 0) {
                        throw IllegalArgumentException("Must use non-zero containerViewId")
                    }
                    transaction.replace(containerId, fragment, screen.screenKey)
                    // add to back stack
                    if (!transaction.isAddToBackStackAllowed) {
                        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
                    }
                    transaction.addToBackStack(screen.screenKey)
                    transaction.commit()
                    // Replace keeps the screenStack size the same: the top key is swapped for the
                    // new one. On an empty stack the new key becomes the first.
                    if (screenStack.isNotEmpty()) screenStack.pop()
                    screenStack.push(screen.screenKey)
                }
                is BackTo -> {
                    val screen = getScreen(command)
                    // A null key has nothing to match, so this command is skipped.
                    screen.screenKey ?: return@forEach
                    // Entries above the last match are dropped; e.g. [A, B, C, B, D] with key B
                    // gives index 3 and leaves [A, B, C, B].
                    val indexOfScreen = screenStack.findLast { it == screen.screenKey }?.let {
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
                    fragmentManager.popBackStack(screen.screenKey, 0)
                }
                is Back -> {
                    // With one entry left nothing is popped, so the first screen stays shown.
                    if (screenStack.size != 1) {
                        // pop the top back stack entry
                        fragmentManager.popBackStack()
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
