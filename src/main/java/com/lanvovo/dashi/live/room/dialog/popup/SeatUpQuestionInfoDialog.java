/*
 * Shows a seated guest's question in a dialog: name and sex, solar and lunar birth date, question
 * text, a picture grid and an optional row of five analysis buttons. The layout is inflated into
 * the base dialog's container and its views are looked up in onContentViewCreated. init then
 * stores the activity and model and binds every view, so it relies on those view fields already
 * being set. Each button dismisses the dialog and passes the model to the ActionListener.
 * observeAnalyze shows the dialog and turns those callbacks into an Observable of AnalyzeRequest
 * values that carry the chosen analysis type.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.lanvovo.dashi.live.room.ui.dialog.item.QuestionPicViewBinder;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Calendar;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 嘉宾问题详情弹出框
 *
 */
public class SeatUpQuestionInfoDialog extends HeadWearBaseDialog {
    /**
     * View fields are set by findViews and stay null until onContentViewCreated runs, so every
     * bind method depends on that call having happened.
     */
    private TextView nameText;
    private TextView solarText;
    private TextView lunarText;
    private TextView contentText;
    private RecyclerView picList;

    private Group actionGroup;
    private TextView tenYearButton;
    private TextView loveButton;
    private TextView workButton;
    private TextView dispositionButton;
    private TextView baZiButton;

    /**
     * Set by init; the bind methods, onAvatarLoaded and every button callback read it, so it must
     * be set before any of them run.
     */
    private RoomQuestionModel questionModel;
    private boolean showActions;
    /**
     * Null until setListener is called or an observeAnalyze subscription installs one; each click
     * checks for null and then only dismisses.
     */
    private ActionListener listener;
    /**
     * Supplies the localized strings and is handed to the picture binder, so init must set it
     * before binding.
     */
    private Activity activity;


