/*
 * Persists AppConfig as one boolean under a fixed preferences key and rebuilds it from that key on
 * load.
 */
package app.config;

import android.content.SharedPreferences;

public final class SharedPrefsConfigStorage implements ConfigStorage {

	private static final String APP_FIRST_LAUNCHED_KEY = "APP_FIRST_LAUNCHED";

	public final SharedPreferences preferences;

	public SharedPrefsConfigStorage(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void saveConfig(AppConfig config) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(APP_FIRST_LAUNCHED_KEY, config.appFirstLaunched);
		// apply updates memory at once and writes to disk in the background, so saveConfig does
		// not wait for the write.
		editor.apply();
	}


	@Override
	public AppConfig loadConfig() {
		// An absent key reads as false.
		return new AppConfig(
				preferences.getBoolean(APP_FIRST_LAUNCHED_KEY, false)
		);
	}

}
