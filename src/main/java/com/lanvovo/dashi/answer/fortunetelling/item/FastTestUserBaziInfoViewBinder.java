/*
 * Binds a list item that shows a user's saved birth-info entries as selectable tags, a description
 * of the checked entry, and an add button. Each bind builds a fresh UserBaziInfoTagAdapter over
 * the item's own list, so checked flags written by the selection listener are what the adapter and
 * the description pass read back. Tag taps go to UserBaziInfoActionListener; a tag's remove icon
 * asks LoginService to delete that entry, and an empty list then reports the item's position for
 * removal.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputUserBaziInfoDialog;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.ServiceHub;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 用户出生年月日信息绑定
 *
 */
public class FastTestUserBaziInfoViewBinder extends BaseViewBinder2<UserBaziInfoListModel, FastTestUserBaziInfoViewBinder.ViewHolder> {

    private FragmentActivity activity;

    private LifecycleOwner lifecycleOwner;
    private UserBaziInfoActionListener actionListener;
    private LoginService loginService;

    public FastTestUserBaziInfoViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner, UserBaziInfoActionListener actionListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.actionListener = actionListener;
        // Fetched once per binder and handed to every tag adapter it creates, so all delete
        // requests go through this one reference.
        this.loginService = ServiceHub.getLoginService();
    }

    /**
     * Host callbacks: onUserSelected receives the entry whose tag was tapped, and onUserRemoved
     * receives this item's adapter position after a delete leaves its list empty.
     */
    public interface UserBaziInfoActionListener {
        void onUserSelected(UserBaziInfoModel userBaziInfoModel);

        void onUserRemoved(int removePosition);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_fast_test_user_bazi_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserBaziInfoListModel itemModel) {
        final Context context = holder.getContext2();
        // The adapter gets the model's list itself rather than a copy, so the checked flags set
        // below are what it renders. The clear callback asks for the holder's position only when
        // it runs, so it reports where the item sits at that moment, not at bind time.
        holder.tagLayout.setAdapter(new UserBaziInfoTagAdapter(context, loginService, lifecycleOwner, new Runnable() {
            @Override
            public void run() { // 清空
                if (actionListener != null) {
                    int removePosition = getPosition(holder);
                    actionListener.onUserRemoved(removePosition);
                }
            }
        }, itemModel.getList()));
        holder.tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first position in the set is used, which keeps selection single: with
                // three entries and a set holding 1, entry 1 becomes checked and entries 0 and 2
                // unchecked.
                final ArrayList<Integer> pos = new ArrayList<>(selectPosSet);
                for (int i = 0; i < itemModel.getList().size(); i++) {
                    UserBaziInfoModel userBaziInfo = itemModel.getList().get(i);
                    if (i == pos.get(0)) {
                        userBaziInfo.setChecked(true);
                    } else {
                        userBaziInfo.setChecked(false);
                    }
                }
                // Redraws the tags so each one picks up its new flag; getView shows the remove
                // icon only on the checked entry.
                holder.tagLayout.getAdapter().notifyDataChanged();
            }
        });
        holder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                UserBaziInfoModel userBaziInfo = itemModel.getList().get(position);
                actionListener.onUserSelected(userBaziInfo);
                // Updates the text at once instead of waiting for the next bind, when the
                // checked-entry pass below would show it.
                bindDescription(userBaziInfo, context, holder);
                return false;
            }
        });
        // On each bind, this shows the description for every checked entry. Each call overwrites
        // the text, so if several are checked, the last one emitted stays. If none is checked, the
        // text stays empty.
        holder.baziInfoText.setText(null);
        // No scheduler is applied, so fromIterable emits the checked entries in list order on the
        // calling thread as soon as subscribe is called.
        Observable.fromIterable(itemModel.getList()).filter(new Predicate<UserBaziInfoModel>() {
            @Override
            public boolean test(UserBaziInfoModel userBaziInfoModel) throws Exception {
                if (userBaziInfoModel.isChecked()) {
                    return true;
                }
                return false;
            }
        }).as(AutoDisposeUtils.<UserBaziInfoModel>autoDisposable(lifecycleOwner)).subscribe(new Consumer<UserBaziInfoModel>() {
            @Override
            public void accept(UserBaziInfoModel userBaziInfoModel) throws Exception {
                bindDescription(userBaziInfoModel, context, holder);
            }
        });

        // Only FragmentActivity emissions pass through. Each one opens a new input dialog, and the
        // subscription ends at the next bind or with lifecycleOwner.
        if (holder.addDisposable != null) {
            holder.addDisposable.dispose();
        }
        holder.addDisposable = RxViews.clicks(holder.addButton, context).ofType(FragmentActivity.class).as(AutoDisposeUtils.<FragmentActivity>autoDisposable(lifecycleOwner)).subscribe(new Consumer<FragmentActivity>() {
            @Override
            public void accept(FragmentActivity activity) throws Exception {
                InputUserBaziInfoDialog dialog = new InputUserBaziInfoDialog();
                dialog.show(activity.getSupportFragmentManager(), InputUserBaziInfoDialog.class.getName());
            }
        });
    }

    /**
     * Fills the description resource with four arguments in this order: user name, the gender text
     * SexEnum maps from the stored gender, birthday, and hours; the result replaces whatever the
     * view showed.
     */
    private void bindDescription(UserBaziInfoModel userBaziInfo, Context context, @NonNull ViewHolder holder) {
        String name = userBaziInfo.getUserName();
        String gender = SexEnum.getTargetDesc(context, userBaziInfo.getGender());
        String birthday = userBaziInfo.getBirthday();
        String hour = userBaziInfo.getHours();
        String description = holder.getString(R.string.answer_ask_fast_test_user_bazi_info_desc, name, gender, birthday, hour);
        holder.baziInfoText.setText(description);
    }

    /**
     * Renders each entry as a name tag whose selected state and remove icon follow its checked
     * flag, and turns a tap on that icon into a delete request.
     */
    protected static class UserBaziInfoTagAdapter extends TagAdapter<UserBaziInfoModel> {

        private Runnable clearAllRunnable;
        private LifecycleOwner lifecycleOwner;
        private LoginService loginService;
        private final LayoutInflater inflater;
        private List<UserBaziInfoModel> userBaziInfos;

        public UserBaziInfoTagAdapter(Context context, LoginService loginService, LifecycleOwner lifecycleOwner, Runnable clearAllRunnable, List<UserBaziInfoModel> datas) {
            super(datas);
            this.loginService = loginService;
            this.inflater = LayoutInflater.from(context);
            this.lifecycleOwner = lifecycleOwner;
            this.clearAllRunnable = clearAllRunnable;
            this.userBaziInfos = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, final UserBaziInfoModel model) {
            final View root = inflater.inflate(R.layout.answer_ask_user_bazi_info_tag_layout, parent, false);
            final TextView nameView = (TextView) root.findViewById(R.id.name);
            final ImageView removeView = (ImageView) root.findViewById(R.id.remove);
            if (model.isChecked()) {
                nameView.setSelected(true);
                removeView.setVisibility(View.VISIBLE);
            } else {
                nameView.setSelected(false);
                removeView.setVisibility(View.GONE);
            }
            nameView.setText(model.getUserName());
            // Each tap on the icon starts a delete for this entry's id via flatMap, with results
            // moved to the main thread before the check below. Each getView call opens its own
            // subscription, which lasts until lifecycleOwner ends it.
            RxViews.clicks(removeView).flatMap(new Function<Object, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Object o) throws Exception {
                    return loginService.deleteUserBaziInfo(lifecycleOwner, model.getId()).observeOn(SchedulerUtils.mainThread());
                }
            }).as(AutoDisposeUtils.<Object>autoDisposable(lifecycleOwner)).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // This class removes nothing from userBaziInfos itself; the callback fires
                    // only if the shared list is already empty when a delete result arrives.
                    if (userBaziInfos.isEmpty() && clearAllRunnable != null) {
                        clearAllRunnable.run();
                    }
                }
            });
            return root;
        }
    }

    /**
     * Looks up its views once at construction; addDisposable carries the add-button subscription
     * across binds so the previous one can be disposed first.
     */
    protected static class ViewHolder extends RViewHolder {
        private final ImageView addButton;
        private final TagFlowLayout tagLayout;
        private final TextView baziInfoText;
        private Disposable addDisposable;

        public ViewHolder(Context context, View root) {
            super(context, root);
            addButton = (ImageView) getView(R.id.add);
            tagLayout = (TagFlowLayout) getView(R.id.tag_layout);
            baziInfoText = (TextView) getView(R.id.bazi_info);
        }
    }
}
