package com.lanvovo.dashi.answer.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

/**
 * 塔罗抽牌: the user draws a card for the room's tarot order; the card's face (file path) and id
 * go to onDrawn, then the popup closes.
 */
public class TaroCardDrawDialog extends CenterPopupView {

    private final String question;
    private final Function2 onDrawn;

    /**
     * @param question shown above the draw button when not empty
     * @param onDrawn  called with (file path, tarot id) of the card drawn
     */
    public TaroCardDrawDialog(@NonNull Context context, String question, Function2 onDrawn) {
        super(context);
        this.question = question;
        this.onDrawn = onDrawn;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(getContext());
        title.setText(R.string.answer_tarot_draw_title);
        layout.addView(title);
        if (!TextUtils.isEmpty(question)) {
            TextView questionView = new TextView(getContext());
            questionView.setText(question);
            layout.addView(questionView);
        }
        Button draw = new Button(getContext());
        draw.setText(R.string.answer_tarot_draw_button);
        draw.setOnClickListener(v -> {
            try {
                TarotCardDrawer.Card card = TarotCardDrawer.draw(getContext());
                dismiss();
                onDrawn.invoke(card.filePath, card.tarotId);
            } catch (IOException e) {
                ToastUtils.showToast(getContext(), R.string.answer_ask_send_fail);
            }
        });
        layout.addView(draw);
        addImplView(layout);
    }
}
