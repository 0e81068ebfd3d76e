/*
 * Handles the result of a setPublic request. On success it stores the new public code in the row's
 * model, notifies the RecyclerView adapter at the holder's position so that bindPublicState runs
 * again, and shows a toast. On error it shows a short toast with the throwable's message.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

class PublicSetCallback implements AskTeacherClient.Callback {
    final PublicOptionListener listener;
    final boolean isPublicFlag;

    PublicSetCallback(PublicOptionListener listener, boolean isPublicFlag) {
        this.listener = listener;
        this.isPublicFlag = isPublicFlag;
    }

    @Override
    public void onSuccess() {
        PublicOptionClickConsumer consumer = listener.consumer;
        if (isPublicFlag) {
            consumer.model.setIsPublic(QuestionPublicStatusEnum.IS_PUBLIC.getCode());
        } else {
            consumer.model.setIsPublic(QuestionPublicStatusEnum.NOT_PUBLIC.getCode());
        }
        RecyclerView.Adapter adapter = consumer.adapter.getAdapter();
        // The model must be updated before this call, because the rebind reads getIsPublic to
        // choose the tip text and the captured flag.
        adapter.notifyItemChanged(consumer.adapter.findPosition(consumer.holder));
        ToastUtils.show(consumer.adapter.activity, R.string.answer_ask_setting_tip);
    }

    @Override
    public void onError(Throwable throwable) {
        String errorMsg = "设置可见性失败：" + throwable.getMessage();
        Toast.makeText(listener.consumer.adapter.activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
