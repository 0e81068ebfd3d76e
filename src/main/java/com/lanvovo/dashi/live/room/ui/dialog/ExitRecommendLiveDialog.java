/*
 * Builds a live room's exit prompt and reports the user's choice as one boolean. onCreate wires
 * the leave and stay buttons and starts loading a page of lives. bindLives fills the list with up
 * to three lives that are playing and belong to neither this room nor this host. Every way the
 * choice is made goes through the answered flag, so exitSubject gets at most one value and then
 * completes: a button, a picked live, or any other dismissal. The subject does not replay, so
 * subscribe to observeExit before the dialog can close.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Leaving a room: other lives now playing (not this room, not this host) to switch to, or leave,
 * or stay. observeExit emits true to leave (also after a pick) and false to stay, once.
 */
public class ExitRecommendLiveDialog extends CenterPopupView {

    /**
     * Caps the rows actually added, counted after filtering, so skipped lives do not use up slots.
     */
    private static final int MAX_LIVES = 3;

    private final String hostUid;
    private final String roomId;
    private final Function1<LiveInfoModel, Unit> onLiveSelected;
    private final PublishSubject<Boolean> exitSubject = PublishSubject.create();
    /**
     * Set by the first answer, whether from a click or from onDismiss. It keeps the subject from
     * getting a second value, or an onNext after onComplete.
     */
    private boolean answered;
    /**
     * Kept so onDismiss can dispose the page request, and a response arriving after dismissal then
     * adds no rows.
     */
    private Disposable loadDisposable;

    public ExitRecommendLiveDialog(@NonNull Context context, String hostUid, String roomId,
                                   Function1<LiveInfoModel, Unit> onLiveSelected) {
        super(context);
        this.hostUid = hostUid;
        this.roomId = roomId;
        this.onLiveSelected = onLiveSelected;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_room_dialog_exit_recommend;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.exit_recommend_exit).setOnClickListener(v -> answer(true));
        findViewById(R.id.exit_recommend_stay).setOnClickListener(v -> answer(false));
        final LinearLayout lives = findViewById(R.id.exit_recommend_lives);
        // Only page 1 is requested, so the recommendations come from that page alone. On error
        // nothing is added and the two buttons still work.
        loadDisposable = LiveRoomApi.fetchLivePage(getContext(), getClass().getName(), 1)
                .compose(SchedulerUtils.ioMain())
                .subscribe(httpModel -> bindLives(lives, httpModel), throwable -> {
                });
    }

    private void bindLives(LinearLayout lives, HttpModel<HttpListModel<LiveInfoModel>> httpModel) {
        // A failed response, or one without data or list, leaves the list area as it is.
        if (httpModel == null || !httpModel.success() || httpModel.getData() == null
                || httpModel.getData().getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = 0;
        for (final LiveInfoModel live : httpModel.getData().getList()) {
            if (count >= MAX_LIVES) {
                break;
            }
            // Skips null entries, lives not currently playing, the room being left, and any room
            // of the same host. A null roomId or hostUid turns that check off.
            if (live == null || live.getStatus() != LiveStatusEnum.LIVE_ING.getCode()
                    || (roomId != null && roomId.equals(live.getId()))
                    || (hostUid != null && hostUid.equals(live.getUid()))) {
                continue;
            }
            TextView item = (TextView) inflater.inflate(R.layout.live_room_item_exit_recommend, lives, false);
            item.setText(live.getTitle());
            // Picking a live runs the callback first and then answers true, so the switch target
            // is handed over before the subscriber sees "leave".
            item.setOnClickListener(v -> {
                if (onLiveSelected != null) {
                    onLiveSelected.invoke(live);
                }
                answer(true);
            });
            lives.addView(item);
            count++;
        }
    }

    /**
     * Dismisses even when already answered, so a repeated tap still closes the dialog without
     * emitting again.
     */
    private void answer(boolean exit) {
        if (!answered) {
            answered = true;
            exitSubject.onNext(exit);
            exitSubject.onComplete();
        }
        dismiss();
    }

    /**
     * Closing the dialog without an answer keeps the user in the room.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Ends a page request that is still loading, whatever way the dialog closed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // A back press, an outside tap, or a dismiss called from elsewhere ends as "stay" (false).
        if (!answered) {
            answered = true;
            exitSubject.onNext(false);
            exitSubject.onComplete();
        }
    }

    public Observable<Boolean> observeExit() {
        return exitSubject;
    }
}
