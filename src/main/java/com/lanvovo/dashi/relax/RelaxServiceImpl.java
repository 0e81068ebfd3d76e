/*
 * Implements the relax feature's routed service: it opens the detail and index fragments through
 * the router with bundle extras, shows the report and tool dialogs, delegates player checks and
 * runs a share-to-group flow. That flow goes from showShareGroupDialog, which fetches groups, to
 * internalShowShareGroupDialog, which builds ShareOptions and the share dialog, then to
 * handleShareGroupSelection when a group is picked, and on to either a remark dialog that feeds
 * sendShareGroupMsgWithRecord or a direct sendShareGroupMsg. One ShareOptions object is created
 * per dialog and mutated along the way, so the group and report ids set at selection are what
 * ShareTracker later receives.
 */
package com.lanvovo.dashi.relax;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.association_enter.AssociationEnterApi;
import com.lanvovo.dashi.association_enter.FansGroupShowTypeEnum;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.relax.detail.model.SceneRecordModel;
import com.lanvovo.dashi.relax.dialog.report.RelaxReportDialog;
import com.lanvovo.dashi.relax.dialog.share.RelaxShareDialog;
import com.lanvovo.dashi.relax.dialog.share.RelaxShareGroupDialog;
import com.lanvovo.dashi.relax.dialog.tools.RelaxToolsDialog;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxReportModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.callback.HttpCallBack;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.router.ARouterUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.share.ShareTracker;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

import kotlin.Unit;

/**
 * Registers the class with ARouter under this path so callers can obtain it through the router,
 * the same way goRelaxDetail obtains the home, live and FM services.
 */
@Route(name = "社区组件",path = "/relaxs/main")
public class RelaxServiceImpl implements RelaxService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void goRelaxDetail(String releaseId, GoRelaxSourceEnum sourceEnum, String tUid) {

