/*
 * Glide app module that sends GlideUrl loads through an OkHttp client carrying a
 * ProgressInterceptor, so image downloads can report progress. Manifest parsing and builder
 * options keep their defaults.
 */
package com.talvavan.lingjidashi.base.lib.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // 清单解析的options
        return super.isManifestParsingEnabled();
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide,
                                Registry registry) {
        // 告诉Glide,要钩挂的Http请求框架
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // replace drops the existing GlideUrl-to-InputStream loaders, so only this OkHttp loader
        // serves them, and every load shares the one client.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory(client));
    }

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

}
