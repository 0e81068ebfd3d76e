package com.lanvovo.dashi.live;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LiveNotifDiag2Test {
    @Test
    public void diag() throws Exception {
        Intent intent = LiveRoomSteps.tapRoomInLiveTab();
        ActivityController<AudioLiveRoomActivity> c = Robolectric.buildActivity(AudioLiveRoomActivity.class, intent).setup();
        RecyclerView seats = c.get().findViewById(R.id.seat_queue_list);
        LiveRoomSteps.waitForRoom(c.get(), seats, "周大师");
        LiveCoreComponent core = RoomComponentManager.getInstance().getLiveCoreComponent();
        IMRoomInfoModel room = core == null ? null : core.getCurrentRoom();
        System.out.println("DIAG2 core=" + core + " room=" + room + " status=" + (room == null ? -1 : room.getStatus())
                + " host=" + (room == null ? null : room.getHostInfo()) + " cover=" + (room == null ? null : room.getCover()));
        System.out.println("DIAG2 notifEnabled=" + com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager.getInstance().isNotificationEnabled());
        final Object[] got = new Object[1];
        mmc.image.ImageLoader.getInstance().loadBitmap(AppRunner.app(), room.getCover(), new mmc.image.BitmapLoadCallback() {
            @Override
            public void onSuccess(android.graphics.Bitmap bitmap) {
                got[0] = bitmap;
            }

            @Override
            public void onFail() {
                got[0] = "FAIL";
            }
        });
        long end = System.currentTimeMillis() + 8000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            Thread.sleep(20);
        }
        System.out.println("DIAG2 bitmap=" + got[0]);
        final Object[] why = new Object[1];
        com.bumptech.glide.Glide.with(AppRunner.app()).asBitmap().load(room.getCover())
                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.Bitmap>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                            com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target, boolean first) {
                        why[0] = e;
                        if (e != null) {
                            for (Throwable t : e.getRootCauses()) {
                                System.out.println("DIAG2 root " + t);
                                t.printStackTrace(System.out);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.Bitmap r, Object model,
                            com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target,
                            com.bumptech.glide.load.DataSource ds, boolean first) {
                        why[0] = r;
                        return false;
                    }
                }).submit();
        end = System.currentTimeMillis() + 8000;
        while (why[0] == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            Thread.sleep(20);
        }
        System.out.println("DIAG2 glide=" + why[0]);
        try {
            c.pause().stop();
            System.out.println("DIAG2 stopped ok");
        } catch (Throwable t) {
            System.out.println("DIAG2 stop threw " + t);
            t.printStackTrace(System.out);
        }
        end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager.getInstance().getNotifier().findItem(10086) == null) {
            AppRunner.idle();
            Thread.sleep(20);
        }
        System.out.println("DIAG2 item=" + com.talvavan.lingjidashi.base.lib.utils.KeepLive.KeepLiveManager.getInstance().getNotifier().findItem(10086));
    }
}
