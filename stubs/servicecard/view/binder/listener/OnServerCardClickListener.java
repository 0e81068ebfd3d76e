// Stand-in for the maker's service-card listener (not served; package named by its callers): the
// tap on a live room's service card, with its row and card.
package servicecard.view.binder.listener;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

public interface OnServerCardClickListener {

    void onServerCardClick(int position, IMServerCardModel data);
}
