/*
 * Shows teachers recommended for a tag and lets the user start a consultation with one of them.
 * setSendData stores the highlighted tag text and the sender model, then initContent colors that
 * text inside the tip sentence, builds a two-column grid over the shared items list, and starts
 * loadTeachers. Each fetch result replaces items. The StatusView switches between loading, error,
 * empty and content, depending on the response and on whether items already holds entries. A
 * teacher's consulting click dismisses the popup and routes that user's id through the answers
 * service.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.room.ui.dialog.item.UserItemBinder;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.BaseLib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

public class RecommendTeacherDialog extends BaseDialog2 {

    private static final String TAG = "RecommendTeacherDialog";

    private ImageView closeButton;
    private TextView tipText;
    private StatusView statusView;
    private RecyclerView recyclerView;
    private TextView changeButton;
    private RAdapter adapter;
    /**
     * The adapter's backing list. Whether it is empty decides if a failed or empty fetch replaces
     * the grid with a status screen.
     */
    private Items items = new Items();
    /**
     * Looked up by router path when views are bound, and can be null. startConsulting checks for
     * that.
     */
    private AnswerService answerService;

    public RecommendTeacherDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    private IMSendUserModel sendUserModel;
    /**
     * Serves twice: it is the colored part of the tip text and the tag sent to fetchUsersByTag.
     */
    private String highlightText;

    /**
     * initContent uses tipText, statusView and recyclerView, so this must come after onBindView
     * has bound them. Calling it again builds a new adapter and reloads.
     */
    public RecommendTeacherDialog setSendData(String hightText, IMSendUserModel userModel) {
        highlightText = hightText;
        this.sendUserModel = userModel;
        initContent();
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_recommend_teacher;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onBindView(View rootView) {
        bindViews(rootView);
        bindListeners();
        // The service is resolved here, not when a teacher is clicked. startConsulting just
        // returns if it is missing.
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    // 83% of the screen width, height wraps its content
    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        final int width = (int) (0.83 * screenWidth);
        return new int[]{
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        };
    }

    private void bindViews(View rootView) {
        closeButton = rootView.findViewById(R.id.close);
        tipText = rootView.findViewById(R.id.text);
        statusView = rootView.findViewById(R.id.status);
        recyclerView = rootView.findViewById(R.id.list);
        changeButton = rootView.findViewById(R.id.change);
        // Retry shows the loading state again before refetching. The result then sets the final
        // state.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadTeachers();
            }
        });
    }

    private void bindListeners() {
        // Each click subscription is composed with RxLifecycle.bind on the host activity, so it
        // follows that activity's lifecycle rather than the dialog's.
        RxViews.clicks(closeButton)
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
        // The change button refetches without showing loading. If the fetch fails or comes back
        // empty, the current teachers stay visible.
        RxViews.clicks(changeButton)
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        loadTeachers();
                    }
                });
    }

    private void initContent() {
        // The accent color is read from the host context and applied only to highlightText. The
        // two fixed strings keep their default color.
        int textColor = getHostContext().getResources().getColor(R.color.base_color_accent);
        SpanStringBuilder spannableString = new SpanStringBuilder();
        spannableString.append(getContext().getString(R.string.live_room_im_recommend_text));
        spannableString.appendWithSpan(highlightText, new ForegroundColorSpan(textColor));
        spannableString.append(getContext().getString(R.string.live_room_im_recommend_text2));
        tipText.setText(spannableString);
        adapter = new RAdapter(items);
        adapter.register(User.class, new UserItemBinder(getHostContext(), new UserItemBinder.OnTeacherClickListener() {
            @Override
            public void onConsultingClick(User user) {
                startConsulting(user);
            }
        }));
        // Two columns, so for example five teachers fill three rows, with the last row holding
        // one.
        GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        statusView.showLoading();
        loadTeachers();
    }

    private void loadTeachers() {
        // This reads sendUserModel, so every path into loadTeachers (initial, retry, change)
        // relies on setSendData having run. The request runs on io and results arrive on main.
        LiveRoomApi.fetchUsersByTag(getHostContext(), sendUserModel.getUid(), highlightText)
                .compose(SchedulerUtils.<HttpModel<List<User>>>ioMain())
                .compose(RxLifecycle.<HttpModel<List<User>>>bind(getActivity()))
                .subscribe(new Consumer<HttpModel<List<User>>>() {
                    @Override
                    public void accept(HttpModel<List<User>> listHttpModel) throws Exception {
                        // A null, unsuccessful or data-less response counts as an error. It shows
                        // only when nothing is listed, so a failed refresh keeps the old list.
                        if (listHttpModel == null || !listHttpModel.success() || listHttpModel.getData() == null) {
                            if (items.isEmpty()) {
                                statusView.showError();
                            }
                            return;
                        }
                        // An empty list likewise shows the empty state only when there are no
                        // previous entries. It otherwise leaves those entries in place.
                        if (listHttpModel.getData().isEmpty()) {
                            if (items.isEmpty()) {
                                statusView.showEmpty();
                            }
                            return;
                        }
                        // Content is shown only after the grid has been filled.
                        setTeachers(listHttpModel.getData());
                        statusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error likewise shows the error state only when nothing is listed yet.
                        if (items.isEmpty()) {
                            statusView.showError();
                        }
                    }
                });
    }

    private void startConsulting(User user) {
        // The dialog is dismissed before the null check, so it closes even when no answers service
        // was found.
        dismiss();
        if (null == answerService) {
            return;
        }
        answerService.routerFreeConsultingRoomAutoCreate(getActivity(), user.getId(), null);
    }

    private void setTeachers(List<User> users) {
        // Clearing and adding replaces the whole list, and notifyDataSetChanged redraws every
        // cell. The previous teachers never mix with the new ones.
        items.clear();
        items.addAll(users);
        adapter.notifyDataSetChanged();
    }
}
