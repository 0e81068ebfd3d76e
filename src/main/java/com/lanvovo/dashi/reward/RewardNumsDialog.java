/*
 * Builds one row per count model each time setItems is called, then shows the dialog. A tap
 * reports the model to the listener without closing the dialog, so the listener decides what
 * happens next. The dialog observes its owner's lifecycle and dismisses itself when the owner is
 * destroyed, so it does not outlive the screen that opened it. With a null owner this automatic
 * close is never set up.
 */
package com.lanvovo.dashi.reward;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.reward.model.BackPackNumModel;

import java.util.List;

/**
 * The list of counts a backpack gift can be sent in. The last entry stands for "other count".
 * The dialog closes with its owner.
 */
public class RewardNumsDialog extends Dialog implements LifecycleObserver {

    /**
     * Receives the tapped model, including the last one that stands for another count.
     */
    public interface OnNumSelectedListener {
        void onNumSelected(BackPackNumModel model);
    }

    private final LinearLayout listView;

    public RewardNumsDialog(@NonNull Context context, LifecycleOwner owner, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.reward_nums_dialog);
        setCanceledOnTouchOutside(true);
        listView = findViewById(R.id.reward_nums_list);
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Fills the list and shows the dialog.
     */
    public void setItems(List<BackPackNumModel> items, OnNumSelectedListener listener) {
        // Rows from an earlier call are removed first; null items leave the list empty, and the
        // dialog is shown in either case.
        listView.removeAllViews();
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (final BackPackNumModel model : items) {
                TextView itemView = (TextView) inflater.inflate(R.layout.reward_nums_item, listView, false);
                // The last entry shows the "other" text instead of its number.
                if (model.isLast()) {
                    itemView.setText(R.string.reward_num_other);
                } else {
                    itemView.setText(String.valueOf(model.getNumber()));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNumSelected(model);
                        }
                    }
                });
                listView.addView(itemView);
            }
        }
        show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy() {
        // Dismissed only while showing, since the owner can be destroyed after the dialog has
        // already closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
