package com.lanvovo.dashi.consultservice.viewbinder;

import android.app.Activity;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

/**
 * A consult card row of the service home: its buy button starts the consultation
 * ({@link OnCardClickListener#onConsultClick}). The row shows no avatar, so onAvatarClick is not
 * reached from it.
 */
public class ConsultCardViewBinder extends ServerItemViewBinder {

    public ConsultCardViewBinder(Activity activity, OnCardClickListener listener) {
        super(listener::onConsultClick, true);
    }

    public interface OnCardClickListener {
        void onConsultClick(int position, IMServerCardModel model);

        void onAvatarClick(int position, IMServerCardModel model);
    }
}
