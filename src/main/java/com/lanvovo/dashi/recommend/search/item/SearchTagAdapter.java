/*
 * Turns each SearchTagModel into a TextView showing its keyword for a FlowLayout of tags, and can
 * give every tag the same background resource.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;

import java.util.List;

/**
 * Desc: tag
 */
public class SearchTagAdapter extends TagAdapter<SearchTagModel> {

    /**
     * Created lazily from the first parent's context in getView and reused for every later tag.
     */
    private LayoutInflater inflater;
    // background of each tag; 0 keeps the layout's own
    private int tagBackgroundRes;


    public SearchTagAdapter(List<SearchTagModel> initData) {
        super(initData);
    }

    /**
     * Use this constructor to replace the tag layout's background; the one-argument constructor
     * leaves the field at 0.
     */
    public SearchTagAdapter(List<SearchTagModel> initData, int tagBackgroundRes) {
        super(initData);
        this.tagBackgroundRes = tagBackgroundRes;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchTagModel model) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // A new view is inflated on every call; attachToRoot is false so inflate returns the
        // TextView itself rather than the parent, which the cast relies on.
        TextView tv = (TextView) inflater.inflate(R.layout.recommend_search_tag_item, parent, false);
        tv.setText(model.getKeyword());
        if (tagBackgroundRes != 0) {
            tv.setBackgroundResource(tagBackgroundRes);
        }
        return tv;
    }
}
