package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.datapicker.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import standin.server.StandInServer;

/**
 * V18: a master with no live opens /live/my_live, fills in the application (theme, type, start time,
 * announcement) and submits it; the application is stored for review and, opened again, my live shows
 * its progress with the submitted form. The screen is named by class so this test compiles while the
 * form does not.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLiveTest {

    private static Activity openMyLive() {
        Intent intent = new Intent();
        intent.setClassName(AppRunner.app(), "com.lanvovo.dashi.live.applyfor.MyLiveActivity");
        return AppRunner.launch(intent);
    }

    @Test
    public void aMasterAppliesToHostALiveAndSeesItInReview() {
        StandInServer server = AppRunner.server();
        server.state().user("100001").addProperty("is_teacher", true);
        AppRunner.signIn("100001");

        Activity page = openMyLive();
        AppRunner.waitForTexts(5000, page.getString(R.string.live_side_apply_submit));
        ((EditText) page.findViewById(R.id.theme)).setText("周末塔罗情感答疑");

        page.findViewById(R.id.live_type).performClick();
        AppRunner.waitForTexts(5000, "情感");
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
        List<String> texts = AppRunner.waitForTexts(5000, "申请已提交，等待审核");
        assertTrue(texts.toString(), texts.contains("申请已提交，等待审核"));

        List<JsonObject> applies = server.state().where("live_applies", a -> "100001".equals(a.get("uid").getAsString()));
        assertEquals(1, applies.size());
        assertEquals("周末塔罗情感答疑", applies.get(0).get("title").getAsString());
        assertEquals("1", applies.get(0).get("type").getAsString());
        assertEquals("周六晚八点准时开播", applies.get(0).get("announcement").getAsString());

        Activity again = openMyLive();
        assertNotNull(again);
        texts = AppRunner.waitForTexts(5000, "周末塔罗情感答疑");
        assertTrue(texts.toString(), texts.contains("周末塔罗情感答疑"));
        assertTrue(again.findViewById(R.id.apply_under_review).isShown());
    }
}
