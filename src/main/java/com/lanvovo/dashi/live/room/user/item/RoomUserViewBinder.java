/*
 * Fills one row of a live-room user list from a RoomUserModel and wires its two tap targets.
 * onBindViewHolder sets the ranking, the avatar (a placeholder image for the signed-in user), the
 * question text, the name, the sex and level icons, and the manager and free-gift badges, then
 * works out from the viewer's and target's roles whether the "more" button is shown. Each bind
 * disposes the holder's previous click subscriptions and builds new ones, both ended by
 * AutoDispose with lifecycleOwner. A row tap opens avatar editing for oneself or asks the listener
 * for a profile. A "more" tap builds a role-based operation list, shows it as a bottom sheet and
 * routes the picked operation id to one RoomUserActionListener method.
 */
package com.lanvovo.dashi.live.room.user.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.user.operation.menu.OperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.OperationMenuCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import mmc.image.ImageLoader2;

public class RoomUserViewBinder extends BaseViewBinder2<RoomUserModel, RoomUserViewBinder.ViewHolder> {

    private FragmentActivity activity;

    private LifecycleOwner lifecycleOwner;

    private RoomUserActionListener listener;

    private ImageLoader2 imageLoader;

    private LoginService loginService;

    /**
     * Read once in the constructor and compared against every bound item, so a login change after
     * construction is not seen by this binder.
     */
    private String currentUserId;

