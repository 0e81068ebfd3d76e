/*
 * Shows category tags in a flow layout that is either a single 40 dp row or opened to full height
 * with reset and confirm buttons, and caps the selection at three tags. allTags keeps the original
 * order, and displayTags is the order shown, with selected tags moved to the front. confirmedTags
 * is the applied selection reported to OnTagClickListener, and pendingTags holds picks made while
 * the panel is opened until confirm copies them over. In the row, a tag click applies at once.
 * setData must come first, because it installs the adapter that every refresh calls through
 * getAdapter().
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 分类组件
 */
public class CategoryTagView extends FrameLayout {
    /**
     * True while the container is held at 40 dp and false while it wraps its content; toggleExpand
     * flips it after changing the layout, and every click handler branches on it.
     */
    private boolean expanded = true;
    private View backgroundView;
    private TagFlowLayout tagContainer;
    private FrameLayout expandContainer;
    private ImageView expandIcon;
    private LinearLayout buttonLayout;
    private TextView resetView;
    private TextView confirmView;
    /**
     * The order the adapter shows; refreshTags rebuilds it in place from allTags before notifying.
     */
    private List<String> displayTags = new ArrayList<>();
    /**
     * The full tag list in setData order, never reordered, used to restore the original order.
     */
    private List<String> allTags = new ArrayList<>();
    private List<String> confirmedTags = new ArrayList<>();
    /**
     * Picks staged while opened; opening or closing resets it to confirmedTags, and confirm makes
     * it the new confirmedTags.
     */
    private List<String> pendingTags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private ConstraintLayout tagContainerLayout;

    public CategoryTagView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void toggleExpand() {
        // The layout follows the old value of expanded: true means the panel is opening, so it
        // gets the rotated icon, visible buttons and background, and wrap-content height.
        expandIcon.setRotation(expanded ? 180 : 0);
        buttonLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams lp = (LayoutParams) tagContainerLayout.getLayoutParams();

        if (expanded) {
            EventTracker.sendEventNoParams(
                    "service_category_list_down",
                    "服务tab_分类老师列表页_分类下拉按钮");

            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Closing returns the container to one 40 dp row, which is why confirmed tags are
            // moved to the front when it closes.
            lp.height = DensityUtils.dp2px(getContext(), 40);
        }
        tagContainerLayout.setLayoutParams(lp);
        backgroundView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        expanded = !expanded;
    }

