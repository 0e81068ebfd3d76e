package com.lanvovo.dashi.answer.askquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.login.LoginSteps;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;
import java.util.List;

import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.WheelView;
import standin.server.State;

/**
 * Adding birth data: logged in by phone from the start, from the ask page (/answer/normal_question with the extras
 * routerAskNormalQuestion passes) "add bazi" opens /answer/add_bazi; the user types a name, picks female, a birthday in
 * the date picker and a birthplace (湖南 岳阳, dragging both wheels) in the address picker, picks the birthday again in
 * the lunar calendar, and commits with 确定 under the fields. The server keeps the bazi (its birth time the solar date
 * of the lunar pick) for the user, the page closes, and the ask page lists it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBaziTest {

    @Test
    public void addedBirthDataIsStoredAndListedOnTheAskPage() {
        State state = AppRunner.server().state();
        // 小林 (100001 in the seed) logs in by phone from the start
        LoginSteps.homeAfterLogin("13800000001");
        ARouter.getInstance().build("/answer/normal_question")
                .withString("extra_teacher_uid", "100002")
                .withString("extra_vip_id", null)
                .withString("extra_source", "ucenter")
                .navigation(AppRunner.app());
        Activity ask = AppRunner.launch(AppRunner.nextStarted(AskQuestionActivity.class, 10000));
        assertNotNull("ask page", ask);

        AppRunner.tap(ask.findViewById(R.id.add_bazi));
        Activity page = AppRunner.launchNext(AddBaziActivity.class, 10000);
        ((EditText) page.findViewById(R.id.name_value)).setText("小林");
        AppRunner.tap(page.findViewById(R.id.female_radio_btn));

        AppRunner.tap(page.findViewById(R.id.birthday_value));
        Dialog datePicker = ShadowDialog.getLatestDialog();
        LunarDateTimeView date = datePicker.findViewById(R.id.base_lunar_data_time);
        date.initDate(LunarDateTimeView.TYPE_SOLAR, 1995, 5, 1, 8);
        assertTrue(AppRunner.click("确定"));

        AppRunner.tap(page.findViewById(R.id.birthplace_value));
        Dialog placePicker = ShadowDialog.getLatestDialog();
        WheelDataView place = placePicker.findViewById(R.id.wheel_data_view);
        WheelView cities = placePicker.findViewById(R.id.wv_city);
        // the wheels fill from the area files, then stand on the preset province and its first city
        assertTrue(AppRunner.waitUntil(10000, () -> cities.getViewAdapter() != null && "广州".equals(place.getCity())));
        // the wheels stand side by side: the province wheel left of the city wheel, not under it
        WheelView provinces = placePicker.findViewById(R.id.wv_province);
        assertTrue(provinces.getTop() == cities.getTop() && provinces.getRight() <= cities.getLeft());
        // dragged one province up to 湖南, whose cities then fill the city wheel, and five cities down to 岳阳
        drag(provinces, 1, cities);
        assertTrue(AppRunner.waitUntil(10000, () -> "湖南".equals(place.getProvince()) && "长沙".equals(place.getCity())));
        drag(cities, -5, cities);
        AppRunner.tap(placePicker.findViewById(R.id.bt_confirm));
        assertEquals("湖南岳阳", ((TextView) page.findViewById(R.id.birthplace_value)).getText().toString());
        TextView birthday = page.findViewById(R.id.birthday_value);
        assertEquals(page.getString(R.string.answer_ask_user_bazi_birthday, 1995, 5, 1), birthday.getText().toString());
        // picked again in the lunar calendar: the first day of the first month of 1995, which fell on 31 January
        AppRunner.tap(birthday);
        date.initDate(LunarDateTimeView.TYPE_LUNAR, 1995, 1, 1, 8);
        assertTrue(AppRunner.click("确定"));
        GregorianCalendar born = new GregorianCalendar(1995, 0, 31, 8, 0);
        String lunarText = AddBaziFragment.getLunarDateText(page, born);
        assertEquals(lunarText, birthday.getText().toString());

        // 确定 stands under the last field (the labels), whole on the screen, and reads on its button
        TextView commit = page.findViewById(R.id.commit);
        Rect seen = new Rect();
        assertTrue(commit.getTop() >= page.findViewById(R.id.tag_layout).getBottom() && commit.isClickable()
                && commit.getGlobalVisibleRect(seen) && seen.height() == commit.getHeight() && AppRunner.contrast(commit) >= 4.5);
        AppRunner.tap(commit);
        assertTrue("add page closes", AppRunner.waitUntil(10000, page::isFinishing));
        List<JsonObject> bazis = state.where("bazis", b -> "100001".equals(State.str(b, "uid")));
        assertEquals(1, bazis.size());
        JsonObject bazi = bazis.get(0);
        assertEquals("小林", State.str(bazi, "user_name"));
        assertEquals(2, State.num(bazi, "gender"));
        assertEquals(lunarText, State.str(bazi, "birthday"));
        assertEquals(page.getString(R.string.answer_ask_user_bazi_hours, "08", "08"), State.str(bazi, "hours"));
        assertEquals(1, State.num(bazi, "is_calendar"));
        assertEquals(born.getTimeInMillis() / 1000, State.num(bazi, "bir_timestamp"));
        assertEquals("湖南", State.str(bazi, "province"));
        assertEquals("岳阳", State.str(bazi, "city"));
        // the first label (本人) starts chosen
        assertEquals("1", State.str(bazi, "label_id"));

        assertTrue("ask page lists the new bazi", AppRunner.waitUntil(10000, () -> shows(ask.findViewById(R.id.bazi_list), "小林")));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger drags the wheel by the given number of items (down for positive), one at a time, stopping before it lifts;
     * each drag waits for the picker to refill the city wheel off the main thread, as a hand is slower than that.
     */
    private static void drag(WheelView wheel, int items, WheelView cities) {
        int[] refills = {0};
        cities.getViewAdapter().registerDataObserver(() -> refills[0]++);
        // five items stand in a wheel's height; a fifth of an item more than one, so it settles on the next item
        float dy = wheel.getHeight() / 5f * 1.2f * Math.signum(items), x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        for (int n = 0; n < Math.abs(items); n++) {
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            }
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
            int done = n + 1;
            assertTrue(AppRunner.waitUntil(10000, () -> refills[0] >= done));
        }
    }
}
