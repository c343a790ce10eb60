// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what this app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Base of the app's router: hands its commands to the navigator, or holds them while none is set. */
public abstract class BaseRouter {

    final CommandBuffer commandBuffer = new CommandBuffer();

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
