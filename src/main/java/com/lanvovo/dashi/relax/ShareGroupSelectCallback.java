/*
 * Adapts a Kotlin one-argument function for group selection. It captures the share options, the
 * resolved share type, the raw type, the ident and the share payload built by RelaxServiceImpl,
 * and invoke passes the chosen group to handleShareGroupSelection.
 */
package com.lanvovo.dashi.relax;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

import kotlin.jvm.functions.Function1;

public final class ShareGroupSelectCallback implements Function1 {
    public final RelaxServiceImpl service;
    public final ShareOptions options;
    public final String shareType;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final String finalType;
    public final JsonObject shareData;
    public final String finalIdent;

    public ShareGroupSelectCallback(RelaxServiceImpl relaxServiceImpl, ShareOptions options, String shareType, Activity activity, LifecycleOwner lifecycleOwner, String finalType, JsonObject shareData, String finalIdent) {
        this.service = relaxServiceImpl;
        this.options = options;
        this.shareType = shareType;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.finalType = finalType;
        this.shareData = shareData;
        this.finalIdent = finalIdent;
    }

    @Override
    public final Object invoke(Object it) {
        service.handleShareGroupSelection(options, shareType, activity, lifecycleOwner, finalType, shareData, finalIdent, ((FansGroupItemModel) it));
        return null;

    }
}
