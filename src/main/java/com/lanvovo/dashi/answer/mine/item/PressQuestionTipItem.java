/*
 * Shows a tappable tip message in a multi-type list and, on tap, opens the user center of the
 * answerer named by the model, on the provider-server tab. Each bind sets the text, then
 * subscribes to click events from the tip view. The filter lets a click through only when the
 * injected user center service is present and the model has a non-empty answer uid. The
 * subscription is bound to the activity's destroy, so it cannot outlive the screen.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.model.PressQuestionTipModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import oms.mmc.util.FileUtil;

public class PressQuestionTipItem extends MultiTypeLingAdapter<PressQuestionTipModel, PressQuestionTipItem.PressQuestionTipHolder> {
    /**
     * Serves twice: as the source passed to RxViews for click events and as the lifecycle that
     * ends each click subscription on destroy.
     */
    private BaseLingJiActivity activity;

    /**
     * Filled by ARouter by route path. It may still be null when clicked, which is why the click
     * filter checks it first.
     */
    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;
    @Autowired(name = "/mines/main")
    MineService mineService;

    public PressQuestionTipItem(BaseLingJiActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected PressQuestionTipHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView
        // attaches the view itself.
        return new PressQuestionTipHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_mine_press_question_tip_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PressQuestionTipHolder holder, @NonNull PressQuestionTipModel model) {
        FileUtil.setText(holder.tipView, model.getTipMsg());
        // The emitted value is the activity. The model used in the filter and consumer is the one
        // captured at this bind.
        RxViews.clicks(holder.tipView, activity)
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // Checked on every click, not at bind time. A missing service or blank uid
                        // makes the tap do nothing.
                        return uCenterService != null && !TextUtils.isEmpty(model.getAnswerUid());
                    }
                })
                .compose(RxLifecycle.bindUntilDestroy(activity))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        uCenterService.goUCenter(model.getAnswerUid(), UCenterTabTypeEnum.PROVIDER_SERVER);
                    }
                });
    }


    static class PressQuestionTipHolder extends RViewHolder {
        /**
         * Field initializers run after the super constructor, so itemView is set when getView
         * resolves R.id.tip, once per holder.
         */
        private final TextView tipView = (TextView) getView(R.id.tip);

        public PressQuestionTipHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
