package com.lanvovo.dashi.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.message.UnreadMessageModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * ARouter registers this service under this path, and callers look it up by the path string.
 */
@Route(path = "/messages/main", name = "消息模块服务")
public class MessageServiceImpl implements MessageService {
    @Override
    public String getMessageFragment() {
        // Returns only the class name, and the caller builds the fragment from it.
        return MessageFragment.class.getName();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Observable<UnreadMessageModel> getUnreadCountModel(Context activity, String token) {
        return MessageApi.getUnreadCount(activity, token)
                .flatMap(new Function<HttpModel<UnreadMessageModel>, ObservableSource<UnreadMessageModel>>() {
                    @Override
                    public ObservableSource<UnreadMessageModel> apply(HttpModel<UnreadMessageModel> model) throws Exception {
                        // Only a successful response with non-null data produces a value. Every
                        // other case returns null from apply.
                        if (model != null && model.success() && model.getData() != null) {
                            final UnreadMessageModel data = model.getData();
                            if (data == null) {
                                return null;
                            }
                            return Observable.just(data);
                        }
                        return null;
                    }
                });
    }

    @Override
    public void routerServerMessage(String appsource) {
        // A null or empty source falls back to "service". The coupon and notice entries pass
        // "system" instead.
        if (TextUtils.isEmpty(appsource)) {
            appsource = "service";
        }
        Bundle bundleMessage = new Bundle();
        // Stored with putSerializable, while routerInteractMessage uses putString for the same
        // key.
        bundleMessage.putSerializable("appsource", appsource);
        ServiceRouter.navigate("/message/server", bundleMessage);
    }

    @Override
    public void routerCouponMessage() {
        // Coupon and notice messages open the same page with the same "system" source.
        routerServerMessage("system");
    }

    @Override
    public void routerNoticeMessage() {
        routerServerMessage("system");
    }

    @Override
    public void routerInteractMessage(String appSource) {
        // The click is tracked on every call, before navigation.
        EventTracker.trackModuleClick("message_interact_message", "消息_互动消息入口");
        // Defaults to COMMENT. A non-empty appSource is used as the interact type as it stands.
        String interactType = InteractType.COMMENT.getType();
        if (!TextUtils.isEmpty(appSource)) {
            interactType = appSource;
        }
        Bundle bundle = new Bundle();
        bundle.putString("appsource", interactType);
        ServiceRouter.navigate("/message/interact", bundle);
    }

    @Override
    public void routerInteractMessageSub(String interactType) {
        // Opens one interaction category (like, comment, reply, invite) as its own list.
        Bundle bundle = new Bundle();
        bundle.putString("inter_type", interactType);
        ServiceRouter.navigate("/message/interact/sub_list", bundle);
    }

}
