package app.di;

import app.analytics.EventLogger;
import app.analytics.FirebaseTracker;

import e.b.k.k;

import g.s.b.p;

public final class CostDefinition implements p {

	public static final CostDefinition INSTANCE = new CostDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		// Returns a new EventLogger backed by FirebaseTracker, not a CostRule.
		return new EventLogger(new FirebaseTracker(k.i_2.b(scope)));
	}

}
