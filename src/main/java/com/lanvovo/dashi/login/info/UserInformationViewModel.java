/*
 * Holds the state of the user-profile screen in a set of LiveData fields, and wraps user API calls
 * in RxJava Observables whose doOnNext steps keep that state in sync. loadUser fetches the user
 * through the activity-scoped UserViewModel, stores it in currentUser and posts each displayed
 * field. updateUserInfo later writes successful edits back into that same User object and persists
 * it through UserCache, so loadUser must have emitted first. The bazi list follows the same
 * pattern: loadBaziInfoList posts the server list, and addBazi and deleteBazi edit that cached
 * list in place and re-post it instead of reloading. User, frame and frame-list calls go through
 * the UserViewModel of whichever activity is on top of ActivityStack.
 */
package com.lanvovo.dashi.login.info;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.login.UserApi;
import com.lanvovo.dashi.service.login.UserCache;
import com.lanvovo.dashi.service.login.BirthdayInfo;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 修改用户信息ViewModel
 */
public class UserInformationViewModel extends ViewModel {

    /**
     * The User last emitted by loadUser. updateUserInfo mutates this same object and saves it to
     * UserCache, so it stays null until loadUser has delivered a user.
     */
    private User currentUser;

    /**
     * 用户头像
     */
    private MutableLiveData<String> avatarLiveData = new MutableLiveData<>();
    /**
     * 头像框
     */
    private MutableLiveData<String> frameImageLiveData = new MutableLiveData<>();
    /**
     * 用户昵称
     */
    private MutableLiveData<String> nicknameLiveData = new MutableLiveData<>();
    /**
     * 用户性别
     */
    private MutableLiveData<Integer> sexLiveData = new MutableLiveData<>();
    /**
     * 用户生日
     */
    private MutableLiveData<String> birthdayLiveData = new MutableLiveData<>();
    /**
     * 用户婚姻状态
     */
    private MutableLiveData<Integer> maritalStatusLiveData = new MutableLiveData<>();
    /**
     * 用户工作状态
     */
    private MutableLiveData<Integer> workingStatusLiveData = new MutableLiveData<>();
    /**
     * 用户八字列表
     */
    private MutableLiveData<UserBaziInfoListModel> baziInfoListLiveData = new MutableLiveData<>();
    /**
     * 用户地区
     */

    private MutableLiveData<String> locationLiveData = new MutableLiveData<>();

    /**
     * 用户实名认证状态
     */

    private MutableLiveData<Integer> certificationStatusLiveData = new MutableLiveData<>();

    /**
     * 功能描述:观察八字列表信息
     */

    public void observeBaziInfoList(LifecycleOwner owner, Observer<UserBaziInfoListModel> observer) {
        // Observers registered here receive the list posted by loadBaziInfoList and the in-place
        // edits re-posted by addBazi and deleteBazi. LiveData only delivers while the owner is at
        // least started.
        baziInfoListLiveData.observe(owner, observer);
    }

    /**
     * 功能描述:更新用户信息
     */

