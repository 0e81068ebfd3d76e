/*
 * Receives the Boolean result of a follow request as an RxJava Consumer. On true it shows a
 * success toast, then copies the follow value held by the top bar component's view model into the
 * view model passed to the constructor.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.listener.action.RoomViewModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class FollowResultConsumer implements Consumer<Boolean> {

        final TopBarComponent topBarComponent;

        final RoomViewModel viewModel;

        FollowResultConsumer(final TopBarComponent topBarComponent, final RoomViewModel viewModel) {
            this.topBarComponent = topBarComponent;
            this.viewModel = viewModel;
        }

        @Override
        public void accept(Boolean followResult) throws Exception {
            // A false result does nothing: no toast is shown and the stored follow state stays
            // unchanged.
            if (followResult) {
                ToastUtils.showToast(topBarComponent.getContext(), R.string.live_room_follow_success2);
                Boolean followValue = topBarComponent.viewModel.getFollowState().getFollowValue().getValue();
                // setFollowed is skipped while the follow value is still null.
                if (followValue != null) {
                    viewModel.setFollowed(followValue);
                }
            }
        }
    }
