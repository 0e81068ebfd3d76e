/*
 * Builds a report form from three pieces of state: server tags in tagItems, picture paths in
 * picturePaths and the typed text. loadData fills the tag grid. selectTag keeps at most one tag
 * selected. showPictures rebuilds the horizontal picture row from picturePaths every time it
 * changes. submit needs a selected tag, uploads any pictures, turns the result into urls, and then
 * sends the report in the same Rx chain. A successful reply closes the page.
 */
package com.lanvovo.dashi.answer.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.UploadClient;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.list.imagepicker.TextModel;
import com.talvavan.lingjidashi.base.lib.list.imagepicker.ValueModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.drakeet.multitype.Items;

/**
 * 举报老师. Registered as "/answer/report_teacher"; the teacher comes in extra_teacher_uid. The
 * user picks one tag, may write a text and add up to MAX_PICTURES pictures; the pictures are
 * uploaded first and the report is sent with their urls.
 */
public class ReportActivity extends BaseLingJiActivity {

    /**
     * Passed as the request tag to both the tag request and the picture upload.
     */
    private static final String TAG = "ReportActivity";
    private static final int MAX_PICTURES = 3;

    private String teacherUid;
    private EditText feedbackEdit;
    /**
     * Backing list of the tag grid; it holds TagModel items replaced wholesale by loadData.
     */
    private final Items tagItems = new Items();
    /**
     * Derived list shown by the picture row; showPictures rebuilds it from picturePaths, so it is
     * never edited directly.
     */
    private final Items pictureItems = new Items();
    /**
     * Picture paths are the source of truth for the picture row and for the upload; they never
     * exceed MAX_PICTURES.
     */
    private final ArrayList<String> picturePaths = new ArrayList<>();
    private RAdapter tagAdapter;
    private RAdapter pictureAdapter;
    private UploadClient uploadClient;

    @Override
    public int getLayoutId() {
        return R.layout.answer_report_activity;
    }

