package com.talvavan.lingjidashi.base.lib.http.coroutine.ui

import android.os.Bundle
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel

/**基础的 BaseViewModel
 *
 * @param VM
 */
abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseLingJiActivity() {

    private lateinit var viewModel: VM

    /**设置viewmodel
     *
     * @param viewModel
     */
    protected fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    /**获取viewmodel，未设置时抛出异常
     *
     * @return VM
     */
    protected fun getViewModel(): VM {
        // Throws UninitializedPropertyAccessException until setViewModel has been called.
        return viewModel
    }

    /**绑定viewmodel
     *
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so createViewModel must not rely on state set up there. Its
        // return value is stored as the view model.
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
    }

    /**创建viewmodel
     *
     * @return VM
     */
    abstract fun createViewModel(): VM
}
