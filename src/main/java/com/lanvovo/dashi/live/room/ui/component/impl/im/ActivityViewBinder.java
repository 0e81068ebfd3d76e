/*
 * Binds activity messages through NoticeCardViewBinder, which fills in the card; only the notice
 * string resource differs from the course and goods cards.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMActivityModel;

/**
 * IM activity card: the sender and the activity notice.
 */
public class ActivityViewBinder extends NoticeCardViewBinder<IMActivityModel> {

    public ActivityViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener) {
        super(activity, onClickAvatarListener, R.string.live_room_im_card_activity);
    }
}
