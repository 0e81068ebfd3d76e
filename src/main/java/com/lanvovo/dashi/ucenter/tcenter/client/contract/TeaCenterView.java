package com.lanvovo.dashi.ucenter.tcenter.client.contract;

import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2;

/**
 * The teacher home page as TeaCenterClient sees it.
 */
public interface TeaCenterView extends TeaCenterClient2.TeaCenterUI {
}
