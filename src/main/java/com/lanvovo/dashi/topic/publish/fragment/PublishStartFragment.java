/*
 * Drives the first screen for publishing a new topic or editing an existing one. Edit mode is
 * chosen when the arguments carry a TopicDetailModel under "extra_topic_detail", as
 * createEditInstance sets. onInitData reads that model and creates the PublishClient, onBindView
 * looks up the views and wires the listeners, and initContent builds the image helper and prefills
 * the fields. The commit button is enabled only while both trimmed texts pass
 * TopicPublishValidator. A click either sends an edit through PublishClient, whose result returns
 * in onDetailLoaded, or passes a TopicPublishParams on to the tag-choosing screen. The view
 * lookups in onBindView must run before initContent uses addPicRecyclerView.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import com.jakewharton.rxbinding2.widget.RxTextView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.AddImageHelper;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.enums.AnonymousEnum;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.TopicNavigator;
import com.lanvovo.dashi.topic.TopicRulePrefs;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.PublishClient;
import com.lanvovo.dashi.topic.publish.dialog.TopicExampleDialog;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.lanvovo.dashi.topic.publish.util.TopicPublishValidator;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.List;

/**
 * 话题修改或新话题发布第一页
 *
 */
public class PublishStartFragment extends BaseLingJiFragment implements PublishClient.TopicEditUI {
    /**
     * Used as the request tag for publishClient.editTopic.
     */
    private static final String TAG = PublishStartFragment.class.getName();
    /**
     * Image count limits handed to AddImageHelper.init in initContent.
     */
    private static final int MIN_IMAGES = 3;
    private static final int MAX_IMAGES = 9;

    /**
     * Set by ARouter injection from the "/topics/main" route rather than by this class.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;
    private Switch anonymousSwitch;
    private LinearLayout anonymousToolBar;
    private RecyclerView addPicRecyclerView;
    private AddImageHelper imageAdapter;
    private TopBar topBar;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private ImageView clearInput;
    private PublishClient publishClient;

    // 修改话题时传递
    private TopicDetailModel topicDetail;

    /**
     * Caches every view the fragment touches later. The fields stay null until this runs from
     * onBindView.
     */
    private void initViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        clearInput = view.findViewById(R.id.clear_input);
        addPicRecyclerView = view.findViewById(R.id.add_pic_rv);
        titleEdit = view.findViewById(R.id.topic_title_edit);
        anonymousSwitch = view.findViewById(R.id.anonymous_switch);
        anonymousToolBar = view.findViewById(R.id.anonymous_tool_bar);
        descriptionEdit = view.findViewById(R.id.topic_description_edit);

