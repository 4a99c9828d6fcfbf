/*
 * Static helpers that read device and app facts from Android APIs, giving a default value when a
 * lookup fails. getUniqueId ties several together. It hashes the device id, or else the wlan0 MAC
 * address, or else a random UUID, with HashUtil.md5Hex. It keeps the result through
 * StorageProvider, which must be initialised first.
 */
package com.velvenix.flow.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvenix.flow.MyApplication;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {
	
    /**
     * 获取SDK版本
     */
	public static int getSdkVersion(){
        return android.os.Build.VERSION.SDK_INT;
    }
	
	/**
	 * 获取缓存存储目录
	 */
	public static File getCacheDirectory(Context context) {
		// getExternalCacheDir returns null when shared storage is unavailable, hence the internal
		// cache fallback. The Cache subfolder is not created here.
		File appCacheDir = context.getExternalCacheDir();
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}

		File dataDir = new File(appCacheDir, "Cache");
		return dataDir;
	}
	
	/**
     * 获取应用meta-data值
     */
    public static String getMetaData(String name){
        String msg = "";
        try {
            ApplicationInfo appInfo = MyApplication.getInstance().getPackageManager().getApplicationInfo(MyApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null for an absent key; the empty string is returned only
            // when the package lookup fails.
            msg = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }
    
    /**
     * 获取手机制造商
     */
    public static String getManufacturer(){
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || "".equals(manufacturer)) {
            manufacturer = Build.BRAND;
        }
        return manufacturer;
    }
    
    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context){
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        // Empty string, not null, when getPackageInfo fails.
        return "";
    }
    
    /**
     * 获取应用版本信息
     */
    public static PackageInfo getPackageInfo(Context context){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
    
    /**
     * 获取手机型号
     */
    public static String getModel(){
        String model = Build.MODEL;
        if(model != null){
            // The pattern removes every whitespace run, so " AB 12 C " becomes "AB12C".
            model = model.trim().replaceAll("\\s*", "");
        }else{
            model = "";
        }
        return model;
    }
    
    /**
     * 获取IMEI
     */
    @SuppressLint("MissingPermission")
	public static String getDeviceId(){
        // Without READ_PHONE_STATE, or where the platform keeps the id from apps, this gives null.
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
    
    /**
     * UniqueId
     */
    public static String getUniqueId() {
		// The id is computed once and stored under "ckey". Later calls return the stored value
		// even if the device id or MAC changes. StorageProvider.init must have run first.
		String ckey = StorageProvider.<String>get("ckey");
		if (TextUtils.isEmpty(ckey)) {
			// Fallback order is device id, then wlan0 MAC, then a random UUID. In the UUID case a
			// different id results if the stored value is ever lost.
			String key = getDeviceId();
			if (TextUtils.isEmpty(key)) {
				key = getWifiMacAddress();
			}
			if (TextUtils.isEmpty(key)) {
				key = UUID.randomUUID().toString();
			}
			// md5Hex turns any key into 32 uppercase hex characters.
			ckey = HashUtil.md5Hex(key);
			// SdcardPropertiesStorage puts the value in memory before writing its file, so this
			// process reuses it even if the write fails. Only a written file carries it across
			// restarts.
			StorageProvider.put("ckey", ckey);
		}
		return ckey;
	}

	/**
	 * 获取Wifi Mac 地址
	 */
	@SuppressLint("NewApi")
	private static String getWifiMacAddress() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Only the interface named wlan0 counts; others are skipped.
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null || macBytes.length == 0) {
					continue;

				}
				StringBuilder mac = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte becomes two lowercase hex digits plus a colon, and the last colon
					// is removed below, so bytes 0x0a, 0x1b give "0a:1b".
					mac.append(String.format("%02x:", b));
				}

				if (mac.length() > 0) {
					mac.deleteCharAt(mac.length() - 1);
				}
				return mac.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Empty string when no wlan0 interface has a hardware address or the lookup throws.
		return "";
	}
}
