/*
 * Shows the account settings screen: phone number, WeChat and QQ binding state, and an
 * account-cancellation entry. After the views are bound, onDataLoaded fetches the social list. A
 * successful result fills wechatModel and qqModel, refreshSocialState renders them, and only then
 * is the user loaded and the row click handlers attached. Binding runs clear-authorization, then
 * authorize, then bindSocial. Unbinding goes through a confirm dialog whose cancel button triggers
 * UnbindListener. A null model field means that platform is shown as not bound.
 */
package com.lanvovo.dashi.login.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.LoginEvents;
import com.lanvovo.dashi.login.LoginRouter;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.api.AccountApi;
import com.lanvovo.dashi.service.login.model.SocialModel;
import com.lanvovo.dashi.service.login.model.UcenterUrlModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.share.ShareListeners;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.tuikit.TUIKitWrapper;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

@Route(path = "/login/account")
public class AccountActivity extends BaseLingJiActivity {
    private StatusView statusView;

    private HomeService homeService;

    private static final String TAG = "AccountActivity";
    /**
     * 第三方绑定
     */
    SocialModel wechatModel = null;
    /**
     * Both models are package-private so UnbindSuccessConsumer can reset them to null.
     * refreshSocialState shows a null model as the bind prompt and a non-null one with its
     * nickname.
     */
    SocialModel qqModel = null;
    /**
     * 注销账号
     */
    private LinearLayout cancellationLayout;

    /**
     * 手机号
     */
    private LinearLayout phoneLayout;
    private TextView phoneText;
    /**
     * Set only when loadUser returns a non-null user. While it is null, the phone row click does
     * nothing and a returned phone number waits in pendingPhone.
     */
    private User user;

    /**
     * A number returned by the bind-phone screen before the user has loaded, applied once it loads.
     */
    private String pendingPhone;

    private UserViewModel userViewModel;

    /**
     * Passed to LoginRouter.goChangePhone and matched in onActivityResult; results with any other
     * request code are forwarded to TUIKitWrapper instead.
     */
    private static final int REQUEST_PHONE = 0x309;

    private LinearLayout wechatLayout;
    private TextView wechatName;

    private LinearLayout qqLayout;
    private TextView qqName;
    /**
     * 加载菊花
     */
    private WaitLoadingController waitLoadingController;

    @Override
    public int getLayoutId() {
        return R.layout.login_account;
    }

