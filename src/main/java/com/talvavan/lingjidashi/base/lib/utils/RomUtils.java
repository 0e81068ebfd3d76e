/*
 * Identifies the vendor ROM and its version by reading system properties through the getprop shell
 * command. The result is cached in two static fields on the first check, so later queries spawn no
 * process. The is-methods compare the cached type with a constant, while isSamsung and the two
 * model checks read Build fields directly and skip the cache.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
	private static String romType;
	private static String romVersion;
	private static final String PROP_VIVO_OS_VERSION = "ro.vivo.os.version";              // VIVO
	private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";          //锤子
	private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";           //OPPO
	private static final String PROP_EMUI_VERSION = "ro.build.version.emui";              //华为系统版本
	private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";            //小米系统版本


	/**
	 * 是否为ZUK Z1手机
	 */
	public static boolean isZukZ1() {
		return Build.MODEL != null && Build.MODEL.toLowerCase().contains(ZUK_Z1_MODEL);
	}

	/**
	 * 是否为中兴c2016手机
	 */
	public static boolean isZteC2016() {
		return Build.MODEL != null && Build.MODEL.toLowerCase().contains(ZTE_C2016_MODEL);
	}

	public static boolean isVivo() {
		return check(VIVO);
	}

	public static boolean isSmartisan() {
		return check(SMARTISAN);
	}

	public static boolean isSamsung() {
		return Build.MANUFACTURER.toUpperCase().equals(SAMSUNG);
	}

	public static boolean isOppo() {
		return check(OPPO);
	}

	public static boolean isMiui() {
		return check(MIUI);
	}

	public static boolean isFlyme() {
		return check(FLYME);
	}

	public static boolean isEmui() {
		return check(EMUI);
	}

	public static boolean isQiku() {
		// The second test matches devices whose uppercased manufacturer is 360, since check falls
		// back to Build.MANUFACTURER.
		return check(QIKU) || check("360");
	}


	public static String getRomVersion() {
		if (romVersion == null) {
			// check is called with an empty name only to fill the cache; its boolean result is
			// discarded.
			check("");
		}
		return romVersion;
	}

	private static String getProp(String property) {
		BufferedReader input = null;
		try {
			Process p = Runtime.getRuntime().exec("getprop " + property);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			// Only the first output line is read, and the caller's TextUtils.isEmpty treats an
			// empty or null result as an absent property.
			return input.readLine();
		} catch (IOException e) {
			Log.e(TAG, "Unable to read prop " + property, e);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static String getRomType() {
		if (romType == null) {
			check("");
		}
		return romType;
	}

	private static boolean check(String rom) {
		if (romType != null) {
			return romType.equals(rom);
		}

		// Properties are probed in this order and the first non-empty one wins, with romVersion
		// overwritten by each probe. For example, ro.miui.ui.version.name returning V12 yields
		// type MIUI and version V12.
		if (!TextUtils.isEmpty(romVersion = getProp(PROP_MIUI_VERSION))) {
			romType = MIUI;
		} else if (!TextUtils.isEmpty(romVersion = getProp(PROP_EMUI_VERSION))) {
			romType = EMUI;
		} else if (!TextUtils.isEmpty(romVersion = getProp(PROP_OPPO_VERSION))) {
			romType = OPPO;
		} else if (!TextUtils.isEmpty(romVersion = getProp(PROP_VIVO_OS_VERSION))) {
			romType = VIVO;
		} else if (!TextUtils.isEmpty(romVersion = getProp(PROP_SMARTISAN_VERSION))) {
			romType = SMARTISAN;
		} else {
			// Without a vendor property, a Build.DISPLAY such as Flyme 8.0 marks the ROM as FLYME
			// and keeps that string as the version. Otherwise the version becomes unknown and the
			// uppercased manufacturer, for example SAMSUNG, becomes the type.
			romVersion = Build.DISPLAY;
			if (romVersion.toUpperCase().contains(FLYME)) {
				romType = FLYME;
			} else {
				romVersion = "unknown";
				romType = Build.MANUFACTURER.toUpperCase();
			}
		}
		return romType.equals(rom);
	}

	private static final String ZUK_Z1_MODEL = "zuk z1";
	private static final String ZTE_C2016_MODEL = "zte c2016";
	private static final String TAG = "RomUtil";
	private static final String SAMSUNG = "SAMSUNG";
	private static final String QIKU = "QIKU";
	private static final String VIVO = "VIVO";
	private static final String SMARTISAN = "SMARTISAN";
	private static final String OPPO = "OPPO";
	private static final String FLYME = "FLYME";
	private static final String EMUI = "EMUI";
	private static final String MIUI = "MIUI";
}
