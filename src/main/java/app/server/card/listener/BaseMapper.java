/*
 * Callback contract that passes a selected id together with its service card model.
 */
package app.server.card.listener;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

public interface BaseMapper {

    void onSelect(int selectId,IMServerCardModel serverCardModel);
}
