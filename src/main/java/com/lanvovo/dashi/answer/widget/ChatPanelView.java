/*
 * Stacks the emoji page and the tool box page in one frame and shows one of them at a time by
 * index. The whole panel starts hidden on the emoji page. setExpandPanel toggles its visibility
 * and reports a collapse through the shared callback. Tool box calls are forwarded to the tool box
 * page.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.answer.enums.ChatPanelPageTypeEnum;

/**
 * 聊天底部面板: the emoji page and the tool box page, one shown at a time, below the footer bar
 * while the panel is expanded.
 */
public class ChatPanelView extends FrameLayout {

    private final ChatPanelEmojiPage emojiPage;
    private final ChatPanelToolBoxPage toolBoxPage;
    /**
     * Kept here as well as on the tool box page so that setExpandPanel can report a dismissal.
     */
    private ChatPanelToolBoxPage.OnClickPanelToolButtonCallback callback;

    public ChatPanelView(@NonNull Context context) {
        this(context, null);
    }

    public ChatPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        emojiPage = new ChatPanelEmojiPage(context);
        toolBoxPage = new ChatPanelToolBoxPage(context);
        addView(emojiPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(toolBoxPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The emoji page is chosen first, and then the panel is hidden until it is expanded.
        showPage(ChatPanelPageTypeEnum.EMOJI.getIndex());
        setVisibility(GONE);
    }

    /**
     * @param index ChatPanelPageTypeEnum index: 0 the emoji page, 1 the tool box
     */
    public void showPage(int index) {
        // An index that matches neither page hides both of them.
        emojiPage.setVisibility(index == ChatPanelPageTypeEnum.EMOJI.getIndex() ? VISIBLE : GONE);
        toolBoxPage.setVisibility(index == ChatPanelPageTypeEnum.TOOL_BOX.getIndex() ? VISIBLE : GONE);
    }

    public void setExpandPanel(boolean expanded) {
        // The old state is read before the change so that only a real visible-to-hidden change
        // fires onTrayDismissed. Collapsing twice fires it once, and expanding never fires it.
        boolean wasExpanded = getVisibility() == VISIBLE;
        setVisibility(expanded ? VISIBLE : GONE);
        if (wasExpanded && !expanded && callback != null) {
            callback.onTrayDismissed();
        }
    }

    public void updateToolBox(boolean showEightTray, boolean showTarotTray) {
        toolBoxPage.updateToolBox(showEightTray, showTarotTray);
    }

    public void setToolBoxActionListener(ChatPanelToolBoxPage.ToolBoxActionListener listener) {
        toolBoxPage.setToolBoxActionListener(listener);
    }

    public void setOnClickPanelToolButtonCallback(ChatPanelToolBoxPage.OnClickPanelToolButtonCallback callback) {
        this.callback = callback;
        // The same callback serves the dismissal here and the tool row taps on the page.
        toolBoxPage.setCallback(callback);
    }
}
