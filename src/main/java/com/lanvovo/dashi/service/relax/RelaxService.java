/*
 * Declares the relax module's entry points: opening the index or a release detail with a
 * GoRelaxSourceEnum saying where it was opened from, dialogs that hand back a picked
 * RelaxReportModel or a string through HttpCallBack, checks run on a FragmentActivity, and sharing
 * to a group.
 */
package com.lanvovo.dashi.service.relax;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.google.gson.JsonObject;
import com.talvavan.lingjidashi.base.lib.http.callback.HttpCallBack;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

/**
 * Relax (community) module service, an ARouter provider at "/relaxs/main".
 */
public interface RelaxService extends IProvider {

    void goRelaxDetail(String releaseId, GoRelaxSourceEnum sourceEnum, String tUid);

    void goRelaxIndex(@NonNull GoRelaxSourceEnum sourceEnum, @Nullable String uId);

    void showRelaxReportDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<RelaxReportModel> callBack);

    void showRelaxToolsDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<String> callBack);

    void playerChecker(@NonNull FragmentActivity activity);

    void unBondChecker(@NonNull FragmentActivity activity);

    void showShareGroupDialog(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner, @NonNull JsonObject shareData);

    /**
     * Unlike showShareGroupDialog, which takes one JsonObject, this takes the share fields one by
     * one, and only activity and lifecycleOwner are marked non-null.
     */
    void sendShareGroupMsg(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner,String groupId, String cate, String type, String relaxId, String remark, ShareOptions options);
}
