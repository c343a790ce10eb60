package app.di;

import app.navigation.AppRouter;

import g.s.b.p;
import g.s.c.m;

public final class RouterDefinition implements p {

	public static final RouterDefinition INSTANCE = new RouterDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		i.a.a.a router = ((i.a.a.b_2) scope.a(m.a(i.a.a.b_2.class), null, null)).a;
		// This cast throws ClassCastException unless CiceroneModule supplied an AppRouter
		// instance.
		return (AppRouter) router;
	}

}
