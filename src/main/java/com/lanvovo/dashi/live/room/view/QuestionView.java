/*
 * Declares the room component for the current answer panel. It holds a RoomQuestionModel through
 * setQuestion and getQuestion, exposes a TextureView with width and height scale factors for
 * video, and can show an empty layout or dismiss.
 */
package com.lanvovo.dashi.live.room.view;

import android.view.TextureView;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;

public interface QuestionView extends RoomComponent {
    /**
     * 设置当前答疑
     */
    void setQuestion(RoomQuestionModel model);

    /**
     * 获取当前答疑
     */
    RoomQuestionModel getQuestion();

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 获取视频区域
     */
    TextureView getVideoView();

    /**
     * 设置视频缩放比例
     */
    void setVideoScale(float widthScale, float heightScale);

    /**
     * dismiss
     */
    void dismiss();
}