        TextView addExampleTextView = view.findViewById(R.id.add_example);
        // Underlines the label's full current text so it reads as a link that opens the example
        // dialog.
        TextSpanUtils.underlineAll(addExampleTextView, addExampleTextView.getText().toString());
        addExampleTextView.setOnClickListener(this::showExample);
    }

    /**
     * Carries no arguments, so topicDetail stays null and the screen runs in new-topic mode.
     */
    public static PublishStartFragment createInstance() {
        return new PublishStartFragment();
    }

    /**
     * The key "extra_topic_detail" must match the one onInitData reads. Its presence alone
     * switches the fragment into edit mode.
     */
    public static PublishStartFragment createEditInstance(TopicDetailModel detail) {
        PublishStartFragment publishStartFragment = new PublishStartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_topic_detail", detail);
        publishStartFragment.setArguments(bundle);
        return publishStartFragment;
    }

    /**
     * Edit path. The title comes from topicDetail rather than the edit box, because initContent
     * makes the title field unfocusable in edit mode. The trimmed description passes through a
     * filter, so when checkDescription returns false the single item is dropped and editTopic is
     * never called. AutoDispose ties the subscription to this fragment's lifecycle.
     */
    private void submitEditTopic() {
        String title = topicDetail.getTitle();
        Observable.just(descriptionEdit.getText().toString().trim())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String description) throws Exception {
                        return TopicPublishValidator.checkDescription(PublishStartFragment.this.getHostActivity(), description);
                    }
                }).as(AutoDisposeUtils.autoDisposeConverter(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String description) throws Exception {
                        publishClient.editTopic(TAG, topicDetail.getId(), title, description, imageAdapter.getImages());
                    }
                });
    }

    /**
     * New-topic path. The click is tracked before validation, so failed attempts are counted too.
     * Because of the && short-circuit, the description is only checked once the title has passed.
     */
    private void submitNewTopic() {
        TopicTracker.trackReleaseSummitClick(getHostActivity());
        String title = titleEdit.getText().toString().trim();
        String description = descriptionEdit.getText().toString().trim();

        if (TopicPublishValidator.checkTitle(getHostActivity(), title)
                && TopicPublishValidator.checkDescription(getHostActivity(), description)) {
            TopicPublishParams params = new TopicPublishParams();
            params.setTitle(title);
            params.setDescription(description);
            // This path always sets the topic as not anonymous.
            params.setAnonymous(AnonymousEnum.NOT_ANONYMOUS.getCode());
            params.setImages(imageAdapter.getImages());

            // The host activity must be a BaseLingJiActivity or this cast throws. Publishing
            // continues on the tag screen with these params.
            TopicNavigator.navigateToChooseTag((BaseLingJiActivity) getHostActivity(), params);
        }
    }

    private void showExample(View view) {
        TopicExampleDialog dialog = new TopicExampleDialog(getHostActivity(), getLifecycleOwner());
        dialog.show();
    }

    /**
     * Shows the rule dialog only while the stored flag is false, then sets the flag so later
     * new-topic visits skip it. Edit mode never calls this.
     */
    private void checkDraft() {
        if (TopicRulePrefs.isShowRule()) {
            return;
        }
        TopicNavigator.showRuleDialog(getHostActivity(), getLifecycleOwner(), true);
        TopicRulePrefs.setShowRule(true);
    }

    /**
     * topicDetail must be set here before onBindView and initContent read it.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        // Missing arguments leave topicDetail null, which selects new-topic mode everywhere else.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicDetail = (TopicDetailModel) bundle.getSerializable("extra_topic_detail");
        }

        publishClient = new PublishClient(getHostActivity());
        // Registering this fragment as the edit UI is how editTopic's result reaches
        // onDetailLoaded.
        publishClient.setEditUI(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_publish_fragment;
    }

    /**
     * Called after a successful edit. It hides the keyboard and broadcasts
     * "action_topic_edit_success" with the updated detail so other screens can refresh, then shows
     * a toast and closes the host activity.
     */
    @Override
    public void onDetailLoaded(TopicDetailModel detail) {
        KeyboardUtils.hideKeyboard(getView());

        Intent intent = new Intent();
        intent.putExtra("extra_topic_detail", detail);
        BroadcastHelper.sendBroadcast("action_topic_edit_success", intent);

        ToastUtils.showToast(getHostActivity(), R.string.topic_edit_success_tip);
        getHostActivity().finish();
    }

    @Override
    public void initContent() {
        // Created here, so imageAdapter is null until initContent runs; both submit paths depend on
        // it.
        imageAdapter = new AddImageHelper(getHostActivity(), addPicRecyclerView);
        // Stays null in new-topic mode, so the helper starts with no images.
        List<Images> imageList = null;
        if (topicDetail != null) {
            imageList = topicDetail.getImages();
            // Both flags are cleared so the title can't be focused or edited.
            titleEdit.setFocusable(false);
            titleEdit.setFocusableInTouchMode(false);
            titleEdit.setText(topicDetail.getTitle());
            descriptionEdit.setText(topicDetail.getDescription());
        } else {
            checkDraft();
        }

        // Configures the picker with the limits of 3 and 9 images and, in edit mode, the existing
        // images.
        imageAdapter.init(true, MIN_IMAGES, MAX_IMAGES, null, imageList);
    }

    @Override
    public void onBindView(View view) {
        initViews(view);

        if (topicDetail != null) {
            topBar.setTitle(R.string.topic_topic_publish_title2);
        } else {
            topBar.setTitle(R.string.topic_topic_publish_title);
        }

        // Closes the host only while the fragment is attached, because getHostActivity may be null
        // otherwise.
        topBar.getLeftButton().setOnClickListener(new LoginClickListener() {
            @Override
            public void onClickView(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });

        final Button commit = topBar.addRightTextButton(R.string.topic_topic_submit, R.id.topic_topbar_item_right_commit);
        // combineLatest emits only after both streams have produced a value.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // at once and then re-evaluated on every edit. Both texts are trimmed first, so
        // whitespace-only input is judged as empty.
        Observable.combineLatest(RxTextView.textChanges(titleEdit), RxTextView.textChanges(descriptionEdit), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence titleInputText, CharSequence descriptionInputText) throws Exception {
                if (TopicPublishValidator.isTitleValid(titleInputText.toString().trim())
                        && TopicPublishValidator.isDescriptionValid(descriptionInputText.toString().trim())) {
                    return true;
                }
                return false;
            }
        }).as(AutoDisposeUtils.autoDisposeConverter(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isReady) throws Exception {
                        if (isReady) {
                            commit.setEnabled(true);
                        } else {
                            commit.setEnabled(false);
                        }
                    }
                });

        commit.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClickView(View v) {
                // The keyboard is hidden first, then the mode picks the submit path.
                KeyboardUtils.hideKeyboard(getView());
                if (topicDetail != null) {
                    submitEditTopic();
                } else {
                    submitNewTopic();
                }
            }
        });

        // Clears only the title, not the description.
        clearInput.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClickView(View v) {
                titleEdit.setText("");
            }
        });

        // The clear icon follows the title only in new-topic mode. It is GONE for empty text and
        // VISIBLE otherwise. In edit mode the handler returns early, so its visibility is never
        // changed here.
        RxTextView.textChanges(titleEdit)
                .as(AutoDisposeUtils.autoDisposeConverter(this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (topicDetail != null) {
                            // 标题不能编辑
                            return;
                        }
                        if (TextUtils.isEmpty(charSequence)) {
                            clearInput.setVisibility(View.GONE);
                        } else {
                            clearInput.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
