/*
 * Shows a dialog describing a live-room questioner: name and sex, solar and lunar birth date,
 * question text, and either attached pictures with analysis buttons or a grid of tarot cards with
 * a draw or detail button. Views are bound in onContentViewCreated. After that, setData stores the
 * activity and question, and setOptions stores the viewer flags; each of these calls
 * refreshContent to rebuild everything. setData must come first, because refreshContent
 * dereferences questionModel. Analysis clicks close the dialog and go to an AnalyzeCallback, which
 * observeAnalyze turns into a stream of AnalyzeRequest values. Tarot clicks go to the
 * TarotCallback passed to the constructor.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveApplication;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.room.ui.dialog.item.QuestionPicViewBinder;
import com.lanvovo.dashi.live.room.ui.dialog.item.TarotPicViewBinder;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.talvavan.lingjidashi.base.lib.view.Divider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import oms.mmc.listener.OnDebounceClickListener;

/**
 * 提问者信息
 */
public class QuestionInfoDialog extends HeadWearBaseDialog {

    /**
     * Widgets found by bindViews from the inflated content layout; all of them stay null until
     * onContentViewCreated has run, so refreshContent cannot run before then.
     */
    private TextView nameText;
    private TextView solarText;
    private TextView lunarText;
    private TextView contentText;
    private RecyclerView picList;
    private RecyclerView tarotList;
    private TextView drawTarotButton;
    private Divider tarotDivider;
    private TextView baziChartAction;
    private TextView dispositionAnalyzeAction;
    private TextView workAnalyzeAction;
    private TextView loveAnalyzeAction;
    private TextView tenYearLuckAction;
    /**
     * Receives the tarot button clicks: onAvatarClick with the profile when cards exist, and
     * onChatClick when a user starts a draw. It is called without a null check.
     */
    private TarotCallback tarotCallback;

    /**
     * Host activity supplied through setData; used for strings, the item binders and opening the
     * question detail screen.
     */
    private Activity activity;

    /**
     * Wraps the five analysis buttons so that a single visibility call shows or hides them all;
     * bindActions sets it from isShowAction, and tarot questions always hide it.
     */
    private Group actionGroup;
    private boolean isShowAction;

    /**
     * True when the viewer is the teacher. This unlocks the birth data, the pictures and the tarot
     * button, and it changes the tarot button's label and stats event.
     */
    private boolean isTeacher;

    /**
     * True when the viewer is the questioner. This has the same unlocking effect as isTeacher, and
     * it also allows writing a missing question and starting a tarot draw.
     */
    private boolean isSelf;

    /**
     * Question being shown; every refresh reads it, as does onAvatarLoaded, so it must be set
     * before the dialog renders.
     */
    private RoomQuestionModel questionModel;

