/*
 * Holds reward screen state in three LiveData holders: whether the package is empty, a single
 * reward button flag and the loaded backpack. loadBackPack fetches the backpack through RewardApi
 * and puts either the result or a null on failure into backPack, which views observe through the
 * getters.
 */
package com.lanvovo.dashi.reward.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.reward.RewardApi;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

public class RewardLiveModel extends ViewModel {
    private MutableLiveData<Boolean> packageEmpty = new MutableLiveData<>();
    private MutableLiveData<Boolean> singleRewardButton = new MutableLiveData<>();
    private MutableLiveData<BackPackModel> backPack = new MutableLiveData<>();


    /**
     * Swaps the whole holder object rather than setting a value, so observers attached to the
     * previous instance through getSingleRewardButton stop receiving updates; observe after
     * calling this. Returns this for chaining like the other setters.
     */
    public RewardLiveModel setSingleRewardButton(MutableLiveData<Boolean> singleRewrdButton) {

        singleRewardButton = singleRewrdButton;
        return this;
    }

    public RewardLiveModel setPackageEmpty(Boolean packageEmpty) {
        // LiveData.setValue must run on the main thread, so callers of these setters have to be on
        // it.
        this.packageEmpty.setValue(packageEmpty);
        return this;
    }

    public RewardLiveModel setBackPack(BackPackModel backPackModel) {
        backPack.setValue(backPackModel);
        return this;
    }

    //加载背包
    public void loadBackPack(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        RewardApi.fetchBackPack(activity, getClass().getName())
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new BaseObserver<HttpModel<BackPackModel>>() {
                    @Override
                    public void onNext(HttpModel<BackPackModel> backPackModelHttpModel) {
                        BackPackModel backPackModel = backPackModelHttpModel.getData();
                        setBackPack(backPackModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Publishing null lets observers of backPack treat a failed request the
                        // same way as a response whose data is null.
                        setBackPack(null);
                    }
                });
    }

    public MutableLiveData<Boolean> getSingleRewardButton() {
        return singleRewardButton;
    }

    public MutableLiveData<Boolean> getPackageEmpty() {
        return packageEmpty;
    }

    public MutableLiveData<BackPackModel> getBackPack() {
        return backPack;
    }

}
