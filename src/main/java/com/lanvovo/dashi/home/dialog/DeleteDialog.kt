/*
 * Shows a centered confirmation popup and reports the user's choice through two callbacks. show
 * builds the popup with XPopup and attaches a dismiss hook. The dialog's click handlers set
 * handled, which lets that hook tell a tap from a dismissal by other means.
 */
package com.lanvovo.dashi.home.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanvovo.dashi.home.R
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 描述：信息删除再次确认弹框
 */
class DeleteDialog(
    val activity: FragmentActivity,
    val confirmCallback: () -> Unit,
    val cancelCallback: () -> Unit
) : CenterPopupView(activity) {
    /**
     * Only the two click handlers set this, and nothing resets it, so each instance reports a
     * single outcome.
     */
    private var handled = false

    override fun onCreate() {
        super.onCreate()
        // The left view cancels and the right view confirms; each runs its callback before calling
        // dismiss().
        findViewById<TextView>(R.id.tv_left)!!.setOnClickListener {
            // This is set before dismiss() so the dismiss hook skips its own cancelCallback;
            // otherwise a left tap would invoke cancelCallback twice.
            handled = true
            cancelCallback.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_right)!!.setOnClickListener {
            handled = true
            confirmCallback.invoke()
            dismiss()
        }

    }

    override fun getImplLayoutId() = R.layout.home_dialog_delete

    override fun getMaxWidth() = DensityUtils.getDialogMaxWidth(activity)

    companion object {
        fun show(
            activity: FragmentActivity,
            confirmCallback: () -> Unit,
            cancelCallback: () -> Unit
        ) {
            XPopup.Builder(activity)
                .setPopupCallback(object : SimpleCallback() {
                    // This popup callback invokes cancelCallback only when the popup is dismissed
                    // without either view being tapped.
                    override fun onDismiss(view: BasePopupView?) {
                        super.onDismiss(view)
                        // If the view is not a DeleteDialog, the cast yields null, null != true
                        // holds, and cancelCallback runs.
                        if ((view as? DeleteDialog)?.handled != true) cancelCallback.invoke()
                    }
                })
                .asCustom(DeleteDialog(activity, confirmCallback, cancelCallback))
                .show()
        }
    }
}
