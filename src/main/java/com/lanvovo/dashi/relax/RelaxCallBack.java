/*
 * Adapts a Kotlin one-argument function into a call on RelaxServiceImpl. The constructor captures
 * the record, screen, lifecycle, group, category and share options, and invoke later supplies the
 * remark string, forwarding everything to sendShareGroupMsgWithRecord.
 */
package com.lanvovo.dashi.relax;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.relax.detail.model.SceneRecordModel;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

import kotlin.jvm.functions.Function1;

public final class RelaxCallBack implements Function1 {
    public final RelaxServiceImpl service;
    public final SceneRecordModel recordModel;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final FansGroupItemModel fansGroupItemModel;
    public final String cate;
    public final ShareOptions options;

    public RelaxCallBack(RelaxServiceImpl relaxServiceImpl, SceneRecordModel recordModel, Activity activity, LifecycleOwner lifecycleOwner, FansGroupItemModel fansGroupItemModel, String cate, ShareOptions options) {
        this.service = relaxServiceImpl;
        this.recordModel = recordModel;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.fansGroupItemModel = fansGroupItemModel;
        this.cate = cate;
        this.options = options;
    }

    @Override
    public final Object invoke(Object remark) {
        service.sendShareGroupMsgWithRecord(recordModel, activity, lifecycleOwner, fansGroupItemModel, cate, options, ((String) remark));
        return null;
    }
}
