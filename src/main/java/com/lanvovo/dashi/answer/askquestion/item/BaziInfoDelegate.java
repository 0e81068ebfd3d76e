package com.lanvovo.dashi.answer.askquestion.item;

import com.lanvovo.dashi.answer.askquestion.adapter.BaziAdapter;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.listener.item.OnItemClickListener;

/**
 * The bazi row of the ask page: BaziAdapter's row (summary, tap to check, delete), with the
 * choose and delete taps handed to item-click listeners.
 */
public class BaziInfoDelegate extends BaziAdapter {

    public BaziInfoDelegate(final OnItemClickListener<UserBaziInfoModel> itemChoose,
                            final OnItemClickListener<UserBaziInfoModel> itemDelete) {
        super(itemChoose::onItemClick, itemDelete::onItemClick);
    }
}
