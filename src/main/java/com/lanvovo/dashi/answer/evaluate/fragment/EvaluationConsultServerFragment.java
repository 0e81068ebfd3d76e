/*
 * Shows a screen where the user rates a teacher on three star bars, writes an evaluation text and
 * submits it through ConsultingRoomViewModel. readArguments builds an EvaluateTeacherModel from
 * the fragment arguments. onBindView and initContent both finish the activity when that model is
 * null; otherwise onBindView binds views and wires the back and commit buttons, and initContent
 * fills the teacher and question header. The evaluation type stored in the model decides the
 * header text, whether the question title shows, which request submitEvaluation sends and which id
 * it broadcasts afterwards. A successful submit broadcasts that id, shows a toast and closes the
 * activity.
 */
package com.lanvovo.dashi.answer.evaluate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ConsultingRoomViewModel;
import com.lanvovo.dashi.answer.chat.model.response.ServerInfoModel;
import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.DecimalFormat;

import mmc.image.ImageLoader;

import oms.mmc.fileutil.AppShareHelper;

public class EvaluationConsultServerFragment extends BaseLingJiFragment{

    private static final String TAG = EvaluationConsultServerFragment.class.getName();

    private ImageView userAvatar;
    private TextView userScore;
    private TextView userNickname;
    private TextView userTitle;
    private TextView evaluateTypeText;
    private TextView questionTitle;
    private TextView questionIntro;
    private RatingBarView zhunqueStar;
    private TextView zhunqueText;
    private EditText evaluateContent;
    private RatingBarView zixunStar;
    private TextView zixunText;
    private RatingBarView taiduStar;
    private TextView taiduText;
    private TextView commitButton;
    /**
     * Set in onBindView before initActions wires the commit button, so the commit listener never
     * runs with it unset.
     */
    private ConsultingRoomViewModel viewModel;
    private TopBar topBar;
    /**
     * Filled in readArguments from the "extra_evaluate" argument; every later method reads the
     * teacher, type, room id and question id from it.
     */
    private EvaluateTeacherModel evaluateTeacherModel;
    private ImageLoader imageLoader;
    /**
     * Filled by the generated ARouter injector from the "/mines/main" route.
     */
    @Autowired(name = "/mines/main")
    MineService mineService;

