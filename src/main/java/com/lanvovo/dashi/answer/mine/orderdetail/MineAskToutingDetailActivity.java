/*
 * Shows a touting question's detail and also acts as an AskTeacherClient.AskListener that receives
 * ask models. The route-injected id and type go to setQuestionSource after the base load.
 * buildItems adds no tip or press rows here: a non-answerer sees the info row and the detail
 * model, and the answerer sees the info row alone. Each ask model that arrives is appended to the
 * shared item list, and the adapter is then refreshed. Back clicks go through an Rx chain instead
 * of a plain listener.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.AskQuestionInfoModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 投听详情页
 *
 */

@Route(path = "/answer/mine/detail/touting")
public class MineAskToutingDetailActivity extends BaseMineAskQuestionDetailActivity implements AskTeacherClient.AskListener {

    private static final String TAG = MineAskToutingDetailActivity.class.getName();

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
        // If the viewer is the answerer, the list stays at the single info row. Anyone logged out
        // or with a different uid also gets the detail model row.
        if (!LoginPrefs.isLogin() || !data.getAsk().getAnswerUid().equals(LoginPrefs.getUid())) {
            items.add(data);
        }
        return items;
    }

    @Override
    protected void onTopBarReady(TopBar topBar) {
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.setTitle(com.lanvovo.dashi.answer.R.string.answer_ask_teacher_mine_touting);
        // Each back click is mapped to the current activity and dropped when that activity is
        // unusable. The subscription is composed with bindLifecycle(this), and only the clicks
        // that pass the filter call finish.
        RxViews.clicks(topBar.getBackView())
                .map(new Function<Object, Activity>() {
                    @Override
                    public Activity apply(Object o) throws Exception {
                        return getActivity();
                    }
                })
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // AppShareHelper decides whether the activity is still usable. A click on
                        // an unusable activity is filtered out, so finish is never called on it.
                        return !AppShareHelper.isActivityUnusable(activity);
                    }
                })
                .compose(RxLifecycle.<Activity>bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    protected void onClientInit(AskTeacherClient client) {
        // Adds nothing beyond the base implementation.
        super.onClientInit(client);
    }

    @Override
    public void onAskModelReceived(HttpModel<AskModel> model) {
        // The received data is appended to the end of the same list returned by getItems, after
        // whatever rows buildItems produced, so each model received adds one more row. The adapter
        // must be able to bind that data's type.
        RecyclerView.Adapter adapter = getAdapter();
        getItems().add(model.getData());
        // Rebinds every row rather than signalling a single insertion, so the appended row becomes
        // visible.
        adapter.notifyDataSetChanged();
    }
}
