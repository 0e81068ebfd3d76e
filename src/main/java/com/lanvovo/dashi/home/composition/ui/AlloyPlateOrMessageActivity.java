/*
 * Shows two lists in a ViewPager, one of plate records and one of messages. Each list is a
 * RecyclerView built in code and fed by its own adapter over a list field. Both lists are
 * refetched from page 1 on every onResume, then cleared and refilled on the main thread. The tab
 * highlight follows the pager through selectTab, and tapping a tab label moves the pager. Row taps
 * route to other screens with the plate id in a Bundle under alloyPlateId.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.composition.model.CompositionRecordModel;
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageListItemBinding;
import com.lanvovo.dashi.home.databinding.HomeCompoundRecordItemBinding;
import com.lanvovo.dashi.home.databinding.HomeFragmentAlloyPlateOrMessageBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import mmc.image.ImageLoader;

/**
 * 合盘记录 / 合盘留言 (extra key_current_index: 0 records, 1 messages). A record opens the plate's
 * reading and can be deleted; a message opens the plate's message board.
 */
@Route(path = "/home/composition/alloy_plate_or_message")
public class AlloyPlateOrMessageActivity extends BaseLingJiActivity {

    /**
     * Passed as the tag argument to each CompositionApi call in this class.
     */
    private static final String TAG = "AlloyPlateOrMessageActivity";
    private HomeFragmentAlloyPlateOrMessageBinding binding;
    /**
     * Backing lists for the two adapters; they are changed only in subscribe callbacks on the main
     * thread, each followed by a notify call, so an adapter never sees a size change it was not
     * told about.
     */
    private final List<CompositionRecordModel> records = new ArrayList<>();
    private final List<CompositionMessageModel> messages = new ArrayList<>();
    /**
     * Each row captures its own record in the click listeners, so a tap acts on that record rather
     * than on whatever sits at the position later.
     */
    private final RecyclerView.Adapter<RecordHolder> recordAdapter = new RecyclerView.Adapter<RecordHolder>() {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(HomeCompoundRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            CompositionRecordModel record = records.get(position);
            holder.item.tvOwnName.setText(record.getOwnName());
            holder.item.tvFriendName.setText(record.getFriendName());
            // String.valueOf hands setText a CharSequence; passing an int would make setText look
            // it up as a string resource id.
            holder.item.tvScore.setText(String.valueOf(record.getScore()));
            holder.item.tvTag.setText(record.getTag());
            ImageLoader.getInstance().displayAvatar(AlloyPlateOrMessageActivity.this, record.getOwnAvatar(), holder.item.ivOwn, R.drawable.base_def_img_min_button);
            ImageLoader.getInstance().displayAvatar(AlloyPlateOrMessageActivity.this, record.getFriendAvatar(), holder.item.ivFriend, R.drawable.base_def_img_min_button);
            // Opens the reading screen; open puts the record id under alloyPlateId, the key
            // CompositionDetailActivity reads.
            holder.item.clContainer.setOnClickListener(v -> open("/home/composition/detail", record.getId()));
            // The delete request goes to the server first; the row disappears only when the reply
            // reports success.
            holder.item.tvDelete.setOnClickListener(v -> deleteRecord(record));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    };
    /**
     * Message rows show only the content text; tapping it opens the message board of the plate
     * that message belongs to.
     */
    private final RecyclerView.Adapter<MessageHolder> messageAdapter = new RecyclerView.Adapter<MessageHolder>() {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(HomeCompositionMessageListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            CompositionMessageModel message = messages.get(position);
            holder.item.content.setText(message.getContent());
            holder.item.content.setOnClickListener(v -> open("/home/composition/message", message.getAlloyPlateId()));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_alloy_plate_or_message;
    }

    @Override
    public void onBindView(View root) {
        // Binds to the first child of root, not to root itself, so the layout from getLayoutId is
        // expected at index 0 of root.
        binding = HomeFragmentAlloyPlateOrMessageBinding.bind(((ViewGroup) root).getChildAt(0));
        // Both pages are created once and reused; the pager adapter adds and removes these same
        // views instead of inflating new ones. Their order matches the tab click handlers below.
        final RecyclerView[] pages = {list(recordAdapter), list(messageAdapter)};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key object, so instantiateItem's return value is compared
                // by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view on destroy lets instantiateItem add the same RecyclerView
                // again later; adding a view that still has a parent would throw.
                container.removeView((View) object);
            }
        });
        // Keeps the tab labels in step with swipes; label taps go through setCurrentItem, which
        // also fires this listener when the page changes.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        binding.compoundRecord.setOnClickListener(v -> binding.viewPager.setCurrentItem(0));
        binding.compoundMessage.setOnClickListener(v -> binding.viewPager.setCurrentItem(1));
        binding.backImage.setOnClickListener(v -> finish());
        // Any value other than 1, a missing extra included, opens the records page; for example, 2
        // falls back to page 0.
        int index = getIntent().getIntExtra("key_current_index", 0);
        binding.viewPager.setCurrentItem(index == 1 ? 1 : 0);
        // setCurrentItem(0) on a fresh pager does not fire onPageSelected because the item does
        // not change, so the tab state is set here directly.
        selectTab(binding.viewPager.getCurrentItem());
    }

    /**
     * Runs on first show and on every return from another screen, so changes made on screens
     * opened from here appear on return. The two requests finish in any order because they touch
     * separate lists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRecords();
        loadMessages();
    }

    /**
     * Builds a vertical list for one pager page; the adapter stays attached for the activity's
     * lifetime.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    private void selectTab(int position) {
        binding.compoundRecord.setSelected(position == 0);
        binding.compoundMessage.setSelected(position == 1);
    }

    /**
     * Fetches page 1 of the records and replaces the whole list with it.
     */
    private void loadRecords() {
        CompositionApi.getRecords(this, TAG, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    // The list is cleared before the reply is checked, so a failed or empty reply
                    // leaves the page empty rather than showing stale rows.
                    records.clear();
                    if (model.success() && model.getData() != null && model.getData().getList() != null) {
                        records.addAll(model.getData().getList());
                    }
                    recordAdapter.notifyDataSetChanged();
                }, error -> showNetError());
    }

    private void loadMessages() {
        CompositionApi.getMessages(this, TAG, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    messages.clear();
                    if (model.success() && model.getData() != null && model.getData().getList() != null) {
                        messages.addAll(model.getData().getList());
                    }
                    // The badge counts the messages in this reply: with 3 messages it shows 3, and
                    // with none it is hidden.
                    binding.unreadCount.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
                    binding.unreadCount.setText(String.valueOf(messages.size()));
                    messageAdapter.notifyDataSetChanged();
                }, error -> showNetError());
    }

    /**
     * After success, remove relies on the model's equals; if a reload has refilled the list in the
     * meantime and no element matches, nothing is removed.
     */
    private void deleteRecord(CompositionRecordModel record) {
        CompositionApi.deleteRecord(this, TAG, record.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    if (model.success()) {
                        records.remove(record);
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        // When the server refuses the delete, the row stays and the server's
                        // message is shown.
                        showToast(model.getMsg());
                    }
                }, error -> showNetError());
    }

    /**
     * Both row types route with the same Bundle key, alloyPlateId, which the detail and message
     * screens read from their extras.
     */
    private void open(String path, String alloyPlateId) {
        Bundle bundle = new Bundle();
        bundle.putString("alloyPlateId", alloyPlateId);
        ServiceRouter.navigate(path, bundle);
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches row views without findViewById.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        final HomeCompoundRecordItemBinding item;

        RecordHolder(HomeCompoundRecordItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final HomeCompositionMessageListItemBinding item;

        MessageHolder(HomeCompositionMessageListItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
