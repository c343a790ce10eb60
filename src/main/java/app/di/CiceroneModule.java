package app.di;

import app.navigation.AppRouter;

import g.s.b.p;

public final class CiceroneModule implements p {

	public static final CiceroneModule INSTANCE = new CiceroneModule();

	@Override
	public Object n(Object scope, Object parameters) {
		// Each call creates a new AppRouter, and RouterDefinition relies on getting that type
		// back.
		return new i.a.a.b_2<>(new AppRouter());
	}

}