    public Observable<HttpModel> updateUserInfo(Context context, String tag, final String avatar, final String nickname, final BirthdayInfo birthday, final Integer sex, final Integer workingStatus, final Integer maritalStatus, final String location, final Integer isLimit) {
        // Every argument is passed to the server request as given, and a null argument leaves that
        // field alone locally. The local mirror is updated inside doOnNext, so it happens only for
        // responses that flow through to a subscriber of the returned Observable.
        return UserApi.UserRequest.updateUserInfo(context, tag, avatar, nickname, birthday, sex, workingStatus, maritalStatus, location, isLimit)
                .doOnNext(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        // Local state changes only when the response reports success; on failure
                        // or a null model, currentUser and the stores keep their old values. Only
                        // avatar, nickname, birthday and sex are copied into currentUser; working
                        // status, marital status and location are sent but not mirrored here.
                        if (model != null && model.success()) {
                            if (avatar != null) {
                                currentUser.setAvatar(avatar);
                            }
                            if (nickname != null) {
                                currentUser.setNickname(nickname);
                            }
                            if (birthday != null) {
                                currentUser.setBirthday(birthday.getTimestamp());
                            }
                            if (sex != null) {
                                currentUser.setSex(sex);
                            }

                            // The avatar is written to two places: the cached User above and
                            // UserLoginStore.
                            if (avatar != null) {
                                UserLoginStore.setAvatar(avatar);
                            }

                            // Only the presence of isLimit matters: any non-null value, including
                            // 0, clears the default-avatar flag.
                            if (isLimit != null) {
                                UserLoginStore.setDefaultAvatar(false);
                            }

                            // Saved after all the setters, so the cache receives the combined edit
                            // in one write.
                            UserCache.saveUser(currentUser);
                        }
                    }
                });
    }

    /**
     * Overload without isLimit: it passes null, so the default-avatar flag is untouched.
     */
    public Observable<HttpModel> updateUserInfo(Context context, String tag, final String avatarUrl, final String nickname, final BirthdayInfo birthday, final Integer sex, final Integer workingStatus, final Integer maritalStatus, final String location) {
        return updateUserInfo(context, tag, avatarUrl, nickname, birthday, sex, workingStatus, maritalStatus, location, null);
    }

    /**
     * Passes null for location and forwards isLimit, which makes it the only short overload that
     * can clear the default-avatar flag.
     */
    public Observable<HttpModel> updateUserInfoWithLimit(Context context, String tag, final String avatarUrl, final String nickname, final BirthdayInfo birthday, final Integer sex, final Integer workingStatus, final Integer maritalStatus, final Integer isLimit) {
        return updateUserInfo(context, tag, avatarUrl, nickname, birthday, sex, workingStatus, maritalStatus, null, isLimit);
    }


    /**
     * Shortest overload: both location and isLimit are null.
     */
    public Observable<HttpModel> updateUserInfo(Context context, String tag, final String avatarUrl, final String nickname, final BirthdayInfo birthday, final Integer sex, final Integer workingStatus, final Integer maritalStatus) {
        return updateUserInfo(context, tag, avatarUrl, nickname, birthday, sex, workingStatus, maritalStatus, null, null);
    }


    /**
     * 功能描述:修改头像框
     */

    public Observable<HttpModel> updateFrame(String frameId, String groupId, int isSelected) {
        // The top activity must be a FragmentActivity or this cast throws ClassCastException. The
        // UserViewModel obtained here is scoped to that activity, so loadUser and loadFrameList
        // get the same instance while it stays on top.
        FragmentActivity topActivity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        UserViewModel userViewModel = ViewModelProviders.of(topActivity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        return userViewModel.changeFrame(topActivity, frameId, groupId, isSelected);
    }

    /**
     * 功能描述:删除个人中心信息
     */

    public Observable<HttpModel> deleteMessage(Context context, String tag, String messId) {
        // Plain pass-through: no LiveData in this class is updated on success.
        return UserApi.UserRequest.deleteMessage(context, tag, messId);
    }

    /**
     * 功能描述:设为默认八字
     */

    public Observable<HttpModel> setDefaultBaziInfo(Context context, String tag, String id) {
        // Plain pass-through: the default marker inside baziInfoListLiveData is not refreshed
        // here, only by a later loadBaziInfoList.
        return UserApi.UserRequest.setDefaultBazi(context, tag, id);
    }

    public MutableLiveData<Integer> getWorkingStatusLiveData() {
        return workingStatusLiveData;
    }

    public Observable<User> loadUser(String tag) {
        FragmentActivity topActivity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        UserViewModel userViewModel = ViewModelProviders.of(topActivity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        return userViewModel.getUser(tag, true)
                .doOnNext(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        // currentUser is replaced before the null check, so a null emission clears
                        // the object that updateUserInfo edits, while the LiveData fields keep
                        // their previous values.
                        currentUser = user;
                        if (user != null) {
                            // postValue hands values to the main thread, so this consumer may run
                            // on a network thread and observers see the values only after that
                            // dispatch. The birthday timestamp is in seconds and is multiplied by
                            // 1000 for Date: for example 86400 becomes 86,400,000 ms, which is
                            // then formatted as year-month-day in the device's default time zone.
                            avatarLiveData.postValue(user.getAvatar());
                            frameImageLiveData.postValue(user.getFrameImage());
                            nicknameLiveData.postValue(user.getNickname());
                            sexLiveData.postValue(user.getSex());
                            if (CalendarTypeEnum.LUNAR.getCode() == user.getIsCalendar() || CalendarTypeEnum.SOLAR.getCode() == user.getIsCalendar()) {
                            }
                            // 时间戳为 -28800 时视为未设置生日，显示为空
                            birthdayLiveData.postValue(user.getBirthdayTimeStamp() == -28800 ? "" : new SimpleDateFormat("yyyy年MM月dd日").format(new Date(user.getBirthdayTimeStamp() * 1000L)));
                            locationLiveData.postValue(user.getLocation());
                            maritalStatusLiveData.postValue(user.getMaritalStatus());
                            workingStatusLiveData.postValue(user.getWorkingStatus());
                            certificationStatusLiveData.postValue(user.getCertificationStatus());
                        }
                    }
                });
    }

    public Observable<HttpModel<UserBaziInfoListModel>> loadBaziInfoList(Context context, String tag) {
        return UserApi.UserRequest.getBaziList(context, tag)
                .doOnNext(new Consumer<HttpModel<UserBaziInfoListModel>>() {
                    @Override
                    public void accept(HttpModel<UserBaziInfoListModel> baziInfoList) throws Exception {
                        // Both the model and its data must be present. Otherwise nothing is
                        // posted, and observers keep the previous list.
                        if (baziInfoList != null && baziInfoList.getData() != null) {
                            UserBaziInfoListModel userBaziInfoListModel = baziInfoList.getData();
                            baziInfoListLiveData.postValue(userBaziInfoListModel);
                        }
                    }
                });
    }

    /**
     * 获取头像框列表
     */
    public Observable<HttpModel<List<UserFrameImageModels>>> loadFrameList() {
        FragmentActivity topActivity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        UserViewModel userViewModel = ViewModelProviders.of(topActivity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        return userViewModel.getFrameList(topActivity);
    }

    public MutableLiveData<Integer> getSexLiveData() {
        return sexLiveData;
    }

    public MutableLiveData<String> getNicknameLiveData() {
        return nicknameLiveData;
    }

    public MutableLiveData<Integer> getMaritalStatusLiveData() {
        return maritalStatusLiveData;
    }

    public MutableLiveData<String> getLocationLiveData() {
        return locationLiveData;
    }

    public MutableLiveData<Integer> getCertificationStatusLiveData() {
        return certificationStatusLiveData;
    }

    public MutableLiveData<String> getBirthdayLiveData() {
        return birthdayLiveData;
    }

    public MutableLiveData<String> getFrameImageLiveData() {
        return frameImageLiveData;
    }

    public MutableLiveData<String> getAvatarLiveData() {
        return avatarLiveData;
    }

    public Observable<HttpModel> deleteBazi(Context context, String tag, final String id) {
        return UserApi.UserRequest.deleteBazi(context, tag, id)
                .doOnNext(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        // Success is judged here by non-null data, not by success() as in
                        // updateUserInfo.
                        if (model != null && model.getData() != null) {
                            // getValue returns the last value already dispatched, so a list that
                            // has been posted but not yet delivered is not seen here.
                            UserBaziInfoListModel userBaziInfoListModel = baziInfoListLiveData.getValue();

                            // The loop does not stop at a match, so targetIndex ends on the last
                            // entry whose id equals id. For example, ids [a, b, c] with id b give
                            // index 1 and leave [a, c]; -1 means not found and leaves the list
                            // untouched.
                            int targetIndex = -1;
                            if (userBaziInfoListModel != null && userBaziInfoListModel.getList().size() > 0) {
                                for (int i = 0; i < userBaziInfoListModel.getList().size(); i++) {
                                    if (userBaziInfoListModel.getList().get(i).getId().equals(id)) {
                                        targetIndex = i;
                                    }
                                }
                            }
                            if (userBaziInfoListModel != null && targetIndex != -1) {
                                // The same list object is mutated and then re-posted, so the
                                // removal is visible to anyone holding that model even before
                                // observers are notified.
                                userBaziInfoListModel.getList().remove(targetIndex);
                                baziInfoListLiveData.postValue(userBaziInfoListModel);
                            }
                        }
                    }
                });
    }

    public Observable<HttpModel<UserBaziInfoModel>> addBazi(Context context, String tag, AddUserBaziParamsModel paramsModel) {
        return UserApi.UserRequest.addBazi(context, tag, paramsModel)
                .doOnNext(new Consumer<HttpModel<UserBaziInfoModel>>() {
                    @Override
                    public void accept(HttpModel<UserBaziInfoModel> baziInfoModel) throws Exception {
                        if (baziInfoModel != null && baziInfoModel.getData() != null) {
                            // As in deleteBazi, this reads the last dispatched list, not one still
                            // pending from postValue.
                            UserBaziInfoListModel userBaziInfoListModel = baziInfoListLiveData.getValue();
                            // The new entry is appended to the end of the cached list only when
                            // loadBaziInfoList has already posted one. Otherwise nothing local
                            // changes until the next reload.
                            if (userBaziInfoListModel != null) {
                                userBaziInfoListModel.getList().add(baziInfoModel.getData());
                                baziInfoListLiveData.postValue(userBaziInfoListModel);
                            }
                        }
                    }
                });
    }
}
