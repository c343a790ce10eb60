package app.config.di;

import app.config.ConfigStorage;

/**
 * Built by ConfigStorageWrapperDefinition from the resolved ConfigStorage and adds no behaviour
 * of its own.
 */
public final class ConfigStorageWrapper {

	public final ConfigStorage configStorage;

	public ConfigStorageWrapper(ConfigStorage configStorage) {
		this.configStorage = configStorage;
	}
}
