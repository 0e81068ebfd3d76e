/*
 * Builds and shows a plain Dialog holding the user's avatar and nickname from the given
 * RoomUserModel. Its home button closes the dialog and then opens that user's page through the
 * UCenterService found by route. Each call to show creates a new dialog; none is kept.
 */
package com.lanvovo.dashi.answer.quesdetail.reward;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * The answering master's card (avatar, name) shown from the question; "home page" opens the
 * master's page.
 */
public class UserDialog {

    private final BaseLingJiActivity activity;

    public UserDialog(BaseLingJiActivity activity) {
        this.activity = activity;
    }

    public void show(final RoomUserModel user) {
        // The dialog is local, so the click lambda below captures it in order to dismiss it.
        final Dialog dialog = new Dialog(activity);
        View view = View.inflate(activity, R.layout.answer_user_dialog, null);
        ImageView avatar = view.findViewById(R.id.avatar);
        TextView nickname = view.findViewById(R.id.nickname);
        // The round base avatar is given as the placeholder image for the avatar view.
        ImageLoader2.getInstance().loadImage(activity, user.getAvatar(), avatar, R.drawable.base_avatar_round);
        nickname.setText(user.getNickname());
        view.findViewById(R.id.answer_user_dialog_home).setOnClickListener(v -> {
            // The dialog is dismissed before navigating, so it does not stay above the page that
            // opens.
            dialog.dismiss();
            UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
            // The route lookup may yield null; then the button only closes the dialog.
            if (uCenterService != null) {
                uCenterService.goUCenter(user.getId());
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
