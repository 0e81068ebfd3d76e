/*
 * Carries a single title string, passed unchanged to the BaseTitleModel constructor, as a title
 * model.
 */
package com.lanvovo.dashi.ucenter.tcenter.model.title;

import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;

/**
 * 标题标识
 */
public class UCenterUserTitleModel extends BaseTitleModel {
    private static final long serialVersionUID = -890290648221766640L;

    public UCenterUserTitleModel(String title) {
        super(title);
    }
}
