/*
 * Collects a question and a chosen birth record, then turns them into a paid-question order in two
 * server steps. readArguments fills state shared with BaseAskQuestionFragment (teacher, question
 * id, prefilled text). onBindView wires the length counter and the buttons, and initData starts
 * the bazi load, whose result comes back through onBaziListLoaded. The selection lives only as
 * selectedIndex into items, so both submit and onBaziUpdated re-read it through getSelectedBazi
 * rather than holding a model between the two steps.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.pay.NormalQuestionServerModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 提问页: the question text, the user's bazi list (choose, delete, add) and the pay button. Paying
 * first makes the chosen bazi the default, then asks the server for the order (onBaziUpdated).
 */
public class AskQuestionFragment extends BaseAskQuestionFragment {

    /**
     * Trimmed questions that TextFormatUtils.isTextTooShort judges shorter than this are refused
     * in submit with the at-least tip.
     */
    private static final int MIN_QUESTION_LENGTH = 5;

    /**
     * Copied from the arguments into the order request in onBaziUpdated and read nowhere else
     * here; the same holds for source.
     */
    private String vipId;
    private String source;
    private EditText askEdit;
    private TextView askLengthView;

    public static AskQuestionFragment newInstance(Bundle bundle) {
        AskQuestionFragment fragment = new AskQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after super.readArguments, so any value the base set for the same fields is replaced
     * here; with no arguments every field keeps its prior value.
     */
    @Override
    public void readArguments() {
        super.readArguments();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        teacherUid = bundle.getString("extra_teacher_uid");
        vipId = bundle.getString("extra_vip_id");
        source = bundle.getString("extra_source");
        questionId = bundle.getString("extra_mess_id");
        teacherName = bundle.getString("extra_teacher_nickname");
        questionContent = bundle.getString("extra_text_content");
        // Taken only when the value is an AskTeacherInfo; a missing or other-typed value leaves
        // teacherInfo untouched.
        Serializable info = bundle.getSerializable("extra_ask_teacher_info");
        if (info instanceof QuestionParams.AskTeacherInfo) {
            teacherInfo = (QuestionParams.AskTeacherInfo) info;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_question_fragment;
    }

    @Override
    public void onBindView(@NonNull View view) {
        super.onBindView(view);
        askEdit = view.findViewById(R.id.ask_content);
        askLengthView = view.findViewById(R.id.ask_length);
        if (!TextUtils.isEmpty(questionContent)) {
            askEdit.setText(questionContent);
        }
        RxViews.textChanges(askEdit)
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence content) throws Exception {
                        // The counter shows the untrimmed length against 140, e.g. 12 characters
                        // shows "12/140"; trailing spaces count here even though submit trims
                        // them.
                        askLengthView.setText(content.toString().length() + "/140");
                    }
                });
        view.findViewById(R.id.add_bazi).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This tap only reports to analytics.
                AnalyticsLogger.onAddBaziClick();
            }
        });
        view.findViewById(R.id.pay).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadBaziList();
    }

    /**
     * Filters the response with filterValidBaziList. A failed call, null data or a list left empty
     * clears the rows and sets selectedIndex to -1, so getSelectedBazi returns null and submit
     * shows the birth tip. Otherwise showBaziList takes over the rows and the selection.
     */
    @Override
    protected void onBaziListLoaded(@Nullable HttpModel<UserBaziInfoListModel> httpModel) {
        List<UserBaziInfoModel> list = null;
        if (httpModel != null && httpModel.success() && httpModel.getData() != null) {
            list = filterValidBaziList(httpModel.getData().getList());
        }
        if (list == null || list.isEmpty()) {
            selectedIndex = -1;
            items.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        showBaziList(list);
    }

    private void submit() {
        // Checks run in order: empty, too short, then a complete bazi; the first failure shows its
        // toast and stops. For example, a blank-only entry trims to empty and gets the
        // more-content tip.
        String content = askEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getHostActivity(), R.string.answer_normal_ques_more_ask_content);
            return;
        }
        if (TextFormatUtils.isTextTooShort(content, MIN_QUESTION_LENGTH)) {
            ToastUtils.showToast(getHostActivity(), R.string.base_question_tip_at_least2);
            return;
        }
        UserBaziInfoModel bazi = getSelectedBazi();
        if (bazi == null || bazi.isNotCompleteInfo()) {
            ToastUtils.showToast(getHostActivity(), R.string.base_birth_tip);
            return;
        }
        // Stored before the request because onBaziUpdated reads questionContent later, once the
        // default is set; the trimmed text is what goes into the order.
        questionContent = content;
        setDefaultBazi(bazi.getId());
    }

    /**
     * Bounds-checks selectedIndex, which is -1 when nothing is chosen, and type-checks the row
     * because items is untyped; either failure yields null.
     */
    @Nullable
    private UserBaziInfoModel getSelectedBazi() {
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return null;
        }
        Object obj = items.get(selectedIndex);
        return obj instanceof UserBaziInfoModel ? (UserBaziInfoModel) obj : null;
    }

    /**
     * Re-reads the selection at callback time, so if the list emptied meanwhile, no order is
     * requested. The order joins the trimmed question, the ids from the arguments and every birth
     * field of the chosen record, with its label id sent as the tag.
     */
    @Override
    protected void onBaziUpdated() {
        UserBaziInfoModel bazi = getSelectedBazi();
        if (bazi == null) {
            return;
        }
        NormalQuestionServerModel model = new NormalQuestionServerModel();
        model.setTeacherUid(teacherUid);
        model.setAsk(questionContent);
        model.setMessId(questionId);
        model.setUserName(bazi.getUserName());
        model.setGender(bazi.getGender());
        model.setBirthday(bazi.getBirthday());
        model.setHours(bazi.getHours());
        model.setBirTimeStamp(bazi.getBirTimestamp());
        model.setIsCalendar(bazi.getIsCalendar());
        model.setProvince(bazi.getProvince());
        model.setCity(bazi.getCity());
        model.setTag(bazi.getLabelId());
        model.setVipId(vipId);
        model.setSource(source);
        requestPayOrder(model);
    }
}
