package app.di;

import app.config.ConfigStorage;
import app.config.di.ConfigStorageWrapper;

import g.s.b.p;
import g.s.c.m;

public final class ConfigStorageDefinition implements p {

	public static final ConfigStorageDefinition INSTANCE = new ConfigStorageDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		// Needs a ConfigStorage binding in the same scope, or no wrapper is created.
		ConfigStorage configStorage = (ConfigStorage) scope.a(m.a(ConfigStorage.class), null, null);
		return new ConfigStorageWrapper(configStorage);
	}
}
