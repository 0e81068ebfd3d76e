/*
 * Holds one user's editable profile and a list of bazi entries for a screen, exposing them as
 * LiveData. loadUser fetches the user through an activity-scoped UserViewModel, caches it, and
 * posts each profile field. updateUserInfo and the bazi methods wrap LoginApi calls, and each side
 * effect sits in doOnNext, so nothing is cached or posted until the caller subscribes to the
 * returned Observable. updateUserInfo writes changes into the user that loadUser cached, so
 * loadUser must have emitted first. addUserBazi and deleteBazi edit the list that loadBaziList
 * posted and post it again.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.login.gm.api.LoginApi;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.login.UserInfoNotifier;
import com.lanvovo.dashi.service.login.BaseMapper;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.activity.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class UserInformationViewModel extends ViewModel {

    /**
     * This is the object that updateUserInfo mutates and broadcasts after a successful update.
     */
    private User user;

    /**
     * The profile fields are posted with postValue, which works from whichever thread the
     * Observable emits on.
     */
    private MutableLiveData<String> avatar = new MutableLiveData<>();
    private MutableLiveData<String> nickname = new MutableLiveData<>();
    private MutableLiveData<Integer> sex = new MutableLiveData<>();
    private MutableLiveData<BaseMapper> birthday = new MutableLiveData<>();
    private MutableLiveData<Integer> maritalStatus = new MutableLiveData<>();
    private MutableLiveData<Integer> workingStatus = new MutableLiveData<>();
    /**
     * This list is exposed only through observeBaziList and is reused in place by addUserBazi and
     * deleteBazi.
     */
    private MutableLiveData<UserBaziInfoListModel> baziList = new MutableLiveData<>();

    public MutableLiveData<Integer> getWorkingStatus() {
        return workingStatus;
    }

    public MutableLiveData<Integer> getMaritalStatus() {
        return maritalStatus;
    }

    public MutableLiveData<String> getAvatar() {
        return avatar;
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    public MutableLiveData<Integer> getSex() {
        return sex;
    }

    public MutableLiveData<BaseMapper> getBirthday() {
        return birthday;
    }

    public Observable<User> loadUser(String uid) {
        // The current activity must be a FragmentActivity, because the UserViewModel is scoped to
        // it and shared with other users of that activity.
        FragmentActivity activity = (FragmentActivity) ActivityTracker.getInstance().getCurrentActivity();
        UserViewModelFactory factory = UserViewModelFactory.getInstance();
        UserViewModel userViewModel = ViewModelProviders.of(activity, factory).get(UserViewModel.class);
        return userViewModel.getUser(uid, true).doOnNext(new Consumer<User>() {
            @Override
            public void accept(User u) throws Exception {
                user = u;
                if (user != null) {

                    avatar.postValue(user.getAvatar());
                    nickname.postValue(user.getNickname());
                    sex.postValue(user.getSex());
                    // Only an exact match with the LUNAR code selects LUNAR; any other value,
                    // including the SOLAR code, gives SOLAR.
                    CalendarTypeEnum calendarType = CalendarTypeEnum.LUNAR.getCode() == user.getIsCalendar()
                            ? CalendarTypeEnum.LUNAR
                            : (CalendarTypeEnum.SOLAR.getCode() == user.getIsCalendar() ? CalendarTypeEnum.SOLAR : CalendarTypeEnum.SOLAR);
                    // The raw birthday is paired with its calendar type so observers can read it
                    // in the right calendar.
                    BaseMapper birthdayInfo = new BaseMapper(user.getBirthday(), calendarType);
                    birthday.postValue(birthdayInfo);
                    maritalStatus.postValue(user.getMaritalStatus());
                    workingStatus.postValue(user.getWorkingStatus());
                }
            }
        });
    }

    public Observable<HttpModel> updateUserInfo(
            Context context,
            String userId,
            String avatar,
            String nickname,
            BaseMapper birthdayInfo,
            Integer sex,
            Integer workState,
            Integer maritalState) {
        // Inside the callback the parameters avatar, nickname and sex shadow the LiveData fields
        // of the same names, so those fields are not posted again. Other screens learn of the
        // change through UserInfoNotifier instead.
        return LoginApi.updateUserInfo(context, userId, avatar, nickname, birthdayInfo, sex, workState, maritalState).doOnNext(new Consumer<HttpModel>() {
            @Override
            public void accept(HttpModel httpModel) throws Exception {
                // The cached user changes only when the server reports success, and a null
                // argument means that field stays as it is.
                if (httpModel != null && httpModel.success()) {
                    if (avatar != null) {
                        user.setAvatar(avatar);
                    }
                    if (nickname != null) {
                        user.setNickname(nickname);
                    }
                    if (birthdayInfo != null) {
                        user.setBirthday(birthdayInfo.getBirthday());
                    }
                    if (sex != null) {
                        user.setSex(sex);
                    }
                    if (workState != null) {
                        user.setWorkingStatus(workState);
                    }
                    if (maritalState != null) {
                        user.setMaritalStatus(maritalState);
                    }
                    UserInfoNotifier.sendUserInfo(user);
                }
            }
        });
    }

    public Observable<HttpModel<UserBaziInfoListModel>> loadBaziList(Context context, String userId) {
        return LoginApi.getSocialList(context, userId).doOnNext(new Consumer<HttpModel<UserBaziInfoListModel>>() {
            @Override
            public void accept(HttpModel<UserBaziInfoListModel> model) throws Exception {
                // A response without data leaves the last posted list in place.
                if (model != null && model.getData() != null) {
                    UserBaziInfoListModel baziInfoListModel = model.getData();
                    baziList.postValue(baziInfoListModel);
                }
            }
        });
    }


    public Observable<HttpModel<UserBaziInfoModel>> addUserBazi(Context context, String userId, AddUserBaziParamsModel model) {
        return LoginApi.addUserBazi(context, userId, model).doOnNext(new Consumer<HttpModel<UserBaziInfoModel>>() {
            @Override
            public void accept(HttpModel<UserBaziInfoModel> model) throws Exception {
                if (model != null && model.getData() != null) {
                    // The list that loadBaziList posted is extended in place and posted again;
                    // with no list posted yet, nothing is added or posted.
                    UserBaziInfoListModel list = baziList.getValue();
                    if (list != null) {
                        list.getList().add(model.getData());
                        baziList.postValue(list);
                    }
                }
            }
        });
    }

    public Observable<HttpModel> deleteBazi(Context context, String userId, int baziId) {
        return LoginApi.deleteBazi(context, userId, baziId).doOnNext(new Consumer<HttpModel>() {
            @Override
            public void accept(HttpModel model) throws Exception {
                // The local entry is removed only when the response carries data.
                if (model != null && model.getData() != null) {
                    UserBaziInfoListModel list = baziList.getValue();
                    int index = -1;
                    if (list != null && list.getList().size() > 0) {
                        // The scan does not stop early, so if several entries share the id, the
                        // last one is the one removed.
                        for (int i = 0; i < list.getList().size(); i++) {
                            UserBaziInfoModel itemModel = list.getList().get(i);
                            if (itemModel.getId() == baziId) {
                                index = i;
                            }
                        }
                    }
                    if (index != -1) {
                        // Because index is an int, this removes the entry at that position rather
                        // than by equality.
                        list.getList().remove(index);
                        baziList.postValue(list);
                    }
                }
            }
        });
    }

    /**
     * Observers are bound to the owner's lifecycle, so they receive list changes only while that
     * owner is active.
     */
    public void observeBaziList(LifecycleOwner owner, Observer<UserBaziInfoListModel> observer) {
        baziList.observe(owner, observer);
    }
}
