/*
 * Lets the user pick one to three tags from a flowing list and returns the chosen tag texts to a
 * callback. onBindView creates the shared tagModels list and the adapter that renders it, then
 * wires the confirm button; showTags fills that same list, attaches the adapter and installs the
 * toggle logic on the tag layout. Each TagModel carries its own selected flag, which both the tap
 * handler and the confirm handler read, and every change is followed by notifyDataChanged so the
 * adapter redraws each tag with its selected or unselected style. The dialog cannot be cancelled
 * by back or an outside touch, so confirm is the only way out.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.callback.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagDialog extends BaseDialog {
    // Upper limit of tags that can be selected at the same time
    private static final int maxSelectCount = 3;

    private TagFlowLayout tagLayout;
    private TextView confirmView;

    private TagAdapter adapter;
    /**
     * Receives only the selected tag texts, in the order the tags were passed to showTags.
     */
    private ItemClickListener<List<String>> selectCallback;
    private List<TagModel> tagModels;

    public TagDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tag_dialog;
    }

    /**
     * Must be called after onBindView, since tagModels and adapter are created there; each call
     * clears the previous tags and their selections before adding new ones.
     */
    public void showTags(List<String> tag,ItemClickListener<List<String>> callback){
        selectCallback = callback;
        tagModels.clear();
        for (String s : tag) {
            tagModels.add(new TagModel(s));
        }
        tagLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
        // A tap on a selected tag always deselects it; a tap on an unselected tag counts the
        // current selections first and refuses with a toast when the limit is reached.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            TagModel model = tagModels.get(position);
            if(model.isSelect()){
                model.setSelect(false);
            }else {
                // Example: with three tags already selected, count is 3, which is at least
                // maxSelectCount, so the fourth tag stays unselected and no redraw happens.
                int count = 0 ;
                for (TagModel tagModel : tagModels) {
                    if(tagModel.isSelect()) {
                        count++;
                    }
                }
                if(count >= maxSelectCount){
                    ToastUtils.showToast(getDialogContext(),R.string.home_dispatch_tag_max);
                    return false;
                }
                model.setSelect(true);
            }
            adapter.notifyDataChanged();
            return false;
        });
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tagLayout = view.findViewById(R.id.tag_layout);
        confirmView = view.findViewById(R.id.confirm);
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClickView(View v) {
                // Collects the texts of the selected tags; with none selected it shows the
                // minimum-selection toast and keeps the dialog open.
                List<String> tags = new ArrayList<>();
                for (TagModel tagModel : tagModels) {
                    if(tagModel.isSelect() ){
                        tags.add(tagModel.getTag());
                    }
                }
                if(tags.size() <= 0){
                    ToastUtils.showToast(getDialogContext(),R.string.home_dispatch_tag_min);
                    return;
                }
                if(selectCallback != null){
                    selectCallback.onItemClick(tags);
                }
                dismiss();
            }
        });
        // Creating the list here means onBindView has to run before showTags, and the adapter and
        // tap handler both work on this same list instance.
        tagModels = new ArrayList<>();
        adapter = new TagAdapter(tagModels);
    }


    @Override
    protected int[] getDialogSize(int widthPixels, int heightPixels) {
        // Example: a 1080-pixel-wide screen gives 1080 * 0.78 = 842.4, truncated to 842, with the
        // height wrapping the content.
        int width = (int)(widthPixels * 0.78);
        return new int[]{width,ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    /**
     * Inflates a fresh item view for every position and chooses text color and background from the
     * model's selected flag at that moment.
     */
    public static class TagAdapter extends com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter<TagModel> {
        private LayoutInflater inflater;
        public TagAdapter(List<TagModel> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TagModel tagModel) {
            // The inflater is created from the first parent's context and then reused for all
            // later positions.
            if(inflater ==null){
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.home_tag_dialog_item,parent,false);
            TextView textView = view.findViewById(R.id.tag_name);
            if(tagModel.isSelect()){
                textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.base_txt_color_normal));
                textView.setBackgroundResource(R.drawable.home_tag_select);
            }else {
                textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.base_txt_color_normal_second));
                textView.setBackgroundResource(R.drawable.home_tag_unselect);
            }
            textView.setText(tagModel.getTag());
            return view;
        }
    }

    /**
     * Holds one tag text with its selected flag; the flag starts false, so new tags from showTags
     * begin unselected.
     */
    public static class TagModel implements Serializable{
        private static final long serialVersionUID = -8413275957021894486L;
        private String tag;
        private boolean select;

        public TagModel(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
