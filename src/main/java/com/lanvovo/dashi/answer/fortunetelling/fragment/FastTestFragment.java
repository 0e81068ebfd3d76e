/*
 * Shows one fast test: the teacher's detail, an explanation, the user's saved bazi entries or an
 * entry form, then paged evaluations, with a bottom pay bar and a follow button in the top bar.
 * refresh loads page 1 through the activity-scoped view model, load-more fetches further
 * evaluation pages, and onDataLoaded turns every response into adapter rows. The selected bazi
 * entry, the form's submitted parameters and a cached prepared payment live in package fields that
 * PayInfoCallback, UserBaziConsumer and the follow classes read and write. initData and the login
 * receiver use the list, adapter and login service that onBindView sets up.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.FastTestViewModel;
import com.lanvovo.dashi.answer.fortunetelling.item.CommentFeedbackLabelViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestEvaluateViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestExplainViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestInputUserBaziInfoViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestNotFoundTestViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestUserBaziInfoViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.item.TeacherInfoViewBinder;
import com.lanvovo.dashi.answer.fortunetelling.model.CommentFeedbackLabelModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestDetailModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestEvaluateModel;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestExplainModel;
import com.lanvovo.dashi.answer.fortunetelling.model.TipHolder;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.widget.BottomPayInfoFragment;
import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;

public class FastTestFragment extends BaseLingJiFragment {
    /**
     * Tag passed with the view-model requests, the pay-prepare request and the follow request made
     * for this screen.
     */
    static final String FRAGMENT_TAG = FastTestFragment.class.getName();

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private StatusView statusView;
    /**
     * Teacher id taken from the first detail that carries a user; the avatar click and
     * PayInfoCallback.startPay read it.
     */
    String teacherUid;
    private RAdapter adapter;
    private Items items;
    /**
     * Set by the ARouter injector rather than in this class, so the avatar click checks it for
     * null before use.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;
    @Autowired(name = "/mines/main")
    MineService mineService;
    /**
     * Taken from ServiceHub in onBindView; used to watch the user's bazi list and, from the pay
     * callback, to save a new entry.
     */
    LoginService loginService;
    private TopBar topBar;
    private FrameLayout payInfoBarPlaceholder;
    private FastTestViewModel viewModel;
    /**
     * Created once, on the first detail with a user, and null before that; updateFollowState
     * dereferences it directly.
     */
    private TextView followButton;

    /**
     * 快速测试 id
     */
    private int fastTestId;

    /**
     * One-based evaluation page, where 1 means the initial full load; loadNextPage raises it
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Latest loaded test detail; doPay and startPay need it, and the form's onSubmit reads its id.
     */
    FastTestDetailModel detailModel;

    /**
     * Prepared order cached by ConsultRoomObserver; it is cleared when the selected bazi entry
     * changes, when an entry is removed, and when a matching pay result arrives, so the next pay
     * tap prepares a new order.
     */
    PayConsultRoomServerModel payConsultRoomModel;

    FastTestInputUserBaziInfoViewBinder inputUserBaziInfoViewBinder;

    /**
     * Builds the binder for the blank bazi form row; its onSubmit only stores the entered fields
     * as addUserBaziParams, which onAskQuestionClick saves when no entry is selected.
     */
    private FastTestInputUserBaziInfoViewBinder createInputUserBaziInfoViewBinder() {
        return new FastTestInputUserBaziInfoViewBinder(getHostActivity(), this, new FastTestInputUserBaziInfoViewBinder.OnInputBaziInfoFinishCallback() {
        @Override
        public void onFinish(boolean ok) {
            new StringBuilder().append("onChange: ").append(ok ? "填好了" : "没填好...").toString();
        }

        @Override
        public void onSubmit(String userName, SexEnum sex, String birthDate, String birthTime, CalendarTypeEnum calendarType, String birthPlaceProvince, String birthPlaceCity, long birTimestamp) {
            // Reads detailModel's id, so the test detail must have loaded before the form is
            // submitted.
            addUserBaziParams = AddUserBaziParamsModel.Builder.newBuilder()
                    .withAskId(detailModel.getId())
                    .withName(userName)
                    .withSexEnum(sex)
                    .withBirthday(birthDate)
                    .withHours(birthTime)
                    .withCalendarTypeEnum(calendarType)
                    .withProvince(birthPlaceProvince)
                    .withCity(birthPlaceCity)
                    .withBirTimestamp(birTimestamp)
                    .build();
        }
    });
    }

    /**
     * Wires the top bar, the retry button, load-more and the multi-type adapter; each row model
     * class maps to one binder, so onDataLoaded only has to add models to items.
     */
    private void setupViews() {
        topBar.setTitleRes(R.string.answer_ask_question_quick);
        topBar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));

        // The back arrow finishes the host activity; the click subscription ends with this
        // fragment's lifecycle.
        RxViews.viewClicks(topBar.getBackView(), getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(activity -> activity.finish());

        // Retry shows loading and reloads page 1 without clearing rows, which is fine because the
        // error view only appears while no rows exist.
        statusView.setOnRetryClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                statusView.showLoading();
                refresh();
            }
        });
        // Pull-to-refresh is off; a full reload comes only from retry or the login broadcast,
        // while swiping up loads further evaluations.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(FastTestDetailModel.class, new TeacherInfoViewBinder(getHostActivity()));
        adapter.register(FastTestExplainModel.class, new FastTestExplainViewBinder());
        inputUserBaziInfoViewBinder = createInputUserBaziInfoViewBinder();
        userBaziInfoViewBinder = createUserBaziInfoViewBinder();
        // UserBaziInfoModel rows are the empty input form, while UserBaziInfoListModel rows hold
        // the user's saved entries.
        adapter.register(UserBaziInfoModel.class, inputUserBaziInfoViewBinder);
        adapter.register(UserBaziInfoListModel.class, userBaziInfoViewBinder);
        adapter.register(TipHolder.class, new FastTestNotFoundTestViewBinder(this));
        adapter.register(CommentFeedbackLabelModel.class, new CommentFeedbackLabelViewBinder());
        adapter.register(FastTestEvaluateModel.class, new FastTestEvaluateViewBinder(getHostActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The loading view stays until onDataLoaded shows content or the empty view, or the page-1
        // error handler shows the error view.
        statusView.showLoading();
    }

    private void findViews(View rootView) {
        topBar = rootView.findViewById(R.id.top_bar);
        statusView = rootView.findViewById(R.id.base_state_container);
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
        payInfoBarPlaceholder = rootView.findViewById(R.id.bottom_pay_info_bar_placeholder);
    }

    /**
     * Requests the screen's combined responses for the given page through the view model and
     * passes the list to onDataLoaded; the subscription ends with the lifecycle.
     */
    private void loadPage(int page) {
        viewModel.getFastTestListWithBazi(this, FRAGMENT_TAG, fastTestId, page)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> httpModels) throws Exception {
                        onDataLoaded(httpModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With nothing shown yet, the whole screen switches to the error view with
                        // retry; otherwise only the load-more spinner stops as failed.
                        if (items.isEmpty()) {
                            refreshLayout.finishRefresh(false);
                            statusView.showError();
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Fetches one more evaluation page and wraps the single response in a list, so onDataLoaded
     * treats it like a page load. Its failure path never shows the error view and steps page back
     * so the next load-more requests the same page again.
     */
    private void loadEvaluates(final int fastTestId, int page) {
        viewModel.getFastTestEvaluates(FRAGMENT_TAG, fastTestId, page)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<HttpListModel<FastTestEvaluateModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<FastTestEvaluateModel>> xTestEvaluateHttpModel) throws Exception {
                        onDataLoaded(Arrays.asList(
                                xTestEvaluateHttpModel
                        ));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FastTestFragment.this.page--;
                        if (items.isEmpty()) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Turns each response's data into rows by its type. A detail adds the teacher and explanation
     * rows and sets up the pay bar and follow button. A bazi list adds either the list or the
     * empty form, plus a tip row. An evaluation page adds its entries, preceded on page 1 by a
     * count label.
     */
    private void onDataLoaded(List<HttpModel<? extends Serializable>> list) {
        boolean error = list == null;
        boolean firstPage = this.page == 1;
        if (!error) {
            // An empty response list shows the empty view only if nothing is displayed yet.
            if (list.size() == 0) {
                if (items.size() == 0) {
                    statusView.showEmpty();
                }
                return;
            }
            // Row count before this batch; it is the start of the inserted range on load-more
            // pages.
            final int oldCount = items.size();
            boolean hasNoMoreData = false;
            // Non-detail rows are collected here and appended after the loop, so the detail and
            // explanation rows, which go straight into items, always come first on page 1.
            List<Object> tempList = new Items();
            for (HttpModel<? extends Serializable> httpModel : list) {
                final Object item = httpModel.getData();
                if (item instanceof FastTestDetailModel) {
                    final FastTestDetailModel detailModel = (FastTestDetailModel) item;
                    bindUserFollow(detailModel.getUser());
                    // The pay bar is created only when no pay bar child exists yet; checkPayInfo
                    // below pushes the same values into an existing one.
                    if (findChildFragment(BottomPayInfoFragment.class) == null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("teacherAvatarUrl", detailModel.getUser().getAvatar());
                        // Original and final price are both the detail price; the coupon travels
                        // separately as couponAmount.
                        bundle.putString("originPrice", detailModel.getPrice());
                        bundle.putString("finalPrice", detailModel.getPrice());
                        bundle.putFloat("couponAmount", parseAmount(detailModel.getCouponAmount()));
                        bundle.putBoolean("is_teacher_enable", detailModel.getUser().isTeacherEnable());
                        showBottomPayInfo(bundle);
                    }
                    items.add(detailModel);
                    items.add(new FastTestExplainModel(detailModel));
                    checkPayInfo(detailModel);
                    // Kept for payment and form submission; when a batch holds several details,
                    // the last one wins.
                    this.detailModel = detailModel;
                } else if (item instanceof UserBaziInfoListModel) {
                    UserBaziInfoListModel userBaziInfoList = (UserBaziInfoListModel) item;
                    // The first saved entry becomes checked and selected by default and the rest
                    // are unchecked, so every load resets the choice to the first entry.
                    if (userBaziInfoList.getList() != null && userBaziInfoList.getList().size() > 0) {
                        for (int i = 0; i < userBaziInfoList.getList().size(); i++) {
                            UserBaziInfoModel userBaziInfo = userBaziInfoList.getList().get(i);
                            userBaziInfo.setChecked(i == 0);
                            if (i == 0) {
                                selectedUserBazi = userBaziInfo;
                            }
                        }
                        UserBaziInfoListModel userBaziInfoListModel = new UserBaziInfoListModel();
                        userBaziInfoListModel.setList(userBaziInfoList.getList());
                        tempList.add(userBaziInfoListModel);
                    } else {
                        tempList.add(new UserBaziInfoModel()); // 没有八字信息变成空的xml
                    }
                    Resources resources = getContext().getResources();
                    // A tip row follows the bazi row whether or not saved entries exist.
                    tempList.add(new TipHolder(resources.getString(R.string.answer_ask_fast_test_not_found_test_tip)));
                } else if (item instanceof HttpListModel) {
                    HttpListModel model = (HttpListModel) item;
                    Pager pager = model.getPager();
                    // Total evaluation count from the pager, or 0 when the response has no pager;
                    // only the page-1 label shows it.
                    int count = pager == null ? 0 : pager.getTotalCount();
                    List<Object> data = model.getList();
                    // An empty page marks the end of the evaluations and adds no rows, not even
                    // the page-1 label.
                    if (data == null || data.isEmpty()) {
                        hasNoMoreData = true;
                        continue;
                    }
                    if (firstPage) {
                        tempList.add(new CommentFeedbackLabelModel(count));
                    }
                    tempList.addAll(data);
                    // The last evaluation page in the batch decides: a non-empty one clears a flag
                    // set by an earlier empty one.
                    hasNoMoreData = false;
                }
            }
            int newItemCount = tempList.size();
            items.addAll(tempList);
            // Page 1 redraws everything because the detail rows were inserted outside the counted
            // range. Later pages notify only the appended range: for example, 12 existing rows
            // plus 10 evaluations notify positions 12 to 21.
            if (firstPage) {
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                adapter.notifyItemRangeInserted(oldCount, newItemCount);
                // An empty evaluation page ends the load with the no-more-data footer.
                if (hasNoMoreData) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            statusView.showContent();
        } else {
            // A null list steps a load-more page back so that it can be requested again, and stops
            // the refresh spinner as failed.
            if (!firstPage) {
                this.page--;
            }
            refreshLayout.finishRefresh(false);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * page is raised before the request, so onDataLoaded sees firstPage as false for evaluation
     * pages.
     */
    private void loadNextPage() {
        loadEvaluates(fastTestId, ++page);
    }

    /**
     * The id travels in the fragment arguments under the key that readArguments reads back, so it
     * is kept when the fragment is recreated.
     */
    public static FastTestFragment newInstance(int fastTestId) {
        FastTestFragment fragment = new FastTestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_fast_test_id", fastTestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, fastTestId stays 0.
            fastTestId = args.getInt("extra_fast_test_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_fast_test_fragment;
    }

    /**
     * Starts the page-1 load and subscribes to the login service's bazi list for this fragment's
     * lifecycle.
     */
    @Override
    public void initData() {
        refresh();
        // Only an existing list row is updated: its list is replaced and its first entry checked
        // and selected.
        // When the form row is shown, nothing changes.
        loginService.watchUserBaziInfoList(this, new Observer<UserBaziInfoListModel>() {
            @Override
            public void onChanged(@Nullable UserBaziInfoListModel userBaziInfoListModel) {
                // Every row is scanned, but only list rows change; a form row is left alone.
                for (Object item : items) {
                    if (item instanceof UserBaziInfoListModel) {
                        List<UserBaziInfoModel> newDataList = userBaziInfoListModel.getList();
                        if (!newDataList.isEmpty()) {
                            for (int i = 0; i < newDataList.size(); i++) {
                                if (i == 0) {
                                    newDataList.get(i).setChecked(true);
                                    // Compared by reference, so a newly fetched first entry drops
                                    // the cached order even when it describes the same person, and
                                    // the next pay tap prepares again.
                                    if (selectedUserBazi != newDataList.get(i)) {
                                        payConsultRoomModel = null;
                                    }
                                    selectedUserBazi = newDataList.get(i);
                                } else {
                                    newDataList.get(i).setChecked(false);
                                }
                            }
                        }

                        ((UserBaziInfoListModel) item).setList(newDataList);
                        // An empty new list is stored, but the list is not redrawn.
                        if (!newDataList.isEmpty()) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the cached order so that another purchase prepares a new one, then opens the
     * pay-result screen.
     */
    private void onPaySuccess() {
        ToastUtils.showToast(getContext(), R.string.base_pay_success);
        payConsultRoomModel = null;
        RouterHelper.navigate("/answers/fast_test_payresult", new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    /**
     * Resets to page 1 and reloads. Rows are not cleared here, so a caller that needs a clean list
     * clears items first, as the login receiver does.
     */
    private void refresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(PayResultInfo payResultInfo) {
                // Only a result whose order id matches the cached prepared order is handled. A
                // result of 1 goes to onPaySuccess, any other value shows the failure toast, and
                // both paths clear the cache.
                if (payResultInfo!=null && payConsultRoomModel!=null && payResultInfo.getOrderId().equals(payConsultRoomModel.getThirdOrderId())) {
                    if (payResultInfo.getResult() == 1) {
                        onPaySuccess();
                    } else {
                        ToastUtils.showToast(getContext(), R.string.base_pay_fail);
                        payConsultRoomModel = null;
                    }
                }
            }
        });
    }

    @Override
    public void onBindView(View rootView) {
        // The login service is set here, so initData's watch and the pay callback's save must run
        // after binding.
        loginService = ServiceHub.getLoginService();
        initViewModel();
        findViews(rootView);
        setupViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();
    }

    /**
     * Registered in onCreate; a login-success broadcast clears all rows and reloads page 1, so the
     * data loads again for the logged-in user.
     */
    private void registerLoginReceiver() {
        new BroadcastRegistry(getHostContext())
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        items.clear();
                        refresh();
                    }
                }, "action_login_success");
    }

    /**
     * The first call with a user records the teacher id, sets the title to the nickname and adds
     * the follow button. Every call then shows or hides the button from the user's follow flag.
     */
    private void bindUserFollow(User user) {
        if (user == null) {
            return;
        }
        if (followButton == null) {
            teacherUid = user.getId();
            String nickname = user.getNickname();
            topBar.setTitleText(nickname);

            followButton = topBar.addRightTextButton(R.string.answer_ask_chat_follow, R.id.topbar_item_right_focus);
            followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));

            followButton.setOnClickListener(new FollowClickListener(this, user));
        }

        if (user.isFollow()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setText(R.string.answer_ask_chat_follow);
        }

    }

    /**
     * Hosts the pay bar in the placeholder. Its ask button goes through PayInfoCallback, and its
     * avatar opens a free consulting room with the teacher when both the service and the teacher
     * id are present.
     */
    private void showBottomPayInfo(Bundle bundle) {
        if (getHostActivity() == null) {
            return;
        }
        BottomPayInfoFragment payFragment = BottomPayInfoFragment.newInstance();
        payFragment.setArguments(bundle);

        payFragment.setAskQuestionListener(new PayInfoCallback(this));

        payFragment.setAvatarClickListener(new BottomPayInfoFragment.AvatarClickListener() {
            @Override
            public void onAvatarClick() {
                if (answerService != null && !TextUtils.isEmpty(teacherUid)) {
                    answerService.routerFreeConsultingRoomAutoCreate(getHostContext(), teacherUid, null);
                }
            }
        });
        loadRootFragment(R.id.bottom_pay_info_bar_placeholder, payFragment);
    }

    /**
     * Scoped to the host activity, so this view model is shared with other fragments of that
     * activity.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(getHostActivity()).get(FastTestViewModel.class);
    }

    /**
     * Filled by the form's onSubmit; onAskQuestionClick saves it as a new entry when no entry is
     * selected.
     */
    AddUserBaziParamsModel addUserBaziParams;

    /**
     * The bazi entry the payment is made for; it is null while the form row is shown or after a
     * removal, which makes doPay prompt for bazi input.
     */
    UserBaziInfoModel selectedUserBazi;

    FastTestUserBaziInfoViewBinder userBaziInfoViewBinder;

    /**
     * Builds the binder for saved entries. Choosing a different entry or removing one drops the
     * cached order, because the prepared order was built from the previous entry's fields.
     */
    private FastTestUserBaziInfoViewBinder createUserBaziInfoViewBinder() {
        return new FastTestUserBaziInfoViewBinder(getHostActivity(), this, new FastTestUserBaziInfoViewBinder.UserBaziInfoActionListener() {
        @Override
        public void onUserSelected(UserBaziInfoModel userBazi) {
            if (selectedUserBazi != userBazi) {
                payConsultRoomModel = null;
            }
            selectedUserBazi = userBazi;
        }

        @Override
        public void onUserRemoved(int position) {
            // Swaps the list row for a blank form row: the form is inserted at position first, and
            // the old row, now shifted, is removed at position + 1.
            items.add(position, new UserBaziInfoModel());
            items.remove(position + 1);
            selectedUserBazi = null;
            payConsultRoomModel = null;
            adapter.notifyDataSetChanged();
        }
    });
    }

    private void setPayBarVisible(boolean visible) {
        if (visible) {
            payInfoBarPlaceholder.setVisibility(View.VISIBLE);
        } else {
            payInfoBarPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a successful follow request; followButton exists by then because the click came
     * from it.
     */
    final void updateFollowState(User user) {
        if (user.isFollow()) {
            // 直接移除
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setText(R.string.answer_ask_chat_follow);
        }
    }

    /**
     * Pushes the detail's avatar, price, coupon and teacher flag into an existing pay bar; it does
     * nothing without a host activity or a pay bar.
     */
    private void checkPayInfo(FastTestDetailModel detailModel) {
        if (getHostActivity() == null) {
            return;
        }

        final BottomPayInfoFragment payFragment = findChildFragment(BottomPayInfoFragment.class);
        boolean haveUser = payFragment != null;
        if (haveUser) {
            payFragment.setPayInfo(detailModel.getUser().getAvatar(), detailModel.getPrice(), detailModel.getPrice(),
                    parseAmount(detailModel.getCouponAmount()), 0, detailModel.getUser().isTeacherEnable());
        }
    }

    /** The detail's coupon amount (a money string) as the pay bar takes it; none when absent. */
    private static float parseAmount(String amount) {
        // For example, "5.5" becomes 5.5f and an empty string gives 0; a non-numeric string throws
        // NumberFormatException out of onDataLoaded.
        return TextUtils.isEmpty(amount) ? 0 : Float.parseFloat(amount);
    }

}
