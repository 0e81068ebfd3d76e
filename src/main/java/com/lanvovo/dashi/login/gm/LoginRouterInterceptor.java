/*
 * Router interceptor that lets navigation continue unless the path is one of four listed pages and
 * no token is stored. In that case it shows a not-logged-in tip, marks the postcard and
 * interrupts.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.talvavan.lingjidashi.base.lib.BaseLib.UserHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

@Interceptor(priority = 1)
public class LoginRouterInterceptor implements IInterceptor {

    private List<String> mNeedLoginPath;

    String[] paths = new String[]{"/topic/publish","/message/server","/message/interact","/message/interact/sub_list"};


    @Override
    public void init(Context context) {
        // Built once in init, which the router runs before process; Arrays.asList keeps it a
        // fixed-size view of paths.
        mNeedLoginPath = Arrays.asList(paths);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 判断登陆情况
        String path = postcard.getPath();
        // Matches the whole path exactly, so a deeper path such as /topic/publish/x passes
        // unchecked.
        if (mNeedLoginPath.contains(path)) {
            if (!TextUtils.isEmpty(UserHelper.getToken())) {
                callback.onContinue(postcard);
            } else {
                Context context = com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder.getInstance().getContext();
                ToastUtils.showToast(context, context.getResources().getString(R.string.login_not_login_tip));
                // Sets is_login_interceptor to true on the blocked postcard before the chain is
                // interrupted.
                postcard.withBoolean("is_login_interceptor",true);
                callback.onInterrupt(null);
            }
        } else {
            callback.onContinue(postcard);
        }
    }
}
