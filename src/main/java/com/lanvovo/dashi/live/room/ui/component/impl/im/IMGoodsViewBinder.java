package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;

/**
 * IM goods card: the sender and the goods notice.
 */
public class IMGoodsViewBinder extends NoticeCardViewBinder<IMGoodsModel> {

    public IMGoodsViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener) {
        super(activity, onClickAvatarListener, R.string.live_room_im_card_goods);
    }
}
