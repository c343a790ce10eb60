/*
 * Declares navigation operations: forward, back, replace and building a root chain.
 */
package app.navigation;

import app.pages.PageSpec;

public interface NavigationRouter {

	void forward(PageSpec screen);


	void back();


	void replace(PageSpec screen);


	void newRootChain(PageSpec... screens);

}
