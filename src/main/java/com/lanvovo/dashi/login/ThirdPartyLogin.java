/*
 * Authorizes a third-party platform through ShareHelper and shows a loading state from auth start
 * until any auth outcome. On success it loads the current user, then pushes the platform's avatar
 * and nickname through UserInformationViewModel. The chained request runs on an IO thread, returns
 * to the main thread, and is registered through addDisposable. Auth errors and cancellation each
 * toast their own message.
 */
package com.lanvovo.dashi.login;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.share.ShareHelper;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.auth.AuthListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.Map;

/**
 * 同步三方资料：授权三方平台后，把平台返回的头像和昵称写回当前用户资料。
 * The current user is loaded first, because UserInformationViewModel updates the cached user.
 */
public class ThirdPartyLogin extends BaseClient {

    /**
     * Passed as the request tag to both view-model calls.
     */
    private static final String TAG = ThirdPartyLogin.class.getName();

    public ThirdPartyLogin(FragmentActivity activity) {
        super(activity);
    }

    /**
     * 授权平台并同步资料
     */
    public void login(Platform platform) {
        ShareHelper.getInstance().authorize(getActivity(), platform, new AuthListener() {
            @Override
            public void onAuthStart(Platform platform) {
                showLoading();
            }

            @Override
            public void onAuthSuccess(Platform platform, ThirdPartyUserInfo info, Map<String, String> data) {
                hideLoading();
                syncUserInfo(info);
            }

            @Override
            public void onAuthError(Platform platform, Throwable t) {
                hideLoading();
                showToastResId(R.string.login_autorize_fail);
            }

            @Override
            public void onAuthCancel(Platform platform) {
                hideLoading();
                showToastResId(R.string.login_autorize_cancel);
            }
        });
    }

    private void syncUserInfo(ThirdPartyUserInfo info) {
        // Null info toasts the edit failure without starting any request.
        if (info == null) {
            showToastResId(R.string.login_user_edit_information_modify_fail);
            return;
        }
        // Scoped to the activity, so this is the same view-model instance the activity's other
        // screens get.
        UserInformationViewModel viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
        showLoading();
        // updateUserInfo runs only after loadUser emits; the loaded user value is not used, and
        // the load only has to finish first.
        addDisposable(viewModel.loadUser(TAG)
                .flatMap(user -> viewModel.updateUserInfo(getActivity(), TAG, info.getAvatar(), info.getNickname(), null, null, null, null))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onSyncResult(model), e -> onSyncError(e)));
    }

    private void onSyncResult(HttpModel model) {
        hideLoading();
        // hideLoading runs first, so the spinner goes away even when runIfSuccess skips the
        // success toast.
        runIfSuccess(model, () -> showToastResId(R.string.login_user_edit_information_modify_success));
    }

    private void onSyncError(Throwable t) {
        hideLoading();
        // A failure in either chained request lands here and is shown as a network error.
        showNetError();
    }
}
