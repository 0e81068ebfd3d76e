/*
 * A ShopCartPopLayout that shows a rotating question with an action button. Each showQuestions
 * call takes the next question from a queue, puts its title and button text in the two TextViews,
 * shows the pop-up through the parent, and wires the button to pass the title to the listener. The
 * queue is filled only on the first call; later calls rotate through that same set.
 */
package com.lanvovo.dashi.live.room.widget.danmu.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.listener.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;

import java.util.LinkedList;
import java.util.List;

public class ShopCartQuestionLayout extends ShopCartPopLayout {

    public ShopCartQuestionLayout(Context context) {
        this(context, null);
    }

    public ShopCartQuestionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartQuestionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing false keeps the width already in the layout params instead of forcing 200 dp. The
     * 200 dp default applies only when the view has no params at all.
     */
    @Override
    protected int measureHeight(boolean setStableWidth) {
        return super.measureHeight(false);
    }

    /**
     * Created and filled on the first showQuestions call, then reused. Lists passed to later calls
     * are ignored.
     */
    LinkedList<IMShopCartModel.QuestionModel> questionQueue;

    public void showQuestions(int duration, LifecycleOwner lifecycleOwner,
                              List<IMShopCartModel.QuestionModel> questionModels,
                              final ItemClickListener<String> listener) {
        if (questionQueue == null) {
            // If the first list is empty, the queue stays empty and the pop below throws
            // NoSuchElementException.
            questionQueue = new LinkedList<>();
            questionQueue.addAll(questionModels);
        }
        TextView questionText = findViewById(R.id.shopcart_pop_question);
        TextView goAskButton = findViewById(R.id.shopcart_pop_go_ask);
        // 轮流展示问题：取出队首后放回队尾
        final IMShopCartModel.QuestionModel questionModel = questionQueue.pop();
        questionQueue.add(questionModel);
        // LinkedList accepts null elements, so a null entry is rotated like the others but leaves
        // the previous texts on screen.
        if (questionModel != null) {
            questionText.setText(questionModel.getTitle());
            goAskButton.setText(questionModel.getButton());
        }
        // The texts are set before show, so show's measurement uses the new question's size.
        super.show(duration, lifecycleOwner);
        // Each call replaces the click listener with one bound to the current question. When
        // listener is null, the button keeps whatever click listener it had before.
        if (listener != null) {
            goAskButton.setOnClickListener(new FragmentClickListener() {
                @Override
                public void onSafeClick(View v) {
                    listener.onItemClick(questionModel.getTitle());
                }
            });
        }
    }
}
