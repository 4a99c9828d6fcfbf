package com.velvenix.flow.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
	/**
	 * With write permission and mounted storage, this returns a log file under
	 * Android/data/<package>/logs/ in a DateUtils.getCompactDate() subfolder, named "c" + DateUtils.getCompactTime() +
	 * ".log". Otherwise the same name lies in DeviceInfo's "Cache" directory, created here.
	 */
	public static File getLogFile(Context context) {
		String dirPath = null;
		boolean sdCardPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// 是否有SD卡读写权限
        boolean isSdPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        
		if(isSdPermission && sdCardPresent) {
			File sdCardDir= Environment.getExternalStorageDirectory();//获取SDCard目录
			String PackageName = DeviceInfo.getPackageName(context);
			dirPath = sdCardDir.getAbsolutePath() + File.separator +"Android" + File.separator + "data" + File.separator + PackageName + File.separator + "logs" + File.separator + DateUtils.getCompactDate();
			String fileName = "c" + DateUtils.getCompactTime() + ".log";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				// Only the directory chain is created here. The log file is created by whoever
				// writes to it.
				dir.mkdirs();
			}
			File logFile = new File(dirPath, fileName);

			return logFile;
		} else {
			File dir = DeviceInfo.getCacheDirectory(context);
			dir.mkdirs();
			return new File(dir, "c" + DateUtils.getCompactTime() + ".log");
		}
	}
	
	/**
	 * The folder is Android/data/flow regardless of package name. The fallback is "conf.dat" in the
	 * "Cache" directory, as in getLogFile.
	 */
	public static File getConfFile(Context context) {
		String dirPath = null;
		boolean sdCardPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// 是否有SD卡读写权限
        boolean isSdPermission = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        
		if(isSdPermission && sdCardPresent) {
			File sdCardDir= Environment.getExternalStorageDirectory();//获取SDCard目录
			dirPath = sdCardDir.getAbsolutePath() + File.separator +"Android" + File.separator + "data" + File.separator + "flow";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File confFile = new File(dirPath, "conf.dat");

			return confFile;
		} else {
			File dir = DeviceInfo.getCacheDirectory(context);
			dir.mkdirs();
			return new File(dir, "conf.dat");
		}
	}
}
