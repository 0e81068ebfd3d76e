package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.main.dashi.fragment.DaShiServerMainFragment;
import com.lanvovo.dashi.answer.order.OrderActivity;
import com.lanvovo.dashi.answer.order.success.PayResultActivity;
import com.lanvovo.dashi.answer.toplistdetail.TopListActivity;
import com.lanvovo.dashi.login.LoginSteps;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageActivity;

import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.State;

/** Steps the answer tests share: the questions and consult rooms the server holds, and the Consult tab with its master rows and boards. */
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
    /**
     * uid signed in, his consult-room orders (/answer/mine/order with the extras AnswerService.routerToOrder passes)
     * opened: his first room, which the list shows under its master's nickname.
     */
    public static JsonObject consultOrders(String uid) {
        AppRunner.signIn(uid);
        JsonObject room = AppRunner.server().state().where("rooms", r -> uid.equals(State.str(r, "from_uid"))).get(0);
        Intent intent = new Intent(AppRunner.app(), OrderActivity.class);
        intent.putExtra("extra_order_type", OrderTypeEnum.CONSULT.getCode());
        intent.putExtra("extra_order_only_no_evaluate", false);
        AppRunner.launch(intent);
        return room;
    }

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

    /**
     * The pay sheet the page started for the order, paid with the user's ingots at the price shown: the order is paid,
     * the sheet's result reaches the page, which acknowledges it (支付成功) and opens the pay result.
     */
    public static void payWithIngots(Activity page, Intent sheet, String price, JsonObject order) {
        paySheetWithIngots(page, sheet, price, () -> State.num(order, "status") == 1);
        assertEquals(page.getString(com.talvavan.lingjidashi.base.R.string.base_pay_success), ShadowToast.getTextOfLatestToast());
        assertNotNull("pay result", AppRunner.nextStarted(PayResultActivity.class, 5000));
    }

    /**
     * The pay sheet the page started, paid with the user's ingots at the price shown: once paid (the server's order) and
     * the sheet finished, its result reaches the page.
     */
    public static void paySheetWithIngots(Activity page, Intent sheet, String price, BooleanSupplier paid) {
        Activity paySheet = AppRunner.launch(sheet);
        String ingots = paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_ingot_coin) + ":" + price;
        assertTrue(AppRunner.waitForTexts(5000, ingots).contains(ingots));
        assertTrue(AppRunner.click(ingots));
        // 确认支付 reads on its button
        assertTrue(AppRunner.contrast(paySheet.findViewById(com.lanvovo.dashi.pay.R.id.pay_confirm)) >= 4.5);
        assertTrue(AppRunner.click(paySheet.getString(com.lanvovo.dashi.pay.R.string.pay_confirm_pay)));
        assertTrue(AppRunner.waitUntil(5000, () -> paid.getAsBoolean() && paySheet.isFinishing()));
        shadowOf(page).receiveResult(sheet, shadowOf(paySheet).getResultCode(), shadowOf(paySheet).getResultIntent());
        AppRunner.idle();
    }

    /**
     * A master page's 服务 tab: the card (its row, e.g. "八字详批 · 88") priced in the bottom bar and bought through its
     * 立即购买 with the agreement ticked; the pay sheet it starts (each step waits up to waitMs).
     */
    public static Intent serviceSheet(Activity page, String card, long waitMs) {
        String tab = page.getString(com.lanvovo.dashi.ucenter.R.string.ucenter_tab_service);
        // the tabs show once the page has its master: a busy machine gets there late
        assertTrue(AppRunner.waitForTexts(waitMs, tab).contains(tab) && AppRunner.click(tab));
        // the cards come with the page's data: the card is waited for before its tap
        assertTrue(AppRunner.waitForTexts(waitMs, card).contains(card) && AppRunner.click(card));
        AppRunner.waitForRequest("/v1/teacher_price", waitMs);
        String buy = page.getString(com.lanvovo.dashi.ucenter.R.string.call_setmeal_pay);
        List<String> texts = AppRunner.waitForTexts(waitMs, buy);
        assertTrue(texts.toString(), texts.contains(buy));
        AppRunner.tap(page.findViewById(com.lanvovo.dashi.ucenter.R.id.cb_agreement));
        assertTrue(AppRunner.click(buy));
        Intent pay = AppRunner.nextStarted(PayActivity.class, waitMs);
        assertNotNull("the pay sheet", pay);
        return pay;
    }

    /** The question page's "more" menu, its item (id, titled by the string title), and the page the item opens. */
    public static Activity fromMoreMenu(Activity detail, int item, int title) {
        AppRunner.tap(detail.findViewById(R.id.more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("more menu", menu);
        MenuItem found = menu.getMenu().findItem(item);
        assertNotNull("menu item " + item, found);
        assertEquals(detail.getString(title), found.getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(found);
        Activity page = AppRunner.next(10000);
        assertNotNull("the item's page", page);
        return page;
    }

    /**
     * The start as a new user makes it: launcher, terms agreed, phone login with a new number, then the home screen's
     * Consult tab (declining the master chat a new user is offered first); the tab's page.
     */
    public static Fragment consultTab(String phone) {
        AppRunner.server();
        return consultTab(LoginSteps.homeAfterLogin(phone));
    }

    /** From home: the Consult tab (declining the master chat a new user is offered first); the tab's page. */
    public static Fragment consultTab(Activity home) {
        AppRunner.tap(home.findViewById(com.lanvovo.dashi.home.R.id.home_main_tab_recommand));
        String decline = home.getString(com.lanvovo.dashi.home.R.string.home_chat_card_close);
        AppRunner.waitForTexts(15000, decline);
        assertTrue(AppRunner.click(decline));
        Fragment tab = consultTabIn(((FragmentActivity) home).getSupportFragmentManager());
        assertNotNull("the Consult tab is the DaShi tab", tab);
        return tab;
    }

    /** As a user goes: logged in by phone from the start, the Consult tab, the master's row: the master's page. */
    public static Activity masterPage(String phone, String master) {
        return masterFromTab(consultTab(phone), master);
    }

    /** On the Consult tab, a board's "more" (down the list until a board shows): the leaderboard it starts. */
    public static Intent boardFromTab(Fragment tab) {
        return boardFromTab(tab, 0);
    }

    /** On the Consult tab, the "more" of the boards' strip's given board (0 good reviews, 1 repurchases, 2 popularity). */
    public static Intent boardFromTab(Fragment tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.base_refresh_list);
        View more = null;
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; more == null && System.currentTimeMillis() < end; i = (i + 1) % Math.max(1, list.getAdapter().getItemCount())) {
            list.scrollToPosition(i);
            AppRunner.idle();
            RecyclerView strip = list.findViewById(R.id.server_top_list_horizontal_rv);
            if (strip != null) {
                strip.scrollToPosition(position);
                AppRunner.idle();
                RecyclerView.ViewHolder card = strip.findViewHolderForAdapterPosition(position);
                more = card == null ? null : card.itemView.findViewById(R.id.server_top_bg);
            }
        }
        assertNotNull("a board's more", more);
        AppRunner.tap(more);
        Intent board = AppRunner.nextStarted(TopListActivity.class, 5000);
        assertNotNull("leaderboard opened", board);
        return board;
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

    /** On the Consult tab, the master's row (down the list until it shows): the master's page. */
    public static Activity masterFromTab(Fragment tab, String master) {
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
}
