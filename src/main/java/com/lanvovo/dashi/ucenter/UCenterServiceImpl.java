/*
 * Turns UCenterService calls into ARouter page navigations and is registered as a provider at
 * "/ucenters/main". Each method packs its arguments into a Bundle under "key_*" names and hands it
 * to RouterHelper.ServiceRouter. The goUCenter overloads all end in the Bundle-taking one, which
 * opens the user home page with an optional callback. Only the userId/source/callback path, which
 * goUCenter(userId) also uses, checks a stored switch first and can silently skip navigation.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.login.LoginConfigStore;

import org.json.JSONObject;

@Route(path = "/ucenters/main")
public class UCenterServiceImpl implements UCenterService {

    /**
     * No setup is needed because each method builds its Bundle per call.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 跳转到用户主页的服务
     */
    @Override
    public void goTeaService(String userId, String serviceId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("key_service_id", serviceId);
        bundle.putSerializable("key_user_id", userId);
        bundle.putString("key_user_source", source);
        RouterHelper.ServiceRouter.navigationWithBundle("/ucenter/user_home_page",
                bundle);
    }

    @Override
    public void goUCenter(String userId) {
        // Passes null source and callback, so the stored enable switch still applies.
        goUCenter(userId, null, null);
    }

    @Override
    public void routeDynamicPost() {
        RouterHelper.ServiceRouter.navigation("/ucenter/publish_dynamic");
    }

    @Override
    public void routeDynamicRePost(TopicAllItemModel topicAllItemModel) {
        Bundle bundle = new Bundle();
        // Uses the same route as routeDynamicPost but carries the item being reposted; the model
        // must be Serializable to fit in the Bundle.
        bundle.putSerializable("key_dynamic_content", topicAllItemModel);
        RouterHelper.ServiceRouter.navigationWithBundle("/ucenter/publish_dynamic", bundle);
    }

    @Override
    public void routerDynamicDetail(String dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_dynamic_id", dynamicId);
        RouterHelper.ServiceRouter.navigationWithBundle("/ucenter/post_detail", bundle);
    }

    @Override
    public void goUCenter(String userId, String source, NavigationCallback callback) {
        try {
            // Navigation is skipped only when this value parses and "enable" is false. An absent
            // or malformed value, or a missing key, throws and is swallowed, so navigation goes
            // ahead: {"enable":false} returns here, while {"enable":true} or unparsable text falls
            // through.
            String json = LoginConfigStore.getMmkv().getString("enable_go_tcenter", "");
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.getBoolean("enable")) {
                return;
            }
        } catch (Exception ignored) {
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_user_id", userId);
        bundle.putString("key_user_source", source);
        goUCenter(bundle, callback);
    }

    /** The user's home page opened on the given tab. */
    @Override
    public void goUCenter(String userId, UCenterTabTypeEnum tabType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_user_id", userId);
        // This overload skips the enable-switch check and passes no callback; the enum goes in as
        // a Serializable.
        bundle.putSerializable("key_tab_type", tabType);
        goUCenter(bundle, null);
    }

    /**
     * 跳转到个人中心
     */
    @Override
    public void goUCenter(Bundle bundle, NavigationCallback callback) {
        // The callback may be null, as the tab overload passes.
        RouterHelper.ServiceRouter.navigationWithCallback("/ucenter/user_home_page",
                bundle, callback);
    }
}
