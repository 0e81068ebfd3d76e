/*
 * Shows the user's avatar and lets the user replace it: the modify button opens a photo chooser,
 * the picked image is uploaded unless already uploaded, and the resulting URL is saved through
 * UserInformationViewModel. The view model is obtained against the host activity, so its avatar
 * LiveData is shared with that activity, and each change to it redraws the photo through the
 * observer set in initData. Boolean arguments decide whether the chooser opens by itself after a
 * delay and which message or dialog follows a save. Upload and save both drive the loading dialog
 * of the single UploadClient.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.activity.UserAvatarModifyActivity;
import com.lanvovo.dashi.service.UploadClient;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader2;

/**
 * 功能介绍：头像修改页面
 */
@Route(path = "/login/user/information/avatar")
public class UserAvatarModifyFragment extends BaseLingJiStackFragment {

    /**
     * Argument keys read as booleans in initVariables; Bundle.getBoolean gives false for a missing
     * key, so each flag stays off unless the caller sets it.
     */
    public static final String SHOW_POPUP_EDIT_FROM_CHAT = "show_popup_edit_from_chat";
    public static final String SHOW_POPUP_EDIT_FROM_ME = "show_popup_edit_from_me";
    public static final String SHOW_POPUP_EDIT_FROM_LIVE = "show_popup_edit_from_live";
    public static final String SHOW_POPUP_EDIT = "show_popup_edit";
    private static final String TAG = UserAvatarModifyFragment.class.getName();

    private static final int MAX_PICK_COUNT = 1;
    /**
     * Created in initVariables; supplies the photo chooser, the image upload and the loading
     * dialog used during both upload and save.
     */
    private UploadClient uploadClient;
    /* 是否显示编辑头像弹窗 */
    private boolean showPopupEdit;
    /* 是否从私信跳转的标识 */
    private boolean fromChat;
    /* 是否从个人中心跳转的标识 */
    private boolean fromMe;
    /* 是否从直播跳转的标识 */
    private boolean fromLive;

    private StatusView statusView;
    private PhotoView photoView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Assigned by initViewModel in onBindView; initData, saving and refreshing all dereference it,
     * so they need onBindView to have run first.
     */
    private UserInformationViewModel viewModel;
    private ImageLoader2 imageProcessor;

