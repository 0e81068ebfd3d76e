/*
 * Bottom container of the chat screen. It inflates a normal input area (a footer bar plus a panel
 * of emoji and tool pages) and an alternate area that shows ban tips in place of the input. init
 * must run first: it stores the activity and chat content view, creates the tip switcher, sizes
 * the panel from the stored keyboard height and wires the footer, radio and panel callbacks.
 * Footer, tip and tool panel events are forwarded to one ChatBottomEvent listener, and each
 * forward is skipped while that listener is null. Panel expansion, whether from the footer toggle
 * or from the keyboard appearing, goes through setChatPanelExpand, which resizes the chat content
 * around the panel change.
 */
package com.lanvovo.dashi.answer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ban.EmptyChatTip;
import com.lanvovo.dashi.answer.chat.ban.LimitMsgBanTip;
import com.lanvovo.dashi.answer.chat.ban.TeacherCloseRoomTip;
import com.lanvovo.dashi.answer.chat.ban.ChatTipSwitcher;
import com.lanvovo.dashi.answer.enums.ChatPanelPageTypeEnum;
import com.lanvovo.dashi.answer.widget.footerbar.ChatFooterBar;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.LingJiRadioButton;

/**
 * 类描述：聊天页面底部容器
 */
public class ChatBottomView extends FrameLayout {
    private ChatFooterBar footerBar;
    private LinearLayout normalBottom;
    /**
     * Holds the tip views swapped by otherBottomSwitcher; shown instead of normalBottom in the
     * limit and teacher-closed states.
     */
    private FrameLayout otherBottom;
    private ChatPanelView panelView;

    /**
     * Chat content area supplied by init; its layout params must be LinearLayout.LayoutParams
     * because expandChatContent and collapseChatContent cast them.
     */
    private ViewGroup chatContent;

    private FragmentActivity activity;

    /**
     * Last value passed to setChatPanelExpand, reported by isPanelExpanded.
     */
    private boolean isPanelExpanded;

    private ChatBottomEvent chatBottomEvent;

    /**
     * When positive, this count's hint wins over the free count in the normal state of
     * showChatLimitState.
     */
    private int leftPayMsgCount;

    /**
     * Passed into the limit tip, so it must be set before showChatLimitState(STATE_LIMIT_MSG) to
     * appear there.
     */
    private String limitMsgHint;

    /**
     * Created in init and null before it, so showChatLimitState needs init to have run first.
     */
    private ChatTipSwitcher otherBottomSwitcher;

    private boolean isEnableVoice;

