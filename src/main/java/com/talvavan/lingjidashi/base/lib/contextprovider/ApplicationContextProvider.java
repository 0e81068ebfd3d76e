/*
 * Captures the application Context when the platform creates this provider and keeps it in a
 * static field for ContextHolder to read. The data methods all answer empty.
 */
package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在应用启动时（Application.onCreate 之前）记下应用的 Context，供 ContextHolder 使用。
 * 需在清单中注册；不提供任何数据。
 */
public class ApplicationContextProvider extends ContentProvider {

    /**
     * Null until onCreate runs. After that it holds the application context, or the provider's own
     * context when that is null.
     */
    public static Context context;

    @Override
    public boolean onCreate() {
        Context ctx = getContext();
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        // Returning true reports the provider as loaded. The query, insert, delete and update
        // methods return null or 0, so clients get no data.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