    /**
     * The self flag is fixed at construction, while the teacher and action flags come later
     * through setOptions.
     */
    public QuestionInfoDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, TarotCallback callback, boolean self) {
        super(context, lifecycleOwner);
        tarotCallback = callback;
        isSelf = self;
    }

    /**
     * Single receiver of the analysis button clicks; setAnalyzeCallback and each observeAnalyze
     * subscription overwrite it.
     */
    private AnalyzeCallback callback;

    /**
     * Resizes the head-wear frame to 82 by 86 dp. It then picks the active seat background when
     * the question's role is "speaker" and the plain seat background otherwise.
     */
    @Override
    protected void onAvatarLoaded(ImageView headWear) {
        ViewGroup.LayoutParams params = headWear.getLayoutParams();
        params.width = DensityUtils.dp2px(getContext(), 82.0F);
        params.height = DensityUtils.dp2px(getContext(), 86.0F);
        headWear.setLayoutParams(params);

        headWear.setBackgroundResource("speaker".equals(questionModel.getQuestionInfo().getRole()) ?
                R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
    }

    /**
     * Attaches the question content layout directly to the base dialog's container, so the
     * inflated root is not returned for use here.
     */
    @Override
    protected void onInflateContent(LayoutInflater inflater, FrameLayout container) {
        inflater.inflate(R.layout.live_room_dialog_question_info_content, container, true);
    }

    @Override
    protected void onContentViewCreated(View view) {
        bindViews(view);
    }

    /**
     * Lets a tap outside the dialog close it, in addition to whatever the base class prepares.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        setCanceledOnTouchOutside(true);
    }

    public void setAnalyzeCallback(AnalyzeCallback listener) {
        this.callback = listener;
    }

    /**
     * Re-renders with the new flags right away. Because refreshContent reads questionModel,
     * setData must already have been called. The method returns this for chaining.
     */
    public QuestionInfoDialog setOptions(boolean showActionGroup, boolean teacher) {
        this.isShowAction = showActionGroup;
        this.isTeacher = teacher;
        refreshContent();
        return this;
    }

    /**
     * Shows the dialog immediately, then returns a cold Observable. Only when it is subscribed
     * does it install a callback that maps each analysis button to an AnalyzeRequest with the
     * matching type. Each subscription replaces the previous callback, so only the latest
     * subscriber gets events. The emitter is never completed or errored, so the stream ends only
     * when the subscriber disposes it.
     */
    public Observable<AnalyzeRequest> observeAnalyze() {
        show();
        return Observable.create(new ObservableOnSubscribe<AnalyzeRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<AnalyzeRequest> emitter) throws Exception {
                setAnalyzeCallback(new AnalyzeCallback() {
                    @Override
                    public void onWorkAnalyze(RoomQuestionModel questionModel) {
                        AnalyzeRequest request = new AnalyzeRequest();
                        request.setAnalyzeType(AnalyzeTypeEnum.WORK_ANALYZE);
                        request.setQuestionModel(questionModel);
                        emitter.onNext(request);
                    }

                    @Override
                    public void onDispositionAnalyze(RoomQuestionModel questionModel) {
                        AnalyzeRequest request = new AnalyzeRequest();
                        request.setAnalyzeType(AnalyzeTypeEnum.DISPOSITION_ANALYZE);
                        request.setQuestionModel(questionModel);
                        emitter.onNext(request);
                    }

                    @Override
                    public void onLoveAnalyze(RoomQuestionModel questionModel) {
                        AnalyzeRequest request = new AnalyzeRequest();
                        request.setAnalyzeType(AnalyzeTypeEnum.LOVE_ANALYZE);
                        request.setQuestionModel(questionModel);
                        emitter.onNext(request);
                    }

                    @Override
                    public void onBaZiAnalyze(RoomQuestionModel questionModel) {
                        AnalyzeRequest request = new AnalyzeRequest();
                        request.setAnalyzeType(AnalyzeTypeEnum.BA_ZI);
                        request.setQuestionModel(questionModel);
                        emitter.onNext(request);
                    }

                    @Override
                    public void onTenYearsLuckAnalyze(RoomQuestionModel questionModel) {
                        AnalyzeRequest request = new AnalyzeRequest();
                        request.setAnalyzeType(AnalyzeTypeEnum.TEN_YEARS_LUCK);
                        request.setQuestionModel(questionModel);
                        emitter.onNext(request);
                    }
                });
            }
        });
    }

    /**
     * Stores the host and the question and redraws at once; this must be the first data call,
     * since refreshContent and onAvatarLoaded both read questionModel.
     */
    public QuestionInfoDialog setData(Activity act, RoomQuestionModel dataModel) {
        this.activity = act;
        this.questionModel = dataModel;
        refreshContent();
        return this;
    }

    /**
     * Shows or hides the action group, then gives each analysis button a handler. Each handler
     * closes the dialog first and then, if a callback is set, passes it the questionModel as it is
     * at click time. With no callback, a click just closes the dialog.
     */
    private void bindActions() {
        if (isShowAction) {
            actionGroup.setVisibility(View.VISIBLE);
        } else {
            actionGroup.setVisibility(View.GONE);
        }
        baziChartAction.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onBaZiAnalyze(questionModel);
                }
            }
        });

        dispositionAnalyzeAction.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onDispositionAnalyze(questionModel);
                }
            }
        });

        workAnalyzeAction.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onWorkAnalyze(questionModel);
                }
            }
        });

        loveAnalyzeAction.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onLoveAnalyze(questionModel);
                }
            }
        });
        tenYearLuckAction.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onTenYearsLuckAnalyze(questionModel);
                }
            }
        });
    }

    /**
     * Looks up every content widget by id in the inflated layout; a missing id leaves its field
     * null and fails later in refreshContent.
     */
    private void bindViews(@NonNull View view) {
        nameText = view.findViewById(R.id.name);
        solarText = view.findViewById(R.id.solar);
        lunarText = view.findViewById(R.id.lunar);
        contentText = view.findViewById(R.id.content);
        picList = view.findViewById(R.id.info_pic_list);
        tarotList = view.findViewById(R.id.tarot_card_list);
        tarotDivider = view.findViewById(R.id.tarot_card_divider);
        drawTarotButton = view.findViewById(R.id.draw_tarot_card);
        baziChartAction = view.findViewById(R.id.ba_zi_pai_pan_action);
        dispositionAnalyzeAction = view.findViewById(R.id.disposition_analyze_action);
        workAnalyzeAction = view.findViewById(R.id.work_analyze_action);
        loveAnalyzeAction = view.findViewById(R.id.love_analyze_action);
        tenYearLuckAction = view.findViewById(R.id.ten_year_luck_action);
        actionGroup = view.findViewById(R.id.action_group);
    }

    /**
     * Rebuilds the whole content from questionModel and the viewer flags. With no profile, it
     * hides the text rows and shows only the chat button. Otherwise it fills the name, the birth
     * data and the question text, then takes the tarot branch or the picture-and-actions branch.
     */
    private void refreshContent() {
        final SeatUpUserProfileModel profile = questionModel.getSeatUpUserProfile();
        if (profile != null) {
            nameText.setVisibility(View.VISIBLE);
            solarText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            setAvatar(profile.getAvatar());
            String name = profile.getUsername();
            // Sex label comes from the profile's applicant gender flag and is appended after a
            // space, for example "name male".
            String sex = profile.isApplyMale() ? activity.getString(R.string.base_user_sex_male) : activity.getString(R.string.base_user_sex_female);
            nameText.setText(name + " " + sex);

            Calendar calendar = Calendar.getInstance();
            // Birth time is stored in seconds and converted to milliseconds, so 946684800 becomes
            // 946684800000.
            calendar.setTimeInMillis(profile.getBirthTime() * 1000L);
            int color = getContext().getResources().getColor(R.color.base_txt_color_normal_second);
            // Each date line is a label, a colon and the formatted date, with only the date
            // coloured in the secondary text colour.
            final SpanStringBuilder solarInfo = new SpanStringBuilder();
            solarInfo.append(getContext().getString(R.string.oms_mmc_date_solar));
            solarInfo.append(":");
            solarInfo.appendSpan(TimeFormatUtils.getLunarInfo(getActivity(), calendar, false), new ForegroundColorSpan(color));

            final SpanStringBuilder lunarInfo = new SpanStringBuilder();
            lunarInfo.append(getContext().getString(R.string.oms_mmc_date_lunar));
            lunarInfo.append(":");
            lunarInfo.appendSpan(TimeFormatUtils.getLunarDateText(getActivity(), calendar, false), new ForegroundColorSpan(color));

            // Birth data is private: only the teacher or the questioner sees both date lines, and
            // everyone else sees the secret notice with the lunar line hidden.
            if (isTeacher || isSelf) {
                solarText.setText(solarInfo);
                lunarText.setVisibility(View.VISIBLE);
                lunarText.setText(lunarInfo);
            } else {
                solarText.setText(R.string.live_room_bazi_secrect);
                lunarText.setVisibility(View.GONE);
            }

            String issue = profile.getIssue();
            // The content string is formatted even when the issue is empty, so it can be reused as
            // the prefix of the write prompt.
            String content = activity.getString(R.string.live_room_user_question_content, issue);
            // Plain text is used whenever an issue exists or the viewer is someone else. Only the
            // questioner with an empty issue gets the clickable write prompt.
            if (!TextUtils.isEmpty(issue) || !isSelf) {
                contentText.setText(content);
            } else {
                bindWriteQuestion(profile, content);
            }

            // Tarot questions hide the birth lines, the analysis actions and the pictures, and
            // show the card grid instead. This branch never calls bindActions, so the analysis
            // buttons get no handlers.
            if (profile.getIsTarotIssue()) {
                lunarText.setVisibility(View.GONE);
                solarText.setVisibility(View.GONE);
                actionGroup.setVisibility(View.GONE);
                picList.setVisibility(View.GONE);
                tarotList.setVisibility(View.VISIBLE);

                setupTarotCards();
            } else {
                // Pictures are shown only to the teacher or the questioner, and setupPicList may
                // still hide the list when there are no images.
                if (isTeacher || isSelf) {
                    picList.setVisibility(View.VISIBLE);
                    setupPicList();
                } else {
                    picList.setVisibility(View.GONE);
                }
                bindActions();
            }
        } else {
            nameText.setVisibility(View.GONE);
            solarText.setVisibility(View.GONE);
            lunarText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }

        // The chat button is shown in every case. On click, it reads "report_url" from the app
        // config, falling back to the default report URL, and when a profile exists it appends the
        // questioner's uid. For example, uid 42 gives base + "?from=live&userId=42". The URL is
        // then routed through the home service found at "/homes/main".
        chatButton.setVisibility(View.VISIBLE);
        chatButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                String baseUrl = AppConfig.getInstance().getString("report_url", UrlConstants.DEFAULT_REPORT_URL);
                String endUrl = baseUrl;
                if (profile != null) {
                    endUrl = baseUrl + "?from=live&userId=" + profile.getUid();
                }
                HomeService serHome = (HomeService) ServiceRouter.getService("/homes/main");
                serHome.routerUrl(endUrl);
            }
        });
    }

    /**
     * Fills a three-column grid with the profile's drawn cards. If no cards exist, it uses three
     * blank TarotModel placeholders instead, which fill exactly one row.
     */
    private void setupTarotCards() {
        final SeatUpUserProfileModel profile = questionModel.getSeatUpUserProfile();
        tarotList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<Object> list = new Items();
        List<TarotModel> tarotModelList;
        // The teacher flag is copied into a final local so the click handlers below can read it.
        final boolean teacher = isTeacher;
        if (profile != null && !ListStringUtils.isListEmpty(profile.getTarotIntro())) {
            tarotModelList = profile.getTarotIntro();

            // When cards exist, the teacher or the questioner gets a "see detail" button that logs
            // a stats event for their role, closes the dialog and hands the profile to
            // tarotCallback.
            if (teacher || isSelf) {
                tarotDivider.setVisibility(View.VISIBLE);
                drawTarotButton.setVisibility(View.VISIBLE);
                drawTarotButton.setText(R.string.live_room_tarot_see_detail);
                drawTarotButton.setOnClickListener(new OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick(View v) {
                        if (teacher) {
                            LiveRoomStats.logTarotTeacherCheckClick(getContext());
                        } else {
                            LiveRoomStats.logTarotUserCheckClick(getContext());
                        }
                        dismiss();
                        tarotCallback.onAvatarClick(profile);
                    }
                });

                // This stats event is logged when the grid is built, not on click, so each refresh
                // of the questioner's own drawn question counts once.
                if (isSelf) {
                    LiveRoomStats.logTarotSelectedQuestionClick(getContext());
                }
            } else {
                tarotDivider.setVisibility(View.GONE);
                drawTarotButton.setVisibility(View.GONE);
            }
        } else {
            tarotModelList = new ArrayList<>();
            tarotModelList.add(new TarotModel());
            tarotModelList.add(new TarotModel());
            tarotModelList.add(new TarotModel());

            // With no cards drawn, the teacher sees a "not drawn" label and the questioner sees a
            // "begin draw" label; other viewers get neither the divider nor the button.
            if (isSelf || teacher) {  // 用户自己和老师可以看到 点击抽牌的按钮
                tarotDivider.setVisibility(View.VISIBLE);
                drawTarotButton.setVisibility(View.VISIBLE);
                drawTarotButton.setText(teacher ? R.string.live_room_tarot_no_draw : R.string.live_room_tarot_begin_draw);

                if (isSelf) {
                    LiveRoomStats.logTarotUnselectedQuestionClick(getContext());
                }

                drawTarotButton.setOnClickListener(new OnDebounceClickListener() {
                    @Override
                    public void onDebounceClick(View v) {
                        // A teacher's click only closes the dialog; only the questioner's click
                        // logs the start event and calls onChatClick to begin drawing.
                        dismiss();
                        if (!teacher) { // 老师看到此状态不能发起抽牌
                            LiveRoomStats.logTarotStartSelectClick(getContext());
                            tarotCallback.onChatClick();
                        }
                    }
                });
            }
        }
        // The adapter is built anew on every refresh, registering only TarotModel, so the list
        // must hold only cards.
        list.addAll(tarotModelList);
        MultiTypeAdapter mAdapter = new RAdapter(list);
        mAdapter.register(TarotModel.class, new TarotPicViewBinder(activity));
        tarotList.setAdapter(mAdapter);
    }

    /**
     * Shows the profile's image URLs in a three-column grid and hides the list when the images are
     * null or empty. Each item binder also receives the full image list along with the lifecycle
     * owner.
     */
    private void setupPicList() {
        SeatUpUserProfileModel profileModel = questionModel.getSeatUpUserProfile();
        if (profileModel != null && profileModel.getImages() != null && profileModel.getImages().size() > 0) {
            picList.setVisibility(View.VISIBLE);
            picList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            List<Object> list = new Items();
            list.addAll(profileModel.getImages());
            MultiTypeAdapter mAdapter = new RAdapter(list);
            mAdapter.register(String.class, new QuestionPicViewBinder(activity, getLifecycleOwner(), profileModel.getImages()));
            picList.setAdapter(mAdapter);
        } else {
            picList.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the write prompt to the question text and highlights just the prompt in orange. The
     * whole text then becomes clickable: it closes the dialog and opens the question detail screen
     * with the profile's ids, the theme and the tarot flag.
     */
    private void bindWriteQuestion(final SeatUpUserProfileModel profile, String content) {
        String writeQuestion = activity.getString(R.string.live_write_question);
        TextSpanUtils.highlightSubstring(activity, contentText, content.concat(writeQuestion), writeQuestion, R.color.live_color_orange);
        contentText.setOnClickListener(new OnDebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                dismiss();
                LiveApplication.openQuestionDetail(
                        getActivity(),
                        profile.getId(),
                        profile.getUid(),
                        profile.getLid(),
                        profile.getLiveId(),
                        questionModel.getTheme(),
                        null,
                        profile.getIsTarotIssue(),
                        678);
            }
        });
    }

    /**
     * Value emitted by observeAnalyze, pairing the chosen analysis type with the question it
     * applies to.
     */
    public static class AnalyzeRequest {
        private RoomQuestionModel questionModel;
        private AnalyzeTypeEnum analyzeType;

        public void setQuestionModel(RoomQuestionModel dataModel) {
            this.questionModel = dataModel;
        }

        public void setAnalyzeType(AnalyzeTypeEnum analyzeTypeEnum) {
            this.analyzeType = analyzeTypeEnum;
        }

        public RoomQuestionModel getQuestionModel() {
            return questionModel;
        }

        public AnalyzeTypeEnum getAnalyzeType() {
            return analyzeType;
        }
    }

    /**
     * One method per analysis button; bindActions calls the one that matches the clicked button
     * after dismissing the dialog.
     */
    public interface AnalyzeCallback {
        void onWorkAnalyze(RoomQuestionModel questionModel);

        void onDispositionAnalyze(RoomQuestionModel questionModel);

        void onLoveAnalyze(RoomQuestionModel questionModel);

        void onBaZiAnalyze(RoomQuestionModel questionModel);

        void onTenYearsLuckAnalyze(RoomQuestionModel questionModel);
    }
}
