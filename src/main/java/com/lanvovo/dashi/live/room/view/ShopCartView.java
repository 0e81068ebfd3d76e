/*
 * Declares the shop cart as a Component with show, hide, a visibility query, and updates from an
 * IMShopCartModel.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;

public interface ShopCartView extends Component {
    void showCart();

    void hideCart();

    boolean isCartVisible();

    void updateCart(IMShopCartModel shopCartModel);
}
