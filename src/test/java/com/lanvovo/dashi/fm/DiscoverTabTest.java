package com.lanvovo.dashi.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.fm.program.ProgramsActivity;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** F1: the home screen's Discover tab (FMService.getRecommendFragment) lists the recommended albums, newest first; a tap opens the album. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    private static final String OLDER_ALBUM = "每日星座";
    private static final String NEWER_ALBUM = "八字小课堂";

    @Test
    public void theDiscoverTabListsTheRecommendedAlbumsAndOpensOne() {
        AppRunner.server();
        // As the home screen gets it: the provider the route table serves at /fms/main, its Discover tab by class name.
        FMService fmService = ServiceRouter.getService("/fms/main");
        assertNotNull(fmService);
        AppRunner.showFragment(fmService.getRecommendFragment(), new Bundle());
        AppRunner.idle();

        assertEquals(List.of(NEWER_ALBUM, OLDER_ALBUM), AppRunner.waitForShown(5000, 2, OLDER_ALBUM, NEWER_ALBUM));

        AppRunner.click(OLDER_ALBUM);
        Intent album = AppRunner.nextStarted(3000);
        assertNotNull(album);
        assertEquals(ProgramsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("601", album.getStringExtra("key_album_id"));
    }
}