    private void setupTagAdapter() {
        tagContainer.setAdapter(new TagAdapter<String>(displayTags) {
            @Override
            public View getView(FlowLayout parent, final int position, final String tag) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.answer_ask_category_tag_content_view, null);
                final TextView tagText = contentView.findViewById(R.id.tvTag);
                final ImageView cancelIcon = contentView.findViewById(R.id.ivCancel);
                tagText.setText(tag);
                // Selection styling comes only from confirmedTags, so any re-render clears the
                // marks on tags that are only pending.
                tagText.setSelected(confirmedTags.contains(tag));
                cancelIcon.setVisibility(confirmedTags.contains(tag) ? View.VISIBLE : View.GONE);
                tagText.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // A selected tag always leaves pendingTags; in the row it also leaves the
                        // applied selection, and the order falls back to allTags once nothing is
                        // confirmed.
                        if (v.isSelected()) {
                            pendingTags.remove(tag);
                            tagText.setSelected(false);
                            cancelIcon.setVisibility(View.GONE);
                            if (expanded) {
                                confirmedTags.remove(tag);
                                refreshTags(confirmedTags.isEmpty() ? allTags : confirmedTags);
                                if (onTagClickListener != null) {
                                    AnswerNavigator.recordCategoryTag(getContext(),tag);
                                    onTagClickListener.onTagsChanged(confirmedTags);
                                }
                            }
                        } else if (expanded) {
                            // Row clicks apply at once, so the limit is checked against
                            // confirmedTags: with A, B and C confirmed, clicking D only shows the
                            // toast.
                            if (confirmedTags.size() == 3) {
                                ToastUtils.showToast(v.getContext(), "最多只能选择三个");
                                return;
                            }
                            if (pendingTags.contains(tag) || confirmedTags.contains(tag)) {
                                return;
                            }
                            // pendingTags is cut down to the clicked tag and then appended, so
                            // confirmedTags grows by exactly one.
                            pendingTags.clear();
                            pendingTags.add(tag);

                            confirmedTags.addAll(pendingTags);
                            refreshTags(confirmedTags);
                            if (onTagClickListener != null) {
                                onTagClickListener.onTagsChanged(confirmedTags);
                            }
                        } else {
                            // When opened a click only stages the tag; a tag that is already
                            // pending skips the limit check and is just marked again.
                            if (!pendingTags.contains(tag)) {
                                if (pendingTags.size() == 3) {
                                    ToastUtils.showToast(v.getContext(), "最多只能选择三个");
                                    return;
                                }
                                pendingTags.add(tag);
                            }
                            tagText.setSelected(true);
                            cancelIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });

                cancelIcon.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Removes the tag the same way a click on a selected tag does, except that
                        // nothing is recorded through AnswerNavigator.
                        pendingTags.remove(tag);
                        tagText.setSelected(false);
                        cancelIcon.setVisibility(View.GONE);
                        if (expanded) {
                            confirmedTags.remove(tag);
                            refreshTags(confirmedTags.isEmpty() ? allTags : confirmedTags);
                            if (onTagClickListener != null) {
                                onTagClickListener.onTagsChanged(confirmedTags);
                            }
                        }
                    }
                });
                return contentView;
            }
        });
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.answer_ask_category_tag_view, this, true);
        findViews();
        setListeners();
    }

    private void findViews() {
        backgroundView = findViewById(R.id.v_bg);
        tagContainerLayout = findViewById(R.id.clTagContainer);
        tagContainer = findViewById(R.id.tflTagContainer);
        expandContainer = findViewById(R.id.flShowOrHide);
        expandIcon = findViewById(R.id.ivShowOrHide);
        buttonLayout = findViewById(R.id.llButton);
        resetView = findViewById(R.id.tvReset);
        confirmView = findViewById(R.id.tvConfirm);

        FrameLayout.LayoutParams lp = (LayoutParams) tagContainerLayout.getLayoutParams();
        lp.height = DensityUtils.dp2px(getContext(), 40);
        tagContainerLayout.setLayoutParams(lp);
    }

    private void setListeners() {
        expandContainer.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Staged picks are dropped on every toggle, so opening always starts from the
                // applied selection.
                pendingTags.clear();
                pendingTags.addAll(confirmedTags);
                toggleExpand();
                if (confirmedTags.isEmpty()) {
                    tagContainer.getAdapter().notifyDataChanged();
                } else {
                    // After the toggle, expanded false means the panel just opened and allTags
                    // order comes back; true means it just closed and confirmed tags go to the
                    // front.
                    refreshTags(!expanded ? allTags : confirmedTags);
                }
            }
        });

        resetView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clears both lists and re-renders without notifying the listener or reordering;
                // the applied filter changes only if confirm follows.
                pendingTags.clear();
                confirmedTags.clear();
                tagContainer.getAdapter().notifyDataChanged();
            }
        });

        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!confirmedTags.isEmpty() || !pendingTags.isEmpty()) {
                    displayTags.clear();
                }
                confirmedTags.clear();
                // Confirm replaces the applied selection with the staged one, so confirming with
                // nothing staged clears the selection.
                confirmedTags.addAll(pendingTags);
                pendingTags.clear();

                refreshTags(confirmedTags);
                // Confirm can only be clicked while opened, so this toggle closes the panel.
                toggleExpand();
                if (onTagClickListener != null) {
                    for (String tag : confirmedTags) {
                        AnswerNavigator.recordCategoryTag(getContext(),tag);
                    }
                    // The listener gets the view's own confirmedTags list, which later clicks keep
                    // changing.
                    onTagClickListener.onTagsChanged(confirmedTags);
                }
            }
        });
    }

    private void refreshTags(List<String> selectedTagList) {
        displayTags.clear();
        displayTags.addAll(allTags);
        // Drops the selected tags from a copy of allTags and puts them back at index 0 in
        // selection order: allTags A, B, C, D with selection C, A gives C, A, B, D, and passing
        // allTags itself gives the original order.
        for (Iterator<String> iterator = displayTags.iterator(); iterator.hasNext(); ) {
            String tag = iterator.next();
            if (selectedTagList.contains(tag)) {
                iterator.remove();
            }
        }
        displayTags.addAll(0, selectedTagList);
        tagContainer.getAdapter().notifyDataChanged();
    }

    public void reset() {
        pendingTags.clear();
        confirmedTags.clear();
        // displayTags is refilled only when it is empty; otherwise its order is kept, former
        // selections first included.
        if (displayTags.isEmpty()) {
            displayTags.addAll(allTags);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagsChanged(confirmedTags);
        }
        tagContainer.getAdapter().notifyDataChanged();
    }

    public void setData(List<String> tagList) {
        // Tags are appended to both lists instead of replacing them, so a second call adds the new
        // tags after the existing ones and installs a new adapter.
        displayTags.addAll(tagList);
        allTags.addAll(tagList);
        setupTagAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagsChanged(List<String> tagList);
    }

    public CategoryTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryTagView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
