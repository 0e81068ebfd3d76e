/*
 * Walks an applicant through a list of questions one at a time, answering each with up to three
 * voice recordings. Once the questions load, it selects the first one still needing an answer and
 * hands recording and playback to a VoiceRecordHelper. Each finished recording is mirrored as a
 * row in recordLayout. The records list and the recordViews list are kept in the same order, so a
 * row and its model share an index. Confirming uploads the current question's recordings and, on
 * success, advances to the next question or, after the last, marks the application submitted and
 * reopens the application screen.
 */
package com.lanvovo.dashi.answer.jointeacher;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.jointeacher.model.JoinQuesItem;
import com.lanvovo.dashi.answer.jointeacher.model.RecordItemModel;
import com.lanvovo.dashi.answer.widget.ApplyVoiceRecordButton;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyAsTeaFragment extends BaseLingJiFragment {
    private static final String TAG = "ApplyAsTeaFragment";
    private static final String ARG_APPLY_ID = "apply_id";

    private TextView questionTitleView;
    private TextView questionDescView;

    private LinearLayout recordLayout;
    private TextView recordTimeView;
    private ApplyVoiceRecordButton recordButton;
    private TextView confirmButton;


    private StatusView statusView;
    private String applyId;

    /**
     * Position of currentQuestion within questions; it decides whether the confirm button reads
     * "next" or "finish".
     */
    private int currentIndex;
    /**
     * Recordings for the current question, in the order they were made. The same list object is
     * given to the helper's constructor.
     */
    private List<RecordItemModel> records = new ArrayList<>(3);
    /**
     * Row views parallel to records: index i here is the row for records.get(i), which the delete
     * handler relies on.
     */
    private List<View> recordViews = new ArrayList<>(3);
    private List<JoinQuesItem> questions;

    private LayoutInflater inflater;
    private JoinQuesItem currentQuestion;

    private VoiceRecordHelper recordAdapter;


    /**
     * The apply id comes only from the bundle built by newInstance, so the fragment has to be
     * created through it.
     */
    @Override
    public void initParams() {
        super.initParams();
        this.applyId = getArguments().getString(ARG_APPLY_ID);
        inflater = LayoutInflater.from(getHostActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_apply_astea_fragment;
    }

    /**
     * The helper is created with the records list and apply id before the questions are fetched;
     * its callback is attached later, in bindQuestions.
     */
    @Override
    public void initData() {
        recordAdapter = new VoiceRecordHelper(getHostActivity(), records, applyId);
        loadQuestions();
    }

    @Override
    public void onBindView(View rootView) {
        statusView = rootView.findViewById(R.id.base_state);
        statusView.setOnRetryClickListener(v -> onRetry(v));

        questionTitleView = rootView.findViewById(R.id.question_title);
        questionDescView = rootView.findViewById(R.id.question_desc);
        recordLayout = rootView.findViewById(R.id.record_layout);

        recordTimeView = rootView.findViewById(R.id.record_time);
        recordButton = rootView.findViewById(R.id.record);

        confirmButton = rootView.findViewById(R.id.confirm);
    }

    public static ApplyAsTeaFragment newInstance(String applyId) {
        ApplyAsTeaFragment fragment = new ApplyAsTeaFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_APPLY_ID, applyId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The request is bound to the fragment's lifecycle owner. Both an unsuccessful reply and a
     * thrown error show the error state, whose retry calls this method again.
     */
    private void loadQuestions() {
        statusView.showLoading();
        AnswerHttpApi.getJoinQuesItems(getHostActivity(), TAG, applyId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<HttpListModel<JoinQuesItem>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<JoinQuesItem>> model) throws Exception {
                        if (BaseClient.isSuccess(model)) {
                            statusView.showContent();
                            bindQuestions(model.getData());
                        } else {
                            statusView.showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }

    /**
     * Questions before the first one whose needAnswer is true count as done. For example, with
     * [answered, open, open] the index becomes 1 and the button reads "next", because 1 is not the
     * last index, 2.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindQuestions(HttpListModel<JoinQuesItem> data) {
        this.questions = data.getList();
        for (int i = 0; i < this.questions.size(); i++) {
            JoinQuesItem questionItem = this.questions.get(i);
            if (questionItem.needAnswer()) {
                this.currentIndex = i;
                this.currentQuestion = questionItem;
                break;
            }
        }
        showCurrentQuestion();
        // The helper reports playback, progress and result events through this callback, each tied
        // to the matching row or label.
        recordAdapter.setCallback(new VoiceRecordHelper.RecordCallback() {
            @Override
            public void onPlayStateChanged(RecordItemModel model, int index) {
                try {
                    View itemView = recordViews.get(index);
                    ImageView imageView = itemView.findViewById(R.id.voice_symbol);
                    updatePlayingAnimation(imageView, model.isPlayingVoice());
                } catch (Exception e) {
                    // the item view may already have been removed
                }
            }

            @Override
            public void onRecordFinished(RecordItemModel voiceItem) {
                // Clears the running time label before adding the finished recording's row.
                recordTimeView.setText("");
                addRecordView(voiceItem);
            }

            @Override
            public void onRecordTooShort() {
                recordTimeView.setText("");
                ToastUtils.showWarning(getHostActivity(), R.string.base_voice_dialog_interval_time_small);
            }

            @Override
            public void onProgress(int time) {
                // Shows the elapsed recording time in seconds; for example, 5 displays as 5''.
                recordTimeView.setText(time + "''");
            }
        });
        // Touches on the record button go to the helper, which starts and stops recording.
        recordButton.setButtonTouchCallback(recordAdapter);
        confirmButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Any playback is stopped first, as a fire-and-forget call whose result is
                // ignored.
                if (recordAdapter.getVoicePlayer() != null) {
                    recordAdapter.getVoicePlayer().stopPlaying()
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe(RxViews.emptyObserver());
                }
                // Submission is refused while a recording is in progress or when the question has
                // no recordings.
                if (recordAdapter.isRecording()) {
                    ToastUtils.showToast(getHostActivity(), R.string.answer_apply_stop_record);
                    return;
                }
                if (records.size() <= 0) {
                    ToastUtils.showToast(getHostActivity(), R.string.answer_apply_astea_empty);
                    return;
                }
                // Recordings whose files no longer exist on disk are dropped silently, so fewer
                // files than records may be uploaded.
                List<File> files = new ArrayList<>(records.size());
                for (int i = 0; i < records.size(); i++) {
                    RecordItemModel itemModel = records.get(i);
                    File file = new File(itemModel.getRecordFilePath());
                    if (file.exists()) {
                        files.add(file);
                    }
                }
                AnswerHttpApi.postVoiceFiles(getHostActivity(), TAG, applyId, currentQuestion.getId(), files)
                        .compose(SchedulerUtils.ioToMain())
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new com.talvavan.lingjidashi.base.lib.http.rx.LoadingObserver<HttpModel>(getHostActivity(), getLifecycleOwner()) {
                            @Override
                            public void onNext(HttpModel httpModel) {
                                super.onNext(httpModel);
                                if (BaseClient.isSuccess(httpModel)){
                                    goNextQuestion();
                                }
                            }
                        });
            }
        });
    }

    /**
     * After the last question, it stores the submitted flag, opens the application route again,
     * and finishes the current host. Otherwise it moves to the next index and resets every
     * per-question structure.
     */
    private void goNextQuestion() {
        boolean isLast = currentIndex == questions.size() - 1;
        if (isLast) {
            KeyValueStore.setApplySubmitted(true);
            ToastUtils.showToast(getHostActivity(), R.string.answer_apply_astea_record_finish_wait);
            ServiceRouter.navigate("/answer/apply_teacher_ansques");
            getHostActivity().finish();
        } else {
            currentIndex++;
            currentQuestion = questions.get(currentIndex);
            // Rows, row views and models are all cleared together so the parallel lists stay
            // aligned for the next question.
            recordLayout.removeAllViews();
            recordViews.clear();
            records.clear();
            showCurrentQuestion();
            updateRecordVisibility();
        }

    }

    /**
     * Three recordings is the cap: at three, the timer and record button are hidden; deleting one
     * shows them again.
     */
    private void updateRecordVisibility() {
        if (records.size() >= 3) {
            recordTimeView.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
        } else {
            recordTimeView.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
        }
    }

    private void onRetry(View view) {
        loadQuestions();
    }

    /**
     * The confirm label depends on whether currentIndex is the last index, e.g. index 2 of 3
     * questions shows "finish".
     */
    private void showCurrentQuestion() {
        questionTitleView.setText(currentQuestion.getTitle());
        questionDescView.setText(currentQuestion.getDescription());


        boolean isLast = currentIndex == questions.size() - 1;
        confirmButton.setText(isLast ? R.string.answer_apply_astea_record_finish : R.string.answer_apply_astea_record_next);
    }


    /**
     * If the recorded file is missing, the user is warned and nothing is added to records.
     */
    private void addRecordView(final RecordItemModel itemModel) {
        File file = new File(itemModel.getRecordFilePath());
        if (!file.exists()) {
            ToastUtils.showMessage(getContext(), "音频录制失败，请重新录制");
            updateRecordVisibility();
            return;
        }
        records.add(itemModel);
        View recordItemView = inflater.inflate(R.layout.answer_apply_astea_record_item, recordLayout, false);
        // The model is carried in the view's tag, so the click handlers find it at click time
        // instead of relying on an index that shifts after deletions.
        recordItemView.setTag(itemModel);
        recordItemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordItemModel model = (RecordItemModel) v.getTag();
                recordAdapter.playRecord(model);
            }
        });
        ImageView voiceSymbol = recordItemView.findViewById(R.id.voice_symbol);
        updatePlayingAnimation(voiceSymbol, itemModel.isPlayingVoice());

        ImageView deleteView = recordItemView.findViewById(R.id.voice_delete);
        deleteView.setTag(itemModel);
        deleteView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                RecordItemModel model = (RecordItemModel) v.getTag();
                // The position is found with indexOf, then the row is removed from the layout and
                // the same index is removed from both lists, keeping them parallel.
                int index = records.indexOf(model);
                recordLayout.removeView(recordViews.get(index));
                records.remove(index);
                recordViews.remove(index);
                updateRecordVisibility();
            }
        });

        TextView recordTimeView = recordItemView.findViewById(R.id.voice_time);
        // Duration label uses the same seconds format as the live timer, e.g. 12''.
        recordTimeView.setText(itemModel.getRecordTime() + "''");
        recordLayout.addView(recordItemView);
        recordViews.add(recordItemView);
        updateRecordVisibility();
    }

    /**
     * The background is cast to AnimationDrawable, and a missing background is skipped. Stopping
     * calls setVisible with restart set to true, which resets the animation to its first frame, so
     * an idle row shows the resting symbol.
     */
    private void updatePlayingAnimation(ImageView imageView, boolean isPlaying) {
        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
        if (background == null) {
            return;
        }
        if (isPlaying) {
            background.start();
        } else {
            background.stop();
            background.setVisible(true, true);
        }
    }
}
