/*
 * Keeps a queue of candidates fetched page by page and shows only its head. Each like or pass
 * removes the head and reports the choice. It then shows the new head or, once the queue is empty,
 * fetches the next page. page counts the pages already received, so each request asks for page +
 * 1. A successful like that returns a plate id opens that plate's reading.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionUser;
import com.lanvovo.dashi.home.databinding.HomeCompositionLoveFoundFragmentBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 心动合盘: candidates one at a time; "like" makes a plate with the candidate and opens its
 * reading, "pass" shows the next one. The next page is asked for when the candidates run out.
 */
@Route(path = "/home/composition/love_found")
public class CompositionLoveFoundActivity extends BaseLingJiActivity {

    private static final String TAG = "CompositionLoveFoundActivity";
    private HomeCompositionLoveFoundFragmentBinding binding;
    private final List<CompositionUser> candidates = new ArrayList<>();
    /**
     * Starting at 0 makes the first request ask for page 1.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.home_composition_love_found_fragment;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeCompositionLoveFoundFragmentBinding.bind(((ViewGroup) root).getChildAt(0));
        binding.like.setOnClickListener(v -> mark(true));
        binding.del.setOnClickListener(v -> mark(false));
        loadNext();
    }

    private void loadNext() {
        CompositionApi.getLoveFound(this, TAG, page + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(this::onLoaded, error -> showNetError());
    }

    private void onLoaded(HttpModel<HttpListModel<CompositionUser>> model) {
        if (HttpModel.dataSuccess(model) && model.getData().getList() != null) {
            // page rises only when a list came back, so a failed fetch asks for the same page
            // again next time.
            page++;
            candidates.addAll(model.getData().getList());
        } else if (!model.success()) {
            showToast(model.getMsg());
        }
        // Called on every reply, failures included, so the empty state appears when nothing could
        // be loaded.
        showCurrent();
    }

    private void showCurrent() {
        boolean has = !candidates.isEmpty();
        binding.resultPage.setVisibility(has ? View.VISIBLE : View.GONE);
        // The count includes the candidate on screen: with 5 queued it reads 5.
        binding.remainCount.setText(String.valueOf(candidates.size()));
        if (has) {
            CompositionUser user = candidates.get(0);
            // The location is added after a separator only when present; a nickname with an empty
            // location shows alone.
            binding.title.setText(TextUtils.isEmpty(user.getLocation()) ? user.getNickname()
                    : user.getNickname() + " · " + user.getLocation());
        } else {
            binding.title.setText(R.string.home_composition_no_candidate);
        }
    }

    private void mark(boolean like) {
        // Taps are ignored while the queue is empty, including while a fetch for the next page is
        // in flight.
        if (candidates.isEmpty()) {
            return;
        }
        // The head is removed before the server answers, so the next candidate appears at once and
        // a failed mark does not bring this one back.
        CompositionUser user = candidates.remove(0);
        CompositionApi.markLoveFound(this, TAG, user.getUid(), like)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    if (!model.success()) {
                        showToast(model.getMsg());
                    } else if (like && model.getData() != null && !TextUtils.isEmpty(model.getData().getAlloyPlateId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("alloyPlateId", model.getData().getAlloyPlateId());
                        ServiceRouter.navigate("/home/composition/detail", bundle);
                    }
                }, error -> showNetError());
        // This is decided right after sending, not after the reply, so the next page can be
        // requested while the mark is still in flight; in that case showCurrent runs later from
        // onLoaded.
        if (candidates.isEmpty()) {
            loadNext();
        } else {
            showCurrent();
        }
    }
}
