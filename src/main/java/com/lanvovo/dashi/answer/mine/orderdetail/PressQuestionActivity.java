/*
 * Screen for posting a follow-up ("press") question on an existing question to a teacher. Routed
 * extras supply the teacher uid, question id, image slot count and a number shown in the expiry
 * text. A grid of empty image slots is filled through the slot adapter's photo callback, and each
 * picked picture is uploaded, with the returned ids gathered in imageIds. Pressing confirm with
 * non-empty text sends the text and the gathered ids through AskTeacherClient.pressQuestion and
 * broadcasts success. onBindView sets up views before the adapter, and the adapter before any slot
 * is added.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.dialog.PressQuestionUploadImageAdapter;
import com.lanvovo.dashi.answer.mine.dialog.PressQuestionUploadImageModel;
import com.lanvovo.dashi.answer.mine.model.PressQuestionModel;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.login.Images;
import com.talvavan.lingjidashi.base.lib.SelectPicViewModel;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.fileutil.TextFormatter;

@Route(path = "/answer/mine/detail/press")
public class PressQuestionActivity extends BaseLingJiActivity {
    private static final String TAG = PressQuestionActivity.class.getName();
    private RAdapter adapter;
    private Items items = new Items();
    private TextView confirmView;
    private EditText inputEdit;
    private RecyclerView uploadImgRv;
    private LinearLayout uploadImgLayout;
    private SelectPicViewModel selectPicViewModel;
    /**
     * Holds only the most recent picked batch, while imageIds keeps growing across batches.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ArrayList<String> imageIds = new ArrayList<>();
    /**
     * Both ids must be non-empty, or uploads are skipped and confirm clicks are ignored.
     */
    @Autowired(name = "extra_question_id")
    String questionId;
    @Autowired(name = "extra_teacher_uid")
    String teacherUid;
    /**
     * Sets both the picker limit and the number of slots; 0 hides the upload area.
     */
    @Autowired(name = "extra_img_num")
    int imgNum;
    /**
     * Only used as the format argument of the expiry description.
     */
    @Autowired(name = "extra_is_press_over")
    int isPressOver;
    private TopBar topBar;
    private TextView expiryDateDesc;

    /**
     * Replaces the current selection with the picked batch, fills empty slots and uploads each
     * picture. The batch's ids are added to imageIds only when the whole chain completes; an error
     * leaves the previous ids.
     */
    private TakePhotoDelegateFragment.TakePhotoCallback takePhotoCallback = new TakePhotoDelegateFragment.TakePhotoCallback() {
        @Override
        public void onSelected(ArrayList<String> picPaths) {
            PressQuestionActivity.this.selectedPaths.clear();
            PressQuestionActivity.this.selectedPaths.addAll(picPaths);

            UploadClient uploadClient = new UploadClient(PressQuestionActivity.this);

            // With an empty questionId every model is dropped, so collect still emits an empty
            // list and the earlier ids are kept.
            buildUploadFlow(selectedPaths)
                    .filter(model -> !TextUtils.isEmpty(questionId))
                    .flatMap(model -> {
                        // Each upload carries the question id as ask_id; flatMap may run uploads
                        // concurrently, so ids can arrive in completion order rather than slot
                        // order.
                        HashMap<String, Object> map = new HashMap<>(1);
                        map.put("ask_id", questionId);
                        return uploadClient.uploadImage(TAG, model.getPicFilePath(), map);
                    })
                    .filter(images -> !TextUtils.isEmpty(images.getImageId()))
                    .collect(() -> new ArrayList<String>(), (c, image) -> c.add(image.getImageId()))
                    .compose(RxLifecycle.<List<String>>bindLifecycle(PressQuestionActivity.this))
                    .subscribe(imageIds -> {
                                PressQuestionActivity.this.imageIds.addAll(imageIds);
                            },
                            throwable -> {
                                // A failure of any single upload ends the chain, so ids from
                                // uploads in that batch that already succeeded are not added.
                                ToastUtils.showToast(PressQuestionActivity.this, R.string.base_request_error_tip_msg);
                                String tag = "上传图片出错 -> " + throwable.getMessage();
                            }
                    );
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Puts the picked paths into the empty upload slots; restores the previous slots on error.
     */
    private Observable<PressQuestionUploadImageModel> buildUploadFlow(ArrayList<String> picPaths) {
        // Copy of the current list that doOnError uses to reset items.
        Items uploadItems = new Items();
        uploadItems.addAll(items);
        // zip pairs empty slots with paths in order and stops at the shorter stream. For example,
        // with 3 slots of which 2 are empty and 3 paths, two models get paths and the third path
        // is ignored.
        return Observable.zip(
                Observable.fromIterable(items)
                        .filter(o -> o instanceof PressQuestionUploadImageModel
                                && ((PressQuestionUploadImageModel) o).getPicFilePath() == null)
                        .ofType(PressQuestionUploadImageModel.class)
                        .take(picPaths.size()),
                Observable.fromIterable(picPaths),
                (model, s) -> {
                    model.setPicFilePath(s);
                    return model;
                })
                .doOnError(throwable -> {
                    items.clear();
                    items.addAll(uploadItems);
                    adapter.notifyDataSetChanged();
                })
                .doOnComplete(() -> {
                    // This is the total number of filled slots.
                    int filled = 0;
                    // For example, with 3 slots of which 2 now have paths, setSelectedCount(2) is
                    // called.
                    for (Object o : items) {
                        if (o instanceof PressQuestionUploadImageModel
                                && ((PressQuestionUploadImageModel) o).getPicFilePath() != null) {
                            filled++;
                        }
                    }
                    selectPicViewModel.setSelectedCount(filled);
                    adapter.notifyDataSetChanged();
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_press_question_dialog_view;
    }

    @Override
    public void loadData() {
    }

    /**
     * initViews must run first because initRecyclerView uses confirmView, and initRecyclerView
     * must run before fillPlaceholders, which notifies the adapter. When imgNum is 0, the three
     * placeholders stay in the list but the layout is hidden.
     */
    @Override
    public void onBindView(View view) {
        initViews(view);
        initViewModel();
        initRecyclerView();
        fillPlaceholders(3);
        updateUploadLayout();
        TextFormatter.setText(expiryDateDesc, getString(R.string.answer_ask_press_question_expiry_date_desc, isPressOver));
    }

    private void initViewModel() {
        selectPicViewModel = ViewModelProviders.of(this).get(SelectPicViewModel.class);
    }

    /**
     * When imgNum is 2, the default three placeholders are replaced by two empty slots.
     */
    private void updateUploadLayout() {
        int max = imgNum;
        selectPicViewModel.setLimitCount(max);
        if (max == 0) {
            uploadImgLayout.setVisibility(View.GONE);
        } else {
            uploadImgLayout.setVisibility(View.VISIBLE);
            fillPlaceholders(max);
        }
    }

    private void initRecyclerView() {
        adapter = new RAdapter(items);
        adapter.register(PressQuestionUploadImageModel.class, new PressQuestionUploadImageAdapter(this, this, takePhotoCallback));
        uploadImgRv.setLayoutManager(new GridLayoutManager(this, 3));
        uploadImgRv.setAdapter(adapter);

        // Clicks are dropped silently when either id is empty, while empty trimmed input shows a
        // toast instead.
        RxViews.clicks(confirmView)
                .filter(o -> !TextUtils.isEmpty(teacherUid) && !TextUtils.isEmpty(questionId))
                .filter(o -> {
                    boolean isEmpty = TextUtils.isEmpty(inputEdit.getText().toString().trim());
                    if (isEmpty) {
                        ToastUtils.showToast(this, R.string.answer_ask_press_question_input_empty);
                    }
                    return !isEmpty;
                })
                .compose(RxLifecycle.<Object>bindLifecycle(PressQuestionActivity.this))
                .subscribe(o -> {
                            AskTeacherClient askTeacherClient = new AskTeacherClient(this);
                            // Sends whatever ids imageIds holds when pressQuestion is built;
                            // uploads still running are not waited for.
                            Observable.just(imageIds)
                                    .flatMap((Function<ArrayList<String>,
                                            ObservableSource<HttpModel<PressQuestionModel>>>) strings -> {
                                        String content = inputEdit.getText().toString().trim();
                                        // The text is read again here, trimmed, at request time.
                                        return askTeacherClient.pressQuestion(TAG, teacherUid, questionId, content, strings);
                                    })
                                    .compose(RxLifecycle.<HttpModel<PressQuestionModel>>bindLifecycle(PressQuestionActivity.this))
                                    .subscribe(new Consumer<HttpModel<PressQuestionModel>>() {
                                                   @Override
                                                   public void accept(HttpModel<PressQuestionModel> pressQuestionModelHttpModel) throws Exception {
                                                       // Success is judged only by non-null data; the
                                                       // screen is not closed here, only the question id is
                                                       // broadcast.
                                                       if (pressQuestionModelHttpModel.getData() != null) {
                                                           String tag = "发布追问成功，追问Id:" + pressQuestionModelHttpModel.getData().getPressId();
                                                           Intent intent = new Intent();
                                                           intent.putExtra("extra_question_id", questionId);
                                                           BroadcastHelper.sendBroadcast("action_publish_press_question_success", intent);
                                                       } else {
                                                           ToastUtils.showToast(PressQuestionActivity.this, R.string.answer_ask_press_publish_press_question_fail);
                                                       }
                                                   }
                                               },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // Network or other errors show the generic request
                                                    // error toast.
                                                    ToastUtils.showToast(PressQuestionActivity.this, R.string.base_request_error_tip_msg);
                                                    String tag = "发布追问失败:" + throwable.getMessage();
                                                }
                                            }
                                    );
                        }
                );
    }

    /**
     * Replaces every slot with empty ones, so any paths already placed in slots are lost.
     */
    private void fillPlaceholders(int count) {
        items.clear();
        for (int i = 0; i < count; i++) {
            items.add(new PressQuestionUploadImageModel(null));
        }
        adapter.notifyItemRangeInserted(0, items.size());
    }

    private void initViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle("提问追问");
        // The top bar's left view closes the screen.
        topBar.getLeftView().setOnClickListener(v -> finish());
        expiryDateDesc = view.findViewById(R.id.expiry_date_desc);
        inputEdit = view.findViewById(R.id.input);
        uploadImgLayout = view.findViewById(R.id.upload_img_layout);
        uploadImgRv = view.findViewById(R.id.upload_img_rv);
        confirmView = view.findViewById(R.id.confirm);
    }

}
