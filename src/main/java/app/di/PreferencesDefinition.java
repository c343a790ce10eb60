package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.SharedPrefsConfigStorage;

import e.b.k.k;

import g.s.b.p;

public final class PreferencesDefinition implements p {

	public static final PreferencesDefinition INSTANCE = new PreferencesDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		// Renaming the "config" file loses saved settings; MODE_PRIVATE limits access to this app.
		SharedPreferences sharedPreferences = k.i_2.b(scope).getSharedPreferences("config", Context.MODE_PRIVATE);
		return new SharedPrefsConfigStorage(sharedPreferences);
	}

}
