/*
 * Collects the three view models used by the live room from a single lifecycle owner, so callers
 * fetch them through one object. The user view model comes from a provider built with the login
 * factory singleton. The live-room and room-user models come from a plain provider for the same
 * owner. All three are looked up once in the constructor, and the getters only return those stored
 * references.
 */
package com.lanvovo.dashi.live.room;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;

public class LiveRoomViewModels {

    private LiveRoomViewModel liveRoomViewModel;
    private RoomUserViewModel roomUserViewModel;
    private UserViewModel userViewModel;

    public LiveRoomViewModels(LifecycleOwner owner) {
        initViewModels(owner);
    }

    /**
     * Uses the top activity on the activity stack as the owner. The cast throws ClassCastException
     * if that activity is not a LifecycleOwner.
     */
    public LiveRoomViewModels() {
        this((LifecycleOwner) ActivityStackManager.getInstance().getTopActivity());
    }

    private void initViewModels(LifecycleOwner owner) {
        // The user model needs the factory-backed provider. The other two models share one plain
        // provider obtained just after.
        userViewModel = ViewModelUtils.getProviderWithFactory(owner, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        ViewModelProvider viewModelProvider = ViewModelUtils.getProvider(owner);
        liveRoomViewModel = viewModelProvider.get(LiveRoomViewModel.class);
        roomUserViewModel = viewModelProvider.get(RoomUserViewModel.class);
    }

    public LiveRoomViewModel getLiveRoomViewModel() {
        return liveRoomViewModel;
    }

    public RoomUserViewModel getRoomUserViewModel() {
        return roomUserViewModel;
    }

    public UserViewModel getUserViewModel() {
        return userViewModel;
    }
}
