/*
 * A vertical tool panel. The constructor first appends two text rows, bazi analysis and tarot
 * card, and then inserts a four-column grid of five fixed tools at index 0, so the grid ends up
 * above both rows. The text rows report taps through OnClickPanelToolButtonCallback. The grid's
 * items go through ChatPanelToolViewBinder, which receives the ToolBoxActionListener.
 * updateToolBox only shows or hides the two text rows.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.item.ChatPanelToolViewBinder;
import com.lanvovo.dashi.answer.chat.model.ChatPanelToolModel;
import com.lanvovo.dashi.answer.enums.ToolBoxTypeEnum;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import me.drakeet.multitype.Items;

/**
 * Panel 工具盒页: the room's tools, the bazi chart and the tarot card (each shows only when the
 * room allows it, updateToolBox), then the tool rows (ChatPanelToolViewBinder): a picture from the
 * gallery, a picture taken, reward, the relax tools and the relax report.
 */
public class ChatPanelToolBoxPage extends LinearLayout {

    /**
     * Read at tap time, so it can be set after construction; taps are ignored while it is null.
     */
    private OnClickPanelToolButtonCallback callback;
    private TextView baziView;
    private TextView tarotView;
    /**
     * Held as a field so a listener can be handed to the binder after the grid is built.
     */
    private final ChatPanelToolViewBinder toolBinder = new ChatPanelToolViewBinder();

    public ChatPanelToolBoxPage(@NonNull Context context) {
        this(context, null);
    }

    public ChatPanelToolBoxPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both text rows start visible until updateToolBox hides either one.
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
        // Five tools in fixed order across four columns, so the fifth, relax report, sits alone on
        // a second row; every item is given 0 as its first argument.
        Items tools = new Items();
        tools.add(new ChatPanelToolModel(0, context.getString(R.string.answer_chat_tool_gallery), ToolBoxTypeEnum.CHOOSE_GALLERY));
        tools.add(new ChatPanelToolModel(0, context.getString(R.string.answer_chat_tool_camera), ToolBoxTypeEnum.TAKE_PICTURE));
        tools.add(new ChatPanelToolModel(0, context.getString(R.string.answer_ask_reward), ToolBoxTypeEnum.REWARD));
        tools.add(new ChatPanelToolModel(0, context.getString(R.string.relax_tools_title), ToolBoxTypeEnum.RELAX_TOOLS));
        tools.add(new ChatPanelToolModel(0, context.getString(R.string.relax_report_title), ToolBoxTypeEnum.RELAX_REPORT));
        RAdapter adapter = new RAdapter(tools);
        adapter.register(ChatPanelToolModel.class, toolBinder);
        RecyclerView toolList = new RecyclerView(context);
        toolList.setLayoutManager(new GridLayoutManager(context, 4));
        toolList.setAdapter(adapter);
        // Index 0 places the grid before the two text rows that were already added.
        addView(toolList, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a full-width text row with 10 dp padding on every side and appends it to the end of
     * the panel.
     */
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
     * Only forwarded to the binder; how it maps a tapped tool to a method happens there.
     */
    public void setToolBoxActionListener(ToolBoxActionListener listener) {
        toolBinder.setActionListener(listener);
    }

    /**
     * A tool row's action (ChatPanelToolViewBinder): pick or take a picture, open the chart, reward,
     * the relax tools, the relax report.
     */
    public interface ToolBoxActionListener {
        void onChooseGallery();

        void onTakePicture();

        void onOpenMingpan();

        void onReward();

        void onRelaxTools();

        void onRelaxReport();
    }

    /**
     * On this page only the bazi and tarot rows call it; ChatPanelView calls onTrayDismissed when
     * the panel collapses.
     */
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