    /**
     * Only hands the lifecycle owner to the base dialog; nothing is bound until init.
     */
    public SeatUpQuestionInfoDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context,owner);

    }

    /**
     * Hides the grid when there is no profile or its image list is null or empty; otherwise fills
     * a three-column grid with one cell per image entry.
     */
    private void bindPicList() {
        SeatUpUserProfileModel profileModel = questionModel.getSeatUpUserProfile();
        if (profileModel == null
                || profileModel.getImages() == null
                || profileModel.getImages().size() <= 0) {
            picList.setVisibility(View.GONE);
            return;
        }
        picList.setVisibility(View.VISIBLE);

        picList.setLayoutManager(new GridLayoutManager(this.getContext(), 3));

        Items items = new Items();
        items.addAll(profileModel.getImages());

        MultiTypeAdapter mAdapter = new RAdapter(items);
        // Images are registered as String items, and the binder also receives the whole image list
        // besides its own cell.
        mAdapter.register(String.class,
                new QuestionPicViewBinder(activity, getLifecycleOwner(), profileModel.getImages()));
        picList.setAdapter(mAdapter);
    }

    /**
     * Visibility follows showActions; the click listeners are set again on every call, and
     * setShowActions calls this again after init, which replaces them with identical ones.
     */
    private void bindActions() {
        if (showActions) {
            actionGroup.setVisibility(View.VISIBLE);
        } else {
            actionGroup.setVisibility(View.GONE);
        }
        tenYearButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // The dialog is dismissed before the listener check, so a click closes it even
                // when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onTenYears(questionModel);
                }
            }
        });

        loveButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLove(questionModel);
                }
            }
        });

        workButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onWork(questionModel);
                }
            }
        });

        dispositionButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDisposition(questionModel);
                }
            }
        });
        baZiButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBaZi(questionModel);
                }
            }
        });
    }

    /**
     * With a profile, the four text views are shown and filled; without one they are hidden.
     * Either way the picture grid and the actions are bound afterwards.
     */
    private void bindProfile() {
        SeatUpUserProfileModel profileModel = questionModel.getSeatUpUserProfile();
        if (profileModel != null) {
            nameText.setVisibility(View.VISIBLE);
            solarText.setVisibility(View.VISIBLE);
            lunarText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            setAvatar(profileModel.getAvatar());
            String username = profileModel.getUsername();
            String sex;
            if (profileModel.isApplyMale()) {
                sex = activity.getString(R.string.base_user_sex_male);
            } else {
                sex = activity.getString(R.string.base_user_sex_female);
            }
            nameText.setText(username + " " + sex);

            Calendar calendar = Calendar.getInstance();
            // Birth time is in seconds; casting 1000 to long makes the product long, so
            // 1,000,000,000 s becomes 1,000,000,000,000 ms instead of overflowing the int maximum
            // of 2,147,483,647.
            calendar.setTimeInMillis((long) 1000 * profileModel.getBirthTime());
            int color = getContext().getResources().getColor(R.color.base_color_accent3);
            SpanStringBuilder sb = new SpanStringBuilder();
            sb.append(getContext().getString(R.string.oms_mmc_date_solar));
            sb.append(":");
            // Calendar.MONTH counts from zero, so January (0) is shown as 1.
            sb.appendSpan(TimeFormatUtils.formatDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                    new ForegroundColorSpan(color));
            solarText.setText(sb);
            // A fresh builder keeps the lunar line from being appended after the solar text.
            sb = new SpanStringBuilder();
            sb.append(getContext().getString(R.string.oms_mmc_date_lunar));
            sb.append(":");
            sb.appendSpan(TimeFormatUtils.formatLunar(getContext(), calendar, false),
                    new ForegroundColorSpan(color));
            lunarText.setText(sb);

            String contentStr = activity.getString(R.string.live_room_user_question_content, profileModel.getIssue());
            contentText.setText(contentStr);
        } else {
            nameText.setVisibility(View.GONE);
            solarText.setVisibility(View.GONE);
            lunarText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }
        // Pictures and actions are bound whether or not a profile exists; bindPicList itself hides
        // the grid when the profile is missing.
        bindPicList();
        bindActions();
    }

    private void findViews(View view) {
        nameText = view.findViewById(R.id.name);
        solarText = view.findViewById(R.id.solar);
        lunarText = view.findViewById(R.id.lunar);
        contentText = view.findViewById(R.id.content);
        picList = view.findViewById(R.id.info_pic_list);

        baZiButton = view.findViewById(R.id.ba_zi_pai_pan_action);
        dispositionButton = view.findViewById(R.id.disposition_analyze_action);
        workButton = view.findViewById(R.id.work_analyze_action);
        loveButton = view.findViewById(R.id.love_analyze_action);
        tenYearButton = view.findViewById(R.id.ten_year_luck_action);

        actionGroup = view.findViewById(R.id.action_group);
    }


    @Override
    protected void onInflateContent(LayoutInflater inflater, FrameLayout contentContainer) {
        // Passing true attaches the inflated layout directly to the base dialog's container.
        inflater.inflate(R.layout.live_room_dialog_question_info_content, contentContainer, true);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        findViews(contentView);
    }

    @Override
    protected void onAvatarLoaded(ImageView avatarImage) {
        // Only the exact role "speaker" picks the speaking head-wear background; any other role,
        // including null, gets the plain one. getQuestionInfo must not return null here.
        boolean isSpeaker = "speaker".equals(questionModel.getQuestionInfo().getRole());
        avatarImage.setBackgroundResource(isSpeaker ? R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
    }

    /**
     * Sets both fields before binding, because bindProfile reads them. Returns this so it can be
     * chained with setShowActions.
     */
    public SeatUpQuestionInfoDialog init(Activity activity, RoomQuestionModel questionModel) {
        this.activity = activity;
        this.questionModel = questionModel;
        bindProfile();
        return this;
    }

    public SeatUpQuestionInfoDialog setShowActions(boolean showActions) {
        // Rebinding right away updates the group visibility when this is called after init.
        this.showActions = showActions;
        bindActions();
        return this;
    }

    public void setListener(ActionListener listener) {
        // Replaces any earlier listener; observeAnalyze also calls this when subscribed.
        this.listener = listener;
    }

    /**
     * One callback per button; each receives the dialog's current question model.
     */
    public interface ActionListener {
        void onBaZi(RoomQuestionModel questionModel);

        void onWork(RoomQuestionModel questionModel);

        void onDisposition(RoomQuestionModel questionModel);

        void onTenYears(RoomQuestionModel questionModel);

        void onLove(RoomQuestionModel questionModel);
    }

    /**
     * 显示弹窗，并发送用户选择的分析类型
     */
    public Observable<AnalyzeRequest> observeAnalyze() {
        // The dialog is shown when this is called, not when the result is subscribed to. Until a
        // subscriber installs its listener, clicks reach only an earlier listener or none.
        show();
        // Each subscription replaces the dialog's listener, so only the latest subscriber receives
        // requests. Each click emits one onNext, and the emitter is never completed.
        return Observable.create((ObservableOnSubscribe<AnalyzeRequest>) emitter -> setListener(new ActionListener() {
            @Override
            public void onBaZi(RoomQuestionModel questionModel) {
                AnalyzeRequest request = new AnalyzeRequest();
                request.setAnalyzeType(AnalyzeTypeEnum.BA_ZI);
                request.setQuestionModel(questionModel);
                emitter.onNext(request);
            }

            @Override
            public void onWork(RoomQuestionModel questionModel) {
                AnalyzeRequest request = new AnalyzeRequest();
                request.setAnalyzeType(AnalyzeTypeEnum.WORK_ANALYZE);
                request.setQuestionModel(questionModel);
                emitter.onNext(request);

            }

            @Override
            public void onDisposition(RoomQuestionModel questionModel) {
                AnalyzeRequest request = new AnalyzeRequest();
                request.setAnalyzeType(AnalyzeTypeEnum.DISPOSITION_ANALYZE);
                request.setQuestionModel(questionModel);
                emitter.onNext(request);

            }

            @Override
            public void onTenYears(RoomQuestionModel questionModel) {
                AnalyzeRequest request = new AnalyzeRequest();
                request.setAnalyzeType(AnalyzeTypeEnum.TEN_YEARS_LUCK);
                request.setQuestionModel(questionModel);
                emitter.onNext(request);
            }

            @Override
            public void onLove(RoomQuestionModel questionModel) {
                AnalyzeRequest request = new AnalyzeRequest();
                request.setAnalyzeType(AnalyzeTypeEnum.LOVE_ANALYZE);
                request.setQuestionModel(questionModel);
                emitter.onNext(request);
            }
        }));
    }

    /**
     * Pairs the clicked question model with the analysis type chosen in observeAnalyze; both
     * fields stay null until their setters run.
     */
    public static class AnalyzeRequest {

        private RoomQuestionModel questionModel;
        private AnalyzeTypeEnum type;

        public RoomQuestionModel getQuestionModel() {
            return questionModel;
        }

        public void setQuestionModel(RoomQuestionModel questionModel) {
            this.questionModel = questionModel;
        }

        public AnalyzeTypeEnum getAnalyzeType() {
            return type;
        }

        public void setAnalyzeType(AnalyzeTypeEnum type) {
            this.type = type;
        }
    }
}
