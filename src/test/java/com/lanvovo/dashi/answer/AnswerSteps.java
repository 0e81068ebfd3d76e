package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.main.dashi.fragment.DaShiServerMainFragment;
import com.lanvovo.dashi.home.main.HomeActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import standin.server.State;

/** Steps the answer tests share: the questions and consult rooms the server holds, and the consult room page. */
public final class AnswerSteps {

    private AnswerSteps() {
    }

    /** "今年换工作好吗？", asked by the user two hours ago and answered by the teacher (a voice answer) an hour ago; its id. */
    public static String answeredQuestion(String uid, String teacher) {
        State state = AppRunner.server().state();
        JsonObject q = new JsonObject();
        q.addProperty("uid", uid);
        q.addProperty("teacher_uid", teacher);
        q.addProperty("ask", "今年换工作好吗？");
        q.addProperty("create_time", state.now() - 7200);
        q.addProperty("answer", AppRunner.server().getUrl() + "/media/answer.mp3");
        q.addProperty("answer_time", state.now() - 3600);
        return State.str(state.insert("questions", q), "id");
    }

    /** A consult room of the user with the teacher, open (status 1) since secondsAgo, as the server stores it. */
    public static void addRoom(String roomId, String uid, String teacher, boolean free, long secondsAgo) {
        State state = AppRunner.server().state();
        JsonObject room = new JsonObject();
        room.addProperty("room_id", roomId);
        room.addProperty("from_uid", uid);
        room.addProperty("to_uid", teacher);
        room.addProperty("free", free);
        room.addProperty("status", 1);
        room.addProperty("create_time", state.now() - secondsAgo);
        state.insert("rooms", room);
    }

    /** The consult room page, opened through its route with the extras its callers pass. */
    public static Activity openRoom(String uid, String roomId, ConsultRoomTypeEnum type, long timeoutMs) {
        ARouter.getInstance().build("/answer/chat_room")
                .withString("extra_from_uid", uid)
                .withString("extra_room_id", roomId)
                .withSerializable("extra_consult_room_type", type)
                .navigation(AppRunner.app());
        Activity page = AppRunner.next(timeoutMs);
        assertNotNull("consult room page", page);
        return page;
    }

    /**
     * The start as a new user makes it: launcher, terms agreed, phone login with a new number, then the home screen's
     * Consult tab (declining the master chat a new user is offered first); the tab's page.
     */
    public static Fragment consultTab(String phone) {
        AppRunner.server();
        Activity login = LoginSteps.phoneLoginFromStart();
        LoginSteps.enterPhoneAndCode(login, phone);
        Activity home = AppRunner.nextUntil(HomeActivity.class);
        assertNotNull("home opens after the login", home);
        while (AppRunner.nextStarted(500) != null) {
            // the home screen's own start-up screens are not the tab's
        }
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_recommand));
        String decline = home.getString(com.lanvovo.dashi.home.R.string.home_chat_card_close);
        AppRunner.waitForTexts(5000, decline);
        assertTrue(AppRunner.click(decline));
        Fragment tab = consultTabIn(((FragmentActivity) home).getSupportFragmentManager());
        assertNotNull("the Consult tab is the DaShi tab", tab);
        return tab;
    }

    /** As a user goes: logged in by phone from the start, the Consult tab, the master's row: the master's page. */
    public static Activity masterPage(String phone, String master) {
        Fragment tab = consultTab(phone);
        RecyclerView list = tab.getView().findViewById(R.id.base_refresh_list);
        // the tab's rows fill as their data comes: down the list row by row, and again, until the master's row shows
        long end = System.currentTimeMillis() + 30000;
        for (int row = 0; !AppRunner.click(master); row++) {
            assertTrue(master + " on the Consult tab " + AppRunner.texts(), System.currentTimeMillis() < end);
            AppRunner.sleep(50);
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            list.scrollToPosition(count == 0 ? 0 : row % count);
            AppRunner.idle();
        }
        return AppRunner.launchNext(UserHomePageActivity.class, 10000);
    }

    private static Fragment consultTabIn(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            Fragment found = f instanceof DaShiServerMainFragment ? f : consultTabIn(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
