package com.lanvovo.dashi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiApplication;
import com.talvavan.lingjidashi.base.lib.config.BaseMapper;
import com.talvavan.lingjidashi.base.lib.contextprovider.ApplicationContextProvider;

import java.util.HashSet;

/**
 * The app's Application: runs BaseLingJiApplication's start-up as written. ARouter finds its route
 * tables by scanning the APK's dex files or through its Gradle plugin, and neither exists here, so the
 * tables the project holds are handed to ARouter's own route-map cache before ARouter.init reads it.
 */
public class DaShiApplication extends BaseLingJiApplication {

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * Every Root, Interceptors and Providers table the project and arouter-api (its own services) hold; those
     * the build holds are registered.
     */
    static final String[] ROUTE_TABLES = {
            "Root$$arouterapi", "Providers$$arouterapi",
            "Root$$alipay", "Root$$answer", "Root$$association", "Root$$association_enter", "Root$$billing",
            "Root$$call", "Root$$comment", "Root$$fm", "Root$$home", "Root$$live", "Root$$login", "Root$$me", "Root$$message",
            "Root$$pay", "Root$$platformlogin", "Root$$recommend", "Root$$relax", "Root$$topic", "Root$$ucenter", "Root$$wxpay",
            "Interceptors$$login",
            "Providers$$alipay", "Providers$$answer", "Providers$$association", "Providers$$association_enter",
            "Providers$$billing", "Providers$$call", "Providers$$fm", "Providers$$home", "Providers$$live",
            "Providers$$login", "Providers$$me", "Providers$$message", "Providers$$pay", "Providers$$platformlogin",
            "Providers$$recommend", "Providers$$relax", "Providers$$topic", "Providers$$ucenter", "Providers$$wxpay",
    };

    /**
     * The build's flavour, as a Gradle product flavour would fix it: "gm" builds the overseas (Google Play) app,
     * anything else or unset the domestic one. Maven's -Dflavor=gm sets it (pom.xml).
     */
    static final String FLAVOR = "dashi.flavor";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BaseMapper.getInstance().setMode(System.getProperty(FLAVOR));
        // On a device ApplicationContextProvider records the context before onCreate; a host that
        // installs no content providers (Robolectric) gets it here.
        if (ApplicationContextProvider.context == null) {
            ApplicationContextProvider.context = this;
        }
    }

    @Override
    protected void onInitComplete() {
        super.onInitComplete();
        registerRouteTables(this);
    }

    /** Writes the table names and this version into the cache that ARouter.init loads when not debugging. */
    static void registerRouteTables(Context context) {
        HashSet<String> tables = new HashSet<>();
        for (String table : ROUTE_TABLES) {
            try {
                tables.add(Class.forName(ROUTES + table).getName());
            } catch (ClassNotFoundException notInBuild) {
                // A table joins when the classes it names compile.
            }
        }
        SharedPreferences.Editor cache = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
        cache.putStringSet("ROUTER_MAP", tables);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            cache.putString("LAST_VERSION_NAME", info.versionName);
            cache.putInt("LAST_VERSION_CODE", info.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        cache.commit();
    }
}
