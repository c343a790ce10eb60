/*
 * Contract for persisting an AppConfig and reading it back later.
 */
package app.config;

public interface ConfigStorage {

	void saveConfig(AppConfig config);


	AppConfig loadConfig();

}
