/*
 * Implements Hawk's Storage over a Properties map mirrored to the file from
 * StoragePaths.getConfFile. The file is read once at construction, and get reads only memory. put
 * and delete change memory, then rewrite the whole file, returning false if that throws.
 */
package com.velvenix.flow.util;

import android.content.Context;

import com.orhanobut.hawk.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SdcardPropertiesStorage implements Storage {

	private Properties properties = new Properties();
	private Context context = null;

	public SdcardPropertiesStorage(Context context) {
		this.context = context;
		try {
			// A missing or unreadable file leaves the map empty rather than failing construction.
			load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void load() throws IOException {
		File file = StoragePaths.getConfFile(context);
		try (FileInputStream fis = new FileInputStream(file)) {
			properties.load(fis);
		}
	}

	private void save() throws IOException {
		try (FileOutputStream fos = new FileOutputStream(StoragePaths.getConfFile(context))) {
			properties.store(fos, DateUtils.getDateTime());
		}
	}

	@Override
	public <T> T get(String key) {
		return (T) properties.get(key);
	}

	@Override
	public <T> boolean put(String key, T value) {
		try {
			// Properties.store writes only String entries. A non-String value makes save throw, so
			// put returns false while the value stays in memory.
			properties.put(key, value);
			save();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean delete(String key) {
		try {
			properties.remove(key);
			save();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
