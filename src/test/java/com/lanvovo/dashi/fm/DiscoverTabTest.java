package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.program.ProgramsActivity;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** F1: the home screen's Discover tab (FMService.getRecommendFragment) lists the recommended albums, newest first; a tap opens the album. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    private static final String OLDER_ALBUM = "每日星座";
    private static final String NEWER_ALBUM = "八字小课堂";

    private static List<String> shownAlbums() {
        List<String> out = new ArrayList<>();
        for (String text : AppRunner.texts()) {
            if (text.equals(OLDER_ALBUM) || text.equals(NEWER_ALBUM)) {
                out.add(text);
            }
        }
        return out;
    }

    private static List<String> waitForAlbums(int count) {
        long end = System.currentTimeMillis() + 5000;
        List<String> shown = shownAlbums();
        while (shown.size() < count && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shown = shownAlbums();
        }
        return shown;
    }

    @Test
    public void theDiscoverTabListsTheRecommendedAlbumsAndOpensOne() {
        AppRunner.server();
        // As the home screen gets it: the provider the route table serves at /fms/main, its Discover tab by class name.
        FMService fmService = ServiceRouter.getService("/fms/main");
        assertNotNull(fmService);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = Fragment.instantiate(host, fmService.getRecommendFragment(), new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppRunner.idle();

        assertEquals(List.of(NEWER_ALBUM, OLDER_ALBUM), waitForAlbums(2));

        AppRunner.click(OLDER_ALBUM);
        Intent album = AppRunner.nextStarted(3000);
        assertNotNull(album);
        assertEquals(ProgramsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("601", album.getStringExtra("key_album_id"));
    }
}
