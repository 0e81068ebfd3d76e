package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.server.State;

/**
 * A user in a live leaves the room screen (it goes to the background) while staying in the live: the live's
 * notification (id 10086) is posted and the live is kept as the current one; tapping the notification brings him
 * back to the live's room: the room left in the background leaves the live and closes, and the room opens anew, with
 * him in the live's group (one room of the live, which one back leaves); the notification's close button quits the live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveNotificationTest {

    @Test
    public void leavingTheRoomScreenPostsTheNotificationWhoseCloseQuits() throws Exception {
        Intent intent = LiveRoomSteps.tapRoomInLiveTab();
        assertNotNull(intent);
        ActivityController<AudioLiveRoomActivity> controller = Robolectric.buildActivity(AudioLiveRoomActivity.class, intent).setup();
        Activity room = controller.get();
        RecyclerView seats = room.findViewById(R.id.seat_queue_list);
        LiveRoomSteps.waitForRoom(room, seats, "周大师");
        // what the room started while entering (it takes down any old live notification) is not looked at
        AppRunner.idle();
        while (Shadows.shadowOf(AppRunner.app()).getNextStartedService() != null) {
            AppRunner.idle();
        }

        controller.pause().stop();
        KeepLive.KeepLiveItem item = null;
        long end = System.currentTimeMillis() + 8000;
        while (item == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            item = KeepLive.KeepLiveManager.getInstance().getNotifier().findItem(10086);
            Thread.sleep(20);
        }
        assertNotNull("the live notification", item);
        assertNotNull(keepLiveService("action_start_keep_live"));
        android.app.Notification notification = KeepLive.KeepLiveManager.getInstance().buildNotification(item);
        assertEquals("周大师聊八字", String.valueOf(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        HomeService home = (HomeService) ServiceRouter.getService("/homes/main");
        assertNotNull(home.getCurrentLive());
        assertEquals("501", home.getCurrentLive().getId());

        // tapping the notification brings the user back to the live's room: the room under it leaves the live and
        // closes (a device destroys it soon after), and the room opens anew (the app's screens are still there, so at once)
        while (Shadows.shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
            AppRunner.idle();
        }
        notification.contentIntent.send();
        assertTrue("the room left in the background closes", AppRunner.waitUntil(5000, room::isFinishing));
        controller.destroy();
        Intent back = AppRunner.nextStarted(AudioLiveRoomActivity.class, 5000);
        assertNotNull(back);
        assertEquals("501", ((LiveInfoModel) back.getSerializableExtra("extra_live_info")).getId());
        ActivityController<AudioLiveRoomActivity> again = Robolectric.buildActivity(AudioLiveRoomActivity.class, back).setup();
        assertTrue(AppRunner.waitUntil(10000, () -> again.get().findViewById(R.id.seat_queue_list) != null));
        LiveRoomSteps.waitForRoom(again.get(), again.get().findViewById(R.id.seat_queue_list), "周大师");
        State st = AppRunner.server().state();
        assertTrue("he is in the live's group", AppRunner.waitUntil(10000, () -> !st.where("im_group_members",
                m -> "g501".equals(State.str(m, "group_id")) && "100001".equals(State.str(m, "uid"))).isEmpty()));

        // he leaves this room's screen too: the notification again; its close button quits the live
        while (Shadows.shadowOf(AppRunner.app()).getNextStartedService() != null) {
            AppRunner.idle();
        }
        again.pause().stop();
        assertTrue(AppRunner.waitUntil(8000, () -> home.getCurrentLive() != null
                && KeepLive.KeepLiveManager.getInstance().getNotifier().findItem(10086) != null));
        NotificationIntentUtils.getClosePendingIntent(AppRunner.app(), 10086).send();
        AppRunner.waitUntil(5000, () -> home.getCurrentLive() == null);
        assertNull(home.getCurrentLive());
        assertTrue("he left the live's group", AppRunner.waitUntil(10000, () -> st.where("im_group_members",
                m -> "g501".equals(State.str(m, "group_id")) && "100001".equals(State.str(m, "uid"))).isEmpty()));
        assertNotNull(keepLiveService("action_stop_keep_live"));
    }

    /** The next keep-alive service request for the live notification with this action, or null. */
    private static Intent keepLiveService(String action) {
        Intent started;
        while ((started = Shadows.shadowOf(AppRunner.app()).getNextStartedService()) != null) {
            if (action.equals(started.getAction()) && started.getIntExtra("extra_notification_id", 0) == 10086) {
                return started;
            }
        }
        return null;
    }
}
