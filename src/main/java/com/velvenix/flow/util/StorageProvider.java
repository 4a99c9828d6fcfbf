/*
 * Static entry point to key-value storage. Calls go to whichever Storage is installed: a throwing
 * placeholder until init installs a SdcardPropertiesStorage.
 */
package com.velvenix.flow.util;

import android.content.Context;

import com.orhanobut.hawk.Storage;

public class StorageProvider {
	/**
	 * Until init runs, every get, put or remove throws IllegalStateException rather than
	 * returning a default.
	 */
	private static Storage storage = new UninitializedStorage();

	public static <T> T get(String key) {
		// T is only cast, not checked, so asking for the wrong type fails where the caller uses
		// the value.
		return storage.<T>get(key);
	}

	public static void init(Context context) {
		// Each call builds a new instance, which reloads the file and replaces the previous
		// in-memory values.
		storage = new SdcardPropertiesStorage(context);
	}

	public static <T> boolean put(String key, T value) {
		return storage.put(key, value);
	}

	private static class UninitializedStorage implements Storage {
		private void throwNotInitialized() {
			throw new IllegalStateException("PropertiesSdcardStorage is not init. Please call init() and wait the initialisation finishes.");
		}

		@Override
		public <T> T get(String key) {
			throwNotInitialized();
			return null;
		}

		@Override
		public <T> boolean put(String key, T value) {
			throwNotInitialized();
			return false;
		}

		@Override
		public boolean delete(String key) {
			throwNotInitialized();
			return false;
		}

	}
}
