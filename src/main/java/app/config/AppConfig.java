/*
 * Value object holding the single first-launch flag; equality and hash depend only on that flag,
 * so two configs with the same value are equal.
 */
package app.config;

public final class AppConfig {

	public volatile boolean appFirstLaunched;

	public AppConfig(boolean appFirstLaunched) {
		this.appFirstLaunched = appFirstLaunched;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof AppConfig) {
				AppConfig other = (AppConfig) o;
				if (appFirstLaunched == other.appFirstLaunched) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Maps true to 1 and false to 0, which agrees with equals.
		return appFirstLaunched ? 1 : 0;
	}

	@Override
	public String toString() {
		return new StringBuilder("Configuration(appFirstLaunched=").append(appFirstLaunched).append(")").toString();
	}
}
