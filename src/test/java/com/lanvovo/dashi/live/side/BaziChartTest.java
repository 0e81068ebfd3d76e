package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.BaziActivity;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

/**
 * The birth chart of /live/live_bazi, opened from the room with the extras LiveApplyManager.openBazi
 * puts (gender, birthday, analyze type, has-send); it shows the four pillars and the first luck cycle of
 * that birthday, and "send" hands the chart back to the room as a saved picture.
 */
@RunWith(RobolectricTestRunner.class)
public class BaziChartTest {

    @Test
    public void theChartOfABirthdayShowsItsPillarsAndIsSentBackAsAPicture() {
        AppRunner.server();
        // 15 June 1990, 10:30 in Beijing: 庚午 year, 壬午 month, 辛亥 day, 癸巳 hour; a man born in a
        // yang year counts his luck forward from the month, so the first cycle is 癸未.
        long birthday = LocalDateTime.of(1990, 6, 15, 10, 30).toEpochSecond(ZoneOffset.ofHours(8));
        Intent intent = new Intent(AppRunner.app(), BaziActivity.class);
        intent.putExtra("extra_gender", 1);
        intent.putExtra("extra_birthday", birthday);
        intent.putExtra("extra_analyze_type", AnalyzeTypeEnum.BA_ZI);
        intent.putExtra("extra_has_send", true);
        Activity page = AppRunner.launch(intent);

        List<String> texts = AppRunner.waitForTexts(8000, "庚午", "壬午", "辛亥", "癸巳", "癸未");
        assertTrue(texts.toString(), texts.contains("庚午"));
        assertTrue(texts.contains("壬午"));
        assertTrue(texts.contains("辛亥"));
        assertTrue(texts.contains("癸巳"));
        assertTrue(texts.toString(), texts.contains("癸未"));

        assertTrue(AppRunner.click(page.getString(R.string.live_bazi_send)));
        AppRunner.waitUntil(5000, page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("extra_ba_zi_analyze_result_path");
        assertNotNull(path);
        assertTrue(new File(path).length() > 0);
    }
}
