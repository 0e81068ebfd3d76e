/*
 * Shows and hides a formatting toolbar over a rich text editor web view, fading the toolbar's root
 * layout in and out and keeping its bold, italic, strikethrough and heading controls in step with
 * the editor. The editor is handed in through newInstance before the view exists. onBindView then
 * looks up the controls and wires them both ways: a change to a control calls the editor's
 * formatting command, and the editor's font-state callback updates the check boxes. Callers drive
 * it through toggle, and getView is overridden so every visibility and alpha change lands on the
 * inner root layout rather than the fragment's whole view.
 */
package com.lanvovo.dashi.topic.answer.viewcontroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.richeditor.TalvavanRichEditorWebView;
import com.talvavan.richeditor.enums.TitleSizeEnum;
import com.talvavan.richeditor.widget.RichEditorCheckBox;
import com.talvavan.richeditor.widget.RichEditorRadioButton;
import com.talvavan.richeditor.widget.RichEditorRadioGroup;

public class RichEditorFloatWindowFragment extends BaseLingJiFragment {

    private View rootView;
    /**
     * Holds the state asked for by the last toggle, not whether a fade has finished; it starts
     * false, which matches the view being set to GONE in initListeners.
     */
    private boolean shown;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private TalvavanRichEditorWebView editorWebView;

    private RichEditorCheckBox boldCheckBox;
    private RichEditorCheckBox italicCheckBox;
    private RichEditorCheckBox deleteLineCheckBox;
    private RichEditorRadioGroup headingRadioGroup;

    /**
     * Stores the editor before the fragment is attached; initListeners calls
     * editorWebView.getEditor() during onBindView, so a null editor fails there.
     */
    public static RichEditorFloatWindowFragment newInstance(TalvavanRichEditorWebView editorWebView) {
        RichEditorFloatWindowFragment fragment = new RichEditorFloatWindowFragment();
        fragment.setEditorWebView(editorWebView);
        return fragment;
    }

    /**
     * Fades alpha from 1 to 0 over 300 ms and sets the view to GONE only once the fade ends, so
     * the toolbar stays laid out while it fades. A hide that is already running is ended first,
     * which applies its final value and runs its end listener before the new animator replaces it.
     */
    private void startHideAnimation() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.end();
        }
        hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.addUpdateListener(this::onHideAnimationUpdate);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getView() != null) {
                    getView().setVisibility(View.GONE);
                }
            }
        });
        hideAnimator.start();
    }

    private void startShowAnimation() {
        // Cancelling a running hide leaves alpha where that fade had reached and still fires its
        // end listener, which sets GONE; the start listener below then sets VISIBLE again as the
        // show begins from 0.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        // Fades 0 to 1 over 300 ms; VISIBLE is set in onAnimationStart so the view is shown from
        // the first frame of the fade.
        showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        showAnimator.addUpdateListener(this::onShowAnimationUpdate);
        showAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (getView() != null) {
                    getView().setVisibility(View.VISIBLE);
                }
            }
        });
        showAnimator.start();
    }

    /**
     * Chooses the animation from the flag's value before the flip, so the first call on a new
     * fragment shows the toolbar and the second hides it.
     */
    public void toggle() {
        if (shown) {
            startHideAnimation();
        } else {
            startShowAnimation();
        }
        shown = !shown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_rich_editor_font_tool_float_window_view;
    }

    @Override
    public void initData() {

    }

    private void setEditorWebView(TalvavanRichEditorWebView editorWebView) {
        this.editorWebView = editorWebView;
    }

    @Override
    public void onBindView(View view) {
        // initViews must run before initListeners, which uses the controls it assigns.
        initViews(view);
        initListeners();
    }

    private void onShowAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated float goes straight to alpha; the update is skipped once getView returns
        // null.
        Float alpha = (Float) valueAnimator.getAnimatedValue();
        if (getView() != null) {
            getView().setAlpha(alpha);
        }
    }

    private void onHideAnimationUpdate(ValueAnimator valueAnimator) {
        Float alpha = (Float) valueAnimator.getAnimatedValue();
        if (getView() != null) {
            getView().setAlpha(alpha);
        }
    }

    /**
     * Wires each control to its editor command and the editor's font-state callback back to the
     * controls, then hides the root layout so the toolbar starts hidden.
     */
    private void initListeners() {

        boldCheckBox.setOnCheckChangeListener(this::onBoldChecked);

        italicCheckBox.setOnCheckChangeListener(this::onItalicChecked);

        deleteLineCheckBox.setOnCheckChangeListener(this::onDeleteLineChecked);

        headingRadioGroup.setOnCheckedChangeListener(this::onHeadingChecked);

        editorWebView.getEditor().setOnFontStateChangeListener(this::onFormatChanged);
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    private void onFormatChanged(boolean bold, boolean italic, boolean underline, boolean strikethrough, String currentFont) {
        String fontParam = "是粗体：" + bold + "是斜体：" + italic + "是下划线：" + underline
                + "是删除线：" + strikethrough + "是当前Font：" + currentFont;

        // Syncs the three check boxes to the state the editor reports; underline and currentFont
        // have no control here, so they are not reflected.
        boldCheckBox.updateCheckedState(bold);
        italicCheckBox.updateCheckedState(italic);
        deleteLineCheckBox.updateCheckedState(strikethrough);
    }

    private void onHeadingChecked(RichEditorRadioGroup richEditorRadioGroup, RichEditorRadioButton checked, RichEditorRadioButton unchecked) {
        // Maps the checked button's id to heading levels H1 to H5; any other id leaves the heading
        // unchanged, and the unchecked button is not used.
        if (checked.getId() == R.id.h1_radio_btn) {
            editorWebView.getEditor().setHeading(TitleSizeEnum.H1);
        } else if (checked.getId() == R.id.h2_radio_btn) {
            editorWebView.getEditor().setHeading(TitleSizeEnum.H2);
        } else if (checked.getId() == R.id.h3_radio_btn) {
            editorWebView.getEditor().setHeading(TitleSizeEnum.H3);
        } else if (checked.getId() == R.id.h4_radio_btn) {
            editorWebView.getEditor().setHeading(TitleSizeEnum.H4);
        } else if (checked.getId() == R.id.h5_radio_btn) {
            editorWebView.getEditor().setHeading(TitleSizeEnum.H5);
        }
    }

    private void onBoldChecked(boolean checked) {
        // The command carries no checked value; the box is brought back in line with the editor
        // through onFormatChanged.
        editorWebView.getEditor().setBold();
    }

    private void onItalicChecked(boolean checked) {
        editorWebView.getEditor().setItalic();
    }

    private void onDeleteLineChecked(boolean checked) {
        editorWebView.getEditor().setStrikeThrough();
    }

    private void initViews(View view) {
        boldCheckBox = view.findViewById(R.id.bold_check_box);
        italicCheckBox = view.findViewById(R.id.italic_check_box);
        deleteLineCheckBox = view.findViewById(R.id.delete_line_check_box);
        headingRadioGroup = view.findViewById(R.id.h_radio_group);
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the inner root_layout and caches it after the first successful lookup; before
        // the fragment has a view it returns null without caching, so a later call can still find
        // it.
        if (rootView != null) {
            return rootView;
        }
        if (super.getView() == null) {
            return null;
        }
        rootView = super.getView().findViewById(R.id.root_layout);
        return rootView;
    }

    public boolean isShown() {
        // Reports the requested state, which can differ from what is on screen while a fade runs.
        return shown;
    }
}
