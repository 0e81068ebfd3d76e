/*
 * Lists teachers who can be invited to answer a topic. It shows a default list when the search box
 * is empty and search results otherwise. Each text change resets paging and picks one of the two
 * requests, and both responses end in appendList, which replaces the rows on page 1 and adds a
 * header only for the default list. Tapping a teacher stores the row and its position, sends an
 * invite through TopicClient, and onInviteReply then redraws that row. onBindView must run before
 * loadData, because loadData reads the search box.
 */
package com.lanvovo.dashi.topic.inviteteacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.api.TopicApi;
import com.lanvovo.dashi.topic.inviteteacher.model.InviteTeacherModel;
import com.lanvovo.dashi.topic.inviteteacher.model.InviteTopViewModel;
import com.lanvovo.dashi.topic.inviteteacher.viewbinder.InviteTeacherItemVieBinder;
import com.lanvovo.dashi.topic.inviteteacher.viewbinder.InviteTopViewBinder;
import com.lanvovo.dashi.topic.topicdetail.model.TopicNoAnswerModel;
import com.lanvovo.dashi.topic.topicdetail.viewbinder.TopicNoAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.listener.SingleClickListener;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import oms.mmc.util.ActivityUtils;

public class InviteTeacherFragment extends BaseRvFragment implements TopicClient.InviteReplyUI {
    private static final String TAG = InviteTeacherFragment.class.getName();

    /**
     * Sent as the topic id with every default-list, search and invite request.
     */
    @Autowired(name = "extra_topic_id")
    String topicId;

    private ImageView backButton;
    private EditText searchEditText;
    private TextView searchButton;
    private ImageView clearInput; //一键删除按钮

    private TopicClient topicClient;
    /**
     * These record the last tapped teacher so onInviteReply knows which row to redraw. Every text
     * change resets them.
     */
    private InviteTeacherModel selectedModel;
    private int position;

