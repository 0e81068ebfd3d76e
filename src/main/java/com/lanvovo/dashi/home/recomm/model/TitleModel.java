package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.home.recomm.ItemTypeEnum;

/**
 * Title row of a feed section. The "more" text is shown when given, or the default "more" when
 * showMore is true; tapping it reports the section type.
 */
public class TitleModel {

    private final String title;
    private final ItemTypeEnum type;
    private final String moreText;
    private final boolean showMore;

    public TitleModel(String title, ItemTypeEnum type, String moreText) {
        this.title = title;
        this.type = type;
        this.moreText = moreText;
        this.showMore = moreText != null && !moreText.isEmpty();
    }

    public TitleModel(String title, ItemTypeEnum type, boolean showMore) {
        this.title = title;
        this.type = type;
        this.moreText = null;
        this.showMore = showMore;
    }

    public String getTitle() {
        return title;
    }

    public ItemTypeEnum getType() {
        return type;
    }

    public String getMoreText() {
        return moreText;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
