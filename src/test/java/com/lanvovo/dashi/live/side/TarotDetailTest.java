package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.lanvovo.dashi.live.tarot.TarotDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * V6: /live/tarot_detail shows the three cards an applicant drew (from the seat profile passed as
 * extra_apply_seat_info) and "send" returns the spread as a saved picture under extra_tarot_path.
 */
@RunWith(RobolectricTestRunner.class)
public class TarotDetailTest {

    private static TarotModel card(String id, String name, String face, String emblem) {
        TarotModel m = new TarotModel();
        m.setId(id);
        m.setName(name);
        m.setFaceText(face);
        m.setEmblem(emblem);
        m.setImage(AppRunner.server().getUrl() + "/static/tarot_" + id + ".png");
        return m;
    }

    @Test
    public void theDrawnCardsAreShownAndSentBackAsOnePicture() {
        AppRunner.server();
        List<TarotModel> cards = new ArrayList<>();
        cards.add(card("1", "愚者", "(正位)", "新的开始"));
        cards.add(card("7", "战车", "(逆位)", "方向不明"));
        cards.add(card("18", "月亮", "(正位)", "不安与直觉"));
        SeatUpUserProfileModel profile = new SeatUpUserProfileModel();
        profile.setTarotIntro(cards);
        Intent intent = new Intent(AppRunner.app(), TarotDetailActivity.class);
        intent.putExtra("extra_apply_seat_info", profile);
        Activity page = AppRunner.launch(intent);

        List<String> texts = AppRunner.waitForTexts(3000, "愚者(正位)", "战车(逆位)", "月亮(正位)");
        assertTrue(texts.toString(), texts.contains("愚者(正位)"));
        assertTrue(texts.contains("战车(逆位)"));
        assertTrue(texts.contains("月亮(正位)"));
        assertTrue(texts.contains("不安与直觉"));

        assertTrue(AppRunner.click(page.getString(R.string.live_side_tarot_send)));
        AppRunner.waitUntil(5000, page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("extra_tarot_path");
        assertNotNull(path);
        assertTrue(new File(path).length() > 0);
    }
}
