/*
 * Lets the user pick one of a shuffled set of suggested questions for a teacher, or type a custom
 * one, and then start the ask flow with that text. readArguments takes the teacher uid, type and
 * message id from the bundle. onBindView wires the views, the keyboard listener and the list
 * adapter. loadQuestions fetches the teacher and question list and fills the list through
 * shuffleQuestions, which needs changeButton and adapter from onBindView. The selectedIndex field
 * is shared by every handler: a non-negative value means a preset row is chosen, and -1 means the
 * custom text box will be submitted.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.askquestion.adapter.QuesItemAdapter;
import com.lanvovo.dashi.answer.askquestion.model.QuesItemModel;
import com.lanvovo.dashi.answer.askquestion.model.QuesListModel;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnItemChooseListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardChangeHelper;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.util.DisplayUtil;

/**
 * Description：选择子问题Fragment
 */
public class ChooseQuestionFragment extends BaseLingJiFragment {

    private static final String TAG = "ChooseQuestionFragment";

    /**
     * When the server returns more questions than this, shuffleQuestions shows the change button
     * and lists only this many.
     */
    private static final int MAX_SHOWN_QUESTIONS = 5;       // 最多显示的问题数量
    /**
     * Minimum length handed to TextFormatUtils.isTextTooShort when the custom question is checked.
     */
    private static final int MIN_CUSTOM_QUESTION_LENGTH = 5;        // 最少允许问题字数

    private KeyboardChangeHelper mKeyboardHelper;

    private String teacherUid;
    private QuestionParams.AskTeacherInfo teacherInfo;
    private String teacherNickname;
    private String type;
    private String messageId;

    /**
     * Position in items of the checked row; -1 means no preset row is checked, which
     * submitQuestion treats as a custom question.
     */
    private int selectedIndex = -1;
    /**
     * Filled again by getWindowVisibleDisplayFrame on each keyboard show instead of allocating a
     * new Rect.
     */
    private Rect currentRect = new Rect();
    /**
     * Full server list, shuffled in place; items holds only the rows currently shown.
     */
    private List<QuesItemModel> questions;

    private RAdapter adapter;
    private Items items = new Items();

    /**
     * 自定义提问输入框
     */
    private EditText customAskEdit;

    /**
     * 提问字数
     */
    private TextView askLengthView;

    private ImageView changeButton;

    /**
     * Unchecking notifies selectedIndex rather than position, so callers pass selectedIndex as
     * position to refresh the same row before it resets to -1. Nothing happens if the row is not a
     * QuesItemModel.
     */
    private void setQuestionChecked(int position, boolean checked) {
        Object obj = items.get(position);
        if (obj instanceof QuesItemModel) {
            QuesItemModel model = (QuesItemModel) obj;
            if (checked) {
                model.setChecked(true);
                selectedIndex = position;
                adapter.notifyItemChanged(position);
            } else {
                model.setChecked(false);
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = -1;
            }
        }
    }

