/*
 * Shows three tarot cards read from a serialized seat-applicant profile in the fragment arguments.
 * When confirm is clicked, it captures the detail layout as a bitmap, saves it in the app cache
 * directory and returns the saved path to the calling activity. onBindView reads the arguments,
 * binds the cards, finds the layout to capture and creates the loading dialog. submitTarotImage
 * then subscribes to saveLayoutToCache, with hooks that show and hide that dialog. On success the
 * activity finishes with RESULT_OK and the path under "extra_tarot_path"; on failure a toast is
 * shown and the screen stays open.
 */
package com.lanvovo.dashi.live.tarot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.service.base.BitmapSaver;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBitmapUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import mmc.image.ImageLoader;
import oms.mmc.listener.OnViewClickListener;

/**
 * 塔罗牌详情
 */
public class TarotDetailFragment extends BaseLingJiFragment {
    private TextView confirmView;

    /**
     * Filled in onBindView from the profile; bindTarotCards reads indexes 0, 1 and 2, so the list
     * must hold at least three entries or get throws.
     */
    private List<TarotModel> tarotModels;

    /**
     * The view that saveLayoutToCache turns into a bitmap; it is assigned in onBindView before the
     * confirm listener is set, so it is in place whenever a capture runs.
     */
    private ConstraintLayout detailLayout;

    /**
     * Created at the end of onBindView; each stream hook checks it for null before use.
     */
    private WaitLoadingController waitLoadingController;

    private void initWaitLoading() {
        waitLoadingController = new WaitLoadingController(getFragmentActivity(), this);
        // Touches outside the dialog do not dismiss it, so the loading indicator stays up until
        // the save succeeds or fails.
        waitLoadingController.setCancelOnTouchOutside(false);
    }

    /**
     * The dialog is shown when the stream is subscribed and dismissed on complete, on error and in
     * the success callback, so each outcome closes it.
     */
    private void submitTarotImage() {
        saveLayoutToCache()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (waitLoadingController != null) {
                            waitLoadingController.showLoading();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (waitLoadingController != null) {
                            waitLoadingController.dismissLoading();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (waitLoadingController != null) {
                            waitLoadingController.dismissLoading();
                        }
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(getFragmentActivity()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // Dismissed before finish: once the activity is finishing, the
                        // completion callback no longer dismisses the dialog.
                        if (waitLoadingController != null) {
                            waitLoadingController.dismissLoading();
                        }
                        Intent intent = new Intent();
                        // The calling activity reads the saved image path from the result under
                        // this key.
                        intent.putExtra("extra_tarot_path", path);
                        getFragmentActivity().setResult(Activity.RESULT_OK, intent);
                        getFragmentActivity().finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                        // Only a fixed failure message is shown; the screen stays open, so the
                        // user can tap confirm again to retry the capture and save.
                        ToastUtils.show(getContext(), R.string.live_room_send_bazi_fail);
                    }
                });
    }

    /**
     * The bundle is attached unchanged; onBindView expects a Serializable SeatUpUserProfileModel
     * under "extra_apply_seat_info" and calls methods on it, so callers must supply that entry.
     */
    public static TarotDetailFragment newInstance(Bundle args) {
        TarotDetailFragment fragment = new TarotDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills three fixed card slots, each from the list entry at the same index: the image is
     * loaded over a placeholder drawable, the content is the name followed directly by the face
     * text, and the emblem text is set as is. Entries after the third are ignored.
     */
    private void bindTarotCards(View v) {
        //--- 初始化塔罗牌1
        ImageView tarot1Image = v.findViewById(R.id.tarot_card_1);
        TextView tarot1Content = v.findViewById(R.id.tarot_card_1_content);
        TextView tarot1Emblem = v.findViewById(R.id.tarot_card_1_emblem);
        TarotModel model = tarotModels.get(0);
        ImageLoader.getInstance()
                .loadImage(getFragmentActivity(),
                        model.getImage(),
                        tarot1Image,
                        R.drawable.live_room_tarot_card_holder);
        // No separator is added, so name "A" and face text "B" show as "AB"; String.concat throws
        // on a null argument, so both values must be non-null.
        tarot1Content.setText(model.getName().concat(model.getFaceText()));
        tarot1Emblem.setText(model.getEmblem());

        //--- 初始化塔罗牌2
        ImageView tarot2Image = v.findViewById(R.id.tarot_card_2);
        TextView tarot2Content = v.findViewById(R.id.tarot_card_2_content);
        TextView tarot2Emblem = v.findViewById(R.id.tarot_card_2_emblem);
        TarotModel model2 = tarotModels.get(1);
        ImageLoader.getInstance()
                .loadImage(getFragmentActivity(), model2.getImage(), tarot2Image, R.drawable.live_room_tarot_card_holder);
        tarot2Content.setText(model2.getName().concat(model2.getFaceText()));
        tarot2Emblem.setText(model2.getEmblem());

        //--- 初始化塔罗牌3
        ImageView tarot3Image = v.findViewById(R.id.tarot_card_3);
        TextView tarot3Content = v.findViewById(R.id.tarot_card_3_content);
        TextView tarot3Emblem = v.findViewById(R.id.tarot_card_3_emblem);
        TarotModel model3 = tarotModels.get(2);
        ImageLoader.getInstance()
                .loadImage(getFragmentActivity(), model3.getImage(), tarot3Image, R.drawable.live_room_tarot_card_holder);
        tarot3Content.setText(model3.getName().concat(model3.getFaceText()));
        tarot3Emblem.setText(model3.getEmblem());
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_tarot_card_detail;
    }

    @Override
    public void onBindView(View view) {
        // The cast and the call on the next line need this entry to be present and of this type; a
        // missing entry leads to a NullPointerException during view binding.
        SeatUpUserProfileModel profileModel = (SeatUpUserProfileModel) getArguments().getSerializable("extra_apply_seat_info");
        tarotModels = profileModel.getTarotIntro();
        bindTarotCards(view);

        detailLayout = view.findViewById(R.id.tarot_detail_layout);

        confirmView = view.findViewById(R.id.confirm);
        confirmView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The click is logged before the capture starts, so it is counted even when the
                // save later fails.
                LiveRoomStats.logTarotSendClick(getContext());
                submitTarotImage();
            }
        });

        initWaitLoading();
    }

    @Override
    public void initData() {

    }

    /**
     * 截取view
     */
    public Observable<String> saveLayoutToCache() {
        // No scheduler is set here, so the view is drawn into a bitmap on whichever thread
        // subscribes; from the confirm click, that is the main thread.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = ViewBitmapUtils.createBitmapFromView(detailLayout, Color.WHITE);
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).flatMap(new Function<Bitmap, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final Bitmap bitmap) throws Exception {
                // The same "cache_img" name inside getCacheDir() is passed on every call, and the
                // string emitted by BitmapSaver is what submitTarotImage returns as the path.
                return new BitmapSaver().saveBitmap(getContext(), bitmap, getContext().getCacheDir().getAbsolutePath(), "cache_img");
            }
        });
    }
}
