/*
 * Shows the summary of a finished paid connection and runs the caller's callback from its bottom
 * button. After construction the caller invokes bindModel, which returns the same dialog for
 * chaining. It chooses one of two texts: with a nickname it turns the time line into one
 * highlighted sentence and hides the consumption row; otherwise it keeps the plain time line and
 * may reveal a refund amount.
 */
package com.lanvovo.dashi.live.room.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanvovo.dashi.live.R
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel
import com.talvavan.base.ext.onClick
import com.talvavan.base.ext.visible
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils
import android.widget.TextView
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder
import com.talvavan.lingjidashi.base.lib.view.BaseDialog

class ConnectEndDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val block: () -> Unit
) : BaseDialog(context, lifecycleOwner) {
    override fun getLayoutId(): Int = R.layout.live_room_connect_end_dialog

    // Looked up on each use: BaseDialog's constructor binds the content before this class's fields exist.
    private val tvBottom: TextView get() = findViewById<TextView>(R.id.tvBottom)!!
    private val vTime: TextView get() = findViewById<TextView>(R.id.vTime)!!
    private val vConsume: TextView get() = findViewById<TextView>(R.id.vConsume)!!
    private val llConsume: View get() = findViewById<View>(R.id.llConsume)!!
    private val returnMoney: TextView get() = findViewById<TextView>(R.id.returnMoney)!!

    override fun onBindView(view: View) {

        // The dialog is dismissed before the callback runs, so block executes with the dialog
        // already closed.
        tvBottom.onClick {
            dismiss()
            block.invoke()
        }
    }

    // 80% of the screen width, height wraps its content
    override fun getDialogSize(screenWidth: Int, screenHeight: Int): IntArray = intArrayOf((screenWidth * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Every view getter asserts non-null, so this must be called once the layout has been
     * inflated, or it throws.
     */
    fun bindModel(imPaidConnectModel: IMPaidConnectModel): ConnectEndDialog {
        val connectTime: Long = imPaidConnectModel.connectTime
        val formatHmsColon = TimeFormatUtils.formatHmsColon(connectTime)
        vTime.text = context.getString(R.string.live_room_connect_time, formatHmsColon)

        ServerCardBinder.setGoldPrice(context, imPaidConnectModel.consumeMoney, vConsume)
        if (!TextUtils.isEmpty(imPaidConnectModel.nickname)) {
            val spannable = SpanStringBuilder()
            spannable.append(context.getString(R.string.live_room_connect_end_with_name, imPaidConnectModel.nickname))
            // Minutes use truncating integer division: a connectTime of 150 shows 2, and 59 shows
            // 0.
            spannable.appendSpans((connectTime / 60).toString(), ForegroundColorSpan(context.resources.getColor(R.color.base_color_ffa719)))
            spannable.append(context.getString(R.string.live_room_minute))
            spannable.appendSpans(imPaidConnectModel.consumeMoney, ForegroundColorSpan(context.resources.getColor(R.color.base_color_ffa719)))
            spannable.append(context.getString(R.string.live_room_connect_end_cost_yb))
            // Replaces the text set just above, so in this branch the formatted duration is not
            // shown; the colour and size change only here.
            vTime.text = spannable
            vTime.setTextColor(context.resources.getColor(R.color.base_txt_color_normal_second))
            vTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            llConsume.visibility = View.GONE

        } else {
            // Without a nickname the consumption row stays as bound above, and the refund view is
            // revealed only when an amount is present.
            if (!imPaidConnectModel.returnMoney.isNullOrEmpty()) {
                returnMoney.visible()
                returnMoney.text = imPaidConnectModel.returnMoney
            }
        }
        return this
    }

}