    public RoomUserViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner, RoomUserActionListener callback) {
        this.activity = activity;
        this.listener = callback;
        this.lifecycleOwner = lifecycleOwner;
        imageLoader = ImageLoader2.getInstance();
        currentUserId = UserLoginStore.getUid();
        // The router may hand back null, so every use of loginService below checks for null first.
        loginService = (LoginService) ServiceRouter.getService("/logins/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the list attach the row itself while the parent
        // still supplies the layout params.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_user_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final RoomUserModel item) {
        if (item.isShowRanking()) {
            holder.rankingView.setVisibility(View.VISIBLE);
            holder.rankingView.setText(String.valueOf(item.getRanking()));
        } else {
            holder.rankingView.setVisibility(View.GONE);
        }
        // Stays false when nobody is logged in, so a signed-out viewer never sees the self
        // placeholder and always gets the loaded avatar.
        boolean isSelf = false;
        if (UserLoginStore.isLogin()) {
            // Calls equals on the item's uid, so a bound item must carry a non-null uid while a
            // user is logged in.
            isSelf = item.getUid().equals(currentUserId);
            if (isSelf) {
                holder.selfAvatarHolderView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the avatar's space, so the placeholder and the
                // real avatar share one slot without shifting the row.
                holder.avatarView.setVisibility(View.INVISIBLE);
            } else {
                holder.selfAvatarHolderView.setVisibility(View.INVISIBLE);
                holder.avatarView.setVisibility(View.VISIBLE);
                imageLoader.loadAvatar(activity, item.getAvatar(), holder.avatarView, -1);
            }
        } else {
            holder.selfAvatarHolderView.setVisibility(View.INVISIBLE);
            holder.avatarView.setVisibility(View.VISIBLE);
            imageLoader.loadAvatar(activity, item.getAvatar(), holder.avatarView, -1);
        }

        String content = item.getQuestion();

        // Both null and empty questions hide the content line, so rows without a question
        // collapse.
        if (!TextUtils.isEmpty(content)) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(content);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        holder.nameView.setText(item.getNickname());
        if (User.isMale(item.getSex())) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.live_room_user_sex_male);
        } else if (User.isFemale(item.getSex())) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.drawable.live_room_user_sex_female);
        } else {
            holder.sexView.setVisibility(View.GONE);
        }

        // Runs after the sex block on purpose: a secret user loses the sex icon even when male or
        // female was set just above.
        if (item.isSecret()) {
            holder.sexView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
        } else {
            holder.levelView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(activity, item.getLevelImage(), holder.levelView, 0);
        }

        if (item.isRoomManager()) {
            holder.managerSymbolView.setVisibility(View.VISIBLE);
        } else {
            holder.managerSymbolView.setVisibility(View.GONE);
        }
        final LiveRoleType selfRoleType = item.getSelfRoleType();
        // The badge needs both a teacher viewer and a free reward gift on the item; selfRoleType
        // must be non-null here.
        if (selfRoleType.getUserRole() == UserRoleEnum.TEACHER && item.isFreeRewardGift()) {
            holder.freeGiftSymbolView.setVisibility(View.VISIBLE);
        } else {
            holder.freeGiftSymbolView.setVisibility(View.GONE);
        }

        final LiveRoleType targetRoleType = item.getTargetRoleType();
        final UserRoleEnum targetUserRole = targetRoleType.getUserRole();

        boolean isSelfPrivileged = selfRoleType.isManager();
        final boolean isTargetPrivileged = targetRoleType.isManager();
        // The "more" menu is only offered to teachers or privileged users, and not between two privileged users
        final boolean showMore;
        // Worked cases: teacher viewer and ordinary target gives VISIBLE; manager viewer and
        // manager target gives GONE; ordinary non-manager viewer always gives GONE. showMore
        // mirrors the visibility for the click filter below.
        if (selfRoleType.getUserRole() == UserRoleEnum.TEACHER || isSelfPrivileged) {
            if (isSelfPrivileged && isTargetPrivileged) {
                holder.moreView.setVisibility(View.GONE);
                showMore = false;
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
                showMore = true;
            }
        } else {
            holder.moreView.setVisibility(View.GONE);
            showMore = false;
        }

        // Copied into a final local so the anonymous consumer can read the non-final isSelf.
        final boolean isSelfForAvatar = isSelf;
        // Item clicks only react for seated or queued users who are not privileged
        if (holder.itemClickDisposable != null) {
            holder.itemClickDisposable.dispose();
        }
        holder.itemClickDisposable = RxViews.clicks(holder.itemView).filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                // For example, a seated user who is not a manager passes, while a queued manager
                // or any user outside seat or queue roles is ignored.
                return (UserRoleEnum.SEAT_QUEUE_FIRST_USER == targetUserRole
                        || UserRoleEnum.SEAT_UP_USER == targetUserRole
                        || UserRoleEnum.SEAT_QUEUE_USER == targetUserRole)
                        && !isTargetPrivileged;
            }
        }).as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // On one's own row the tap opens avatar editing through the login service
                        // instead of the profile.
                        if (isSelfForAvatar) {
                            if (loginService != null) {
                                loginService.routerUserAvatarModify(activity, true, false, false);
                            }
                        } else if (listener != null) {
                            listener.showProfile(item);
                        }
                    }
                });

        // Final copy of showMore for the filter below, which must be effectively final.
        final boolean showMoreFlag = showMore;

        // Same rebinding rule as the item click: drop the previous item's subscription before
        // subscribing again.
        if (holder.moreClickDisposable != null) {
            holder.moreClickDisposable.dispose();
        }
        holder.moreClickDisposable = RxViews.clicks(holder.moreView).filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                // Stops taps while the button is meant to be hidden, as a second guard beside the
                // visibility set above.
                return showMoreFlag;
            }
        }).flatMap(new Function<Object, ObservableSource<List<OperationModel>>>() {
            @Override
            public ObservableSource<List<OperationModel>> apply(Object o) throws Exception {
                // Profile, invite, manage and kick are switched off for this menu; only the link
                // and group-forbid answers come from the bound item.
                OperationMenuCallback callback = new OperationMenuCallback() {
                    @Override
                    public boolean canShowProfile() {
                        return false;
                    }

                    @Override
                    public boolean hasLink() {
                        return item.hasLink();
                    }

                    @Override
                    public boolean canInvite() {
                        return false;
                    }

                    @Override
                    public boolean canManage() {
                        return false;
                    }

                    @Override
                    public boolean canKick() {
                        return false;
                    }

                    @Override
                    public boolean isGroupUserForbid() {
                        return item.isGroupUserForbid();
                    }
                };
                OperationMenu operationMenu = new OperationMenu(holder.getContext2());
                // The menu works out its entries from both role types plus the callback's answers,
                // so the list length varies by row.
                List<OperationModel> operationModels = operationMenu.withRoles(selfRoleType, targetRoleType, callback).getOperations();
                return Observable.just(operationModels);
            }
        }).switchMap(new Function<List<OperationModel>, ObservableSource<OperationModel>>() {
            @Override
            public ObservableSource<OperationModel> apply(List<OperationModel> operationModels) throws Exception {
                // names is filled in the same order as operationModels, so the position the popup
                // reports indexes straight back into that list.
                String[] names = new String[operationModels.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = operationModels.get(i).getOperationName();
                }
                // The bottom list emits the operation the user picks. No pick means nothing
                // reaches the consumer below.
                return Observable.create(emitter -> new XPopup.Builder(activity)
                        .asBottomList("", names, (position, text) -> {
                            // Emits only when a row is picked; if the sheet is dismissed, this
                            // never runs and the stream just waits.
                            emitter.onNext(operationModels.get(position));
                            emitter.onComplete();
                        })
                        .show());
            }
        }).filter(new Predicate<OperationModel>() {
            @Override
            public boolean test(OperationModel operationModel) throws Exception {
                // With no listener the pick is dropped here, which lets the consumer call listener
                // without a null check.
                return listener != null;
            }
        }).as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new Consumer<OperationModel>() {
                    @Override
                    public void accept(OperationModel operationModel) throws Exception {
                        // Each id is matched against the menu ids in turn and calls exactly one
                        // listener method; an id not listed does nothing.
                        int operationId = operationModel.getOperationId();
                        if (R.id.live_room_watch_profile == operationId) {
                            listener.showProfile(item);
                        } else if (R.id.live_room_invitation_seat_up == operationId) {
                            listener.inviteToSeatUp(item);
                        } else if (R.id.live_room_ban_talk == operationId) {
                            listener.banTalk(item);
                        } else if (R.id.live_room_cancel_ban_talk == operationId) {
                            listener.cancelBanTalk(item);
                        } else if (R.id.live_room_please_leave_seat == operationId) {
                            listener.pleaseLeaveSeat(item);
                        } else if (R.id.live_room_kick_out_queue == operationId) {
                            listener.kickOutQueue(item);
                        } else if (R.id.live_room_jump_top_seat == operationId) {
                            listener.jumpToTopSeat(item);
                        } else if (R.id.live_room_setup_manager == operationId) {
                            listener.setupManager(item);
                        } else if (R.id.live_room_cancel_setup_manager == operationId) {
                            listener.cancelSetupManager(item);
                        } else if (R.id.live_room_extra_time == operationId) {
                            listener.addExtraTime(item);
                        } else if (R.id.live_room_kick_out_room == operationId) {
                            listener.kickOutRoom(item);
                        }
                    }
                });
    }

    /**
     * Holds the row's views, looked up once at construction, plus the two live click subscriptions
     * for whichever item is bound now.
     */
    protected static class ViewHolder extends RViewHolder {
        private final TextView rankingView;
        private final RCImageView avatarView;
        private final ImageView selfAvatarHolderView;
        private final TextView contentView;
        private final ImageView moreView;
        private final TextView nameView;
        private final ImageView levelView;
        private final ImageView sexView;
        private final ImageView managerSymbolView;
        private final ImageView freeGiftSymbolView;
        /**
         * Kept per holder so the next bind can dispose it; null until the first bind.
         */
        private Disposable itemClickDisposable;
        private Disposable moreClickDisposable;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            rankingView = (TextView) getView2(R.id.ranking);
            avatarView = (RCImageView) getView2(R.id.avatar);
            selfAvatarHolderView = (ImageView) getView2(R.id.avatar_me_holder);
            contentView = (TextView) getView2(R.id.content);
            moreView = (ImageView) getView2(R.id.more);
            nameView = (TextView) getView2(R.id.name);
            levelView = (ImageView) getView2(R.id.level);
            sexView = (ImageView) getView2(R.id.sex);
            managerSymbolView = (ImageView) getView2(R.id.manager_symbol);
            freeGiftSymbolView = (ImageView) getView2(R.id.free_gift_symbol);
        }
    }

    /**
     * Receives the row actions chosen by tap or menu; each method gets the RoomUserModel bound
     * when the subscription was made.
     */
    public interface RoomUserActionListener {

        void showProfile(RoomUserModel item);

        void inviteToSeatUp(RoomUserModel item);

        void banTalk(RoomUserModel item);

        void cancelBanTalk(RoomUserModel item);

        void pleaseLeaveSeat(RoomUserModel item);

        void kickOutQueue(RoomUserModel item);

        void jumpToTopSeat(RoomUserModel item);

        void setupManager(RoomUserModel item);

        void cancelSetupManager(RoomUserModel item);

        void addExtraTime(RoomUserModel item);

        void kickOutRoom(RoomUserModel item);
    }
}
