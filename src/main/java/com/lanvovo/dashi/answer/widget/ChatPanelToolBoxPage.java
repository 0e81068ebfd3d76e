package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * Panel 工具盒页: the room's tools, the bazi chart and the tarot card; each shows only when the
 * room allows it (updateToolBox).
 */
public class ChatPanelToolBoxPage extends LinearLayout {

    private OnClickPanelToolButtonCallback callback;
    private TextView baziView;
    private TextView tarotView;

    public ChatPanelToolBoxPage(@NonNull Context context) {
        this(context, null);
    }

    public ChatPanelToolBoxPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        baziView = addTool(R.string.answer_chat_tool_bazi_analysis, v -> {
            if (callback != null) {
                callback.onBaziAnalysisClick();
            }
        });
        tarotView = addTool(R.string.answer_chat_tool_tarot_card, v -> {
            if (callback != null) {
                callback.onTarotCardClick();
            }
        });
    }

    private TextView addTool(int nameRes, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        int padding = DensityUtils.dp2px(getContext(), 10f);
        view.setPadding(padding, padding, padding, padding);
        view.setText(nameRes);
        view.setOnClickListener(listener);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void updateToolBox(boolean showEightTray, boolean showTarotTray) {
        baziView.setVisibility(showEightTray ? VISIBLE : GONE);
        tarotView.setVisibility(showTarotTray ? VISIBLE : GONE);
    }

    public void setCallback(OnClickPanelToolButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * A tool row's action (ChatPanelToolViewBinder): pick or take a picture, open the chart, reward.
     */
    public interface ToolBoxActionListener {
        void onChooseGallery();

        void onTakePicture();

        void onOpenMingpan();

        void onReward();
    }

    public interface OnClickPanelToolButtonCallback {
        void onNewUserCouponClick();

        void onBaziAnalysisClick();

        void onTarotCardClick();

        void onYearFortuneClick();

        void onMonthFortuneClick();

        void onZodiacClick();

        void onAlmanacClick();

        void onEmojiSelected();

        void onTrayDismissed();
    }
}
