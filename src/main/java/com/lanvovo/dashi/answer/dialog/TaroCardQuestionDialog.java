package com.lanvovo.dashi.answer.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

/**
 * 塔罗提问: the user types a question and draws a card for it; the question and the card's face
 * (file path) go to onAsked, then the popup closes. An empty question is refused.
 */
public class TaroCardQuestionDialog extends CenterPopupView {

    private final Function2 onAsked;

    /**
     * @param onAsked called with (question, file path of the card drawn)
     */
    public TaroCardQuestionDialog(@NonNull Context context, Function2 onAsked) {
        super(context);
        this.onAsked = onAsked;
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
        EditText questionView = new EditText(getContext());
        questionView.setHint(R.string.answer_tarot_question_hint);
        layout.addView(questionView);
        Button draw = new Button(getContext());
        draw.setText(R.string.answer_tarot_draw_button);
        draw.setOnClickListener(v -> {
            String question = questionView.getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                ToastUtils.showToast(getContext(), R.string.answer_tarot_question_empty);
                return;
            }
            try {
                TarotCardDrawer.Card card = TarotCardDrawer.draw(getContext());
                dismiss();
                onAsked.invoke(question, card.filePath);
            } catch (IOException e) {
                ToastUtils.showToast(getContext(), R.string.answer_ask_send_fail);
            }
        });
        layout.addView(draw);
        addImplView(layout);
    }
}
