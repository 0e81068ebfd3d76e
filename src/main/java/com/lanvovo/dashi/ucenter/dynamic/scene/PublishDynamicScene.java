/*
 * Lets the user write and post a dynamic. onActivityCreated makes the PublishClient, wires back
 * and submit, and, when the arguments carry a TopicAllItemModel under key_dynamic_content, shows
 * that dynamic's text in the repost view. Submit trims the input, stops with a toast when it is
 * empty, and otherwise hands the text to the client. The client's callback toasts success, posts
 * the result on RxBus under key_dynamic_post and closes the activity, in that order.
 */
package com.lanvovo.dashi.ucenter.dynamic.scene;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.scene.Scene;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.dynamic.PublishClient;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * The page of /ucenter/publish_dynamic: the user writes a dynamic and posts it. A repost
 * (key_dynamic_content, from routeDynamicRePost) shows the reposted dynamic under the text box.
 * A posted dynamic goes out on the bus under key_dynamic_post, so open home pages add it, and the
 * page closes.
 */
public class PublishDynamicScene extends Scene {
    /**
     * Passed as the request tag when publishing.
     */
    private static final String TAG = PublishDynamicScene.class.getName();

    private EditText contentEdit;
    /**
     * Created in onActivityCreated, so publish must not run before then; the submit button is
     * wired after it exists.
     */
    private PublishClient client;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucenter_publish_dynamic_scene, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = requireView();
        client = new PublishClient(this);
        contentEdit = view.findViewById(R.id.publish_dynamic_content);
        view.findViewById(R.id.publish_dynamic_back).setOnClickListener(v -> requireActivity().finish());
        // Submit only calls publish; validation and the request happen there.
        view.findViewById(R.id.publish_dynamic_submit).setOnClickListener(v -> publish());

        Bundle args = getArguments();
        // Missing arguments give null, which fails the instanceof test below, so the repost view
        // stays hidden.
        Object repost = args == null ? null : args.getSerializable("key_dynamic_content");
        // The instanceof check also skips any other serialized type under the key.
        if (repost instanceof TopicAllItemModel) {
            TopicAllItemModel item = (TopicAllItemModel) repost;
            TextView repostView = view.findViewById(R.id.publish_dynamic_repost);
            // Shows the reposted dynamic's content, or its description when content is null or
            // empty.
            repostView.setText(TextUtils.isEmpty(item.getContent()) ? item.getDescription() : item.getContent());
            repostView.setVisibility(View.VISIBLE);
        }
    }

    private void publish() {
        final Activity activity = requireActivity();
        // Trimming first means input of only spaces counts as empty: "  " becomes "" and is
        // refused.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, R.string.ucenter_publish_dynamic_empty);
            return;
        }
        // The two null arguments are passed as they are; the lambda runs with the client's result
        // model.
        client.publishDynamic(activity, TAG, content, null, null, model -> {
            ToastUtils.showToast(activity, R.string.ucenter_publish_dynamic_success);
            // Posting before finish sends the new dynamic to bus subscribers before this page
            // closes.
            RxBus.getInstance().post("key_dynamic_post", model);
            activity.finish();
        });
    }
}
