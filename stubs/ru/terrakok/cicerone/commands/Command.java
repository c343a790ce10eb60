// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what this app calls.
package ru.terrakok.cicerone.commands;

/** A navigation command, applied by the navigator. */
public interface Command {
}