    @Override
    public void initData() {
        super.initData();
        // Later used by bindSocialAccounts and onActivityResult to load the stored User and save
        // phone changes.
        userViewModel = ViewModelProviders.of(this, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        // Looked up by route path; its only use here is opening the account-cancellation URL.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    public void onDataLoaded() {
        // Loads bindings first, because bindSocialAccounts is what loads the user and attaches the
        // row click handlers. Until the list request succeeds, the rows do nothing.
        loadSocialList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHONE) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing or empty number is ignored. If the user has not loaded yet, the number
                // is kept and applied in bindSocialAccounts. Otherwise it updates the in-memory
                // user, the label and the saved copy together.
                String phone = data.getStringExtra("ext_data");
                if (!TextUtils.isEmpty(phone) && user == null) {
                    pendingPhone = phone;
                } else if (!TextUtils.isEmpty(phone)) {
                    user.setPhone(phone);
                    phoneText.setText(user.getPhone());
                    userViewModel.saveUser(user);
                }
            }
        } else {
            TUIKitWrapper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View container) {
        // Must run before any authorization starts, since every authListener callback uses
        // waitLoadingController.
        initLoading();
        TopBar topBar = container.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.login_account_setting);
        topBar.getBackView().setOnClickListener(this::onBackClick);
        // 是否需要展示开启第三方绑定
        if (!AppConfig.getInstance().isThirdPartyEnabled()) {
            container.findViewById(R.id.ly_third).setVisibility(View.GONE);
        }
        statusView = findViewById(R.id.base_state_container);
        phoneLayout = findViewById(R.id.phone_layout);
        phoneText = findViewById(R.id.phone);
        wechatLayout = findViewById(R.id.wechat_layout);
        wechatName = findViewById(R.id.wechat_name);
        qqLayout = findViewById(R.id.qq_layout);
        qqName = findViewById(R.id.qq_name);
        // Retry re-runs the full load, which also re-attaches the row click listeners on success.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSocialList();
            }
        });

        cancellationLayout = findViewById(R.id.zhuxiao_layout);
        cancellationLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                EventTracker.onEvent("set_account_cancellation", "设置_账号设置_注销账号");
                showCancelAccountDialog();
            }
        });
    }


    /**
     * 确认注销账号
     */
    private void showCancelAccountDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, this);
        dialog.setContent(getString(R.string.login_account_destroy_tip));
        dialog.setConfirmText(getString(R.string.base_confirm));
        dialog.setCancelText(getString(R.string.base_cancel));

        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The subscription is bound to the activity lifecycle. A non-success response, a
                // null model or an empty URL does nothing, and errors are dropped by
                // RxViews.ignoreErrors.
                AccountApi.getCancelAccountUrl(getActivity(), TAG).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bindLifecycle(getLifecycleOwner())).subscribe(new Consumer<HttpModel<UcenterUrlModel>>() {
                    @Override
                    public void accept(HttpModel<UcenterUrlModel> httpModel) throws Exception {
                        if (BaseClient.isSuccess(httpModel)) {
                            UcenterUrlModel model = httpModel.getData();
                            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                                homeService.routerUrl(model.getUrl());
                            }
                        }
                    }
                }, RxViews.ignoreErrors());
            }
        });
        dialog.show();
    }

    /**
     * 绑定第三方账号
     *
     * @param platform 第三方平台
     * @param userInfo 授权得到的用户信息
     */
    private void bindThirdParty(final Platform platform, final ThirdPartyUserInfo userInfo) {
        // Maps the platform to the server type string; any platform other than QQ and WeChat is
        // sent as "weibo".
        String plateForm = "";
        if (platform == Platform.QQ) {
            plateForm = "qq";
        } else if (platform == Platform.WE_CHAT) {
            plateForm = "wechat";
        } else {
            plateForm = "weibo";
        }
        // On success a local SocialModel is built from the authorized nickname instead of
        // refetching the list. A weibo result sets no field, so only the labels are redrawn. A
        // thrown error shows the shared network-error state.
        AccountApi.bindSocial(getActivity(), TAG, plateForm, userInfo).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bindLifecycle((LifecycleOwner) getActivity())).subscribe(new Consumer<HttpModel>() {
            @Override
            public void accept(HttpModel httpModel) throws Exception {
                if (BaseClient.isSuccess(httpModel)) {
                    if (platform == Platform.QQ) {
                        qqModel = new SocialModel();
                        qqModel.setType("qq");
                        qqModel.setNickname(userInfo.getNickname());
                    } else if (platform == Platform.WE_CHAT) {
                        wechatModel = new SocialModel();
                        wechatModel.setType("wechat");
                        wechatModel.setNickname(userInfo.getNickname());
                    }
                    refreshSocialState();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showNetError();
            }
        });
    }


    /**
     * 返回键点击
     *
     * @param view 被点击的返回按钮
     */
    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 加载绑定数据
     */
    private void loadSocialList() {
        // The loading state stays until the request ends. Both a non-success response and a thrown
        // error switch to the error state, and its retry listener calls this method again.
        statusView.showLoading();
        AccountApi.getSocialList(getActivity(), TAG).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bindLifecycle(AccountActivity.this)).subscribe(new Consumer<HttpModel<List<SocialModel>>>() {
            @Override
            public void accept(HttpModel<List<SocialModel>> listHttpModel) throws Exception {
                if (listHttpModel.success()) {
                    bindSocialAccounts(listHttpModel.getData());
                    statusView.showContent();
                } else {
                    statusView.showError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                statusView.showError();
            }
        });

    }

    private void bindSocialAccounts(List<SocialModel> data) {
        // Later entries of the same type overwrite earlier ones, and types other than "wechat" and
        // "qq" are skipped. Fields are only assigned here, never cleared.
        for (SocialModel socialModel : data) {
            if ("wechat".equals(socialModel.getType())) {
                wechatModel = socialModel;
                continue;
            }
            if ("qq".equals(socialModel.getType())) {
                qqModel = socialModel;
            }
        }
        refreshSocialState();
        // Loads the stored user. A null user or an error hides the phone row. A number saved
        // earlier in pendingPhone is applied and saved here, then cleared so it is applied only
        // once.
        userViewModel.loadUser(getClass().getSimpleName(), false).compose(SchedulerUtils.ioToMain()).as(RxLifecycle.bindLifecycle(this)).subscribe(new Consumer<User>() {
            @Override
            public void accept(User loadedUser) throws Exception {
                if (loadedUser != null) {
                    user = loadedUser;
                    if (pendingPhone != null) {
                        user.setPhone(pendingPhone);
                        pendingPhone = null;
                        userViewModel.saveUser(user);
                    }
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
        // Each row toggles by state: a bound platform opens the unbind dialog, and an unbound one
        // logs the bind event and starts authorization. These listeners are replaced on every
        // successful load.
        wechatLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Platform platform = Platform.WE_CHAT;
                if (wechatModel != null) {
                    showUnbindDialog(platform);
                } else {
                    LoginEvents.onBindWechat(getActivity());
                    authorizeThirdParty(platform);
                }
            }
        });
        qqLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Platform platform = Platform.QQ;
                if (qqModel != null) {
                    showUnbindDialog(platform);
                } else {
                    LoginEvents.onBindQq(getActivity());
                    authorizeThirdParty(platform);
                }
            }
        });
        phoneLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Does nothing until the user has loaded; the current number and REQUEST_PHONE are
                // passed to the change-phone route.
                if (user != null) {
                    EventTracker.onEvent("set_account_phone", "设置_账号设置_绑定手机");
                    LoginRouter.goChangePhone(getActivity(), user.getPhone(), REQUEST_PHONE);
                }
            }
        });
    }

    /**
     * Called from the bind and load paths and from UnbindSuccessConsumer. Each label is set
     * independently from its own model, so clearing one model redraws only that row's text.
     */
    final void refreshSocialState() {
        if (wechatModel != null) {
            wechatName.setText(getString(R.string.login_account_go_unbind, wechatModel.getNickname()));
        } else {
            wechatName.setText(R.string.login_account_go_bind);
        }
        if (qqModel != null) {
            qqName.setText(getString(R.string.login_account_go_unbind, qqModel.getNickname()));
        } else {
            qqName.setText(R.string.login_account_go_bind);
        }
    }


    private void initLoading() {
        waitLoadingController = new WaitLoadingController(getActivity(), this);
        // Not cancellable by the user and tied to the activity lifecycle. authListener shows it on
        // start and dismisses it on complete, error or cancel.
        waitLoadingController.setCancelable(false);
        waitLoadingController.setFollowLifecycle(true);
    }

    private void showUnbindDialog(final Platform platform) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), this);
        String content = "";
        // Uses the same type strings ("qq", "wechat", "weibo") that bindThirdParty sends when
        // binding.
        String PLATFROM_NAME = "";
        if (platform == Platform.QQ) {
            content = getString(R.string.login_account_unbind_some, getString(R.string.login_account_qq));
            PLATFROM_NAME = "qq";
        } else if (platform == Platform.WE_CHAT) {
            content = getString(R.string.login_account_unbind_some, getString(R.string.login_account_wechat));
            PLATFROM_NAME = "wechat";
        } else {
            content = getString(R.string.login_account_unbind_some, getString(R.string.login_account_weibo));
            PLATFROM_NAME = "weibo";
        }

        dialog.setContent(content);
        // The cancel button is labelled as unbind, and UnbindListener is attached as the cancel
        // listener, so pressing it performs the unbind; confirm only closes the dialog.
        dialog.setCancelText(getString(R.string.login_account_unbind));

        dialog.setCancelListener(new UnbindListener(this, PLATFROM_NAME, platform));
        dialog.show();
    }


    private void doAuthorize(Platform platform) {
        ShareManager.getInstance().authorize(getActivity(), platform, authListener);
    }

    private void authorizeThirdParty(final Platform platform) {
        // Clears any earlier authorization first. Whatever the outcome, authorize runs next with
        // the platform reported by the callback.
        ShareManager.getInstance().clearAuthorization(getActivity(), platform, new ShareListeners.ResultListener() {
            @Override
            public void onComplete(Platform authPlatform, ThirdPartyUserInfo userInfo, Map<String, String> data) {
                doAuthorize(authPlatform);
            }

            @Override
            public void onError(Platform authPlatform, Throwable error) {
                doAuthorize(authPlatform);
            }

            @Override
            public void onCancel(Platform authPlatform) {
                doAuthorize(authPlatform);
            }
        });
    }

    /**
     * Receives the result of ShareManager.authorize. Start shows the blocking spinner and every
     * end state dismisses it; only completion goes on to bindThirdParty with the received user
     * info.
     */
    private ShareListeners.AuthListener authListener = new ShareListeners.AuthListener() {
        @Override
        public void onComplete(Platform platform, ThirdPartyUserInfo userInfo, Map<String, String> data) {
            waitLoadingController.dismissLoading();
            bindThirdParty(platform, userInfo);
        }

        @Override
        public void onError(Platform platform, Throwable error) {
            waitLoadingController.dismissLoading();
            showToastResId(R.string.login_autorize_fail);
        }

        @Override
        public void onCancel(Platform platform) {
            waitLoadingController.dismissLoading();
            showToastResId(R.string.login_autorize_cancel);
        }

        @Override
        public void onStart(Platform platform) {
            waitLoadingController.showLoading();
        }
    };

}
