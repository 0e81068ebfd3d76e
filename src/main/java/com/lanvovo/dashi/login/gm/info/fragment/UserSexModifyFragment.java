/*
 * Offers a single choice of sex on a BaseSingleOptionFragment, sharing the activity-scoped
 * UserInformationViewModel with the other profile screens. The base class gets two options, male
 * and female, whose item data are SexEnum codes, plus the view model's current sex as the selected
 * data. When an option is picked, saveSex sends its code through updateUserInfo. On success it
 * stores the code in the view model's sex LiveData and closes the page; on failure it shows a
 * toast and the page stays open.
 */
package com.lanvovo.dashi.login.gm.info.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.UserInformationViewModel;
import com.lanvovo.dashi.login.gm.base.BaseSingleOptionFragment;
import com.lanvovo.dashi.login.gm.model.SingleSelectOptionModel;
import com.lanvovo.dashi.service.base.SexEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 性别选择界面.</p>
 */
@Route(path = "/login_gm/user/information/sex")
public class UserSexModifyFragment extends BaseSingleOptionFragment {
    /**
     * Passed as the second argument of updateUserInfo.
     */
    private static final String TAG = UserSexModifyFragment.class.getName();

    // data
    private UserInformationViewModel viewModel;

    /**
     * Scoped to the activity, so the sex value is the same instance other profile fragments read
     * and write.
     */
    @Override
    public void initParams() {
        // view model
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    /**
     * Returns the LiveData value as it stands, which may be null if nothing has been loaded yet.
     */
    @Override
    public Object getSelectedData() {
        // 性别: 默认选择
        return viewModel.getSex().getValue();
    }

    /**
     * Both options start unselected; each carries its SexEnum code as item data, which saveSex
     * casts back to int.
     */
    @Override
    public List<SingleSelectOptionModel> getOptions() {
        Context context = getContext();
        List<SingleSelectOptionModel> options = new ArrayList<>();
        options.add(new SingleSelectOptionModel(context.getResources().getString(R.string.login_sex_male), false, SexEnum.MALE.getCode()));
        options.add(new SingleSelectOptionModel(context.getResources().getString(R.string.login_sex_female), false, SexEnum.FEMALE.getCode()));
        return options;
    }

    @Override
    public void initTopBar(TopBar topBar) {
        topBar.setTitle(R.string.login_user_edit_information_sex);
        RxViews.clicksWithActivity(topBar.getBackView(), getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        closePage();
                    }
                });
    }

    /**
     * A selection saves at once; there is no separate confirm button.
     */
    @Override
    public void onOptionSelected(SingleSelectOptionModel optionModel) {
        saveSex(optionModel);
    }

    /**
     * A request goes out for every selection, with no loading indicator and no check against the
     * current value; the fourth argument carries the sex code.
     */
    private void saveSex(SingleSelectOptionModel optionModel) {

        // The cast works because getOptions stores the int codes as item data; any other type
        // would throw ClassCastException.
        final int selectedValue = (int) optionModel.getItemData();

        viewModel.updateUserInfo(getContext(), TAG, null, null, null, selectedValue, null, null)
                .compose(SchedulerUtils.<HttpModel>ioToMain())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel response) throws Exception {
                        if (response == null) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }
                        // The LiveData is updated only after the server accepts the change, so a
                        // failure leaves the shared value as it was.
                        if (response.success()) {
                            // success
                            viewModel.getSex().setValue(selectedValue);
                            closePage();
                        } else {
                            // Uses the server's message when it has one, otherwise a generic
                            // failure text.
                            if (response.isMsgNull()) {
                                ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.show(getContext(), response.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors end here with a generic toast; the view model
                        // and page stay unchanged.
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }
}
