package com.talvavan.lingjidashi.base.lib.scene.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ui.template.AppCompatScene
import com.talvavan.lingjidashi.base.R
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController

/**
 * Base Scene
 */
abstract class BaseScene : AppCompatScene(), IBaseScene {


    private var mWaitLoading: WaitLoadingController? = null
    private var isInitOnce = false

    /**
     * Hands the slide animations to the navigation scene
     */
    override fun applySlideTransition() {
        requireNavigationScene().push(
            PushOptions.Builder()
                .setAnimation(
                    requireActivity(),
                    R.anim.base_slide_in_right,
                    R.anim.base_slide_normal
                )
                .build()
        )
    }

    /**
     * 设置视图隐藏,但占位保留
     */
    open fun setViewsInvisible(vararg views: View) {
        for (v in views) v.visibility = View.INVISIBLE
    }

    /**
     * 设置视图隐藏,占位移除
     */
    open fun setViewsGone(vararg views: View) {
        for (v in views) v.visibility = View.GONE
    }

    /**
     * 设置视图显示
     */
    open fun setViewsVisible(vararg views: View) {
        for (v in views) v.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setStatusBarVisible(false)
        setToolbarVisible(false)
        setSwipeEnabled(true)
        // With no activity, mWaitLoading stays null, so showWaitLoading and hideWaitLoading then
        // do nothing.
        activity?.apply {
            mWaitLoading = WaitLoadingController(this, this@BaseScene)
        }
        // Order is fixed: onPreBind, then onBindView with the result of requireView(), then onPostBind,
        // and lazy loading last.
        onPreBind()
        onBindView(requireView())
        onPostBind()
        // onLazyLoad runs on every pass through onActivityCreated while isInitOnce is false (the default). Only
        // setInitOnce(true) stops it, and the flag is read again on each later pass.
        if (!isInitOnce) {
            onLazyLoad()
        }
    }

    override fun onPreBind() {}

    override fun onPostBind() {}

    override fun onLazyLoad() {}

    /**
     * 显示等待弹框
     */
    fun showWaitLoading() {
        mWaitLoading?.showLoading()
    }

    fun hideWaitLoading() {
        mWaitLoading?.dismissLoading()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        setTheme(R.style.base_scene_theme)
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // to the returned view.
        val view = inflater.inflate(getLayoutId(), null, false)
        //bg
        container.background = requireActivity().getDrawable(R.drawable.oms_mmc_transparent)
        return view
    }

    override fun getActivity(): Activity? {
        return super.getActivity()
    }

    /**
     * set init once
     * @param init boolean
     */
    protected fun setInitOnce(init: Boolean) {
        this.isInitOnce = init
    }

    protected fun getInitOnce(): Boolean {
        return isInitOnce
    }

    /**
     * @param scene 目标场景
     * @param bundle 参数
     * @param isAnim 界面跳转过度动画
     */
    fun pushSceneWithOptions(
        scene: Class<out Scene>,
        bundle: Bundle?,
        isAnim: Boolean
    ) {
        val options = PushOptions.Builder()
            .setAnimation(
                requireActivity(),
                R.anim.base_slide_in_right,
                R.anim.base_slide_normal
            )
            .build()
        // The options are built either way but are passed only when isAnim is true.
        if (isAnim) {
            requireNavigationScene().push(
                scene,
                bundle,
                options
            )
        } else {
            requireNavigationScene().push(scene, bundle)
        }
    }

    /**
     * @param scene 目标场景
     * @param bundle 参数
     */
    fun pushScene(
        scene: Class<out Scene>,
        bundle: Bundle
    ) {
        // Always animated; the bundle here cannot be null.
        pushSceneWithOptions(scene, bundle, true)
    }

    /**
     * @param scene 目标场景
     */
    fun pushSceneSimple(scene: Class<out Scene>) {
        pushSceneWithOptions(scene, null, true)
    }

    /**
     * 根据指定ID获取对应的颜色
     */
    fun getColorById(resId: Int): Int {
        // Returns 0 when there is no activity. 0 is also fully transparent as an ARGB color, so
        // callers cannot tell the two cases apart.
        return activity?.let { ContextCompat.getColor(it, resId) }
            ?: 0
    }

}
