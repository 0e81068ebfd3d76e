/*
 * Binds an SVIPModel to a card view that is already inflated and keeps the check mark in step with
 * the model. The constructor fills the texts and tags once, then wires the select image so that
 * each tap flips the model's checked flag, redraws the mark and passes the new value to the
 * listener. The mark is always drawn from the model's flag, so code that changes the flag
 * elsewhere must call updateCheckState to redraw it.
 */
package com.talvavan.lingjidashi.base.lib;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.databinding.BaseSvipTagLayoutBinding;
import com.talvavan.lingjidashi.base.lib.model.SVIPModel;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * SVIP 开通卡片（base_svip_layout）：显示价格、立减、说明与标签；点选框切换 SVIP 勾选并通知监听者。
 */
public class SVipUiHelper {

    private final SVIPModel svipModel;
    private final ImageView ivSelect;
    /**
     * Optional and may be set after construction, because the click handler reads it at tap time;
     * when it is null, taps only toggle and redraw.
     */
    private Function1<? super Boolean, Unit> onCheckChangeListener;

    public SVipUiHelper(View parentView, SVIPModel svipModel) {
        this.svipModel = svipModel;
        // Any of these views may be missing from the layout, and setText, bindTags and the null
        // checks on ivSelect skip the absent ones.
        this.ivSelect = parentView.findViewById(R.id.iv_select);
        setText(parentView.findViewById(R.id.tv_price), svipModel.getTotalPrice());
        setText(parentView.findViewById(R.id.tv_reduce_price), svipModel.getSaveAmount());
        setText(parentView.findViewById(R.id.tv_reduce_text), svipModel.getDescText());
        setText(parentView.findViewById(R.id.tv_svip_day), svipModel.getServiceDesc());
        bindTags(parentView.findViewById(R.id.tag_layout), svipModel.getTags());
        if (ivSelect != null) {
            ivSelect.setOnClickListener(v -> {
                // The model is flipped first so that the redraw and the listener both see the new
                // state.
                svipModel.setChecked(!svipModel.isChecked());
                updateCheckState();
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.invoke(svipModel.isChecked());
                }
            });
        }
        // Draws the first mark from the model, so a model that arrives already checked shows as
        // selected.
        updateCheckState();
    }

    public void setOnCheckChangeListener(Function1<? super Boolean, Unit> listener) {
        this.onCheckChangeListener = listener;
    }

    /**
     * 按模型的勾选状态刷新选择框
     */
    public void updateCheckState() {
        if (ivSelect != null) {
            ivSelect.setImageResource(svipModel.isChecked() ? R.drawable.base_bg_select : R.drawable.base_bg_unselect);
        }
    }

    private static void setText(TextView textView, Object value) {
        if (textView == null) {
            return;
        }
        // Null becomes an empty string, and other values go through String.valueOf, so a numeric
        // value of 0 shows as "0" and stays visible.
        String text = value == null ? "" : String.valueOf(value);
        // Empty text hides the view with GONE, so an empty field takes up no space in the card.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    private static void bindTags(TagFlowLayout tagLayout, List<String> tags) {
        if (tagLayout == null) {
            return;
        }
        // With no tags, the whole flow layout is hidden instead of being left empty.
        if (tags == null || tags.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        // A new adapter is made on each call, and every tag is inflated into its own item view
        // with attachToParent set to false so that the flow layout adds the view itself.
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                BaseSvipTagLayoutBinding binding = BaseSvipTagLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.tagName.setText(tag);
                return binding.getRoot();
            }
        });
    }
}
