/*
 * Shows the recommended-service heading with a tappable tip and a per-user switch for that tip.
 * Each bind sets the title text and question icon, styles the tip, and subscribes to clicks on
 * both views. A tip click opens AdvancedServerTipDialog, while a title click flips the flag that
 * AdvancedServerTipCache stores for the logged-in user id. The stored flag and the tip's
 * visibility are kept in step, with a true flag hiding the tip.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.ucenter.AdvancedServerTipCache;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.teacher.dialog.AdvancedServerTipDialog;
import com.lanvovo.dashi.ucenter.model.TeacherRecommendServerLabelModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.TipIconHelper;
import com.talvavan.lingjidashi.base.lib.utils.TipTextHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

/**************
 *
 * 标题
 *
 **************/
public class TeacherRecommendServerLabelViewBinder extends MultiTypeLingAdapter<TeacherRecommendServerLabelModel, TeacherRecommendServerLabelViewBinder.ViewHolder> {
    /**
     * Used to compose both click streams through RxLifecycle.bind, and also passed on to the
     * dialog.
     */
    private final LifecycleOwner lifecycleOwner;

    public TeacherRecommendServerLabelViewBinder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(),
                layoutInflater.inflate(R.layout.ucenter_teacher_server_label_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final TeacherRecommendServerLabelModel teacherRecommendServerLabelModel) {
        viewHolder.title.setText(R.string.ucenter_teacher_recommend_server_label);
        final Context context = viewHolder.getContext();
        final String whatIsTitle = context.getResources().getString(R.string.ucenter_teacher_what_is_advanced_server);
        // Builds the tip from a heading and a sub-text, with R.color.base_color_accent passed as
        // the colour argument.
        TipTextHelper.setTip(context, viewHolder.tip,
                whatIsTitle,
                context.getString(R.string.ucenter_teacher_what_is_advanced_server_sub),
                R.color.base_color_accent);
        TipIconHelper.setIcon(viewHolder.title, R.drawable.live_room_reward_ranking_question);
        viewHolder.tip.setBackgroundResource(R.drawable.ucenter_teacher_what_is_advanced_server_bg);

        // Subscribed on every bind, and the subscription goes through RxLifecycle.bind with the
        // binder's lifecycleOwner.
        RxViews.clicks(viewHolder.tip)
                .compose(RxLifecycle.bind(lifecycleOwner))
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A new dialog is built on each click, using the holder's context captured
                        // above.
                        new AdvancedServerTipDialog(context, lifecycleOwner).show();
                    }
                });


        final String userId = LoginPrefs.getUserId();
        boolean showAdvancedServerTip = AdvancedServerTipCache.getShowAdvancedServerTip(userId);
        // A true flag hides the tip with INVISIBLE, which keeps its layout space so the row does
        // not shift when the tip is toggled.
        viewHolder.tip.setVisibility(showAdvancedServerTip ? View.INVISIBLE : View.VISIBLE);
        // Clicking the title toggles the stored flag and the tip's visibility
        RxViews.clicks(viewHolder.title)
                .compose(RxLifecycle.bind(lifecycleOwner))
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reads the flag at click time rather than reusing the bind-time value, so
                        // repeated clicks keep alternating.
                        final boolean advancedServerTip = AdvancedServerTipCache.getShowAdvancedServerTip(userId);
                        AdvancedServerTipCache.setShowAdvancedServerTip(userId, !advancedServerTip);
                        // Visibility follows the newly stored flag. If the old value was false,
                        // true is stored and the tip becomes INVISIBLE; if it was true, false is
                        // stored and the tip shows again.
                        viewHolder.tip.setVisibility(!advancedServerTip ? View.INVISIBLE : View.VISIBLE);
                    }
                });
    }

    protected static class ViewHolder extends RViewHolder {

        private final TextView title = getView(R.id.title);
        private final TextView tip = getView(R.id.tip);


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

}