    /**
     * Clears the check on every question, including rows hidden after the previous shuffle, so no
     * stale check carries over. With 8 questions the button shows and 5 random rows are listed;
     * with 3 it hides and all 3 are listed. This relies on questions having at least one entry,
     * which loadQuestions ensures before calling it.
     */
    private void shuffleQuestions() {

        if (questions == null) {
            return;
        }

        // 先将当前问题的选中状态恢复为false
        for (int i = 0; i < questions.size(); i++) {
            questions.get(i).setChecked(false);
        }
        items.clear();
        Collections.shuffle(questions);
        if (questions.size() > MAX_SHOWN_QUESTIONS) {
            changeButton.setVisibility(View.VISIBLE);
            items.addAll(questions.subList(0, MAX_SHOWN_QUESTIONS));
        } else {
            changeButton.setVisibility(View.GONE);
            items.addAll(questions);
        }

        // 洗牌后默认选中第一个
        selectedIndex = 0;
        Object obj = items.get(selectedIndex);
        if (obj instanceof QuesItemModel) {
            QuesItemModel model = (QuesItemModel) obj;
            model.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs the request on an io scheduler and delivers it on the main thread, bound to the
     * fragment's lifecycle owner. Unsuccessful responses, empty data and errors are all ignored,
     * so the list stays as it was.
     */
    private void loadQuestions() {
        AnswerHttpApi.getQuesList(getHostActivity(), TAG, teacherUid, type)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<QuesListModel>>() {

                    @Override
                    public void accept(HttpModel<QuesListModel> listHttpModel) throws Exception {
                        if (null == listHttpModel || !listHttpModel.success()) {
                            return;
                        }
                        if (listHttpModel.getData() == null) {
                            return;
                        }
                        QuesListModel model = listHttpModel.getData();
                        // Created on the first response and reused on retries, then refilled from
                        // the response's teacher.
                        if (null == teacherInfo) {
                            teacherInfo = new QuestionParams.AskTeacherInfo();
                        }
                        teacherInfo.bindDataByUser(model.getTeacher());
                        teacherNickname = model.getTeacher().getNickname();
                        // Questions are replaced only by a non-empty list, so shuffleQuestions
                        // never indexes into an empty items.
                        if (listHttpModel.getData().getAsk() != null && listHttpModel.getData().getAsk().size() > 0) {
                            questions = model.getAsk();
                            shuffleQuestions();
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //空实现
                    }
                });
    }

    public static ChooseQuestionFragment newInstance(Bundle bundle) {
        final ChooseQuestionFragment fragment = new ChooseQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With selectedIndex -1 the trimmed custom text must be non-empty and not too short, or a
     * toast is shown and nothing is sent; otherwise the checked row's content is sent. Either path
     * logs the click first.
     */
    private void submitQuestion() {
        if (selectedIndex == -1) {
            // -1代表提问自定义问题
            String quesContent = customAskEdit.getText().toString().trim();
            if (TextUtils.isEmpty(quesContent)) {
                ToastUtils.showToast(getHostActivity(), R.string.answer_normal_ques_more_ask_content);
                return;
            }
            if (TextFormatUtils.isTextTooShort(quesContent, MIN_CUSTOM_QUESTION_LENGTH)) {
                ToastUtils.showToast(getHostActivity(), R.string.base_question_tip_at_least2);
                return;
            }

            // 统计专用
            AnswerNavigator.trackAskClick(getHostActivity(), teacherUid, "custom");
            openAskPage(quesContent);
        } else {
            Object obj = items.get(selectedIndex);
            if (obj instanceof QuesItemModel) {
                QuesItemModel model = (QuesItemModel) obj;
                // 统计专用
                AnswerNavigator.trackAskClick(getHostActivity(), teacherUid, model.getContent());
                openAskPage(model.getContent());
            }
        }
    }

    /**
     * Teacher fields come from loadQuestions and stay null or default if no successful response
     * has arrived yet.
     */
    private void openAskPage(String quesContent) {
        AnalyticsLogger.startAskQuestion(messageId, teacherUid, teacherNickname, quesContent, teacherInfo, true);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        final Bundle bundle = getArguments();
        // Keys must match those the caller puts into the bundle passed to newInstance.
        teacherUid = bundle.getString("extra_teacher_uid");
        type = bundle.getString("extra_type");
        messageId = bundle.getString("extra_mess_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_question_quick_layout;
    }

    @Override
    public void retryLoad() {
        loadQuestions();
    }

    @Override
    public void onBindView(View view) {
        AnswerNavigator.openTeacherPage(getHostActivity(), teacherUid);

        final View rootView = view.findViewById(R.id.root);
        mKeyboardHelper = new KeyboardChangeHelper(rootView);
        // 键盘收起来弹起来的时候会回调这的
        mKeyboardHelper.setOnKeyboardChangeListener(new KeyboardChangeHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isVisible, int contentHeight, int usableHeight) {
                if (isVisible) {
                    customAskEdit.getWindowVisibleDisplayFrame(currentRect);
                    int keyboardTop = currentRect.bottom - (contentHeight - usableHeight);
                    if (null != questions && questions.size() > 2) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                        layoutParams.topMargin = -keyboardTop - DisplayUtil.dip2px(rootView.getContext(), 45.0F);
                        rootView.setLayoutParams(layoutParams);
                    }
                    if (selectedIndex >= 0) {
                        setQuestionChecked(selectedIndex, false);
                    }
                    customAskEdit.setTextColor(getColorCompat(R.color.base_txt_color_normal));
                } else {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                    // Resets the negative margin applied when the keyboard was shown.
                    layoutParams.topMargin = 0;
                    rootView.setLayoutParams(layoutParams);
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.normal_ques_rv);
        customAskEdit = view.findViewById(R.id.custom_ask);
        askLengthView = view.findViewById(R.id.ask_length);
        // The 140 limit is only displayed here; no code in this class caps the input length.
        askLengthView.setText("0/140");

        RxViews.textChanges(customAskEdit)
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<CharSequence>() {

                    @Override
                    public void accept(CharSequence content) throws Exception {
                        // Counts raw characters including spaces, while submitQuestion trims
                        // before checking length.
                        int length = content.toString().length();
                        askLengthView.setText(length + "/140");
                    }
                });

        changeButton = view.findViewById(R.id.change);
        changeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reshuffling discards the current choice and checks the new first row again.
                shuffleQuestions();
            }
        });
        final TextView nextView = view.findViewById(R.id.next);
        nextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitQuestion();
            }
        });
        adapter = new RAdapter();
        adapter.register(QuesItemModel.class, new QuesItemAdapter(new OnItemChooseListener<QuesItemModel>() {
            @Override
            public void onItemChoose(QuesItemModel model, int position) {
                // Uncheck the previous row first so that exactly one row holds the check.
                if (selectedIndex >= 0) {
                    setQuestionChecked(selectedIndex, false);
                }
                setQuestionChecked(position, true);
                customAskEdit.clearFocus();
                KeyboardUtils.hideKeyboard(customAskEdit);
                // Hint color marks the typed text as inactive, since a preset row is now what
                // submitQuestion sends.
                customAskEdit.setTextColor(getColorCompat(R.color.base_txt_color_hint));
            }
        }));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Later changes only edit items and notify the adapter; setItems is never called again.
        adapter.setItems(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onBindView never ran.
        if (null != mKeyboardHelper) {
            mKeyboardHelper.release();
        }
    }
}
