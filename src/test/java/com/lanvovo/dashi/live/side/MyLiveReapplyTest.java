package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.MyLiveActivity;
import com.lanvovo.dashi.live.datapicker.DatePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import standin.server.State;

/**
 * A master whose application to host an operator has rejected opens my live from the app's start banner: it shows
 * the application once, refused, with its type; he corrects the theme and applies again (重新申请): the application is
 * stored again for review, with its type and the start time the form accepted (a later pick too soon is refused),
 * and still without a cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MyLiveReapplyTest {

    @Test
    public void aRejectedMasterAppliesAgainWithTheSameType() {
        State st = AppRunner.server().state();
        // his application, rejected by an operator
        long now = System.currentTimeMillis() / 1000;
        JsonObject apply = new JsonObject();
        apply.addProperty("uid", "100001");
        apply.addProperty("title", "周末塔罗情感大放送");
        apply.addProperty("type", "1");
        apply.addProperty("announcement", "周六晚八点准时开播");
        apply.addProperty("start_time", now + 86400);
        apply.addProperty("created_at", now - 3600);
        apply.addProperty("status", 2);
        apply.addProperty("verify_time", now - 60);
        apply.addProperty("reject_cause", "主题夸大");
        st.insert("live_applies", apply);

        MyLiveTest.logInAndTapStartBanner();
        Activity page = AppRunner.launchNext(MyLiveActivity.class, 5000);
        String again = page.getString(R.string.live_apply_for_status_recommit);
        AppRunner.waitForTexts(5000, "周末塔罗情感大放送", again);
        List<String> texts = AppRunner.textsIn(page.getWindow().getDecorView());
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "周末塔罗情感大放送"));
        assertTrue(texts.toString(), texts.contains("情感"));

        ((EditText) page.findViewById(R.id.theme)).setText("周末塔罗情感答疑");
        // he picks a start next year, then one five minutes ahead, which the form refuses: the one accepted is sent
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR) + 1, Calendar.JUNE, 1, 20, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 5);
        for (Calendar c : new Calendar[]{start, soon}) {
            page.findViewById(R.id.live_time).performClick();
            AppRunner.idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((DatePickerView) picker.findViewById(R.id.base_lunar_data_time)).setDateTime(c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            picker.findViewById(R.id.lunar_date_confirm_btn).performClick();
            AppRunner.idle();
        }
        assertEquals(page.getString(R.string.live_apply_for_applyfortips), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        AppRunner.sleep(600);
        // the loading dialog is up as soon as he taps it
        MyLiveTest.tapShowsLoading(page, again);
        // the server holds it for review again, corrected and of the same type; my live closes
        assertTrue(AppRunner.waitUntil(5000, page::isFinishing));
        assertEquals(0, State.num(apply, "status"));
        assertEquals("周末塔罗情感答疑", State.str(apply, "title"));
        assertEquals("1", State.str(apply, "type"));
        assertEquals(start.getTimeInMillis() / 1000, State.num(apply, "start_time"));
        // it had no cover, and still has none
        assertNull(State.str(apply, "cover"));
    }
}
