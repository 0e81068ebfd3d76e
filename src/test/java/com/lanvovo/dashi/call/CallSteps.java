package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.chat.ChatSteps;
import com.lanvovo.dashi.call.main.CallActivity;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.call.setmeal.SetmealActivity;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import standin.server.StandInServer;
import standin.server.State;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Steps the call tests share: the call page opened as the app routes it, and a finished call as the server holds it. */
final class CallSteps {

    private CallSteps() {
    }

    /**
     * The system's part: the microphone allowed; the call service, which the manifest declares, binds, a new one for each
     * call (the last call's service stopped itself); the called side's ring (a short sound) plays.
     */
    static void allowCalls() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + AppRunner.app().getPackageName() + "/"
                + R.raw.dongdongdong), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(AppRunner.app(), CallingService.class);
        ResolveInfo declared = AppRunner.app().getPackageManager().resolveService(intent, 0);
        assertNotNull("the manifest declares the call service", declared);
        shadowOf(AppRunner.app()).setComponentNameAndServiceForBindService(new ComponentName(declared.serviceInfo.packageName,
                declared.serviceInfo.name), Robolectric.buildService(CallingService.class, intent).create().get().onBind(intent));
    }

    /** As a user goes: logged in by phone from the start, the Consult tab, the master's row, his page's call button: the call page. */
    static Activity callFromMasterPage(String phone, String master) {
        offAir();
        return callFrom(AnswerSteps.masterPage(phone, master));
    }

    /** 周大师's live (周大师聊八字) ended: his page offers the call, not his room. */
    static void offAir() {
        AppRunner.server().state().find("lives", "id", "501").addProperty("status", 0);
    }

    /** The master's page's call button (terms agreed on a first call): the call page. */
    static Activity callFrom(Activity page) {
        allowCalls();
        int button = R.id.uc_tea_center_bottom_action_contact_layout;
        assertTrue(AppRunner.waitUntil(15000, () -> page.findViewById(button) != null && page.findViewById(button).isShown()));
        View call = page.findViewById(button);
        AppRunner.waitForRequest("/v1/svip_info", 10000);
        AppRunner.tap(call);
        // a first call: the user agrees to the call terms and goes on
        assertTrue(AppRunner.waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.agree_call_protocol) != null));
        Dialog terms = ShadowDialog.getLatestDialog();
        AppRunner.tap(terms.findViewById(R.id.agree_call_protocol));
        AppRunner.tap(terms.findViewById(R.id.call_connect_continue));
        Intent started = AppRunner.nextStarted(CallActivity.class, 5000);
        assertNotNull(started);
        return AppRunner.launch(started);
    }

    /** With the microphone allowed and the call service bindable (the system's part), the call page to the teacher. */
    static Activity openCallPage(String teacherUid) {
        allowCalls();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        callService.routeCallPage(host, teacherUid, false);
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(started);
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        return AppRunner.launch(started);
    }

    /**
     * On the Consult tab, 周大师's page, his room's 立即下单 (his set meals): the call minutes (10, and 5 more a tap)
     * ordered with the terms agreed and paid with ingots on the sheet at the price it shows; 周大师's page.
     */
    static Activity buyMinutes(androidx.fragment.app.Fragment tab, int moreTaps, String price) {
        offAir();
        Activity master = AnswerSteps.masterFromTab(tab, "周大师");
        Activity setmeal = setmealFrom(ChatSteps.roomFrom(master));
        AppRunner.waitForTexts(5000, setmeal.getString(R.string.call_setmeal_call_pay_title));
        assertTrue(AppRunner.click(setmeal.getString(R.string.call_setmeal_call_pay_title)));
        assertTrue(AppRunner.waitForTexts(5000, "10").contains("10"));
        for (int i = 0; i < moreTaps; i++) {
            AppRunner.tap(setmeal.findViewById(R.id.duration_add));
        }
        AppRunner.tap(setmeal.findViewById(R.id.cb_agreement));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(setmeal.getString(R.string.call_setmeal_pay)));
        Activity sheet = AppRunner.launch(AppRunner.nextStarted(PayActivity.class, 5000));
        String ingots = sheet.getString(R.string.pay_ingot_coin) + ":" + price;
        assertTrue(AppRunner.waitForTexts(5000, ingots).contains(ingots));
        assertTrue(AppRunner.click(ingots));
        assertTrue(AppRunner.click(sheet.getString(R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, sheet::isFinishing));
        return master;
    }

    /** The room's banner (the free minutes, then the order button): 周大师's set meals, on his service cards. */
    static Activity setmealFrom(Activity room) {
        assertTrue(AppRunner.waitUntil(15000, () -> room.findViewById(R.id.bannerViewPager) != null
                && room.findViewById(R.id.bannerViewPager).findViewById(R.id.tv_orders_now) != null));
        AppRunner.tapWithClock(room.findViewById(R.id.bannerViewPager).findViewById(R.id.tv_orders_now));
        return AppRunner.launchNext(SetmealActivity.class, 5000);
    }

    /** A call of 100001 with 周大师 that cost 50 ingots, not stored yet (the test adds its times and inserts it). */
    static JsonObject finishedCall(String vocRoomId) {
        JsonObject call = new JsonObject();
        call.addProperty("id", AppRunner.server().state().nextId("calls"));
        call.addProperty("voc_roomid", vocRoomId);
        call.addProperty("uid", "100001");
        call.addProperty("teacher_uid", "100002");
        call.addProperty("status", 1);
        call.addProperty("price", 50);
        call.addProperty("create_time", 1700000000L);
        return call;
    }

    /** The call made after `calls` rows, waiting for 周大师, who accepts: the caller's poll finds it, the call connects. */
    static JsonObject acceptedCall(Activity call, int calls) throws IOException {
        State state = AppRunner.server().state();
        assertTrue(AppRunner.waitUntil(5000, () -> state.table("calls").size() == calls + 1));
        JsonObject row = state.table("calls").get(calls);
        String waiting = call.getString(R.string.call_wait_tip_caller);
        assertTrue(AppRunner.waitUntil(5000, () -> AppRunner.texts().contains(waiting)));
        org.robolectric.shadows.ShadowToast.reset();
        teacherAccepts(AppRunner.server(), state.issueToken("100002"), State.str(row, "id"));
        String connected = call.getString(R.string.call_already_connect);
        assertTrue(AppRunner.waitUntil(20000, () -> connected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(1, State.num(row, "state"));
        return row;
    }

    /** What the teacher's app sends when the teacher taps "accept". */
    static void teacherAccepts(StandInServer server, String token, String callId) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.getUrl() + "/v1/create_connect").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("token", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("id=" + callId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }
}
