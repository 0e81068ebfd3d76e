/*
 * Shows one dynamic on the post detail page: author name, text and like and comment counts. After
 * the view exists, onActivityCreated finds the views, wires the back button and, if the arguments
 * carry a non-empty key_dynamic_id, starts the detail request. The reply is copied into a
 * TopicAllItemModel and written into the views; a failed reply shows its message and a network
 * error shows the shared net-error prompt. The request's subscription is kept in a
 * CompositeDisposable that onDestroyView clears.
 */
package com.lanvovo.dashi.ucenter.dynamic.scene;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.dynamic.DynamicApi;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The page of /ucenter/post_detail (key_dynamic_id, from routerDynamicDetail): one dynamic with
 * its author, its text and its like and comment counts.
 */
public class DynamicDetailScene extends Scene {
    /**
     * Used as the request tag for the detail call.
     */
    private static final String TAG = DynamicDetailScene.class.getName();

    /**
     * Filled in onActivityCreated; showDetail writes to them, so it must not run before that.
     */
    private TextView nameView;
    private TextView contentView;
    private TextView countsView;
    /**
     * Holds the detail request's subscription so it can be ended with the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucenter_dynamic_detail_scene, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireView is safe here because onCreateView has already returned the layout.
        View view = requireView();
        nameView = view.findViewById(R.id.dynamic_detail_name);
        contentView = view.findViewById(R.id.dynamic_detail_content);
        countsView = view.findViewById(R.id.dynamic_detail_counts);
        // Back closes the whole hosting activity, not just this scene.
        view.findViewById(R.id.dynamic_detail_back).setOnClickListener(v -> requireActivity().finish());

        Bundle args = getArguments();
        // Missing arguments give a null id, which the next check treats like an empty one.
        String dynamicId = args == null ? null : args.getString("key_dynamic_id");
        // With no id no request is made and the views keep their layout defaults.
        if (!TextUtils.isEmpty(dynamicId)) {
            loadDetail(dynamicId);
        }
    }

    private void loadDetail(String dynamicId) {
        final Activity activity = requireActivity();
        // The subscription is added to disposables so onDestroyView can cancel it; ioToMain is
        // composed before subscribe so its schedulers apply to the callbacks that update the
        // views.
        disposables.add(DynamicApi.getDynamicDetail(activity, TAG, dynamicId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // Only a successful reply with data is shown; a null model or empty data falls
                    // through to the message check.
                    if (model != null && model.success() && model.getData() != null) {
                        // The detail comes back untyped; it has the fields of a dynamic item.
                        showDetail(GsonUtils.fromJson(GsonUtils.toJson(model.getData()), TopicAllItemModel.class));
                    } else if (model != null && !TextUtils.isEmpty(model.getMsg())) {
                        // A failure without a message is silent; only a non-empty msg is toasted.
                        ToastUtils.showToast(activity, model.getMsg());
                    }
                }, throwable -> BaseClient.showNetError()));
    }

    /**
     * Expects the views from onActivityCreated to be set.
     */
    private void showDetail(TopicAllItemModel item) {
        // With no user the name view keeps whatever text it had.
        if (item.getUser() != null) {
            nameView.setText(item.getUser().getNickname());
        }
        // Empty or null content falls back to the description, matching the list rows.
        contentView.setText(TextUtils.isEmpty(item.getContent()) ? item.getDescription() : item.getContent());
        countsView.setText(requireActivity().getString(R.string.ucenter_dynamic_detail_counts, item.getLikeCount(), item.getCommentCount()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending request so its callback never touches views that are gone,
        // and leaves the container usable if the view is created again.
        disposables.clear();
    }
}
