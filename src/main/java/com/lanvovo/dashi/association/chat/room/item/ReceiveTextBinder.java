/*
 * Binds a text chat message into a list row. It loads the sender's bubble image as a nine-patch
 * background and renders the text as a link, as @-mentions or as plain text. It also wires click
 * and long-press handling and draws the corner decorations. Link actions go through openUrl and
 * long presses through copyOnLongClick. The two share the longClickTriggered flag: a long press
 * sets it and openUrl clears it. SendTextBinder reuses all of this with another layout.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSpecialRemindModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.model.BubblesDecorativedModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.LinkTextUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseBubbleFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import mmc.image.ImageLoadCallback;
import oms.mmc.lib.BubbleImageUtils;
import ua.anatolii.graphics.ninepatch.NinePatchChunk;

public class ReceiveTextBinder extends BaseViewBinder<IMTextModel, ReceiveTextBinder.ReceiveTextViewHolder> {
    /**
     * Set by a long press and cleared by the next openUrl call, so a link action that arrives
     * right after a long press is skipped once instead of navigating.
     */
    private boolean longClickTriggered;
    /**
     * Looked up once for each binder instance; it may be null, so every use checks it first.
     */
    private HomeService homeService = (HomeService) RouterHelper.ServiceRouter.getService("/homes/main");

    public ReceiveTextBinder(Activity activity, OnClickAvatarListener clickAvatarListener) {
        super(activity, clickAvatarListener);
    }

    /**
     * 设置气泡背景
     */
    private void setBubbleBackground(TextView textView, IIMBaseModel userModel) {
        // Fallback background, used when the custom bubble bitmap is null or fails to load; the
        // model's isSelf flag picks the send or the receive drawable.
        if (userModel.isSelf()) {
            textView.setBackgroundResource(R.drawable.association_ic_msg_send_bg);
        } else {
            textView.setBackgroundResource(R.drawable.association_ic_msg_receive_bg);
        }
    }

    /**
     * description 长按拷贝
     */
    private boolean copyOnLongClick(String nickName, View view) {
        // Returning true consumes the long press, and the flag turns the following link action
        // into a no-op.
        longClickTriggered = true;
        copyText(nickName);
        return true;
    }

    /**
     * 打开链接
     */

    private Unit openUrl(String nickname) {
        // Routes only when the service exists and no long press came before this call.
        if (homeService != null && !longClickTriggered) {
            homeService.routerUrl(nickname);
        }

        // Cleared whether or not routing happened, so each long press suppresses just one link
        // action.
        longClickTriggered = false;

        // The Unit result is always null.
        return null;
    }

    /**
     * description 拷贝
     */
    void copyText(String nickname) {
        // Puts the text on the system clipboard as plain text, then shows the copied toast.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", nickname);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showToast(activity, activity.getResources().getString(R.string.base_text_copied));
    }

    public Unit copyTextCallback(String copy) {
        // Delegates entirely to openUrl, so the long-press guard applies here too.
        openUrl(copy);
        return null;
    }

    @NonNull
    @Override
    protected ReceiveTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.association_room_im_item_text_receive, parent, false);
        return new ReceiveTextViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiveTextViewHolder holder, @NonNull final IMTextModel model) {
        super.onBindViewHolder(holder, model);
        final IMSendUserModel sendUser = model.getSendUser();
        final IMSpecialRemindModel specialRemindModel = model.getSpecialRemindModel();
        final String image = sendUser.getBubblesImageAndroid();

        // Tags the view with the model it is bound to; both image callbacks compare this tag by
        // identity and drop results meant for an earlier model once the row has been recycled.
        holder.contentText.setTag(R.id.user_content, model);
        imageLoader.loadBubbleImage(getActivity(), image, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (holder.contentText.getTag(R.id.user_content) != model) {
                    return;
                }
                if (bitmap == null) {
                    setBubbleBackground(holder.contentText, model);
                } else {
                    // The nine-patch padding is derived from the image string itself through
                    // BubbleImageUtils.
                    NinePatchDrawable ninePatchDrawable = NinePatchChunk.create9PatchDrawable(getActivity(), bitmap,
                            BubbleImageUtils.Padding.getPadding(image));
                    holder.contentText.setBackground(ninePatchDrawable);
                }
            }

            @Override
            public void onFail() {
                if (holder.contentText.getTag(R.id.user_content) != model) {
                    return;
                }
                setBubbleBackground(holder.contentText, model);
            }
        });

        final String text = model.getText();
        // Precedence: text containing a URL gets link handling even if the message also has
        // mentions, and mentions are styled only when there is no URL.
        if (LinkTextUtils.containsUrl(text)) {
            LinkTextUtils.setLinkText(holder.contentText, text, new StringActionWrapper(this));
        } else if (specialRemindModel != null) {
            List<String> list = new ArrayList<>();
            IMSpecialRemindModel.RemindModel nickTemp;
            for (Iterator<IMSpecialRemindModel.RemindModel> iter = specialRemindModel.getList()
                    .iterator(); iter.hasNext(); ) {
                nickTemp = iter.next();
                // Each mentioned nickname becomes an @ token; for example, the nicknames Ann and
                // Bo give the array ["@Ann", "@Bo"] to highlight.
                list.add("@" + nickTemp.getNickName());
            }
            String[] strings = list.toArray(new String[list.size()]);
            LinkTextUtils.setAtText(holder.contentText, text, strings, new StringActionOne(this));
        }
        else {
            holder.contentText.setText(text);
        }


        // Only messages whose sender role is host react to a tap.
        final boolean isHost = "host".equals(sendUser.getRole());

        holder.contentText.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClick2(View v) {
                if (!isHost) {
                    return;
                }
                // The whole text is routed, and only when it begins with http; a message that
                // merely contains http later on is not routed.
                if (homeService != null && text.startsWith("http")) {
                    homeService.routerUrl(text);
                }
            }
        });

        //长按复制文本
        holder.contentText.setOnLongClickListener(view -> copyOnLongClick(text, view));

        if (holder.bubbleFrame != null) {
            // Cleared first so a recycled row never keeps the previous sender's decorations,
            // including when the current sender is secret or has none.
            holder.bubbleFrame.clearBubbles();
            BubblesDecorativedModel bubblesDecorativedModel = model.getSendUser().getBubblesDecoratived();
            if (bubblesDecorativedModel != null && !model.getSendUser().isSecret()) {
                // Returns early only when all four corner values are empty; top and bottom are
                // passed to loadBubbles but are not part of this check.
                if (TextUtils.isEmpty(bubblesDecorativedModel.getLeftTop()) && TextUtils.isEmpty(
                        bubblesDecorativedModel.getLeftBottom()) && TextUtils.isEmpty(
                        bubblesDecorativedModel.getRightTop()) && TextUtils.isEmpty(
                        bubblesDecorativedModel
                                .getRightBottom())) {
                    return;
                }
                holder.bubbleFrame.loadBubbles(getActivity(), bubblesDecorativedModel.getLeftTop(),
                        bubblesDecorativedModel.getLeftBottom(), bubblesDecorativedModel.getRightTop(),
                        bubblesDecorativedModel.getRightBottom(), bubblesDecorativedModel.getTop(), bubblesDecorativedModel.getBottom());
            }
        }
    }

    static class ReceiveTextViewHolder extends ViewHolder {

        /**
         * These lookups run after super(itemView) returns, because Java runs field initializers
         * after the superclass constructor.
         */
        private TextView contentText = (TextView) findViewById(R.id.user_content);
        /**
         * May be null; bind checks it before use.
         */
        private BaseBubbleFrameLayout bubbleFrame = (BaseBubbleFrameLayout) findViewById(R.id.bubble_frame_layout);

        ReceiveTextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
