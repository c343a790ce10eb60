// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what this app calls.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/** The navigator holder: commands sent while no navigator is set wait here, in order, for the next one. */
final class CommandBuffer implements NavigatorHolder {

    private Navigator navigator;
    private final Queue<Command[]> pending = new ArrayDeque<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    @Override
    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
