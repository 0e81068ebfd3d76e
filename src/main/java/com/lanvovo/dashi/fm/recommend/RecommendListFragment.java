/*
 * Reuses BroadcastStationFragment's paged list and swaps only the request. request(toPage) fetches
 * that page of the recommended FM list with the inherited PAGE_SIZE, an empty string argument and
 * TAG as the request label.
 */
package com.lanvovo.dashi.fm.recommend;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.main.fm.BroadcastStationFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * Similar recommendations (/fm/recommend_list): the recommended FM list, page by page; a tap
 * opens the album.
 */
public class RecommendListFragment extends BroadcastStationFragment {
    private static final String TAG = "RecommendListFragment";

    /**
     * A static field so callers write RecommendListFragment.Companion.newInstance(bundle), the
     * same call shape as a Kotlin companion object.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public RecommendListFragment newInstance(android.os.Bundle bundle) {
            RecommendListFragment fragment = new RecommendListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        return FmApi.getRecommendFmList(getHostActivity(), TAG, toPage, "", PAGE_SIZE);
    }
}
