/*
 * Produces a device identifier and keeps it stable by storing it in default shared preferences
 * under "device_id" and as the name of the only file in a dedicated directory. getDeviceId tries
 * sources in order, moving on whenever isInvalid rejects the current value: preferences, the
 * directory, ANDROID_ID, the telephony device id, a hash of Build fields, then a random UUID. The
 * result is written back to both stores, so the directory copy can restore it after preferences
 * are cleared.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

import oms.mmc.pay.PayUtils;

/**
 * 用于生成Device Id
 */
@Deprecated
public class DeviceIdUtils {

    /**
     * Deletes every existing file in the folder first, so readIdFromFile later finds exactly one
     * entry. Returns false if a deletion, the folder creation or the file creation fails, or if
     * anything throws.
     */
    private static boolean saveIdToFile(String id) {
        try {
            File folder = new File(oms.mmc.util.FilePaths.DEVICE_ID_DIR);
            boolean mkdir = folder.exists();
            if (folder.exists()) {
                File[] files = folder.listFiles();
                for (File f : files) {
                    mkdir = f.delete();
                    if (!mkdir) {
                        break;
                    }
                }
            } else {
                mkdir = folder.mkdirs();
            }
            if (mkdir) {
                File file = new File(folder, id);
                return file.createNewFile();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Null, empty, and ids that both start and end with five zeros count as unusable, so
     * getDeviceId falls through to its next source.
     */
    private static boolean isInvalid(String id) {
        return TextUtils.isEmpty(id) || (id.startsWith("00000") && id.endsWith("00000"));
    }

    /**
     * 根据build生成一个唯一id
     *
     * @return 唯一id
     */
    private static String generateFromBuild() {

        // Appends the last decimal digit of each of 13 Build string lengths to "25", giving 15
        // digits; a MODEL of length 12 contributes 2.
        String m_szDevIDShort = "25" +
                //主板名
                Build.BOARD.length() % 10 +
                //定制商的品牌名
                Build.BRAND.length() % 10 +
                // CPU指令集
                Build.CPU_ABI.length() % 10 +
                //设备参数
                Build.DEVICE.length() % 10 +
                //版本显示号
                Build.DISPLAY.length() % 10 +
                //编译主机
                Build.HOST.length() % 10 +
                //构建ID
                Build.ID.length() % 10 +
                //硬件制造商
                Build.MANUFACTURER.length() % 10 +
                //型号
                Build.MODEL.length() % 10 +
                //产品名
                Build.PRODUCT.length() % 10 +
                //描述Build的标签
                Build.TAGS.length() % 10 +
                //Build类型
                Build.TYPE.length() % 10 +
                //User名
                Build.USER.length() % 10; //13 位
        //获取硬件序列号
        String serial = "serial_mmc";
        try {
            // Read by reflection so that a missing field or any failure keeps the fallback string
            // instead of throwing.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception ex) {
            // do nothing
        }

        // The two hashCodes, each widened to long, become the high and low halves of a UUID, and
        // its string form is passed through PayUtils.encode.
        return PayUtils
                .encode(
                        new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString());
    }


    public static String getDeviceId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceId = sp.getString("device_id", null);
        if (isInvalid(deviceId)) {
            deviceId = readIdFromFile();
        }
        if (isInvalid(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                deviceId = null;
            }
        }
        if (isInvalid(deviceId)) {
            deviceId = getImei(context);
        }
        if (isInvalid(deviceId)) {
            deviceId = generateFromBuild();
        }
        if (isInvalid(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // Runs even when the id came from preferences, so both stores are rewritten on every call;
        // apply() saves asynchronously and the file result is ignored.
        sp.edit().putString("device_id", deviceId).apply();
        saveIdToFile(deviceId);
        return deviceId;
    }

    /**
     * 从文件中读取id
     *
     * @return id
     */
    private static String readIdFromFile() {
        File folder;
        try {
            folder = new File(oms.mmc.util.FilePaths.DEVICE_ID_DIR);
            File[] files;
            if (folder.exists()) {
                files = folder.listFiles();
                // Zero or several entries give null, so only a folder written by saveIdToFile
                // yields an id.
                if (files != null && files.length == 1) {
                    //只有一个存在
                    return files[0].getName();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取手机imei
     *
     * @param context 上下文
     * @return imei
     */
    private static String getImei(Context context) {
        String id;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any exception, such as a missing permission, yields null and the chain continues.
            id = tm.getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        return id;
    }
}
