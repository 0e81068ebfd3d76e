/*
 * Shows a dialog with three tarot cards and closes it when the close button is tapped. The
 * constructor hands the activity and lifecycle owner to BaseDialog, keeps the activity for image
 * loading, and sets whether a tap outside cancels. setModels fills the three card places through
 * bindCard, which finds each view under getContentView(), loads the card picture and sets the two
 * texts.
 */
package com.lanvovo.dashi.live.tarot;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import java.util.List;

import mmc.image.ImageLoader;

/**
 * Shows the three cards just drawn (picture, name with face text, emblem), as the detail page does;
 * the close button dismisses it.
 */
public class TarotDialog extends BaseDialog {

    /**
     * The context ImageLoader is given for every card picture this dialog loads.
     */
    private final Activity activity;

    public TarotDialog(Activity activity, LifecycleOwner lifecycleOwner, boolean cancelOnTouchOutside) {
        super(activity, lifecycleOwner);
        this.activity = activity;
        // With true, a tap outside the dialog dismisses it. With false, the dialog stays open
        // until the close button or other code dismisses it.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_tarot_dialog;
    }

    @Override
    public void onBindView(View contentView) {
        // The close button only dismisses the dialog and has no other effect.
        contentView.findViewById(R.id.tarot_dialog_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The first three cards go into the three places, in order.
     */
    public void setModels(List<TarotModel> models) {
        // The list needs at least three models, since models.get(2) throws
        // IndexOutOfBoundsException on a shorter list. Any entries after the third are ignored.
        bindCard(models.get(0), R.id.tarot_card_1, R.id.tarot_card_1_content, R.id.tarot_card_1_emblem);
        bindCard(models.get(1), R.id.tarot_card_2, R.id.tarot_card_2_content, R.id.tarot_card_2_emblem);
        bindCard(models.get(2), R.id.tarot_card_3, R.id.tarot_card_3_content, R.id.tarot_card_3_emblem);
    }

    private void bindCard(TarotModel model, int imageId, int contentId, int emblemId) {
        View root = getContentView();
        // The card-holder drawable is passed to ImageLoader as the placeholder for the picture.
        // The content text is the name and face text joined with no separator between them.
        ImageLoader.getInstance().loadImage(activity, model.getImage(), (ImageView) root.findViewById(imageId),
                R.drawable.live_room_tarot_card_holder);
        ((TextView) root.findViewById(contentId)).setText(model.getName().concat(model.getFaceText()));
        ((TextView) root.findViewById(emblemId)).setText(model.getEmblem());
    }
}
