/*
 * Declares wallet loading as a Component, where both calls emit a WalletBalancesModel through an
 * Observable, one for the balance and one for a given page number.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.talvavan.lingjidashi.base.lib.utils.wallet.balance.WalletBalancesModel;

import io.reactivex.Observable;

public interface RoomWalletView extends Component {
    Observable<WalletBalancesModel> loadBalance();

    Observable<WalletBalancesModel> loadWalletPage(int page);
}