    @Override
    public void onBindView(View view) {
        // If the extra is missing this is null, and it is passed to the report request as it is.
        teacherUid = getIntent().getStringExtra("extra_teacher_uid");
        uploadClient = new UploadClient(this);
        feedbackEdit = view.findViewById(R.id.report_feedback);

        RecyclerView tagList = view.findViewById(R.id.report_tags);
        tagAdapter = new RAdapter();
        tagAdapter.register(TagModel.class, new TagAdapter((position, item) -> selectTag(item)));
        tagList.setLayoutManager(new GridLayoutManager(this, 3));
        tagList.setAdapter(tagAdapter);
        tagAdapter.setItems(tagItems);

        RecyclerView pictureList = view.findViewById(R.id.report_pictures);
        pictureAdapter = new RAdapter();
        // A picture row's callback removes its path by value, which drops the first equal path,
        // and then redraws the row.
        pictureAdapter.register(TextModel.class, new PictureAdapter(this, (position, item) -> {
            picturePaths.remove(item.getText());
            showPictures();
        }));
        // The ValueModel row is the add tile; tapping it opens the picker for the free slots.
        pictureAdapter.register(ValueModel.class, new DefaultPictureAdapter(this, false, this::pickPictures));
        pictureList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureList.setAdapter(pictureAdapter);
        pictureAdapter.setItems(pictureItems);
        // With no paths yet, this shows only the add tile, ValueModel(0).
        showPictures();

        view.findViewById(R.id.report_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void loadData() {
        AnswerHttpApi.getTags(this, TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<List<TagModel>>>() {
                    @Override
                    public void onNext(HttpModel<List<TagModel>> httpModel) {
                        // An unsuccessful reply or one with no data is ignored, so the grid keeps
                        // whatever tags it already had.
                        if (BaseClient.checkSuccess(httpModel) && httpModel.getData() != null) {
                            tagItems.clear();
                            tagItems.addAll(httpModel.getData());
                            tagAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void selectTag(TagModel selected) {
        // Selection is by identity: only the tapped instance is set true and every other tag is
        // cleared, so at most one tag is selected.
        for (Object item : tagItems) {
            ((TagModel) item).setSelect(item == selected);
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected tag, or null when none is picked, including before the tags have
     * loaded.
     */
    private TagModel getSelectedTag() {
        for (Object item : tagItems) {
            if (((TagModel) item).isSelect()) {
                return (TagModel) item;
            }
        }
        return null;
    }

    /**
     * Example: with two paths the row becomes two TextModel items then ValueModel(2); with three,
     * the add tile is left out.
     */
    private void showPictures() {
        pictureItems.clear();
        for (String path : picturePaths) {
            pictureItems.add(new TextModel(path));
        }
        if (picturePaths.size() < MAX_PICTURES) {
            pictureItems.add(new ValueModel(picturePaths.size()));
        }
        pictureAdapter.notifyDataSetChanged();
    }

    private void pickPictures() {
        // Asks only for the free slots, for example 2 when one picture is already chosen. The
        // empty error handler keeps a picker failure away from RxJava's global handler and leaves
        // the list unchanged.
        uploadClient.pickImage(this, MAX_PICTURES - picturePaths.size())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(result -> {
                    // A cancelled pick or a null path list changes nothing and skips the redraw.
                    if (!result.isCancelled() && result.getPaths() != null) {
                        for (String path : result.getPaths()) {
                            // The limit is checked again per path, so any paths beyond
                            // MAX_PICTURES are dropped.
                            if (picturePaths.size() < MAX_PICTURES) {
                                picturePaths.add(path);
                            }
                        }
                        showPictures();
                    }
                }, e -> { });
    }

    /**
     * The tag check comes first so that nothing is uploaded when no tag is chosen.
     */
    private void submit() {
        final TagModel tag = getSelectedTag();
        if (tag == null) {
            ToastUtils.showToast(this, R.string.answer_report_tag_empty_tip);
            return;
        }
        // Trimmed text that ends up empty is sent as null rather than as an empty string.
        final String text = feedbackEdit.getText().toString().trim();
        // With no pictures, an immediate empty url list lets the report go through the same chain
        // without an upload; otherwise each uploaded image contributes its url in the order the
        // upload returns them.
        Observable<ArrayList<String>> pictures = picturePaths.isEmpty()
                ? Observable.just(new ArrayList<>())
                : uploadClient.upload(this, TAG, picturePaths, null).map(images -> {
                    ArrayList<String> urls = new ArrayList<>();
                    for (Images image : images) {
                        urls.add(image.getImageUrl());
                    }
                    return urls;
                });
        // flatMap sends the report only after the upload has emitted its urls. An upload failure
        // skips the report and reaches onError.
        pictures.flatMap(urls -> AnswerHttpApi.submitTeacherReport(this, TAG, teacherUid, tag.getName(),
                        TextUtils.isEmpty(text) ? null : text, urls))
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<ReportResultModel>>() {
                    @Override
                    public void onNext(HttpModel<ReportResultModel> httpModel) {
                        // On a server-side failure the server message is shown and the page stays
                        // open.
                        if (!BaseClient.checkSuccess(httpModel)) {
                            ToastUtils.showToast(ReportActivity.this, httpModel.getMsg());
                            return;
                        }
                        ReportResultModel result = httpModel.getData();
                        // A non-empty server message is preferred to the default success text; the
                        // page finishes in both cases.
                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            ToastUtils.showToast(ReportActivity.this, result.getMessage());
                        } else {
                            ToastUtils.showToast(ReportActivity.this, R.string.answer_report_success);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or upload errors show a generic tip and leave the form as it is,
                        // so the user can submit again.
                        ToastUtils.showToast(ReportActivity.this, R.string.base_request_error_tip_msg);
                    }
                });
    }
}
