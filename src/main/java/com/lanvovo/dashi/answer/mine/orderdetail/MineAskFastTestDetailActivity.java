/*
 * Shows the detail of one fast-test question from the asker's list. Route injection fills the
 * question id and ask type, and loadData hands both to setQuestionSource after the base load.
 * buildItems turns the loaded QuestionDetailModel into list rows. The top bar gets a centred title
 * and a back button that closes the screen.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.AskQuestionInfoModel;
import com.lanvovo.dashi.answer.mine.model.PressQuestionTipModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 快问详情页
 *
 */

@Route(path = "/answer/mine/detail/fast_test")
public class MineAskFastTestDetailActivity extends BaseMineAskQuestionDetailActivity {

    /**
     * Injected from the route extra of this name and passed, with askType, to setQuestionSource in
     * loadData.
     */
    @Autowired(name = "extra_question_id")
    String questionId;

    @Autowired(name = "extra_ask_type")
    QuestionTypeEnum askType;

    @Override
    public void loadData() {
        super.loadData();
        setQuestionSource(questionId, askType);
    }

    @Override
    protected List<Object> buildItems(QuestionDetailModel data) {
        Items items = new Items();
        // The info row is always added, so the list has at least one row, and it is the only row
        // when the viewer is the answerer.
        items.add(new AskQuestionInfoModel(data));
        // Only a master answering the question skips the tip and the detail row. Everyone else
        // gets both.
        if (!LoginPrefs.isLogin() || !data.getAsk().getAnswerUid().equals(LoginPrefs.getUid())) {
            // The tip text comes from a string resource, and the tip carries the answer uid along
            // with it.
            items.add(new PressQuestionTipModel(getString(R.string.answer_ask_press_question_tip), data.getAsk().getAnswerUid()));
            // The detail model itself becomes a row, so the adapter must be able to bind
            // QuestionDetailModel.
            items.add(data);
        }
        return items;
    }

    @Override
    protected void onTopBarReady(TopBar topBar) {
        // Back finishes this activity directly, with no check on whether it is still usable.
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.setTitle(R.string.answer_ask_mine_fast_test);
    }

}
