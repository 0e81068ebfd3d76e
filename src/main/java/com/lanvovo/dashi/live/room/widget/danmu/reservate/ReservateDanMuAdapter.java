/*
 * Fills the reservation-danmu layout. onCreateView inflates it once, because getViewType returns 0
 * for every item, and onBindView sets both lines again for each reservation shown.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reservate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.anim.NameFormatter;
import com.lanvovo.dashi.live.databinding.LiveRoomDynamicReservateServiceBinding;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuAdapter;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;

/**
 * A reservation danmu: which user (name masked) reserved a service of which master.
 */
public class ReservateDanMuAdapter extends DanMuAdapter<IMServiceReservationModel.ReservationModel> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Left unattached, because the road adds and removes the view itself.
        return LiveRoomDynamicReservateServiceBinding.inflate(inflater, parent, false).getRoot();
    }

    @Override
    public void onBindView(View view, int viewType, IMServiceReservationModel.ReservationModel item) {
        LiveRoomDynamicReservateServiceBinding binding = LiveRoomDynamicReservateServiceBinding.bind(view);
        // The reserving user's name goes through NameFormatter.maskName before it is shown.
        binding.reservateUser.setText(view.getContext().getString(R.string.live_room_reservate_service_user,
                NameFormatter.maskName(item.getNickname())));
        // The master's nickname is shown as given, with no masking.
        binding.reservateTeacher.setText(view.getContext().getString(R.string.live_room_reservate_service_teacher,
                item.getTeacherNickname()));
    }

    /**
     * One type means the road keeps and rebinds a single view.
     */
    @Override
    public int getViewType(IMServiceReservationModel.ReservationModel item) {
        // One layout for every reservation.
        return 0;
    }
}
