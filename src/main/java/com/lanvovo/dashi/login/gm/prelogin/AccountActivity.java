/*
 * Shows the signed-in account's phone number and its WeChat and QQ bindings, and opens a
 * user-center page fetched from the server. loadSocialList fetches the bound accounts, and
 * bindSocialModels stores them, refreshes the labels, loads the cached user for the phone row and
 * only then wires the row clicks. Tapping a bound row offers to unbind it. Tapping an unbound row
 * revokes any earlier authorization, authorizes through ShareManager again and posts the result to
 * the server as a new binding. wechatSocial and qqSocial are the shared state: non-null means
 * bound, and each successful bind or unbind rewrites one of them and then calls updateBindTexts.
 */
package com.lanvovo.dashi.login.gm.prelogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.LoginTracker;
import com.lanvovo.dashi.login.gm.ProfileEditNavigator;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.api.LoginApi;
import com.lanvovo.dashi.login.gm.model.SocialModel;
import com.lanvovo.dashi.login.gm.model.UcenterUrlModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.auth.BaseMapper;
import com.lanvovo.dashi.share.auth.SimpleAuthListener;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 描述：账户信息页
 */
@Route(path = "/login_gm/account")
public class AccountActivity extends BaseLingJiActivity {
    private static final String TAG = "AccountActivity";

    /**
     * Marks the phone-change screen's result so onActivityResult can tell it apart from results
     * that belong to ShareManager.
     */
    private static final int REQUEST_CODE_PHONE = 0x309;
    private TextView wechatName;
    private LinearLayout phoneLayout;
    private TextView phoneText;
    private LinearLayout qqLayout;
    private LinearLayout wechatLayout;
    private TextView qqName;
    private LinearLayout zhuxiaoLayout;
    private StatusView statusView;

    /**
     * Shown while a third-party authorization is running and dismissed on each of its outcomes;
     * created in onBindView before any row can start authorization.
     */
    private WaitLoadingController loadingController;
    private UserViewModel userViewModel;
    /**
     * Stays null until the user lookup in bindSocialModels returns a user; while null, tapping the
     * phone row does nothing.
     */
    private User user;

    private HomeService homeService;
    /**
     * Non-null means WeChat is bound; holds either the server's entry or one built locally after a
     * successful bind.
     */
    SocialModel wechatSocial = null;
    SocialModel qqSocial = null;

    @Override
    public int getLayoutId() {
        return R.layout.login_account;
    }

    @Override
    public void initData() {
        super.initData();
        userViewModel = ViewModelProviders.of(this, UserViewModelFactory.getInstance())
                .get(UserViewModel.class);
        // Fetched by router path; openUcenter hands the server-provided address to it.
        homeService = (HomeService) RouterHelper.navigation("/homes/main");
    }


