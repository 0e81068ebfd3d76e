package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.LiveRoomSteps;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.MyLiveActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.home.guide.GuideActivity;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.live.datapicker.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;
import standin.server.State;

/**
 * A master with no live taps the app's start banner inviting him to host, which opens my live; he fills in the
 * application (theme, type, start time, announcement) and submits it; the application is stored for review and, opened
 * again from the success page once an operator has passed it, my live shows the application once, passed; its 开始直播
 * opens the room with him as its host, and a viewer finds his live on the Live tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyLiveTest {

    /**
     * The master 100001 logs in to an app whose start banner invites masters to host (a banners row of source global),
     * and taps it, which opens my live; his home screen.
     */
    static Activity logInAndTapStartBanner() {
        StandInServer server = AppRunner.server();
        server.state().user("100001").addProperty("is_teacher", true);
        // the app's start banner invites masters to apply for a live
        JsonObject banner = new JsonObject();
        banner.addProperty("source", "global");
        banner.addProperty("title", "申请开播");
        banner.addProperty("image", "banner_apply_live.png");
        banner.addProperty("action", "110");
        banner.addProperty("action_content", "{\"global_type\":\"live\",\"func_type\":\"apply_live\",\"data\":{}}");
        server.state().insert("banners", banner);

        // the master logs in; home shows the banner, whose tap opens my live
        Activity home = LiveRoomSteps.logIn("100001");
        Dialog shown = null;
        long end = System.currentTimeMillis() + 10000;
        while (shown == null && System.currentTimeMillis() < end) {
            AppRunner.idle();
            // the home screen's other start dialogs may open after it
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(android.R.id.content) != null
                        && ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.ImageView) {
                    shown = d;
                }
            }
        }
        assertNotNull("the start banner", shown);
        ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return home;
    }

    /**
     * On my live's application form (page): the theme, the type 情感, a start time next year, the announcement, then
     * 提交申请; the texts shown once the application is submitted.
     */
    static List<String> apply(Activity page, String theme) {
        AppRunner.waitForTexts(5000, page.getString(R.string.live_side_apply_submit));
        ((EditText) page.findViewById(R.id.theme)).setText(theme);

        // the home's live tab under the form shows the types too: wait for the type dialog's own 情感
        int shown = Collections.frequency(AppRunner.texts(), "情感");
        page.findViewById(R.id.live_type).performClick();
        AppRunner.waitForTexts(5000, texts -> Collections.frequency(texts, "情感") > shown);
        assertTrue(AppRunner.click("情感"));

        page.findViewById(R.id.live_time).performClick();
        AppRunner.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePickerView wheels = picker.findViewById(R.id.base_lunar_data_time);
        wheels.setDateTime(Calendar.getInstance().get(Calendar.YEAR) + 1, 6, 1, 20, 0);
        picker.findViewById(R.id.lunar_date_confirm_btn).performClick();
        AppRunner.idle();

        ((EditText) page.findViewById(R.id.live_announce)).setText("周六晚八点准时开播");
        page.findViewById(R.id.commit).performClick();
        return AppRunner.waitForTexts(15000, "申请已提交，等待审核");
    }

    /** Taps the page's button with the text: the loading dialog is up as soon as the tap that sends the request returns. */
    static void tapShowsLoading(Activity page, String text) {
        View button = AppRunner.find(page.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
    }

    @Test
    public void aMasterAppliesToHostALiveIsPassedAndStartsIt() {
        StandInServer server = AppRunner.server();
        Activity home = logInAndTapStartBanner();
        Activity page = AppRunner.launchNext(MyLiveActivity.class, 5000);
        List<String> texts = apply(page, "周末塔罗情感答疑");
        assertTrue(texts.toString(), texts.contains("申请已提交，等待审核"));

        List<JsonObject> applies = server.state().where("live_applies", a -> "100001".equals(a.get("uid").getAsString()));
        assertEquals(1, applies.size());
        assertEquals("周末塔罗情感答疑", applies.get(0).get("title").getAsString());
        assertEquals("1", applies.get(0).get("type").getAsString());
        assertEquals("周六晚八点准时开播", applies.get(0).get("announcement").getAsString());

        // an operator passes the application; the success page's "see progress" opens my live again, which shows the
        // application once, passed
        applies.get(0).addProperty("status", 1);
        applies.get(0).addProperty("verify_time", System.currentTimeMillis() / 1000);
        assertTrue(AppRunner.click(page.getString(R.string.live_side_apply_see)));
        Activity again = AppRunner.launchNext(MyLiveActivity.class, 5000);
        String begin = again.getString(R.string.live_apply_for_apply_for_begin);
        texts = AppRunner.waitForTexts(5000, "周末塔罗情感答疑", begin);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "周末塔罗情感答疑"));
        assertTrue(again.findViewById(R.id.apply_under_review).isShown());

        // 开始直播 opens the room, which he hosts: his live is on air
        AppRunner.sleep(600);
        // the loading dialog is up as soon as he taps it
        tapShowsLoading(again, begin);
        Activity room = AppRunner.launchNext(AudioLiveRoomActivity.class, 5000);
        assertTrue(AppRunner.waitUntil(8000, () -> room.findViewById(R.id.live_room_bottom_bar_enable_mic_btn) != null));
        JsonObject live = server.state().find("lives", "title", "周末塔罗情感答疑");
        assertEquals("100001", State.str(live, "uid"));
        assertEquals(1, State.num(live, "status"));
        // the room's entry finishes (its steps 3 s after entering)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));

        // a viewer (陈老师) logs in and finds it on the Live tab
        Activity settings = LoginSteps.openSettings(home);
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(settings.getString(com.lanvovo.dashi.me.R.string.me_setting_logout)));
        AppRunner.launch(AppRunner.nextStarted(GuideActivity.class, 5000));
        LoginSteps.enterPhoneAndCode(AppRunner.nextUntil(PhoneLoginActivity.class), "13800000003");
        Activity viewerHome = AppRunner.launch(AppRunner.nextStarted(HomeActivity.class, 10000));
        assertTrue(AppRunner.click(viewerHome.getString(com.lanvovo.dashi.home.R.string.home_home_tab_live)));
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.textsIn(viewerHome.getWindow().getDecorView()).contains("周末塔罗情感答疑")));
    }
}