    /**
     * The bundle becomes the fragment's arguments, which is where the injector reads topicId from.
     */
    public static ISupportFragment newInstance(Bundle bundle) {
        InviteTeacherFragment fragment = new InviteTeacherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 输入框为空时加载默认列表，否则加载搜索结果。
     */
    @Override
    protected void loadData() {
        // Both branches request the current value of currentPage, so this one method serves the
        // first page and later pages alike.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            loadDefaultList();
        } else {
            search();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_answer_detail_invite_teacher_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        backButton = (ImageView) findView(R.id.base_search_back);
        searchEditText = (EditText) findView(R.id.base_search_text);
        searchButton = (TextView) findView(R.id.base_search_search);
        clearInput = (ImageView) findView(R.id.clear_input);
        searchEditText.setHint(R.string.topic_answer_detail_invite_teacher_search_input_key);
        // Registering this fragment as the InviteReplyUI routes invite results to onInviteReply.
        topicClient = new TopicClient(this);
        topicClient.setInviteReplyUI(this);
        // The listeners refer to the views found above, so they are bound only after all four
        // lookups.
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This skips calling finish on an activity that is already finishing.
                if (!ActivityUtils.isFinishing(getActivity())) {
                    getActivity().finish();
                }
            }
        });
        searchButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideKeyboard();
                search();
            }
        });
        // Every text change goes through onSearchTextChanged, including the setText("") done by
        // the clear button. The subscription is tied to this fragment's lifecycle through
        // AutoDispose.
        RxViews.textChanges(searchEditText)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        onSearchTextChanged(charSequence);
                    }
                });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    hideKeyboard();
                    search(); //这里需要做判空检测，友好提示。
                    return true;
                }
                return false;
            }
        });
        clearInput.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEditText.setText(""); //设置为空的时候会自动弹出默认列表。
            }
        });
    }

    private void search() {
        // A blank box sends no request. Pressing search with nothing typed only shows a toast.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            showToast(R.string.topic_answer_detail_search_no_empty);
        } else {
            // The search button stays hidden while a query is active. Only clearing the text
            // brings it back, through showSearchButton.
            hideSearchButton();
            TopicApi
                    .searchInviteTeacher(
                            getContext(),
                            TAG,
                            currentPage,
                            searchEditText.getText().toString(),
                            topicId
                    )
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.autoDispose(this))
                    .subscribe(model -> onSearchLoaded(model), e -> onSearchError(e));
        }
    }

    /**
     * 输入框的值变化时重置分页；值为空时加载默认列表，否则执行搜索。
     *
     * @param charSequence 输入框的值
     */
    private void onSearchTextChanged(CharSequence charSequence) {
        // Starting again from page 1 makes the next response replace the rows instead of appending
        // to them. The stored selection is cleared because its position may no longer match a row.
        currentPage = 1;
        position = 0;
        selectedModel = null;
        totalPages = 1;
        if (TextUtils.isEmpty(charSequence)) { //输入框的值变为空。
            clearInput.setVisibility(View.GONE); //清空键应该隐藏
            showSearchButton(); //搜索按钮应该出现。
            loadDefaultList();
        } else {
            clearInput.setVisibility(View.VISIBLE);
            search(); //搜索逻辑， 这里需要做一个是否为空的校验。
        }
    }

    private void loadDefaultList() {
        // This uses the same currentPage and TAG as search, so paging state is shared between the
        // two lists.
        TopicApi
                .getInviteTeacherList(
                        getContext(),
                        TAG,
                        currentPage,
                        topicId
                )
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(model -> onDefaultListLoaded(model), e -> onDefaultListError(e));
    }

    private boolean isInputEmpty() {
        return TextUtils.isEmpty(searchEditText.getText().toString());
    }

    private void onDefaultListLoaded(HttpModel<HttpListModel<InviteTeacherModel>> model) throws Exception {
        dismissLoading();
        HttpListModel<InviteTeacherModel> httpListModel = model.getData();
        // An empty or missing default list is replaced by a quick_answer2 header and a no-answer
        // placeholder. These are shown as content rather than as the empty state, and totalPages
        // is left as it was.
        if (httpListModel == null ||
                httpListModel.getList() == null ||
                httpListModel.getList().isEmpty()) {
            items.clear();
            items.add(new InviteTopViewModel(getString(R.string.topic_answer_detail_invite_teacher_quick_answer2)));
            items.add(new TopicNoAnswerModel());
            adapter.notifyDataSetChanged();
            statusView.showContent();
            return;
        }
        // The total page count comes from the response's pager before the rows are appended.
        totalPages = model.getData().getPager().getTotalPage();
        appendList(httpListModel.getList());
        statusView.showContent();
    }

    private void onDefaultListError(Throwable e) throws Exception {
        dismissLoading();
        statusView.showError();
    }

    private void onSearchLoaded(HttpModel<HttpListModel<InviteTeacherModel>> model) throws Exception {
        dismissLoading();
        HttpListModel<InviteTeacherModel> httpListModel = model.getData();
        // An empty search result switches the status view to its empty state. The existing items
        // are not cleared here.
        if (httpListModel == null ||
                httpListModel.getList() == null ||
                httpListModel.getList().isEmpty()) {
            statusView.showEmpty();
            return;
        }
        totalPages = model.getData().getPager().getTotalPage();
        appendList(httpListModel.getList());
        statusView.showContent();
    }

    private void onSearchError(Throwable e) throws Exception {
        dismissLoading();
        statusView.showError();
    }

    private void appendList(List<InviteTeacherModel> list) {
        // Page 1 replaces everything, while later pages add to the end. For example, page 2 of a
        // search appends its teachers after page 1's rows.
        if (currentPage == 1) {
            items.clear();
            // The header is decided by the input at response time, not at request time. It is
            // added only when the box is empty, that is, for the default list.
            if (isInputEmpty()) {
                items.add(new InviteTopViewModel(getString(R.string.topic_answer_detail_invite_teacher_quick_answer))); //默认列表新增提示头部。
            }
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void onTeacherSelected(final InviteTeacherModel model, int position) {
        // These are stored before the invite is sent so that onInviteReply can find the row
        // afterwards.
        selectedModel = model;
        this.position = position;
        // The invite uses the teacher's uid and the topic id. Its result comes back through
        // onInviteReply.
        topicClient.inviteReply(TAG, model.getUid(), topicId); //完成邀请回答功能。成功之后需要刷新邀请回答列表。
    }

    /**
     * Both the refresh and load-more indicators are stopped, since a response can come from either
     * gesture.
     */
    public void dismissLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // There are three row types: a header, a no-answer placeholder, and teacher rows. Taps on
        // teacher rows are forwarded to onTeacherSelected with their adapter position.
        adapter.register(InviteTopViewModel.class, new InviteTopViewBinder());
        adapter.register(TopicNoAnswerModel.class, new TopicNoAnswerViewBinder(null));
        adapter.register(InviteTeacherModel.class, new InviteTeacherItemVieBinder(getActivity(),
                (model, position) -> onTeacherSelected(model, position)));
    }

    private void hideSearchButton() {
        // The visibility is only written when it actually differs from the current value.
        if (searchButton.getVisibility() != View.GONE) {
            searchButton.setVisibility(View.GONE);
        }
    }

    private void showSearchButton() {
        if (searchButton.getVisibility() != View.VISIBLE) {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInviteReply(HttpModel model) {
        // Only the row at the stored position is redrawn. After a text change reset, that position
        // is 0.
        adapter.notifyItemChanged(position);
    }
}
