/*
 * Abstract base presenter for a chat screen. It holds the activity, fragment, room id and display
 * strings it is given, and builds the sender identity used for outgoing IM messages. The expected
 * order is construction, then init, then onViewCreated, then onResume. Each getter returns null
 * until the step that sets its field has run. onResume loads the current user through the user
 * view model and, when one arrives, fills currentUser and a new IMSendUserModel tagged with the
 * room id, which getSendUserModel hands out.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.livestream.IMEvent;
import com.lanvovo.dashi.livestream.im.BaseImEngine;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;
import mmc.image.ImageLoader;

/**
 * 聊天界面
 */
public abstract class BaseTimChatPresenter implements ChatFragmentContract {

    /**
     * fragment activity
     */
    private FragmentActivity activity;

    /**
     * fragment
     */
    private Fragment fragment;

    /**
     * 房间id
     */
    private String roomId;

    /**
     * Set only in onViewCreated when topBarInitialized is true; otherwise it stays null, so
     * callers of getTopBar must allow for null.
     */
    private TopBar topBar;

    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;

    /**
     * hint
     */
    private String hint;

    /**
     * subtitle
     */
    private String subtitle;

    /**
     * title
     */
    private String title;

    /**
     * 标题是否居中
     */
    private boolean centerTitle;

    /**
     * 是否对topbar进行初始化
     */
    private boolean topBarInitialized;

    public boolean isCenterTitle() {
        return centerTitle;
    }


    /**
     * 当前用户
     */
    private User currentUser;

    /**
     * 当前用户ViewModel model
     */
    private UserViewModel userViewModel;

    /**
     * IM 引擎
     */
    private BaseImEngine liveRoomUser;

    /**
     * 发言的用户
     */
    private IMSendUserModel sendUser;

    public UserViewModel getUserViewModel() {
        return userViewModel;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public String getTitle() {
        return title;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public BaseImEngine getLiveRoomUser() {
        return liveRoomUser;
    }

    public String getHint() {
        return hint;
    }

    public String getSubtitle() {
        return subtitle;
    }


    /**
     * 获取房间ID
     */
    public String getRoomId() {
        return roomId;
    }


    /**
     * The flag decides whether onViewCreated wires up the top bar; passing false leaves topBar
     * null and skips both the back button and the title indicator.
     */
    public BaseTimChatPresenter(boolean topBarInitialized) {

        this.topBarInitialized = topBarInitialized;
    }

    /**
     * Presenter 初始化
     */
    @Override
    public void init(FragmentActivity activity, Fragment fragment, String roomId, String hint, String subtitle, String title, boolean centerTitle) {

        this.activity = activity;
        this.fragment = fragment;
        this.roomId = roomId;
        this.hint = hint;
        this.subtitle = subtitle;
        this.title = title;
        this.centerTitle = centerTitle;
        this.imageLoader = ImageLoader.getInstance();
        // The view model is scoped to the activity, so every fragment of the same activity that
        // asks for UserViewModel this way shares one instance.
        this.userViewModel = ViewModelProviders.of(activity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        // The IM engine is captured from the IMEvent singleton at this moment; getLiveRoomUser
        // returns this stored reference rather than asking IMEvent again.
        liveRoomUser = IMEvent.getInstance().getImEngine();
    }


    @Override
    public void onViewCreated(View rootView) {
        // Returning before the R.id.top_bar lookup lets a layout without a top bar be used with
        // this presenter.
        if (!topBarInitialized) {
            return;
        }

        this.topBar = rootView.findViewById(R.id.top_bar);
        this.topBar.getLeftView().setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The back view finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        // The top bar's centre is replaced by a wrap-content ConsultingRoomOnlineIndicator showing
        // the title stored by init, so init must have run before this view is created.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ConsultingRoomOnlineIndicator view = new ConsultingRoomOnlineIndicator(getActivity());
        view.setLayoutParams(layoutParams);
        view.setTitle(title);
        this.topBar.setCenterView(view);
    }

    /**
     * 获取当前发言用户
     */
    @Override
    public void onResume() {

        UserViewModel userViewModel = getUserViewModel();

        // Runs on every resume, so currentUser and the sender model are rebuilt each time the
        // screen comes back. The concrete subclass's simple name is the first loadUser argument,
        // and failures go to RxViews.errorConsumer.
        userViewModel
                .loadUser(this.getClass().getSimpleName(), false)
                .compose(SchedulerUtils.io())
                .as(RxLifecycle.bindToLifecycle(getActivity()))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        // A null user leaves both fields as they were, so getSendUserModel keeps
                        // returning null until a non-null user has arrived.
                        if (user != null) {

                            currentUser = user;

                            // A new model is made each time instead of changing the old one. It
                            // copies id, nickname, avatar, sex and user type from the user and
                            // adds the room id from init, so outgoing messages carry their room.
                            sendUser = new IMSendUserModel();
                            sendUser.setUid(user.getId());
                            sendUser.setNickname(user.getNickname());
                            sendUser.setAvatar(user.getAvatar());
                            sendUser.setSex(user.getSex());
                            sendUser.setUserType(user.getUserType());
                            sendUser.setRoomId(getRoomId());
                        }
                    }
                }, RxViews.errorConsumer());
    }


    public FragmentActivity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public IMSendUserModel getSendUserModel() {
        return sendUser;
    }

    /**
     * 获取String 文字
     */
    protected String getString(int id) {
        // Resolves through the activity stored by init; before init that field is null and this
        // call cannot succeed.
        return getActivity().getString(id);
    }


}
