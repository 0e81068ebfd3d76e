/*
 * Shows the host's chart tool and turns a tap on send into an ActionModel. setData stores the
 * chart type and the question, fills the title and the line naming whose birth data is used, and
 * then shows the dialog. It writes to the views found in onBindView, so those must be bound before
 * it is called. Send closes the dialog and emits the stored type and question on a PublishSubject.
 * Only subscribers present at the tap receive the item, and the subject never completes.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The host's bazi (type 1) or ziwei (type 2) chart tool: shows whose birth data the chart is for
 * (the question on the seat, or nobody) and sends the chart to the room on confirm.
 */
public class PaiPanDialog extends BaseDialog {

    /**
     * Hot subject: one item per send tap, never completed, and nothing replayed to late
     * subscribers.
     */
    private final PublishSubject<ActionModel> actions = PublishSubject.create();

    private TextView titleView;
    private TextView contentView;
    private TextView sendView;

    /**
     * Together with questionModel, this holds the values from the last setData call. Send emits
     * what is stored at the moment of the tap, so a dialog reused for another question sends the
     * newest one.
     */
    private int type;
    private RoomQuestionModel questionModel;

    public PaiPanDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_dialog_pai_pan;
    }

    @Override
    public void onBindView(View view) {
        titleView = view.findViewById(R.id.live_pai_pan_title);
        contentView = view.findViewById(R.id.live_pai_pan_content);
        sendView = view.findViewById(R.id.live_pai_pan_send);
        view.findViewById(R.id.live_pai_pan_close).setOnClickListener(v -> dismiss());
        sendView.setOnClickListener(v -> {
            dismiss();
            actions.onNext(new ActionModel(type, questionModel));
        });
    }

    /**
     * type 1 is bazi and 2 ziwei; the question's profile names the person and birth time shown.
     */
    public void setData(int type, String title, RoomQuestionModel questionModel) {
        this.type = type;
        this.questionModel = questionModel;
        titleView.setText(title);
        SeatUpUserProfileModel profile = questionModel != null ? questionModel.getSeatUpUserProfile() : null;
        // No profile, or an empty username, falls back to the "no user" text even when a birth
        // time is present.
        if (profile == null || TextUtils.isEmpty(profile.getUsername())) {
            contentView.setText(R.string.live_room_pai_pan_no_user);
        } else {
            // getBirthTime() is treated as seconds and multiplied by 1000L; the long literal keeps
            // the product from overflowing int. The time is formatted in the device's default time
            // zone and locale.
            String birth = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(profile.getBirthTime() * 1000L));
            contentView.setText(getContext().getString(R.string.live_room_pai_pan_user, profile.getUsername(), birth));
        }
        // setData shows the dialog itself, so callers do not call show() separately.
        show();
    }

    /** One item per tap on send; the dialog closes first. */
    public Observable<ActionModel> actions() {
        return actions;
    }

    @Override
    protected int[] getDialogSize(int windowWidth, int windowHeight) {
        // Width is 83% of the window, truncated: a 1080-pixel window gives (int) 896.4 = 896. The
        // height wraps the content.
        return new int[]{(int) (windowWidth * 0.83), WindowManager.LayoutParams.WRAP_CONTENT};
    }

    /**
     * Snapshot of the chart type and question taken at the send tap; the question may be null.
     */
    public static class ActionModel {
        private final int type;
        private final RoomQuestionModel questionModel;

        ActionModel(int type, RoomQuestionModel questionModel) {
            this.type = type;
            this.questionModel = questionModel;
        }

        public int getType() {
            return type;
        }

        public RoomQuestionModel getQuestionModel() {
            return questionModel;
        }
    }
}
