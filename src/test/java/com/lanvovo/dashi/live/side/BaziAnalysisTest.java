package com.lanvovo.dashi.live.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.BaziActivity;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

/**
 * The character analysis of /live/live_bazi (analyze type DISPOSITION_ANALYZE): the traits of the
 * birthday's day master and its sections are shown; save and send belong to the chart only.
 */
@RunWith(RobolectricTestRunner.class)
public class BaziAnalysisTest {

    @Test
    public void theAnalysisOfABirthdayDescribesItsDayMaster() {
        AppRunner.server();
        // 15 June 1990, 10:30 in Beijing: the day pillar is 辛亥, a yin metal day master.
        long birthday = LocalDateTime.of(1990, 6, 15, 10, 30).toEpochSecond(ZoneOffset.ofHours(8));
        Intent intent = new Intent(AppRunner.app(), BaziActivity.class);
        intent.putExtra("extra_gender", 0);
        intent.putExtra("extra_birthday", birthday);
        intent.putExtra("extra_analyze_type", AnalyzeTypeEnum.DISPOSITION_ANALYZE);
        intent.putExtra("extra_has_send", true);
        Activity page = AppRunner.launch(intent);

        List<String> texts = AppRunner.waitForTexts(8000, "真实的你", "旁人眼中的你");
        assertTrue(texts.toString(), texts.contains("真实的你"));
        assertTrue(texts.contains("旁人眼中的你"));
        boolean traits = false;
        for (String t : texts) {
            traits |= t.startsWith("日主辛属阴金");
        }
        assertTrue(texts.toString(), traits);
        assertEquals(View.GONE, page.findViewById(R.id.live_bazi_send).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.live_bazi_save).getVisibility());
    }
}
