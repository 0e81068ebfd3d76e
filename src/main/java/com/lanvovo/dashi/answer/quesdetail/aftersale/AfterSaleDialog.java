package com.lanvovo.dashi.answer.quesdetail.aftersale;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;
import com.lanvovo.dashi.answer.quesdetail.reward.QuesDetailStateUtils;

/**
 * The answered question's "more" menu: consult again (0), refund (1, when refunds are open to
 * the user: the closed question allows one or the question's VIP info gives the right), delete (2) and after-sale (3, when an after-sale can be started or has been). The
 * chosen position goes to the listener.
 */
public class AfterSaleDialog {

    public static final int POSITION_CONSULT_AGAIN = 0;
    public static final int POSITION_REFUND = 1;
    public static final int POSITION_DELETE = 2;
    public static final int POSITION_AFTER_SALE = 3;

    private final Context context;
    private final boolean closedCanRefund;
    private QuesInfoModel quesInfo;
    private OnPositionSelected onPositionSelected;

    private AfterSaleDialog(Context context, boolean closedCanRefund, QuesInfoModel quesInfo) {
        this.context = context;
        this.closedCanRefund = closedCanRefund;
        this.quesInfo = quesInfo;
    }

    public static AfterSaleDialog create(Context context, boolean closedCanRefund, QuesInfoModel quesInfo) {
        return new AfterSaleDialog(context, closedCanRefund, quesInfo);
    }

    /** The question the menu's items are built from when it shows next. */
    public void setQuesInfo(QuesInfoModel quesInfo) {
        this.quesInfo = quesInfo;
    }

    public void setOnPositionSelected(OnPositionSelected onPositionSelected) {
        this.onPositionSelected = onPositionSelected;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        Menu items = menu.getMenu();
        items.add(Menu.NONE, POSITION_CONSULT_AGAIN, POSITION_CONSULT_AGAIN, R.string.answer_ask_question_one_again);
        // A refund is offered where the closed question allows one, or where the question's VIP
        // info gives the asker the refund right.
        if (QuesDetailStateUtils.canRefundForUser(closedCanRefund)
                || (quesInfo != null && quesInfo.getVip() != null && quesInfo.getVip().isRefund())) {
            items.add(Menu.NONE, POSITION_REFUND, POSITION_REFUND, R.string.answer_refund_right);
        }
        items.add(Menu.NONE, POSITION_DELETE, POSITION_DELETE, R.string.answer_mine_order_delete);
        if (QuesDetailStateUtils.isAfterSaleAvailable(quesInfo) || QuesDetailStateUtils.isAfterSaleDone(quesInfo)) {
            items.add(Menu.NONE, POSITION_AFTER_SALE, POSITION_AFTER_SALE, R.string.answer_after_sale);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (onPositionSelected != null) {
                onPositionSelected.onPositionSelected(item.getItemId());
            }
            return true;
        });
        menu.show();
    }

    public interface OnPositionSelected {
        void onPositionSelected(int position);
    }
}
