/*
 * Shows the detail of one directly asked question. The route-injected id and ask type are passed
 * to setQuestionSource after the base load. buildItems orders the rows as follows: the question
 * info first, then, for a viewer who is logged out or is not the answerer, a reserve tip, every
 * press entry and the detail model. The top bar centres the title and closes the screen on back.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.AskQuestionInfoModel;
import com.lanvovo.dashi.answer.mine.model.AskReserveTipModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 直接提问详情页
 *
 */

@Route(path = "/answer/mine/detail/question")
public class MineAskQuestionDetailActivity extends BaseMineAskQuestionDetailActivity {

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
        items.add(new AskQuestionInfoModel(data));
        // Same rule as the other detail pages. Only a master whose uid equals the answer uid sees
        // the question info alone.
        if (!LoginPrefs.isLogin() || !data.getAsk().getAnswerUid().equals(LoginPrefs.getUid())) {
            // This row sits between the info row and the press entries, and carries the answer uid
            // for its own use.
            items.add(new AskReserveTipModel(getString(R.string.answer_ask_reserve_tip), data.getAsk().getAnswerUid()));
            // Press entries keep their list order, and an empty list adds no rows. For example,
            // two entries give a non-answerer five rows: info, tip, two presses and the detail.
            items.addAll(data.getAskPress());
            // The detail model is appended last, after all press rows.
            items.add(data);
        }
        return items;
    }

    @Override
    protected void onTopBarReady(TopBar topBar) {
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.setTitle(R.string.answer_ask_mine_question_detail);
    }
}