        // Each lookup may return null, so every use below is null-checked and a missing service
        // just skips its step.
        HomeService service2 = (HomeService) ARouterUtils.navigate("/homes/main");
        LiveService service3 = (LiveService) ARouterUtils.navigate("/lives/main");
        FMService service4 = (FMService) ARouterUtils.navigate("/fms/main");
        LiveCurrentModel currentModel = null;
        if(null != service2){
            currentModel = service2.getCurrentLive();
            if(null != currentModel ){
               // An FM live session is exited outright; any other current live only has its
               // notification closed.
               if(currentModel instanceof FMLiveCurrentModel){
                   if (null != service4){
                       service4.exitFMLive(ContextHolder.getInstance().getApplication());
                   }
               }else {
                   if(null != service3) {
                       service3.closelLiveNotification();
                   }
               }
            }
        }
        // Posted unconditionally, even when there is no home service or no current live.
        RxBus.getInstance().post("action_close_live_room", "");
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", releaseId);
        // The detail and index pages both take the user id under "ext_data_1", here the target
        // uid.
        bundle.putString("ext_data_1", tUid);
        bundle.putSerializable("appsource", sourceEnum);
        ARouterUtils.pushFragment("/relax/detail", bundle);
    }

    @Override
    public void goRelaxIndex(@NonNull GoRelaxSourceEnum sourceEnum, @Nullable String uId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appsource", sourceEnum);
        bundle.putString("ext_data_1", uId);
        ARouterUtils.pushFragment("/relax/index", bundle);
    }

    @Override
    public void showRelaxReportDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<RelaxReportModel> callBack) {
        new RelaxReportDialog(context, owner, callBack).show();
    }

    @Override
    public void showRelaxToolsDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<String> callBack) {
        new RelaxToolsDialog(context, owner, callBack).show();
    }

    @Override
    public void playerChecker(@NonNull FragmentActivity activity) {
        UPlayerManager.Companion.checkPlayer(activity);
    }

    @Override
    public void unBondChecker(@NonNull FragmentActivity activity) {
        UPlayerManager.Companion.checkUnBond(activity);
    }

    @Override
    public void showShareGroupDialog(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner, @NonNull JsonObject shareData) {
        // Groups load on an IO thread and arrive on the main thread, and the subscription is
        // disposed with lifecycleOwner. A non-success response shows nothing, while errors go to
        // the shared error consumer.
        AssociationEnterApi.getGroupItems(activity,null,FansGroupShowTypeEnum.ALL.getType(),null,1,20)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(httpModel -> {
                    if (HttpResultUtils.isSuccess(httpModel)){
                        internalShowShareGroupDialog(activity,lifecycleOwner,httpModel.getData(),shareData);
                    }
                },RxViews.errorConsumer());

    }

    private void internalShowShareGroupDialog(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner,@NonNull HttpListModel<FansGroupItemModel> data, @NonNull JsonObject shareData) {

        // Missing "type" and "ident" keys fall back to "tool" and "concentration", and "tool" maps
        // to the "warm_heart" share type.
        String type = "tool";
        if (null != shareData.get("type")){
            type = shareData.get("type").getAsString();
        }

        String ident = "concentration";
        if (null != shareData.get("ident")){
            ident = shareData.get("ident").getAsString();
        }

      ShareOptions options= new ShareOptions();
        String shareType = getShareType(type);
        options.setShareType(shareType);
        options.setIdent(ident);
        // The callback holds these same options, type and payload so that the group selection can
        // finish the share.
        RelaxShareDialog dialog = new RelaxShareDialog(activity,lifecycleOwner, new ShareGroupSelectCallback(this,options,shareType,activity,lifecycleOwner,type,shareData,ident));
        dialog.setGroupList(data);
        // A fresh ShareOptions is handed to observePlatformClick, but the platform share itself
        // uses the options built above.
        dialog.observePlatformClick(new ShareOptions())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(platformModel -> RelaxShareHelper.Companion.share(activity,platformModel.getPlatform(),options), RxViews.errorConsumer());


    }

    // Falls back to "warm_heart" when the type matches none of the known kinds
    private String getShareType(@NonNull String type) {
       // Checks run in order, so a type containing both "tool" and "rank" yields "warm_heart"; for
       // example, "rank_week" gives "warm_heart_rank".
       return type.contains("tool") ? "warm_heart":type.contains("report")? "warm_heart_report":type.contains("rank")? "warm_heart_rank":"warm_heart";
    }

    public Unit handleShareGroupSelection(@NonNull ShareOptions options, @NonNull String shareType, @NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner, @NonNull String finalType, @NonNull JsonObject shareData, @NonNull String finalIdent, @NonNull FansGroupItemModel fansGroupItemModel) {
        // This mutates the options shared with the platform-share subscription, so the last
        // selected group id stays on them.
        options.setGroupId(fansGroupItemModel.getId());
        switch (shareType){
            case "warm_heart":
                // Plain shares first ask for a remark in a dialog, with the raw type passed as the
                // category and no scene record.
                showShareGroupMsgDialog(activity,lifecycleOwner,finalType,fansGroupItemModel,null,options);
                break;
            case "warm_heart_report":
                // A missing "id" becomes the empty string, which is both stored on the options and
                // sent as the relax id.
                String id = null == shareData.get("id") ? "" : shareData.get("id").getAsString();
                options.setReportId(id);
                options.setIdent(finalIdent);
                sendShareGroupMsg(activity, lifecycleOwner, fansGroupItemModel.getId(), finalType, finalIdent, id, null, options);
                break;
            case "warm_heart_rank":
                String cate = "day";
                if (finalType.contains("_")) {
                    // The part after the first underscore is the period, so "rank_week" gives
                    // "week", while a type without an underscore keeps "day". finalType fills the
                    // cate argument and the period fills the type argument.
                    cate = finalType.split("_")[1];
                }
                sendShareGroupMsg(activity, lifecycleOwner, fansGroupItemModel.getId(), finalType, cate, null, null, options);
                break;
            // Not reached from internalShowShareGroupDialog, since getShareType returns only the
            // three cases above; any other value does nothing.
            default:

                break;
        }
        // Returns null despite the Unit type; ShareGroupSelectCallback ignores the result.
        return null;
    }

    private void showShareGroupMsgDialog(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner, @NonNull String cate, FansGroupItemModel fansGroupItemModel, SceneRecordModel model, ShareOptions options) {
        RelaxShareGroupDialog dialog = new RelaxShareGroupDialog(activity);
        // The RelaxCallBack carries everything needed to send once the dialog supplies the remark.
        dialog.bindData(fansGroupItemModel,model,new RelaxCallBack(this,model,activity,lifecycleOwner,fansGroupItemModel,cate,options));
        dialog.show();
    }

    public Unit sendShareGroupMsgWithRecord(SceneRecordModel model, Activity activity, LifecycleOwner lifecycleOwner, FansGroupItemModel fansGroupItemModel, String cate, ShareOptions options, String remark) {
        // showShareGroupMsgDialog passes a null record, so on that path relaxId is null; the ident
        // stored on options is sent as the type.
        String relaxId = null == model ? null : model.getId();
        sendShareGroupMsg(activity, lifecycleOwner, fansGroupItemModel.getId(), cate, options.getIdent(), relaxId, remark,options);
        return null;
    }

    @Override
    public void sendShareGroupMsg(@NonNull Activity activity, @NonNull LifecycleOwner lifecycleOwner,String groupId, String cate, String type, String relaxId, String remark, ShareOptions options) {
        // The report runs off the main thread and is disposed with lifecycleOwner. Only a success
        // result records the share through ShareTracker and shows the sent toast, while failures
        // stay silent apart from the error consumer.
        AssociationEnterApi.reportFansGroup(activity,groupId,cate,type,relaxId,remark)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(httpModel -> {
                    if (HttpResultUtils.isSuccess(httpModel)){
                        ShareTracker.onShareSuccess(options);
                        ToastUtils.showToast(activity,activity.getString(R.string.relax_send_success));
                    }
                },RxViews.errorConsumer());
    }
}
