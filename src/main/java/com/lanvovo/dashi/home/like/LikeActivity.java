/*
 * Shows a list built from a JSON reply string passed as an extra. readData takes the reply's
 * data.data node with Gson's tree API, reads an optional header and an entry list from it, and
 * fills entries. EntryAdapter shows those entries through the string helper, and tapping an entry
 * with a non-empty action sends it to SchemeDispatcher.
 */
package com.lanvovo.dashi.home.like;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.databinding.HomeLikeFragmentBinding;
import com.lanvovo.dashi.home.databinding.HomeLikeItemBinding;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader;

/**
 * 猜你喜欢 (extra key_dispatcher_data): what the dispatcher dictionary picked for the user, the
 * JSON reply kept by DispatchRouter. Its data gives a title, a hint and a list of entries
 * (image, cover, title, hint, action, action_content); an entry opens its action.
 */
@Route(path = "/home/like")
public class LikeActivity extends BaseLingJiActivity {

    private HomeLikeFragmentBinding binding;
    /**
     * JsonObject entries in reply order; filled by readData from onBindView and read by the
     * adapter.
     */
    private final List<JsonObject> entries = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_like_fragment;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeLikeFragmentBinding.bind(root);
        binding.backText.setOnClickListener(v -> finish());
        binding.refreshList.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshList.setAdapter(new EntryAdapter());
        binding.refreshLayout.setEnableLoadMore(false);
        // Nothing reloads: a pull only ends the refresh at once, and load-more is off.
        binding.refreshLayout.setOnRefreshListener(layout -> binding.refreshLayout.finishRefresh());
        readData(getIntent().getStringExtra("key_dispatcher_data"));
    }

    private void readData(String json) {
        // A null or empty extra returns before notifying, leaving the list empty and the header as
        // the layout has it.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
            JsonElement dataElement = reply.get("data");
            // A missing or non-object "data" makes dispatch null, which ends at the check below.
            JsonObject dispatch = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
            JsonElement data = dispatch == null ? null : dispatch.get("data");
            // Returns without notifying; entries are still empty, so nothing changes on screen.
            if (data == null || data.isJsonNull()) {
                return;
            }
            JsonArray list = null;
            // Two shapes are accepted: data is itself the entry array, or an object with title,
            // hint and list; in the array shape the header texts are not set.
            if (data.isJsonArray()) {
                list = data.getAsJsonArray();
            } else if (data.isJsonObject()) {
                JsonObject object = data.getAsJsonObject();
                binding.titleText.setText(string(object, "title"));
                binding.hintText.setText(string(object, "hint"));
                if (object.has("list") && object.get("list").isJsonArray()) {
                    list = object.getAsJsonArray("list");
                }
            }
            if (list != null) {
                for (JsonElement element : list) {
                    // Non-object elements are skipped: for [{"title":"A"},5] only one entry is
                    // kept.
                    if (element.isJsonObject()) {
                        entries.add(element.getAsJsonObject());
                    }
                }
            }
        } catch (RuntimeException e) {
            // Parse or cast failures, such as bad JSON or a non-object top level, land here;
            // entries added before the failure stay and are still shown.
            e.printStackTrace();
        }
        binding.refreshList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Never returns null: a missing key or JSON null gives "", a primitive gives its text (5 gives
     * "5", true gives "true"), and an object or array gives its JSON.
     */
    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private class EntryAdapter extends RecyclerView.Adapter<EntryHolder> {
        @NonNull
        @Override
        public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryHolder(HomeLikeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
            // The click lambda captures this entry, so it stays correct when the holder is
            // recycled and rebound.
            JsonObject entry = entries.get(position);
            holder.item.title.setText(string(entry, "title"));
            holder.item.hint.setText(string(entry, "hint"));
            // A missing image key passes "" to ImageLoader along with the rect placeholder.
            ImageLoader.getInstance().display(LikeActivity.this, string(entry, "image"), holder.item.image, R.drawable.base_def_img_rect);
            ImageLoader.getInstance().display(LikeActivity.this, string(entry, "cover"), holder.item.cover, R.drawable.base_def_img_rect);
            holder.itemView.setOnClickListener(v -> {
                String action = string(entry, "action");
                if (!TextUtils.isEmpty(action)) {
                    SchemeDispatcher.handleMessage(LikeActivity.this, action, string(entry, "action_content"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final HomeLikeItemBinding item;

        EntryHolder(HomeLikeItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
