/*
 * Shows one card image and, on share, sends the stored link as plain text through the system
 * chooser. showCard stores the image and link and returns the dialog for chaining. onCreate reads
 * both once, so they must be set before the dialog is first shown. Both buttons end by dismissing
 * the dialog.
 */
package com.lanvovo.dashi.live.room.ui.dialog.annual;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.live.R;

/**
 * The collect-card share card of a live room: shows the card image; "share" hands the card's link
 * to the system share sheet.
 */
public class ShareCardDialog extends Dialog {

    private String image;
    private String url;

    public ShareCardDialog(@NonNull Context context) {
        super(context);
    }

    public ShareCardDialog showCard(String image, String url) {
        this.image = image;
        this.url = url;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room_share_card_dialog);
        ImageView cardView = findViewById(R.id.live_share_card_image);
        // An empty or null image leaves the image view as the layout draws it.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(getContext()).load(image).into(cardView);
        }
        findViewById(R.id.live_share_card_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.live_share_card_share).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, url);
                // The new-task flag lets the chooser start from a dialog whose context need not be
                // an activity. A null title gives the platform's default chooser title.
                getContext().startActivity(Intent.createChooser(send, null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            dismiss();
        });
    }
}
