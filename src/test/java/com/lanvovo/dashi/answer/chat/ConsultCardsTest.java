package com.lanvovo.dashi.answer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.item.SeeReportItem;
import com.lanvovo.dashi.answer.chat.item.VersionTooLowMsgItem;
import com.lanvovo.dashi.answer.chat.item.VoiceReceivingViewBinder;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.State;

/**
 * 小林 chats with 周大师 in a free room, and the master's app sends him its cards (a coupon, goods, a relax tool,
 * an assessment and its result, a service report), a voice still without its media and a kind this version doesn't know:
 * each shows as its card and its button opens what the card offers; the voice shows as loading, the unknown kind as
 * the version row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultCardsTest {

    private static final String ME = "100001";
    private static final String MASTER = "100002";

    @Test
    public void theMastersCardsShowAndOpenWhatTheyOffer() throws Exception {
        State state = AppRunner.server().state();
        Activity room = ChatSteps.roomFromMasterPage(State.str(state.user(ME), "phone"), "周大师");
        String roomId = room.getIntent().getStringExtra("extra_room_id");
        ChatSteps.MasterApp master = new ChatSteps.MasterApp(MASTER, roomId);
        master.send(msg(10, "coupon", "{amount: '20', mininum: '50', describe: '新客专享', duration: 604800}"));
        master.send(msg(11, "goods", "{goods_id: '7', title: '开光水晶手串', category_name: '饰品', price: '168', quantity: 5,"
                + " like_num: 12, like_user: [], detail_url: 'https://shop.example/goods/7'}"));
        master.send(msg(16, null, null, "tool_type", "concentration", "tool_name", "专注力训练"));
        master.send(msg(18, "assess_tools", "{assess_id: '1', title: '情感状态测评', content: '十道题看清你现在的感情状态', num: 10, is_finish: false}"));
        master.send(msg(19, "assess_result", "{assess_id: '1', uid: '" + ME + "', title: '你的感情状态：平稳'}"));
        master.send(msg(25, "service_report", "{link: 'https://report.example/r/1'}"));
        master.send(msg(3, null, null, "media_time", "6"));
        master.send(msg(8, null, null, "content", "新版本的消息"));

        // the coupon: a coupon of the user's, used through the master's set meal
        View coupon = ChatSteps.row(room, R.id.coupon_status);
        assertEquals(1, state.where("prizes", p -> ME.equals(State.str(p, "uid")) && MASTER.equals(State.str(p, "teacher_uid"))
                && "20".equals(State.str(p, "value"))).size());
        assertTrue(AppRunner.textsIn(coupon).toString(), AppRunner.textsIn(coupon).contains(room.getString(R.string.answer_ask_question_use_now)));
        assertEquals(MASTER, opens(coupon, "com.lanvovo.dashi.call.setmeal.SetmealActivity").getStringExtra("extra_id"));
        assertEquals("https://shop.example/goods/7", url(opens(ChatSteps.row(room, R.id.goods_title), WEB)));
        Intent assess = opens(ChatSteps.row(room, R.id.assess_title), "com.lanvovo.dashi.answer.assess.AssessListActivity");
        assertEquals(roomId, assess.getStringExtra("extra_room_id"));
        Intent result = opens(ChatSteps.find(ChatSteps.row(room, R.id.btn_look), room.getString(R.string.answer_chat_assess_result_look)),
                "com.lanvovo.dashi.answer.assess.AssessListActivity");
        assertEquals(ME, result.getStringExtra("ext_data_1"));
        Intent tool = opens(ChatSteps.row(room, R.id.tool_name), "com.lanvovo.dashi.relax.detail.RelaxDetailActivity");
        assertEquals("concentration", tool.getStringExtra("ext_data"));
        assertEquals("https://report.example/r/1", url(opens(ChatSteps.row(room, "report", holder(SeeReportItem.class)), WEB)));
        // the voice whose media hasn't come yet shows as loading
        ChatSteps.row(room, "voice loading", holder(VoiceReceivingViewBinder.class));
        master.close();

        // back in the room later, its history shows the kind this version doesn't know as the version row
        Activity again = AppRunner.launch(room.getIntent());
        View version = ChatSteps.row(again, "version row", holder(VersionTooLowMsgItem.class));
        assertEquals(List.of(again.getString(R.string.answer_ask_teacher_chat_version_too_low_tip)), AppRunner.textsIn(version));
    }

    private static final String WEB = "com.lanvovo.dashi.home.web.LingJiWebActivity";

    /** Taps the card: the screen it starts. */
    private static Intent opens(View view, String screen) {
        AppRunner.tap(view);
        Intent started = AppRunner.nextStarted(5000);
        assertNotNull(screen, started);
        assertEquals(screen, started.getComponent().getClassName());
        return started;
    }

    private static String url(Intent web) {
        return ((WebIntentParams) web.getParcelableExtra("com_mmc_web_intent_params")).getUrl();
    }

    /** A row drawn by the binder (its holder is the binder's nested class). */
    private static java.util.function.Predicate<androidx.recyclerview.widget.RecyclerView.ViewHolder> holder(Class<?> binder) {
        return h -> h.getClass().getEnclosingClass() == binder;
    }

    /** A message of the kind with its card under key (JSON) and flat pairs. */
    private static JsonObject msg(int kind, String key, String card, String... pairs) {
        JsonObject m = new JsonObject();
        m.addProperty("msg_type", kind);
        if (key != null) m.add(key, JsonParser.parseString(card));
        for (int i = 0; i < pairs.length; i += 2) m.addProperty(pairs[i], pairs[i + 1]);
        return m;
    }
}