    private void initLoadingController() {
        loadingController = new WaitLoadingController(getActivity(), this);
        loadingController.setCancelable(false);
        loadingController.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone-change result is handled here and returns early. Any other request code goes
        // to ShareManager so a third-party authorization flow can receive its result.
        if (requestCode == REQUEST_CODE_PHONE) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing or empty phone is ignored. Otherwise the in-memory user, the label and
                // the stored user are all updated.
                String phone = data.getStringExtra("ext_data");
                if (!TextUtils.isEmpty(phone)) {
                    user.setPhone(phone);
                    phoneText.setText(user.getPhone());
                    userViewModel.updateUser(user);
                }
            }
            return;
        }
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取绑定列表
     */
    private void loadSocialList() {
        // The status view moves from loading to content on success. A non-success response is
        // shown the same way as a network failure, and its retry calls this method again.
        statusView.showLoading();
        LoginApi.getSocialList(getActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<List<SocialModel>>>() {
                    @Override
                    public void accept(HttpModel<List<SocialModel>> result) throws Exception {
                        if (result.success()) {
                            bindSocialModels(result.getData());
                            statusView.showContent();
                            return;
                        }
                        statusView.showError();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }


    /**
     * Each label shows the unbind text filled with the nickname when bound, or the bind text
     * otherwise. Every change to wechatSocial or qqSocial is followed by a call here.
     */
    final void updateBindTexts() {
        if (wechatSocial != null) {
            wechatName.setText(getString(R.string.login_account_go_unbind, wechatSocial.getNickname()));
        } else {
            wechatName.setText(R.string.login_account_go_bind);
        }
        if (qqSocial != null) {
            qqName.setText(getString(R.string.login_account_go_unbind, qqSocial.getNickname()));
        } else {
            qqName.setText(R.string.login_account_go_bind);
        }
    }

    @Override
    public void onBindView(View view) {
        // Must run before any authorization starts, because authListener calls loadingController
        // without a null check.
        initLoadingController();
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.login_account_setting);
        topBar.getLeftButton().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        statusView = findViewById(R.id.base_state_container);
        phoneLayout = findViewById(R.id.phone_layout);
        phoneText = findViewById(R.id.phone);
        wechatLayout = findViewById(R.id.wechat_layout);
        wechatName = findViewById(R.id.wechat_name);
        qqLayout = findViewById(R.id.qq_layout);
        qqName = findViewById(R.id.qq_name);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSocialList();
            }
        });

        zhuxiaoLayout = findViewById(R.id.zhuxiao_layout);
        // Opens the user-center page only after its address has been fetched; see openUcenter.
        zhuxiaoLayout.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onSingleClick(View v) {
                openUcenter();
            }
        });
    }

    @Override
    public void onRetry() {
        loadSocialList();
    }

    /**
     * Only types "wechat" and "qq" are kept; any other type is skipped, and a repeated type keeps
     * the last entry. The fields are not cleared first, so on a retry a type missing from the list
     * keeps its earlier value. Example: a list holding one entry with type "qq" and nickname "A"
     * sets qqSocial, leaves wechatSocial null, and the labels then read unbind-with-"A" for QQ and
     * bind for WeChat.
     */
    private void bindSocialModels(List<SocialModel> socialModels) {
        for (SocialModel socialModel : socialModels) {
            if ("wechat".equals(socialModel.getType())) {
                wechatSocial = socialModel;
            } else if ("qq".equals(socialModel.getType())) {
                qqSocial = socialModel;
            }
        }
        updateBindTexts();
        // If no user comes back, or the lookup fails, the phone row is hidden instead of showing
        // an empty number.
        userViewModel.getUser(AccountActivity.class.getSimpleName(), false)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User u) throws Exception {
                        if (u != null) {
                            user = u;
                            phoneText.setText(user.getPhone());
                        } else {
                            phoneLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        phoneLayout.setVisibility(View.GONE);
                    }
                });
        // Row listeners are attached only after the list loads, so the rows do nothing until the
        // bindings are known. Each click reads the field when tapped, so it follows later bind and
        // unbind changes.
        wechatLayout.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onSingleClick(View v) {
                Platform platform = Platform.WE_CHAT;
                if (wechatSocial != null) {
                    showUnbindDialog(platform);
                } else {
                    LoginTracker.trackBindWechat(getActivity());
                    startAuthorize(platform);
                }
            }
        });
        qqLayout.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onSingleClick(View v) {
                Platform platform = Platform.QQ;
                if (qqSocial != null) {
                    showUnbindDialog(platform);
                } else {
                    LoginTracker.trackBindQq(getActivity());
                    startAuthorize(platform);
                }
            }
        });
        // Passes the current phone and REQUEST_CODE_PHONE, so the new number returns through
        // onActivityResult.
        phoneLayout.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onSingleClick(View v) {
                if (user != null) {
                    ProfileEditNavigator.startChangePhone(getActivity(), user.getPhone(), REQUEST_CODE_PHONE);
                }

            }
        });
    }


    /**
     * 显示解除绑定对话框
     */
    private void showUnbindDialog(Platform platform) {
        // QQ and WeChat map to their own message and type string. Any other platform is treated as
        // "weibo".
        BaseDialog baseDialog = new BaseDialog(getActivity(), this);
        final String message;
        final String type;
        if (platform == Platform.QQ) {
            message = getString(R.string.login_account_unbind_some, getString(R.string.login_account_qq));
            type = "qq";
        } else if (platform == Platform.WE_CHAT) {
            message = getString(R.string.login_account_unbind_some, getString(R.string.login_account_wechat));
            type = "wechat";
        } else {
            message = getString(R.string.login_account_unbind_some, getString(R.string.login_account_weibo));
            type = "weibo";
        }
        baseDialog.setMessage(message);
        baseDialog.setConfirmText(getString(R.string.login_account_unbind));
        baseDialog.setOnConfirmListener(new BaseDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // A success clears only the matching field, so a "weibo" unbind changes nothing on
                // screen. A non-success response is dropped without a message, and only a thrown
                // error reaches onBindError.
                LoginApi.unbindThirdParty(getActivity(), TAG, type)
                        .compose(SchedulerUtils.ioToMain())
                        .as(RxLifecycle.bindLifecycle((LifecycleOwner) getActivity()))
                        .subscribe(new Consumer<HttpModel>() {
                            @Override
                            public void accept(HttpModel result) throws Exception {
                                if (BaseClient.isSuccess(result)) {
                                    if (platform == Platform.QQ) {
                                        qqSocial = null;
                                    } else if (platform == Platform.WE_CHAT) {
                                        wechatSocial = null;
                                    }
                                    updateBindTexts();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onBindError();
                            }
                        });
            }
        });
        baseDialog.show();
    }


    /**
     * 开启授权
     */
    private void startAuthorize(Platform platform) {
        // Authorization continues on cancel, completion and error alike, so any earlier grant is
        // dropped before a fresh login without letting a failed revoke block the bind.
        ShareManager.getInstance().revokeAuthorization(getActivity(), platform, new SimpleAuthListener() {
            @Override
            public void onCancel(Platform paramPlatform) {
                authorizePlatform(paramPlatform);
            }

            @Override
            public void onComplete(Platform paramPlatform, ThirdPartyUserInfo thirdPartyUserInfo, Map<String, String> map) {
                authorizePlatform(paramPlatform);
            }

            @Override
            public void onError(Platform paramPlatform, Throwable throwable) {
                authorizePlatform(paramPlatform);
            }
        });
    }


    /**
     * Handles the real authorization started by authorizePlatform. It shows the loader on start,
     * dismisses it on every outcome, and hands the authorized user's info to bindThirdPartyAccount
     * on completion.
     */
    private BaseMapper authListener = new BaseMapper() {
        @Override
        public void onStart(Platform paramPlatform) {
            loadingController.show();
        }

        @Override
        public void onCancel(Platform paramPlatform) {
            loadingController.dismiss();
            showToast(R.string.login_autorize_cancel);
        }

        @Override
        public void onComplete(Platform paramPlatform, ThirdPartyUserInfo thirdPartyUserInfo, Map<String, String> map) {
            loadingController.dismiss();
            bindThirdPartyAccount(paramPlatform, thirdPartyUserInfo);
        }

        @Override
        public void onError(Platform paramPlatform, Throwable throwable) {
            loadingController.dismiss();
            showToast(R.string.login_autorize_fail);
        }
    };

    private void authorizePlatform(Platform platform) {
        ShareManager.getInstance().authorize(getActivity(), platform, authListener);
    }

    /**
     * 绑定第三方登录
     */
    private void bindThirdPartyAccount(final Platform platform, final ThirdPartyUserInfo userInfo) {
        // Uses the same platform-to-type mapping as showUnbindDialog, with anything other than QQ
        // and WeChat sent as "weibo".
        final String type;
        if (platform == Platform.QQ) {
            type = "qq";
        } else if (platform == Platform.WE_CHAT) {
            type = "wechat";
        } else {
            type = "weibo";
        }
        LoginApi.bindThirdParty(getActivity(), TAG, type, userInfo)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle((LifecycleOwner) getActivity()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel result) throws Exception {
                        // On success the binding is recorded locally from the authorized nickname
                        // rather than by reloading the list. A non-success response leaves the
                        // labels unchanged without a message.
                        if (BaseClient.isSuccess(result)) {
                            if (platform == Platform.QQ) {
                                qqSocial = new SocialModel();
                                qqSocial.setType("qq");
                                qqSocial.setNickname(userInfo.getNickname());
                            } else if (platform == Platform.WE_CHAT) {
                                wechatSocial = new SocialModel();
                                wechatSocial.setType("wechat");
                                wechatSocial.setNickname(userInfo.getNickname());
                            }
                            updateBindTexts();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onBindError();
                    }
                });
    }

    /**
     * Navigates only when the response succeeds and carries a non-empty address. Errors are passed
     * to RxViews.ignoreError(), so a failure shows nothing.
     */
    private void openUcenter() {
        LoginApi.getUcenterUrl(getActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<UcenterUrlModel>>() {
                    @Override
                    public void accept(HttpModel<UcenterUrlModel> result) throws Exception {
                        if (BaseClient.isSuccess(result)) {
                            UcenterUrlModel model = result.getData();
                            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                                homeService.routerUrl(model.getUrl());
                            }
                        }
                    }
                }, RxViews.ignoreError());
    }

}