    /**
     * Formats the teacher score with exactly one decimal, e.g. 4.56 becomes "4.6" and 5 becomes
     * "5.0".
     */
    DecimalFormat scoreFormat = new DecimalFormat("0.0");


    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ConsultingRoomViewModel.class);
    }

    /**
     * Sets up the accuracy, consultation and attitude bars the same way: each bar gets as many
     * stars as its string array has entries, and its label starts at the last entry.
     */
    private void initRatingViews() {
        Resources res = getResources();
        // 准确度
        String[] zhunqueArray = res.getStringArray(R.array.answer_evaluate_zhunques);
        zhunqueStar.setStarCount(zhunqueArray.length);
        zhunqueText.setText(zhunqueArray[zhunqueArray.length - 1]);
        zhunqueStar.setOnRatingListener((view, rating) -> {
            // The listener maps a rating r to entry r - 1, so with five labels rating 1 shows the
            // first and rating 5 the last; ratings must stay between 1 and the array length or the
            // index falls outside the array.
            zhunqueText.setText(zhunqueArray[rating - 1]);
        });

        // 咨询体验
        String[] zixunArray = res.getStringArray(R.array.answer_evaluate_zixuns);
        zixunStar.setStarCount(zixunArray.length);
        zixunText.setText(zixunArray[zixunArray.length - 1]);
        zixunStar.setOnRatingListener((view, rating) -> {
            zixunText.setText(zixunArray[rating - 1]);
        });

        // 服务态度
        String[] taiduArray = res.getStringArray(R.array.answer_evaluate_taidus);
        taiduStar.setStarCount(taiduArray.length);
        taiduText.setText(taiduArray[taiduArray.length - 1]);
        taiduStar.setOnRatingListener((view, rating) -> {
            taiduText.setText(taiduArray[rating - 1]);
        });
    }

    private void initActions() {
        topBar.setTitle(R.string.answer_ask_user_evaluation_title);
        // Back-button clicks pass only while the activity is still usable, are mapped to that
        // activity and finish it; RxLifecycle.bind ties the subscription to this fragment.
        RxViews.clicks(topBar.getLeftView())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !AppShareHelper.isActivityUnusable(getActivity());
                    }
                })
                .map(new Function<Object, Activity>() {
                    @Override
                    public Activity apply(Object o) throws Exception {
                        return getActivity();
                    }
                })
                .as(RxLifecycle.bind(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });
        // The rating bars are set up before the commit listener, so their star counts are already
        // set when it reads zhunqueStar.
        initRatingViews();
        commitButton.setOnClickListener(v -> {
            final float score = zhunqueStar.getStarCount();
            // Checks run in this order: score, then empty text, then length. The first failure
            // shows its toast and returns without submitting.
            if (score == 0) {
                ToastUtils.show(getContext(), R.string.answer_ask_not_choose_score_tip);
                return;
            }
            // Trimming first makes text of only spaces count as empty and keeps surrounding spaces
            // out of the length limit.
            final String content = evaluateContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(getContext(), R.string.answer_ask_not_input_evaluation_tip);
                return;
            }
            // Up to 225 characters after trimming are allowed; 226 or more are rejected.
            if (content.length() > 225) {
                ToastUtils.show(getContext(), R.string.answer_ask_not_input_evaluation_tip_length);
                return;
            }
            // The float score is cast to int for the request.
            submitEvaluation((int) score, content);
        });
    }

    /**
     * The arguments should carry "extra_evaluate", and, for readArguments to fill the teacher,
     * room and question fields, also "extra_consult_room_server_info", "extra_teacher_user" and
     * "extra_room_id".
     */
    public static EvaluationConsultServerFragment newInstance(Bundle args){
        EvaluationConsultServerFragment fragment = new EvaluationConsultServerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定区块
     * @param view 根view
     */
    private void bindViews(View view) {
        getResources();
        topBar = view.findViewById(R.id.top_bar);
        userAvatar = view.findViewById(R.id.user_avatar);
        userScore = view.findViewById(R.id.user_score);
        userNickname = view.findViewById(R.id.user_nickname);
        userTitle = view.findViewById(R.id.user_title);
        evaluateTypeText = view.findViewById(R.id.evaluate_type);

        questionTitle = view.findViewById(R.id.question_title);
        questionIntro = view.findViewById(R.id.question_intro);

        zhunqueStar = view.findViewById(R.id.zhunque_star);
        zhunqueText = view.findViewById(R.id.zhunque_text);
        evaluateContent = view.findViewById(R.id.evaluate_content);
        zixunStar = view.findViewById(R.id.zixun_star);
        zixunText = view.findViewById(R.id.zixun_text);
        taiduStar = view.findViewById(R.id.taidu_star);
        taiduText = view.findViewById(R.id.taidu_text);
        commitButton = view.findViewById(R.id.commit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_user_evaluation_fragment;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // The loader is taken here so that initContent can display the avatar.
        imageLoader = ImageLoader.getInstance();
        Bundle args = getArguments();
        if (args != null) {
            // This value is null when "extra_evaluate" is absent; onBindView and initContent then
            // finish the activity.
            evaluateTeacherModel = (EvaluateTeacherModel) args.getSerializable("extra_evaluate");
            ServerInfoModel serverInfoModel = (ServerInfoModel) args.getSerializable("extra_consult_room_server_info");
            User teacher = (User) args.getSerializable("extra_teacher_user");
            String roomId = args.getString("extra_room_id");
            // The model is filled from the extras and its type forced to 10002 only when all four
            // are present; otherwise it keeps whatever teacher, type and question fields it was
            // serialized with.
            if (null != evaluateTeacherModel && null != serverInfoModel && null != teacher && !TextUtils.isEmpty(roomId)) {
                evaluateTeacherModel.setTeacher(teacher);
                evaluateTeacherModel.setRoomId(roomId);
                evaluateTeacherModel.setEvaluateType(10002);
                // The question title and description that initContent shows come from the server
                // info's name and detail.
                evaluateTeacherModel.setQuestionTitle(serverInfoModel.getName());
                evaluateTeacherModel.setQuestionDesc(serverInfoModel.getDetail());
            }
        }
    }

    @Override
    public void onBindView(View view) {
        // Returning right after finish skips view setup, so the view fields stay null in this
        // case.
        if (null == evaluateTeacherModel) {
            getActivity().finish();
            return;
        }
        initViewModel();
        bindViews(view);
        initActions();
    }



    @Override
    public void initContent() {
        if (null == evaluateTeacherModel) {
            getActivity().finish();
            return;
        }
        // The teacher is used without a null check, so the model must carry one, either serialized
        // or set in readArguments.
        User teacher = evaluateTeacherModel.getTeacher();
        imageLoader.display(getActivity(), teacher.getAvatar(), userAvatar, -1);
        // A score of zero or less clears and hides the score view; e.g. 0 hides it, and 4.56 shows
        // "4.6".
        if (teacher.getScore() <= 0) {
            userScore.setText("");
            userScore.setVisibility(View.GONE);
        } else {
            userScore.setText(scoreFormat.format(teacher.getScore()));
            userScore.setVisibility(View.VISIBLE);
        }
        userNickname.setText(teacher.getNickname());
        userTitle.setText(teacher.getJobTitle());
        int evaluateType = evaluateTeacherModel.getEvaluateType();
        // Type 10002 shows answer_ask_question_server, 10004 shows answer_ask_question_normal, and
        // any other value falls through to answer_ask_question_quick; below, the title view is
        // visible only for 10002.
        evaluateTypeText.setText(
                evaluateType == 10002
                        ? R.string.answer_ask_question_server
                        : (evaluateType == 10004
                        ? R.string.answer_ask_question_normal
                        : R.string.answer_ask_question_quick)
        );
        // 题干
        questionTitle.setText(evaluateTeacherModel.getQuestionTitle());
        questionTitle.setVisibility(evaluateType == 10002
                ? View.VISIBLE
                : View.GONE
        );
        // 问题详情
        String desc = evaluateTeacherModel.getQuestionDesc();
        // A null or empty description hides the detail view instead of showing blank text.
        if (TextUtils.isEmpty(desc)) {
            questionIntro.setVisibility(View.GONE);
        } else {
            questionIntro.setVisibility(View.VISIBLE);
            questionIntro.setText(desc);
        }
    }

    /**
     * Sends the evaluation and, on a successful response, notifies receivers and closes the
     * screen; a response that is not a success does nothing here, and stream errors go to
     * RxViews.errorHandler().
     */
    private void submitEvaluation(final int score, final String content) {
        // Starting from just(true) and flatMapping delays the choice of request until
        // subscription, when the current evaluation type is read.
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(Boolean aBoolean) throws Exception {
                        // Type 10002 is evaluated by room id through submitRoomEvaluation, and
                        // every other type by question id; TAG is passed along with the context.
                        if (evaluateTeacherModel.getEvaluateType() == 10002) {
                            return viewModel.submitRoomEvaluation(getContext(), TAG, evaluateTeacherModel.getRoomId(), score, content);
                        } else {
                            return viewModel.submitQuestionEvaluation(getContext(), TAG, evaluateTeacherModel.getQuestionId(), score, content);
                        }
                    }
                })
                .as(RxLifecycle.bind(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        if (BaseClient.isSuccess(httpModel)) {
                            // The broadcast carries the same id that was submitted, under
                            // "upadate_item_id", so receivers of "action_update_item" get the id
                            // that was just evaluated.
                            Intent intent = new Intent();
                            if (evaluateTeacherModel.getEvaluateType() == 10002) {
                                intent.putExtra("upadate_item_id", evaluateTeacherModel.getRoomId());
                            } else {
                                intent.putExtra("upadate_item_id", evaluateTeacherModel.getQuestionId());
                            }
                            BroadcastHelper.send("action_update_item", intent);
                            ToastUtils.show(getContext(), R.string.answer_ask_evaluation_commit_success);
                            // The activity may already be gone when the response arrives, so
                            // finish runs only while it is usable.
                            if (!AppShareHelper.isActivityUnusable(getActivity())) {
                                getActivity().finish();
                            }
                        }
                    }
                }, RxViews.errorHandler());
    }

}
