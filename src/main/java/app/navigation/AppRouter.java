package app.navigation;

import app.pages.PageSpec;

import i.a.a.f.e_2;

/**
 * Each call creates one new object and passes it to the inherited d.
 */
public final class AppRouter extends i.a.a.a implements NavigationRouter {

	@Override
	public void forward(PageSpec screen) {
		d(new i.a.a.f.d_2(screen));
	}


	@Override
	public void back() {
		d(new i.a.a.f.a());
	}


	@Override
	public void replace(PageSpec screen) {
		d(new e_2(screen));
	}

}
