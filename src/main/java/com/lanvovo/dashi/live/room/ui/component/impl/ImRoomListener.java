package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.talvavan.lingjidashi.base.lib.listener.callback.ApplyTipDialogCallback;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardHelper;

/**
 * The room screen's own view work: the chat list and keyboard, the tarot draw, the SVIP and free
 * gift tips, the interaction area and the room's start and stop.
 */
public interface ImRoomListener {

    void openChatList();

    void showTarotCard(String applyId, String question, ApplySeatModel model, ApplyTipDialogCallback applyTipDialogCallBack);

    void refreshInteraction();

    void updateMessageCount(int count);

    void registerSvipAction();

    void showFreeGiftTip();

    void showHelpDialog();

    void setOutContentVisible(boolean open);

    void onMicStateChanged(Boolean hasCheeseGift);

    void onFollowChanged(boolean followChanged);

    void adjustStatusBar();

    void addToKeyboardHelper(View view);

    String getHostAvatar();

    void bindKeyboardHelper(View inputContainer, RecyclerView recyclerView);

    boolean canShowFreeConsult();

    void onHasGoodsChanged(boolean hasGoods);

    void onRoomStop();

    void onRoomStart();

    void setKeyboardListener(KeyboardHelper.OnKeyboardListener listener);

    void tooSimple(boolean show);
}
