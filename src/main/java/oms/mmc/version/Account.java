/*
 * Registry that maps string keys to VersionBase subclasses and creates a fresh instance on each
 * request. Classes are stored by the register methods or putVersion. createVersion looks one up,
 * instantiates it through its no-argument constructor and gives it the caller's context, and the
 * typed getters cast the result for their fixed keys.
 */
package oms.mmc.version;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Account {
    public static final String KEY_UI_VERSION = "ui_version_manager_key";
    public static final String KEY_PAY_VERSION = "pay_version_manager_key";
    public static final String KEY_PAY_VERSION_WEB = "pay_version_manager_key_web";
    public static final String KEY_MAIN_UI_VERSION = "main_ui_version_manager_key";

    Map<String, Class<? extends VersionBase>> versions = new HashMap<>();

    public void registerUiVersion(Class<? extends UiVersion> clazz) {
        putVersion(KEY_UI_VERSION, clazz);
    }

    public void registerPayVersion(Class<? extends Mapper> clazz) {
        putVersion(KEY_PAY_VERSION, clazz);
    }

    public VersionBase createVersion(Context context, String key) {
        VersionBase version = null;
        Class<? extends VersionBase> clazz = versions.get(key);
        if (clazz == null) {
            return null;
        }
        try {
            // A new object is made on each call; a missing or inaccessible no-argument constructor
            // is only printed, leaving null as the result.
            version = clazz.newInstance();
            version.setContext(context);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return version;
    }

    public UiVersion getUiVersion(Activity context) {
        // The cast holds when the key was filled by registerUiVersion; a different class stored
        // under it via putVersion fails with ClassCastException.
        return (UiVersion) createVersion(context, KEY_UI_VERSION);
    }

    public Mapper getPayVersion(Activity context) {
        return (Mapper) createVersion(context, KEY_PAY_VERSION);
    }

    public void putVersion(String key, Class<? extends VersionBase> clazz) {
        versions.put(key, clazz);
    }

    public void registerMainUiVersion(Class<? extends BaseMapper> clazz) {
        putVersion(KEY_MAIN_UI_VERSION, clazz);
    }

    public BaseMapper getMainUiVersion(Activity context) {
        return (BaseMapper) createVersion(context, KEY_MAIN_UI_VERSION);
    }
}
