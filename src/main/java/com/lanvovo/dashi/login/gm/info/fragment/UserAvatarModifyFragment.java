/*
 * Shows the current user's avatar full-size and, unless editing is disabled, lets the user pick
 * one image and save it as the new avatar. The avatar URL is held in a UserInformationViewModel
 * scoped to the host activity, so other fragments of that activity share the same value. A picked
 * image goes to handleUploadResult. If the image is already uploaded, its path is saved directly;
 * otherwise it is uploaded first and the first returned image URL is saved. A successful save
 * writes the URL back into the view model, and the observer registered in observeData then reloads
 * the photo.
 */
package com.lanvovo.dashi.login.gm.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.UserInformationViewModel;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.login.Images;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import mmc.image.ImageLoader;

/**
 * <p>Description: 用户头像修改类 </p>
 *
 */
@Route(path = "/login_gm/user/information/avatar")
public class UserAvatarModifyFragment extends BaseLingJiStackFragment {
    /**
     * Passed as the request tag to both uploadImages and updateUserInfo.
     */
    private static final String TAG = UserAvatarModifyFragment.class.getName();

    /**
     * Only one image is requested, and later steps read just the first path or URL.
     */
    private static final int PICK_COUNT = 1;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity get.
     */
    private UserInformationViewModel viewModel;

    /**
     * Created in onCreate with this fragment's lifecycle owner; it also shows and hides the
     * loading indicator during upload and save.
     */
    protected UploadClient uploadClient;

    protected ImageLoader imageLoader;


    /**
     * These views are bound in findViews, so they are null until onBindView has run.
     */
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private PhotoView photoView;

    private void initViewModel() {
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    /**
     * Reads whatever URL the LiveData currently holds, which may be null, loads it into photoView,
     * and switches the status view back to its content.
     */
    private void refreshAvatar() {
        String avatarUrl = viewModel.getAvatar().getValue();
        imageLoader.loadImage(getActivity(), avatarUrl, photoView, -1);
        statusView.showContent();
    }

    private void initListener() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading and then reloads; refreshAvatar calls showContent right away, so
                // the loading state is only brief.
                statusView.showLoading();
                refreshAvatar();
            }
        });
        // The refresh layout is used only as a container, so pull-to-refresh and load-more are
        // both turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_user_avatar_modify;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploadClient = new UploadClient(getLifecycleOwner());
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onBindView(View contentView) {
        // findViews must run before initListener, because the retry listener is attached to
        // statusView.
        initViewModel();
        findViews(contentView);
        initListener();
    }

    private void findViews(View contentView) {
        statusView = contentView.findViewById(R.id.base_state_container);
        refreshLayout = contentView.findViewById(R.id.base_refresh_layout);
        photoView = contentView.findViewById(R.id.photo_view);
    }

    @Override
    protected void onViewInit(@Nullable Bundle savedInstanceState, @Nullable View view) {
        super.onViewInit(savedInstanceState, view);
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.login_user_edit_information_avatar);
        topBar.getLeftButton().setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                pop();
            }
        });
        // When editing is disabled, the method returns before the modify button is added, so the
        // page can only display the avatar.
        if (LoginPrefs.isEditDisabled()) {
            return;
        }
        Button button = topBar.addRightTextButton(R.string.login_user_edit_information_modify, R.id.login_topbar_right_modify);
        button.setTextColor(getResources().getColor(R.color.oms_mmc_white));
        button.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The pick stream is bound to the fragment lifecycle, so a result that arrives
                // after the fragment is destroyed is not delivered.
                uploadClient.pickImage(getActivity(), PICK_COUNT)
                        .as(RxLifecycle.bind(UserAvatarModifyFragment.this.getLifecycleOwner()))
                        .subscribe(new Consumer<UploadClient.PickResult>() {
                            @Override
                            public void accept(UploadClient.PickResult result) throws Exception {
                                handleUploadResult(result);
                            }
                        });
            }
        });
    }

    private void handleUploadResult(UploadClient.PickResult result) {
        // A cancelled pick, a null path list and an empty path list all end here without a
        // message.
        if (result.isCancelled() || result.getPaths() == null || result.getPaths().isEmpty()) {
            return;
        }
        // An already-uploaded result is saved by its first path as-is; no upload request is made.
        if (result.isUploaded()) {
            saveAvatar(result.getPaths().get(0));
        } else {
            // Uploads every picked path, which is one with PICK_COUNT. The loading indicator is
            // shown on subscribe and hidden when the stream terminates.
            uploadClient.uploadImages(getActivity(), TAG, result.getPaths(), null)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            uploadClient.showLoading();
                        }
                    })
                    .doFinally(() -> {
                        uploadClient.hideLoading();
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            uploadClient.hideLoading();
                        }
                    })
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bind(getLifecycleOwner()))
                    .subscribe(new Consumer<List<Images>>() {
                        @Override
                        public void accept(List<Images> list) throws Exception {
                            // An empty or null upload result is silently ignored, with no failure
                            // toast.
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            String imageUrl = list.get(0).getImageUrl();
                            saveAvatar(imageUrl);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                        }
                    });
        }
    }


    /**
     * Sends a profile update in which only the avatar argument is non-null. The view model is
     * changed only after the server reports success.
     */
    private void saveAvatar(final String avatar) {
        viewModel.updateUserInfo(getActivity(), TAG, avatar, null, null, null, null, null)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        uploadClient.showLoading();
                    }
                })
                .doFinally(() -> {
                    uploadClient.hideLoading();
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        uploadClient.hideLoading();
                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A response that is not successful falls through with no toast, and the
                        // displayed avatar is left unchanged.
                        if (BaseClient.isSuccess(httpModel)) {
                            // Setting the LiveData triggers the observer from observeData, which
                            // reloads photoView with the new URL.
                            viewModel.getAvatar().setValue(avatar);
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_success);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }

    @Override
    public void observeData() {
        // Observed with this fragment as lifecycle owner, so refreshAvatar runs only while the
        // fragment is active and stops after it is destroyed.
        viewModel.getAvatar().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String avatarUrl) {
                refreshAvatar();
            }
        });
    }
}
