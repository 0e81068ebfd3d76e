/*
 * Builds the live-audio media notification from the current playback model and a cover bitmap. The
 * fields are set before initNotification runs, and the view builders below read them. Every create
 * method inflates the same big layout and fills it through bindBigView; the titled variants also
 * recolour the title. The close button gets a close intent keyed by notificationId. The pause and
 * next buttons each get a jump intent carrying a JSON payload.
 */
package com.lanvovo.dashi.fm.live.view;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.manager.FMLivePlayerManager;
import com.lanvovo.dashi.fm.live.model.FMLiveJumpNotificationModel;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;
import com.talvavan.lingjidashi.base.lib.utils.notification.BaseNotification;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

public class FMLiveNotification extends BaseNotification{

    private FMLiveCurrentModel currentModel;
    private Bitmap coverBitmap;
    private int notificationId;

    public FMLiveNotification(Context context,int notificationId, FMLiveCurrentModel currentModel, Bitmap coverBitmap) {
        super(context);
        this.notificationId = notificationId;
        this.currentModel = currentModel;
        this.coverBitmap = coverBitmap;
        this.initNotification();
    }

    @Override
    public RemoteViews createBigContentView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.fm_live_notification_big_view);
        bindBigView(remoteViews);
        return remoteViews;
    }

    /**
     * Same layout as the big content view, with the title recoloured to base_text_color_primary.
     */
    @Override
    public RemoteViews createTitledBigContentView(String packageName) {
        RemoteViews remoteViews = createBigContentView(packageName);
        applyTitleColor(remoteViews);
        return remoteViews;
    }

    private void applyTitleColor(RemoteViews remoteViews) {
        setTextColor(remoteViews, R.id.title, R.color.base_text_color_primary);
    }

    @Override
    public RemoteViews createTitledView(String packageName) {
        RemoteViews remoteViews = createBigView(packageName);
        applyTitleColor(remoteViews);
        return remoteViews;
    }

    /**
     * Builds a view identical to createBigContentView.
     */
    @Override
    public RemoteViews createBigView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.fm_live_notification_big_view);
        bindBigView(remoteViews);
        return remoteViews;
    }

    private void bindBigView(RemoteViews remoteViews){
        setTextViewText(remoteViews, R.id.title, currentModel.getTitle());
        setTextViewText(remoteViews, R.id.name, currentModel.getUsername());
        setImageViewBitmap(remoteViews, R.id.icon, coverBitmap);
        // The icon is chosen when the views are built: it shows play while the player is paused
        // and pause otherwise, so it reflects the player state at build time only.
        setImageViewResource(remoteViews, R.id.pause, FMLivePlayerManager.getPlayer(getContext()).isPaused()?R.drawable.fm_notify_play_icon:R.drawable.fm_notify_pause_icon);
        setOnClickPendingIntent(remoteViews, R.id.close,NotificationIntentUtils.getClosePendingIntent(getContext(),notificationId));

        String audioId = currentModel.getAudioId();
        // Both action buttons share this scheme; they differ only in the action type set in their
        // payload.
        String scheme = "110";

        FMLiveJumpNotificationModel model = buildJumpModel("audio_pause",audioId);
        PendingIntent pausePendingIntent = NotificationIntentUtils.getJumpPendingIntent(
                getContext(),scheme, GsonUtils.toJson(model));
        setOnClickPendingIntent(remoteViews, R.id.pause, pausePendingIntent);

        model = buildJumpModel("audio_next",audioId);
        PendingIntent nextPendingIntent = NotificationIntentUtils.getJumpPendingIntent(
                getContext(),scheme, GsonUtils.toJson(model));
        setOnClickPendingIntent(remoteViews, R.id.next, nextPendingIntent);
    }

    /**
     * The first argument becomes the data type, for example "audio_pause" or "audio_next". The
     * global type and function type are the same fixed values for every button, and the data id is
     * left unset.
     */
    private FMLiveJumpNotificationModel buildJumpModel(String audioNext, String audioId) {
        FMLiveJumpNotificationModel jumpNotificationModel = new FMLiveJumpNotificationModel();
        jumpNotificationModel.setGlobalType("fm");
        jumpNotificationModel.setFuncType("fm_media_play_only_android");
        FMLiveJumpNotificationModel.DataModel dataModel = new FMLiveJumpNotificationModel.DataModel();
        dataModel.setType(audioNext);
        dataModel.setAudioId(audioId);
        jumpNotificationModel.setData(dataModel);
        return jumpNotificationModel;
    }
}