    public ChatBottomView(Context context) {
        this(context, null);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.answer_chat_bottom, this);
        normalBottom = findViewById(R.id.tea_chat_normal_bottom);
        otherBottom = findViewById(R.id.tea_chat_other_bottom);
        footerBar = findViewById(R.id.tea_chat_footer_bar);
        panelView = findViewById(R.id.tea_chat_panel_view);
    }

    /**
     * Panel 表情/工具盒的键盘高度
     */
    private void setPanelHeight(int softKeyboardHeight) {
        ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
        // Params are only reassigned when the height differs, so repeated keyboard events with the
        // same height do not request a new layout.
        if (layoutParams.height != softKeyboardHeight) {
            layoutParams.height = softKeyboardHeight;
            panelView.setLayoutParams(layoutParams);
        }
    }

    /**
     * @return 本地保存的键盘高度
     */
    private int getSoftKeyboardHeightByLocal() {
        return KeyValueStore.getSoftKeyboardHeight();
    }

    private void expandChatContent() {
        // Weight 1 lets the content take whatever space the bottom view leaves over.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chatContent.getLayoutParams();
        params.weight = 1;
        chatContent.setLayoutParams(params);
    }

    private void collapseChatContent() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chatContent.getLayoutParams();
        // Pins the content to its current pixel height with no weight, so the list keeps its size
        // while the panel's size changes.
        params.height = chatContent.getHeight();
        params.weight = 0;
        chatContent.setLayoutParams(params);
    }

    private void dispatchLimitCallback(Integer type) {
        // Type 1 closes the consult; any other value is treated as a reward click.
        if (type == 1) {
            if (chatBottomEvent != null) {
                chatBottomEvent.onCloseConsult();
            }
        } else {
            if (chatBottomEvent != null) {
                chatBottomEvent.onRewardClick();
            }
        }
    }

    /**
     * 【隐藏语音】
     */
    public void hideVoiceInput() {
        footerBar.showRewardTeacher();
    }

    /**
     * 【显示语音】
     */
    public void showVoiceInput() {
        footerBar.resetVoiceButton();
    }

    /**
     * 计算键盘高度，不为 0 时保存到本地
     */
    private int calculateKeyboardHeight(Activity activity) {
        final Rect rect = new Rect();
        // The visible frame excludes the area under the keyboard, so subtracting it and the status
        // bar from the screen height leaves the keyboard height; for example, a screen of 2340, a
        // frame from 80 to 1400 (1320 visible) and an 80 px status bar give 2340 - 1320 - 80 =
        // 940.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleDisplayHeight = rect.bottom - rect.top;
        final int screenHeight = DensityUtils.getScreenHeight(activity);
        final int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        final int softKeyboardHeight = screenHeight - visibleDisplayHeight - statusBarHeight;
        // A zero result keeps the previously stored height, which init reads to size the panel.
        if (softKeyboardHeight != 0) {
            KeyValueStore.setSoftKeyboardHeight(softKeyboardHeight);
        }
        return softKeyboardHeight;
    }

    /**
     * Values for showChatLimitState's chatState; any other value is handled like STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LIMIT_MSG = 1;
    public static final int STATE_TEACHER_CLOSED = 2;

    /**
     * 【设置聊天状态】
     *
     * @param chatState 0, 正常聊天, 1, 赠送其他答案次数, 2, 老师关闭咨询室(可能处于关闭状态或不可进入状态)
     * @param leftCount 剩余次数
     * @param endTime   结束时间
     */
    public void showChatLimitState(int chatState, int leftCount, long endTime) {
        // The limit and closed states hide the input area and show a fresh tip in otherBottom. The
        // normal state does the reverse and puts an empty tip in the switcher.
        switch (chatState) {
            case STATE_LIMIT_MSG:
                // 赠送其他答案
                normalBottom.setVisibility(GONE);
                // The tip's callback goes through dispatchLimitCallback, so type 1 closes the
                // consult and other types trigger the reward event.
                LimitMsgBanTip limitMsgBanTip = new LimitMsgBanTip(getContext(), limitMsgHint, this::dispatchLimitCallback);
                otherBottomSwitcher.showTip(limitMsgBanTip);
                otherBottom.setVisibility(VISIBLE);
                break;
            case STATE_TEACHER_CLOSED:
                normalBottom.setVisibility(GONE);
                // The tip is given endTime; when its countdown finishes the consult is closed, and
                // its consult button maps to onOtherAnswerClick.
                TeacherCloseRoomTip tip = new TeacherCloseRoomTip(getContext(), endTime, new TeacherCloseRoomTip.ICallback() {
                    @Override
                    public void onConsultClick() {
                        if (chatBottomEvent != null) {
                            chatBottomEvent.onOtherAnswerClick();
                        }
                    }

                    @Override
                    public void onCountdownFinish() {
                        if (chatBottomEvent != null) {
                            chatBottomEvent.onCloseConsult();
                        }
                    }
                });
                otherBottomSwitcher.showTip(tip);
                otherBottom.setVisibility(VISIBLE);
                break;
            case STATE_NORMAL:
            default:
                normalBottom.setVisibility(VISIBLE);
                // The paid count takes priority. With leftPayMsgCount 0 and leftCount 3, the hint
                // becomes answer_chat_free_left_count filled with "3"; when both are 0 the
                // existing hint is left as it was.
                if (leftPayMsgCount > 0) {
                    setInputHint(activity.getString(R.string.answer_current_chat_free_left_count, String.valueOf(leftPayMsgCount)));
                } else if (leftCount > 0) {
                    setInputHint(activity.getString(R.string.answer_chat_free_left_count, String.valueOf(leftCount)));
                }
                otherBottomSwitcher.showTip(new EmptyChatTip());
                otherBottom.setVisibility(GONE);
                break;
        }
    }

    public void setVoiceEnabled(boolean enabled, int backgroundRes) {
        footerBar.setInputEnabled(enabled, backgroundRes);
    }

    public void setPanelTrayVisible(boolean showEightTray, boolean showTarotTray) {
        panelView.updateToolBox(showEightTray, showTarotTray);
    }

    /**
     * 【键盘状态改变】
     */
    public void onKeyboardVisibilityChanged(boolean isShow, int keyboardHeight) {
        // keyboardHeight is only handed to the footer bar; the panel height is recomputed from the
        // window and stored instead.
        footerBar.onKeyboardVisibilityChanged(isShow, keyboardHeight);
        if (isShow) {
            setPanelHeight(calculateKeyboardHeight(activity));
            // Collapsing the panel when the keyboard appears keeps the two from stacking.
            setChatPanelExpand(false);
            EventTracker.trackModuleClick("chat_room_bottom_talk", "咨询室_底部栏_对话框");
        }
    }

    public boolean isPanelExpanded() {
        return isPanelExpanded;
    }

    public void clearFooterInput() {
        footerBar.clearInput();
    }

    public void resetFooterBar() {
        footerBar.hideKeyboard();
    }

    public void init(FragmentActivity activity, ViewGroup chatContent, boolean isEnableVoice) {
        this.activity = activity;
        this.chatContent = chatContent;
        // 绑定生命周期
        footerBar.bindLifecycle(activity, isEnableVoice);
        // The switcher must exist before any showChatLimitState call.
        otherBottomSwitcher = new ChatTipSwitcher(otherBottom);
        // Sizes the panel to the last saved keyboard height, so the panel is ready before the
        // keyboard has been measured in this view.
        setPanelHeight(getSoftKeyboardHeightByLocal());
        // This also runs the first content resize, which is why chatContent has to be stored
        // above.
        setChatPanelExpand(false);
        footerBar.setChatRadioButtonOnCheckedStatusChangeListener(new LingJiRadioButton.OnCheckedStatusChangeListener() {
            @Override
            public void onCheckedStatusChanged(LingJiRadioButton button, boolean checked) {
                // Only a switch to checked selects a page; unchecking events are ignored.
                if (footerBar.isEmojiButton(button) && checked) {
                    panelView.showPage(ChatPanelPageTypeEnum.EMOJI.getIndex());
                } else if (footerBar.isToolBoxButton(button) && checked) {
                    panelView.showPage(ChatPanelPageTypeEnum.TOOL_BOX.getIndex());
                }
            }
        });
        footerBar.setFooterBarEvent(new ChatFooterBar.FooterBarEvent() {
            @Override
            public void onRewardClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onRewardClick();
                }
            }

            @Override
            public void onSend(String text) {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onTextSent(text);
                }
            }

            @Override
            public void onPanelToggle(boolean expanded) {
                // onOpenPanel fires only on opening, but the panel state is applied in both
                // directions.
                if (chatBottomEvent != null && expanded) {
                    chatBottomEvent.onOpenPanel();
                }
                setChatPanelExpand(expanded);
            }
        });
        // Each tool button is forwarded to the matching ChatBottomEvent method, while emoji
        // selection and tray dismissal do nothing here.
        panelView.setOnClickPanelToolButtonCallback(new ChatPanelToolBoxPage.OnClickPanelToolButtonCallback() {
            @Override
            public void onNewUserCouponClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onNewUserCouponClick();
                }
            }

            @Override
            public void onBaziAnalysisClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onBaziAnalysisClick();
                }
            }

            @Override
            public void onTarotCardClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onTarotCardClick();
                }
            }

            @Override
            public void onYearFortuneClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onYearFortuneClick();
                }
            }

            @Override
            public void onMonthFortuneClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onMonthFortuneClick();
                }
            }

            @Override
            public void onZodiacClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onZodiacClick();
                }
            }

            @Override
            public void onAlmanacClick() {
                if (chatBottomEvent != null) {
                    chatBottomEvent.onAlmanacClick();
                }
            }

            @Override
            public void onEmojiSelected() {
            }

            @Override
            public void onTrayDismissed() {
            }
        });
    }

    public String getInputText() {
        return footerBar.getInputText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This is null until init has run. The empty tip replaces whichever tip was showing when
        // the view leaves the window.
        if (otherBottomSwitcher != null) {
            otherBottomSwitcher.showTip(new EmptyChatTip());
        }
    }

    public void setButtonTouchCallback(final VoiceRecordButton.ButtonTouchCallback callback) {
        footerBar.setButtonTouchCallback(callback);
    }

    /**
     * The listener may stay null, and every forwarding callback checks for it.
     */
    public void setChatBottomEvent(ChatBottomEvent chatBottomEvent) {
        this.chatBottomEvent = chatBottomEvent;
    }

    public void setToolBoxActionListener(ChatPanelToolBoxPage.ToolBoxActionListener listener) {
        panelView.setToolBoxActionListener(listener);
    }

    public void setChatPanelExpand(boolean expanded) {
        isPanelExpanded = expanded;
        // Order matters: freeze the content height, change the panel, then restore the weight so
        // the content refills the space the panel leaves.
        collapseChatContent();
        panelView.setExpandPanel(expanded);
        expandChatContent();
    }

    public void setInputHint(String hint) {
        footerBar.setInputHint(hint);
    }

    public void setInputText(String string) {
        footerBar.setInputText(string);
    }

    public void setInputTextSize(int textSize) {
        footerBar.setInputTextSize(textSize);
    }

    public void setLeftPayMsgCount(int leftPayMsgCount) {
        this.leftPayMsgCount = leftPayMsgCount;
    }

    public void setLimitMsgHint(String limitMsgHint) {
        this.limitMsgHint = limitMsgHint;
    }

    public void setMaxLine(int maxLine) {
        footerBar.setMaxLine(maxLine);
    }

    /**
     * Single listener for everything the bottom area reports: panel opening, consult close,
     * reward, sent text and each tool box button.
     */
    public interface ChatBottomEvent {

        /**
         * 打开底部面板
         */
        void onOpenPanel();

        /**
         * 关闭咨询
         */
        void onCloseConsult();

        void onOtherAnswerClick();

        void onRewardClick();

        void onNewUserCouponClick();

        void onBaziAnalysisClick();

        void onTarotCardClick();

        void onYearFortuneClick();

        void onMonthFortuneClick();

        void onZodiacClick();

        /**
         * 提交文字
         *
         * @param content 文字内容
         */
        void onTextSent(String content);

        void onAlmanacClick();
    }
}
