package com.lanvovo.dashi.answer.main.dashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.AnswerSteps;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.dashi.activity.DaShiCategoryTeacherListActivity;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/**
 * A category of the Consult tab opens the DaShi category list (/answer/dashi_category_teacher_list) of its
 * masters; the card of a master on air opens the live room through LiveService.pareToLive; a filter that leaves
 * none shows the empty page, whose picture reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DaShiCategoryListTest {

    @Test
    public void aCategoryListsItsMastersAndALiveMastersCardOpensTheRoom() {
        State state = AppRunner.server().state();
        AnswerSteps.consultTab("13812340032");
        // 八字命理 holds 周大师, who is on air in room 501
        String category = State.str(state.find("server_categories", "id", "1"), "name");
        String master = State.str(state.user("100002"), "nickname");
        AppRunner.waitForTexts(10000, category);
        assertTrue(AppRunner.click(category));
        Activity list = AppRunner.launchNext(DaShiCategoryTeacherListActivity.class, 5000);
        // the home's Consult tab under the page shows him too: wait for him on the page
        List<String> shown = AppRunner.waitForTexts(10000, t -> AppRunner.textsIn(list.getWindow().getDecorView()).contains(master));
        assertTrue(master + " in " + shown, AppRunner.textsIn(list.getWindow().getDecorView()).contains(master));

        // the category's page lists its master; a tap on the live master's picture enters the room
        RecyclerView masters = list.findViewById(R.id.base_refresh_list);
        AppRunner.tap(masters.getChildAt(0).findViewById(R.id.avatar));
        Intent room = AppRunner.nextStarted(AudioLiveRoomActivity.class, 10000);
        assertNotNull("the live room opens", room);
        LiveInfoModel live = (LiveInfoModel) room.getSerializableExtra("extra_live_info");
        assertEquals("501", live.getId());
        assertEquals("100002", live.getUid());

        // 筛选 offers the master's gender: only women (陈老师 is not of this category) leave the list without 周大师
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(list.getString(R.string.answer_filter_txt)));
        String female = list.getString(R.string.answer_ask_fast_test_input_user_info_sex_type_female);
        assertTrue("filter shown: " + AppRunner.texts(), AppRunner.waitForTexts(5000, female).contains(female));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(female));
        AppRunner.sleep(600);
        assertTrue(AppRunner.click(list.getString(com.talvavan.lingjidashi.base.R.string.base_confirm)));
        AppRunner.waitForRequest("sex=2", 10000);
        assertTrue("no master left", AppRunner.waitUntil(10000, () -> !shows(masters, master)));

        // the empty page shows its picture above 这里还没有大师; a tap on the picture asks for the first page again
        View message = AppRunner.find(list.getWindow().getDecorView(), list.getString(R.string.answer_service_area_teacher_empty_txt));
        assertNotNull("empty message: " + AppRunner.texts(), message);
        View retry = ((View) message.getParent()).findViewById(com.talvavan.lingjidashi.base.R.id.empty_retry_img);
        assertTrue("retry picture shown", retry.isShown() && retry.getWidth() > 0 && retry.getHeight() > 0);
        assertTrue("message under the picture", message.getTop() >= retry.getBottom());
        long asked = AppRunner.requestCount("sex=2");
        AppRunner.tap(retry);
        assertTrue("asked again", AppRunner.waitUntil(10000,
                () -> AppRunner.requestCount("sex=2") > asked));
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
