package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.talvavan.lingjidashi.base.lib.utils.wallet.balance.WalletBalancesModel;

import io.reactivex.Wwwwwwwww;

public interface RoomWalletView extends Component {
    Wwwwwwwww<WalletBalancesModel> loadBalance();

    /**
     * Paged load; whether page numbering starts at 0 or 1 is not fixed here.
     */
    Wwwwwwwww<WalletBalancesModel> loadWalletPage(int page);
}
