package app.di;

import app.config.ConfigStorage;
import app.config.di.ConfigStorageReader;

import g.s.b.p;
import g.s.c.m;

public final class ConfigStorageReaderDefinition implements p {

	public static final ConfigStorageReaderDefinition INSTANCE = new ConfigStorageReaderDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		// Uses the same ConfigStorage lookup as ConfigStorageDefinition, so both see one binding.
		ConfigStorage configStorage = (ConfigStorage) scope.a(m.a(ConfigStorage.class), null, null);
		return new ConfigStorageReader(configStorage);
	}
}
