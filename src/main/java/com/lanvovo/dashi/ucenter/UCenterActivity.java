/*
 * Opens the user center page reached at "/ucenter/center" for the user id given in its intent,
 * together with an optional tab type. initData creates the UserViewModel, and onBindView finds the
 * container, status view and top bar. initListener then starts loadUser, which needs both to have
 * run first. loadUser shows a loading state and fetches the user. On success it adds a teacher
 * fragment or a normal-user fragment under the tag "uc", passing the user and tab type in a
 * bundle. On any failure it shows the error state, whose retry button calls loadUser again.
 */
package com.lanvovo.dashi.ucenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.lanvovo.dashi.ucenter.nor.UCenterUserFragment;
import com.lanvovo.dashi.ucenter.tea.UCenterTeaFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

/**
 * 主页.
 */
@Route(path = "/ucenter/center")
public class UCenterActivity extends BaseLingJiActivity {
    private static final String TAG = "UCenterActivity";

    private LinearLayout container;
    private StatusView statusView;
    private TopBar topBar;
    private UserViewModel userViewModel;

    /**
     * Filled from the "key_user_id" intent extra. A null or empty value closes the page in
     * initListener.
     */
    @Autowired(name = "key_user_id")
    String userId;

    /**
     * Optional. It is forwarded to the fragment only when it is non-null.
     */
    @Autowired(name = "key_tab_type")
    UCenterTabTypeEnum tabType;



    @Override
    public int getLayoutId() {
        return R.layout.ucenter_activity;
    }

    @Override
    public void initData() {
        super.initData();
        userViewModel = ViewModelProviders.of(this, UserViewModelFactory.getInstance()).get(UserViewModel.class);
    }

    @Override
    public void onBindView(View view) {
        container = view.findViewById(R.id.ucenter_container);
        statusView = view.findViewById(R.id.ucenter_state);
        topBar = view.findViewById(R.id.top_bar);
        // Retry repeats the whole fetch. The "uc" tag check in loadUser stops a second fragment
        // from being added.
        statusView.setOnRetryClickListener(v -> loadUser());
    }

    @Override
    public void initListener() {
        // TextUtils.isEmpty is true for both null and "". Without a user id there is nothing to
        // fetch, so the activity finishes before any request is made.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        topBar.getLeftView().setOnClickListener(h -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        loadUser();
    }

    private void loadUser() {
        statusView.showLoading();
        userViewModel.fetchUser(TAG, userId)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bind(this))
                .subscribe(new Consumer<HttpModel<User>>() {
                    @Override
                    public void accept(HttpModel<User> content) throws Exception {
                        // A response can arrive without failing the stream and still not count as
                        // a success. That case shows the same error state as a thrown error.
                        if (BaseClient.isSuccess(content)) {
                            User user = content.getData();
                            container.removeAllViews();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_user", user);
                            // The fragment receives the tab type only when one came with the
                            // intent, so it has to handle a missing key.
                            if (tabType != null) {
                                bundle.putSerializable("key_tab_type", tabType);
                            }
                            // Only the first successful load adds a fragment. Later successes, for
                            // example after a retry, reuse the fragment already tagged "uc".
                            if (findFragment("uc") == null) {
                                // The page type depends only on user.isTeacher(): true gives
                                // UCenterTeaFragment, false gives UCenterUserFragment.
                                BaseLingJiFragment ucenterFragment = user.isTeacher() ? UCenterTeaFragment.newInstance(bundle)
                                        : UCenterUserFragment.newInstance(bundle);
                                addFragment(R.id.ucenter_container, ucenterFragment, "uc");
                            }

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
}
