/*
 * Shows the image slots of a question upload. An empty path shows a placeholder that opens a
 * camera-or-gallery chooser, and a set path loads the picture and opens a preview when tapped.
 * Each bind subscribes to click streams tied to the lifecycle owner. Picking goes through a
 * TakePhotoDelegateFragment looked up from the activity. The adapter's callback receives the
 * result, and the shared SelectPicViewModel says how many more images may be chosen.
 */
package com.lanvovo.dashi.answer.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.SelectPicViewModel;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.lifecycle.FragmentProvider;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import mmc.image.ImageLoader;

import io.reactivex.functions.Consumer;

public class PressQuestionUploadImageAdapter extends MultiTypeLingAdapter<PressQuestionUploadImageModel, PressQuestionUploadImageAdapter.ImageHolder> {
    /**
     * Taken from the owner activity's ViewModel store, so this remaining-count state is shared
     * with other users of the same activity.
     */
    private SelectPicViewModel selectPicViewModel;
    private BaseLingJiActivity activity;
    /**
     * Handed to takePhoto and pickImages as the receiver of the chosen images.
     */
    private TakePhotoDelegateFragment.TakePhotoCallback takePhotoFragment;

    private LifecycleOwner owner;


    public PressQuestionUploadImageAdapter(BaseLingJiActivity activity, LifecycleOwner owner, TakePhotoDelegateFragment.TakePhotoCallback takePhotoFragment) {
        this.activity = activity;
        this.owner = owner;
        this.takePhotoFragment = takePhotoFragment;
        // The owner is cast to BaseLingJiActivity, so passing any other LifecycleOwner throws
        // ClassCastException here.
        selectPicViewModel = ViewModelProviders.of((BaseLingJiActivity) owner).get(SelectPicViewModel.class);
    }

    @NonNull
    @Override
    protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ImageHolder(inflater.getContext(), inflater.inflate(R.layout.answer_ask_press_question_upload_image, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageHolder holder, @NonNull PressQuestionUploadImageModel imageModel) {
        Context context = holder.itemView.getContext();

        String imagePath = imageModel.getPicFilePath();

        // A null or empty path marks a slot that has no picture yet, so only the placeholder is
        // clickable in a useful way.
        if (imagePath == null || TextUtils.isEmpty(imagePath)) {
            holder.placeholderView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.placeholderView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(activity, imagePath, holder.imageView, -1);
        }

        // The click stream is bound to the owner's lifecycle through RxLifecycle, so the listener
        // does not outlive that owner.
        RxViews.clicks(holder.placeholderView).as(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The delegate fragment is fetched when the click happens, not at bind
                        // time, so it belongs to the activity as it is at that moment.
                        final TakePhotoDelegateFragment takePhotoFragment = FragmentProvider.getInstance().getFragment(activity, TakePhotoDelegateFragment.class);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.base_choose_image_way));
                        // The option order must match the switch below: index 0 is camera and
                        // index 1 is gallery.
                        final String[] cameras = {context.getResources().getString(R.string.base_choose_image_by_camera),
                                context.getResources().getString(R.string.base_choose_image_by_gallery)};
                        builder.setItems(cameras, (dialog, which) -> {
                            switch (which) {
                                // 拍照
                                case 0:
                                    // The local fragment hides the field of the same name. The
                                    // field, the adapter's TakePhotoCallback, is what receives the
                                    // result.
                                    takePhotoFragment.takePhoto(PressQuestionUploadImageAdapter.this.takePhotoFragment);
                                    break;
                                // 从相册中选取
                                case 1:
                                    // The remaining count from the shared view model caps how many
                                    // gallery images can be picked.
                                    takePhotoFragment.pickImages(PressQuestionUploadImageAdapter.this.takePhotoFragment, selectPicViewModel.getRemainingCount());
                                    break;
                                default:
                                    break;
                            }
                        });
                        builder.create().show();
                    }
                });

        // The position is read when the click happens, so a holder that moved after binding still
        // previews the right item.
        RxViews.clicks(holder.imageView).as(RxLifecycle.bindLifecycle(owner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FragmentProvider.getInstance().getFragment(activity, TakePhotoDelegateFragment.class)
                                .previewMedia(PressQuestionUploadImageAdapter.this.getPosition(holder));
                    }
                });
    }


    /**
     * The view fields are initialised after the super constructor returns, so getView can look
     * them up in the itemView passed to it.
     */
    static class ImageHolder extends RViewHolder {
        private final TextView placeholderView = getView(R.id.placeholder);
        private final ImageView imageView = getView(R.id.img);

        public ImageHolder(Context mContext, View itemView) {
            super(mContext, itemView);
        }
    }
}
