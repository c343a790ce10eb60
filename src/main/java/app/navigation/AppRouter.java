package app.navigation;

import app.pages.PageSpec;

import ru.terrakok.cicerone.BaseRouter;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Each call creates new commands and passes them to the inherited executeCommands.
 */
public final class AppRouter extends BaseRouter implements NavigationRouter {

	@Override
	public void forward(PageSpec screen) {
		executeCommands(new Forward(screen));
	}


	@Override
	public void back() {
		executeCommands(new Back());
	}


	@Override
	public void replace(PageSpec screen) {
		executeCommands(new Replace(screen));
	}


	/**
	 * Forwards each screen in turn, so the first becomes the navigator's bottom (root) entry.
	 */
	@Override
	public void newRootChain(PageSpec... screens) {
		for (PageSpec screen : screens) {
			executeCommands(new Forward(screen));
		}
	}

}