    @Override
    public void initVariables() {
        super.initVariables();
        // Flags are only ever set to true here; with null arguments all four keep their default
        // false.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(SHOW_POPUP_EDIT)) {
            showPopupEdit = true;
        }
        if (arguments != null && arguments.getBoolean(SHOW_POPUP_EDIT_FROM_LIVE)) {
            fromLive = true;
        }
        if (arguments != null && arguments.getBoolean(SHOW_POPUP_EDIT_FROM_ME)) {
            fromMe = true;
        }
        if (arguments != null && arguments.getBoolean(SHOW_POPUP_EDIT_FROM_CHAT)) {
            fromChat = true;
        }
        uploadClient = new UploadClient(getScopeOwner());
        imageProcessor = ImageLoader2.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_user_avatar_modify;
    }

    @Override
    public void initData() {
        // Any new avatar value, including the one saveAvatar sets after a successful update, calls
        // refreshAvatar, which reads the value back from the LiveData rather than using this
        // argument.
        viewModel.getAvatarLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String newAvatarUrl) {
                // 显示头像
                refreshAvatar();
            }
        });
    }

    @Override
    public void onBindView(View view) {
        initViewModel();
        // initViews must run before initListeners, which attaches to statusView and refreshLayout.
        initViews(view);
        initListeners();
    }

    @Override
    protected void onViewPrepared(Bundle savedInstanceState, View view) {
        super.onViewPrepared(savedInstanceState, view);
        TopBar bar = view.findViewById(R.id.top_bar);
        bar.setTitleText(R.string.login_user_edit_information_avatar);
        bar.getLeftButton().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // When hosted by UserAvatarModifyActivity this fragment is that activity's root,
                // so back closes the activity; in any other host it pops the fragment stack.
                if (getHostActivity() instanceof UserAvatarModifyActivity) {
                    // 作为独立页面打开时，关闭宿主页面
                    closeActivity();
                } else {
                    // 否则出栈，返回上一页
                    pop();

                }
            }
        });
        // Teachers get no modify button, and since autoClickAfterDelay comes after this return, no
        // automatic chooser either.
        if (UserLoginStore.isTeacher()) {
            return;
        }
        final Button button = bar.addRightTextButton(R.string.login_user_edit_information_modify, R.id.login_topbar_right_modify);
        button.setTextColor(getResources().getColor(R.color.oms_mmc_black));
        button.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Passes 1 as the pick count; each emitted event goes to handleTakePhotoResult.
                uploadClient
                        .choosePhoto(getHostActivity(), 1)
                        .as(AutoDisposeUtils.bindLifecycle(getScopeOwner()))
                        .subscribe(new Consumer<UploadClient.TakePhotoEvent>() {
                            @Override
                            public void accept(UploadClient.TakePhotoEvent takePhotoEvent) throws Exception {
                                handleTakePhotoResult(takePhotoEvent);
                            }
                        });
            }
        });
        autoClickAfterDelay(button);
    }


    private void initListeners() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshAvatar switches the status view straight back to content once the image
                // load is requested.
                statusView.showLoading();
                refreshAvatar();
            }
        });
        // The refresh layout is only a container here; pull to refresh and load more are turned
        // off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initViews(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        photoView = view.findViewById(R.id.photo_view);
    }

    private void handleTakePhotoResult(UploadClient.TakePhotoEvent takePhotoEvent) {
        // Cancelled, null or empty results end here without any message.
        if (takePhotoEvent.isCancel()
                || takePhotoEvent.getPhotoPaths() == null
                || takePhotoEvent.getPhotoPaths().isEmpty()
                ) {
            return;
        }
        // An already-uploaded result is saved as is; only the first path is used.
        if (takePhotoEvent.isUploaded()) {
            // 无需上传，直接保存
            saveAvatar(takePhotoEvent.getPhotoPaths().get(0));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user_avatar");
        uploadClient
                .uploadImages(getHostActivity(), TAG, takePhotoEvent.getPhotoPaths(), params)
                .doOnSubscribe(disposable -> showUploadDialog(disposable))
                .doFinally(() -> dismissUploadDialog())
                .doOnError(e -> dismissUploadDialogOnError(e))
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getScopeOwner()))
                .subscribe(new Consumer<List<Images>>() {
                    @Override
                    public void accept(List<Images> images) throws Exception {
                        // Only the first returned image is saved; an empty list silently does
                        // nothing.
                        if (images == null || images.isEmpty()) return;
                        String imageUrl = images.get(0).getImageUrl();
                        saveAvatar(imageUrl);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }

    private void saveAvatar(String avatarUrl) {
        // Only the avatar is given; the other fields pass null, and the last argument is 0 when
        // showPopupEdit is set and null otherwise.
        viewModel
                .updateUserInfoWithLimit(getHostActivity(), TAG, avatarUrl, null, null, null, null, null, showPopupEdit ? 0 : null)
                .doOnSubscribe(disposable -> showSaveDialog(disposable))
                .doFinally(() -> dismissSaveDialog())
                .doOnError(e -> dismissSaveDialogOnError(e))
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(getScopeOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A response BaseClient does not accept as success returns quietly: no
                        // local update and no toast.
                        if (!BaseClient.isSuccess(httpModel)) {
                            return;
                        }
                        // Both the stored avatar and the shared LiveData take the new URL; setting
                        // the LiveData fires the observer from initData, which redraws the photo.
                        UserLoginStore.setAvatar(avatarUrl);
                        viewModel.getAvatarLiveData().setValue(avatarUrl);
                        // With showPopupEdit, fromLive gives the return-to-live-room dialog and
                        // wins when fromChat is also set; fromChat alone gives the return-to-chat
                        // dialog; all other cases, fromMe alone included, show the success toast.
                        if (showPopupEdit) {
                            if (fromLive) {
                                showSuccessDialog(R.string.login_return_live_room);
                            } else if (fromChat) {
                                showSuccessDialog(R.string.login_return_chat);
                            } else {
                                ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_success);
                            }
                        } else {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_success);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }

    /**
     * The Disposable and Throwable parameters only let these helpers fit the doOnSubscribe and
     * doOnError lambdas; all six drive the same UploadClient loading dialog.
     */
    private void showUploadDialog(Disposable disposable) throws Exception {
        uploadClient.showLoadingDialog();
    }

    private void dismissUploadDialog() throws Exception {
        uploadClient.dismissLoadingDialog();
    }

    private void dismissUploadDialogOnError(Throwable throwable) throws Exception {
        uploadClient.dismissLoadingDialog();
    }

    private void showSaveDialog(Disposable disposable) throws Exception {
        uploadClient.showLoadingDialog();
    }

    private void dismissSaveDialog() throws Exception {
        uploadClient.dismissLoadingDialog();
    }

    private void dismissSaveDialogOnError(Throwable throwable) throws Exception {
        uploadClient.dismissLoadingDialog();
    }

    /**
     * 创建新对象
     *
     * @return UserAvatarModifyFragment
     */
    public static UserAvatarModifyFragment newInstance() {
        // Returns a fragment with no arguments; the caller must set them before initVariables
        // reads them, as UserAvatarModifyActivity does with its intent extras.
        return new UserAvatarModifyFragment();
    }


    /**
     * 延迟自动点击修改按钮
     *
     * @param button 修改按钮
     */
    private void autoClickAfterDelay(final Button button) {
        if (!showPopupEdit) {
            return;
        }
        // After 500 ms the button is clicked in code, running the same chooser path as a tap; this
        // timer is bound to the view scope owner, the chooser subscriptions to getScopeOwner.
        RxViews
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getViewScopeOwner()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        button.performClick();
                    }
                });
    }

    /**
     * 刷新头像显示
     */
    private void refreshAvatar() {
        // The current LiveData value may still be null before any avatar is loaded; it is passed
        // to the image loader as is.
        String imageUrl = viewModel.getAvatarLiveData().getValue();
        imageProcessor.loadImage(getHostActivity(), imageUrl, photoView, -1);
        statusView.showContent();
    }

    /**
     * 初始化 ViewModel
     */
    private void initViewModel() {
        // Scoped to the host activity, so under UserAvatarModifyActivity this is the instance that
        // activity created and called loadUser on.
        viewModel = ViewModelProviders.of(getHostActivity()).get(UserInformationViewModel.class);
    }

    private void showSuccessDialog(int buttonText) {
        // The content is always the success message; only the button label varies with buttonText.
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getContext(), getViewScopeOwner());
        dialog.setContent(getContext().getString(R.string.login_user_edit_information_modify_success));
        dialog.setConfirmText(getString(buttonText));
        dialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming broadcasts an avatar_change intent, records the change through
                // LoginStatistics and closes the host activity instead of popping the fragment.
                BroadcastHelper.send(new Intent("avatar_change"));
                LoginStatistics.trackAvatarModified(getContext());
                closeActivity();
            }
        });

        dialog.show();
    }
}
