/*
 * Binds course messages as a notice card; apart from the course notice string it behaves like the
 * activity and goods binders.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMClassModel;

/**
 * IM course card: the sender and the course notice.
 */
public class IMClassViewBinder extends NoticeCardViewBinder<IMClassModel> {

    public IMClassViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener) {
        super(activity, onClickAvatarListener, R.string.live_room_im_card_class);
    }
}
