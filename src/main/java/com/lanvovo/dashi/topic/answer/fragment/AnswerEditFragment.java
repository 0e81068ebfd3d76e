/*
 * Provides a screen for writing a new answer to a topic, or re-editing an existing answer, in a
 * web-view rich text editor, and sends the result through TopicAnswerClient. The factory methods
 * store the mode, ids, title and content as arguments. onInitData copies these into fields and
 * creates the client. onBindView then wires the top bar, toolbar buttons, keyboard tracking and
 * photo upload. Submitting reads the editor content and, inside an upload-state listener, either
 * edits the answer or publishes it with a cover URL. The client reports success through tooYoung
 * or showEditAgain, which broadcast the result and close the page.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.answer.TopicAnswerClient;
import com.lanvovo.dashi.topic.answer.viewcontroller.RichEditorFloatWindowFragment;
import com.talvavan.lingjidashi.base.lib.SelectPicViewModel;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.editor.ActivityResultEditor;
import com.talvavan.lingjidashi.base.lib.editor.UploadStateListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.lifecycle.DelegateFragmentManager;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.richeditor.TalvavanRichEditorWebView;
import com.talvavan.richeditor.RichEditor;
import com.talvavan.richeditor.widget.RichEditorCheckBox;

import io.reactivex.functions.Consumer;

import oms.mmc.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerEditFragment extends BaseLingJiFragment implements TopicAnswerClient.PublishAnswerUI, TopicAnswerClient.EditAgainUI {
    /**
     * Read from the arguments only in new-answer mode; in edit mode it stays null because
     * newEditInstance never stores a topic id.
     */
    private String topicId;
    private String title;

    /**
     * Together with answerContent, filled only in edit mode, defaulting to an empty string when
     * the argument is absent.
     */
    private String answerId;
    private String answerContent;
    /**
     * Decides whether submit calls editAnswer or publishAnswer, and whether the stored HTML is
     * loaded once the editor is ready.
     */
    private boolean isEditAgain;

    private TalvavanRichEditorWebView richEditorWebView;
    /**
     * Updated only by the soft keyboard listener set up in onBindView; it starts false, so the
     * first tap on the keyboard switch shows the keyboard.
     */
    private boolean keyboardVisible = false;

    /**
     * Created in onInitData, so that method must run before any submit or success callback can
     * happen.
     */
    private TopicAnswerClient topicAnswerClient;

    /**
     * Passed as the request tag to both publish and edit calls and to the image upload.
     */
    private static final String TAG = "AnswerEditFragment";

    @Override
    public int getLayoutId() {
        return R.layout.topic_answer_edit_fragment;
    }

    /**
     * Reads the editor content asynchronously and continues in checkUploadAndSubmit once the
     * editor hands it back.
     */
    private void submitAnswer() {
        richEditorWebView.getEditor().getContent(this::checkUploadAndSubmit);
    }

    /**
     * Nothing is sent directly here; publishing happens only inside this upload-state listener, so
     * the request waits until the editor reports a state change.
     */
    private void checkUploadAndSubmit(String string) {
        ((ActivityResultEditor) richEditorWebView.getEditor()).setUploadListener(new UploadStateListener() {
            @Override
            protected void onUploadStateChanged(boolean uploading) {
                // While images are still uploading, this callback only shows a toast and sends
                // nothing.
                if (uploading) {
                    ToastUtils.showToast(getHostActivity(), getString(R.string.topic_comment_edit_is_uploading_tip));
                } else {
                    // With uploads finished, the content is read again from the editor, and that
                    // value decides between editing and publishing.
                    richEditorWebView.getEditor().getContent(new RichEditor.ContentCallback() {

                        private void publishWithCover(final String content, final String coverUrl) {
                            topicAnswerClient.publishAnswer(TAG, topicId, content, coverUrl);
                        }

                        @Override
                        public void onContent(final String content) {
                            // Null or empty content stops the submit with a toast, so no request
                            // is made.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToast(getHostActivity(), getString(R.string.topic_comment_edit_commit_empty_tip));
                            } else {
                                // Edit mode sends only the answer id and the content; it skips the
                                // cover lookup and never uses topicId.
                                if (isEditAgain) {
                                    topicAnswerClient.editAnswer(TAG, answerId, content);
                                } else {
                                    // A new answer first asks the editor for the cover URL at
                                    // index 0, then publishes it with topicId, the content and
                                    // that URL.
                                    richEditorWebView.getEditor().getCoverUrl(0, s -> publishWithCover(content, s));
                                }
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Relies on keyboardVisible as last reported by the listener: when the keyboard is shown it is
     * hidden, otherwise it is requested.
     */
    private void onKeyboardSwitchClick(View view) {
        if (keyboardVisible) {
            KeyboardUtils.hideKeyboard(richEditorWebView);
        } else {
            KeyboardUtils.showKeyboard(richEditorWebView);

        }
    }

    private void insertDivider(View v) {
        richEditorWebView.getEditor().insertDivider();
    }

    /**
     * Opens the gallery through the shared TakePhotoDelegateFragment and caps the selection at the
     * view model's remaining count, whose limit onBindView sets to 9. Picked paths reach
     * photoCallback, which uploads them.
     */
    private void pickPhoto(final TakePhotoDelegateFragment.TakePhotoCallback photoCallback, final SelectPicViewModel
            selectPicViewModel, View v) {

        DelegateFragmentManager.getInstance().getFragment(getHostActivity(), TakePhotoDelegateFragment.class)
                .pickImages(photoCallback, selectPicViewModel.getRemainingCount());
    }

    /**
     * Uses the same delegate fragment as pickPhoto, but for the camera, so a captured photo
     * follows the same upload path.
     */
    private void takePhoto(final TakePhotoDelegateFragment.TakePhotoCallback photoCallback, View v) {
        DelegateFragmentManager.getInstance().getFragment(getHostActivity(), TakePhotoDelegateFragment.class)
                .takePhoto(photoCallback);
    }

    /**
     * Prefilling waits for the editor's initialized signal. In edit mode the stored HTML is set
     * then; a new answer, or a false ready flag, leaves the editor empty with its placeholder.
     */
    private void onEditorReady(boolean ready) {
        if (ready && isEditAgain) {
            richEditorWebView.getEditor().setHtml(answerContent);
        }
    }

    /**
     * The argument keys must match those read in onInitData. A new answer never carries an answer id
     * or content.
     */
    public static AnswerEditFragment newInstance(String topicId, String title) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("topic_answer_is_edit_again", false);
        bundle.putString("extra_topic_id", topicId);
        bundle.putString("extra_title", title);
        AnswerEditFragment answerEditFragment = new AnswerEditFragment();
        answerEditFragment.setArguments(bundle);
        return answerEditFragment;
    }

    /**
     * Uses the same keys as newInstance, but sets the edit flag to true and passes the answer id
     * and its content string instead of a topic id.
     */
    public static AnswerEditFragment newEditInstance(String topicAnswerId, String title, String topicAnswerDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("topic_answer_is_edit_again", true);
        bundle.putString("extra_topic_answer_id", topicAnswerId);
        bundle.putString("extra_title", title);
        bundle.putString("extra_topic_answer_content", topicAnswerDetailBean);
        AnswerEditFragment answerEditFragment = new AnswerEditFragment();
        answerEditFragment.setArguments(bundle);
        return answerEditFragment;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Without arguments every field keeps its default, which means new-answer mode with null
        // ids, although the client is still created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEditAgain = bundle.getBoolean("topic_answer_is_edit_again", false);
            if (isEditAgain) {
                answerContent = bundle.getString("extra_topic_answer_content", "");
                answerId = bundle.getString("extra_topic_answer_id", "");
            } else {
                topicId = bundle.getString("extra_topic_id");
            }
            title = bundle.getString("extra_title");
        }

        // The client reports success back to this fragment through both UI interfaces, so both are
        // registered before any submit can occur.
        topicAnswerClient = new TopicAnswerClient(getHostActivity());
        topicAnswerClient.setPublishAnswerUI(this);
        topicAnswerClient.setEditAgainUI(this);
    }

    /**
     * The back button finishes the host activity only while the fragment is attached. The added
     * right button is the only route to submitAnswer.
     */
    private void setupTopBar(View root) {
        TopBar topBar = root.findViewById(R.id.top_bar);
        topBar.setTitle(title);
        topBar.getLeftView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });

        View right = topBar.addRightButton(R.string.topic_topic_submit, R.id.topic_topbar_item_right_commit);
        right.setOnClickListener(new LoginClickListener(1000) {

            @Override
            public void onSingleClick(View v) {
                AnswerEditFragment.this.submitAnswer();
            }
        });
    }


    /**
     * Uploads the local paths, observes the result on the main thread and ties the subscription to
     * this fragment's lifecycle. Each non-null image is inserted into the editor in list order,
     * and a null entry gives a failure toast. There is one toast per entry, so three images give
     * three toasts.
     */
    private void uploadImages(final List<String> selected) {
        new UploadClient(this).upload(getHostActivity(), TAG, selected, new HashMap<>())
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<List<Images>>() {
                    @Override
                    public void accept(List<Images> images) throws Exception {
                        for (Images image : images) {
                            if (image != null) {
                                String imageUrl = image.getImageUrl();
                                richEditorWebView.getEditor().insertImage(imageUrl);
                                ToastUtils.showToast(getHostActivity(), getString(R.string.topic_upload_success_tip));
                            } else {
                                ToastUtils.showToast(getHostActivity(), getString(R.string.topic_upload_fail_tip));
                            }

                        }
                    }
                });
    }

    @Override
    public void onBindView(View view) {
        setupTopBar(view);
        // The editor view is assigned only here, which is why onActivityResult checks it for null
        // before forwarding.
        richEditorWebView = view.findViewById(R.id.web_view);
        final ImageView keyboardSwitch = view.findViewById(R.id.keyboard_switch);
        final RichEditorCheckBox cbFontFormat = view.findViewById(R.id.font_check_box);
        final ImageView divider = view.findViewById(R.id.add_divider_iv);
        final ImageView choosePic = view.findViewById(R.id.choose_pic_iv);
        final ImageView takePic = view.findViewById(R.id.take_pic_iv);
        final ImageView link = view.findViewById(R.id.add_link);

        richEditorWebView.getEditor().setPlaceholder(getResources().getString(R.string.topic_comment_edit_text_placeholder));

        //监听键盘弹起或者是下落
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getHostActivity());
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // A rotation of 0 while the keyboard is shown and 180 while it is hidden flips the
                // switch icon to show which way the next tap acts.
                if (keyboardSwitch != null) {
                    keyboardSwitch.setRotation(0);
                }
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (keyboardSwitch != null) {
                    keyboardSwitch.setRotation(180);
                }
                keyboardVisible = false;
            }
        });
        keyboardSwitch.setOnClickListener(this::onKeyboardSwitchClick);
        // The font-format float window is added into its container, and each change of the font
        // checkbox toggles that window.
        final RichEditorFloatWindowFragment floatWindowFragment = RichEditorFloatWindowFragment.newInstance(richEditorWebView);
        addFragment(R.id.float_font_edit_container, floatWindowFragment);
        cbFontFormat.setOnCheckChangeListener(b -> floatWindowFragment.toggle());
        divider.setOnClickListener(this::insertDivider);
        final SelectPicViewModel selectPicViewModel = ViewModelProviders.of(this).get(SelectPicViewModel.class);
        // This caps the total number of pictures; pickPhoto asks the view model for how many
        // remain.
        selectPicViewModel.setLimitCount(9);
        final TakePhotoDelegateFragment.TakePhotoCallback callback = new TakePhotoDelegateFragment.EmptyTakePhotoCallback() {
            @Override
            public void onSelected(ArrayList<String> selected) {
                // After the default handling, every selected path is handed to uploadImages, so
                // gallery and camera results both end up inserted as uploaded URLs.
                super.onSelected(selected);
                uploadImages(selected);
            }
        };
        choosePic.setOnClickListener(v -> pickPhoto(callback, selectPicViewModel, v));
        takePic.setOnClickListener(v -> takePhoto(callback, v));
        // Registered after the placeholder is set; onEditorReady uses it to load edit-mode content
        // only once the editor can accept it.
        richEditorWebView.getEditor().setOnInitialized(this::onEditorReady);

        RxViews.clicks(link)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
    }

    @Override
    public void onRequestFail() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (richEditorWebView == null) {
            return;
        }

        final RichEditor editor = richEditorWebView.getEditor();
        if (editor instanceof ActivityResultEditor) {
            ((ActivityResultEditor) editor).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs after a new answer is published: it hides the keyboard and calls TopicTracker. It then
     * broadcasts the topic id and the returned model under the add-success action, marks data as
     * changed and closes the page.
     */
    @Override
    public void tooYoung(TopicAllItemModel data) {
        KeyboardUtils.hideKeyboard(richEditorWebView);
        TopicTracker.releaseViewpoint(topicId, data.getId());
        Intent intent = new Intent();
        intent.putExtra("extra_topic_id", topicId);
        intent.putExtra("extra_topic_answer_content", data);
        BroadcastHelper.send("action_topic_answer_add_success", intent);
        ToastUtils.showToastResId(getHostActivity(), R.string.topic_publish_success_tip);
        KeyValueStore.setDataChanged(true);
        // finishPage is called only while the host activity is not already finished.
        if (!ActivityUtils.isActivityFinished(getHostActivity())) {
            ((BaseLingJiActivity) getHostActivity()).finishPage();
        }
    }

    @Override
    public void showEditAgain(TopicAllItemModel data, String contentWithHtml) {
        KeyboardUtils.hideKeyboard(richEditorWebView);
        Intent intent = new Intent();
        intent.putExtra("extra_topic_answer_id", answerId);
        intent.putExtra("extra_topic_answer_content", data);
        intent.putExtra("extra_topic_answer_content_with_html", contentWithHtml);
        BroadcastHelper.send("action_topic_answer_edit_success", intent);
        ToastUtils.showToastResId(getHostActivity(), R.string.topic_answer_edit_again_success_tip);
        KeyValueStore.setDataChanged(true);
        if (!ActivityUtils.isActivityFinished(getHostActivity())) {
            ((BaseLingJiActivity) getHostActivity()).finishPage();
        }
    }
}
