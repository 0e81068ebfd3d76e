package com.talvavan.lingjidashi.base.lib.scene.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bytedance.scene.Scene
import com.bytedance.scene.Wwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww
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
        Illlll().Ssssssssss(
            com.bytedance.scene.Wwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                    Illlllllll(),
                    R.anim.base_slide_in_right,
                    R.anim.base_slide_normal
                )
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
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

    override fun Kk(savedInstanceState: Bundle?) {
        super.Kk(savedInstanceState)
        Ooo(false)
        Oooooo(false)
        Sss(true)
        // With no activity, mWaitLoading stays null, so showWaitLoading and hideWaitLoading then
        // do nothing.
        activity?.apply {
            mWaitLoading = WaitLoadingController(this, this@BaseScene)
        }
        // Order is fixed: onPreBind, then onBindView with the result of Kkkk(), then onPostBind,
        // and lazy loading last.
        onPreBind()
        onBindView(Kkkk())
        onPostBind()
        // onLazyLoad runs on every pass through Kk while isInitOnce is false (the default). Only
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
        mWaitLoading?.show()
    }

    fun hideWaitLoading() {
        mWaitLoading?.hide()
    }

    override fun Oooooooo(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        IIlllll(R.style.base_scene_theme)
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // to the returned view.
        val view = inflater.inflate(getLayoutId(), null, false)
        //bg
        container.background = Kkkkkkkkkkkkkk().getDrawable(R.drawable.oms_mmc_transparent)
        return view
    }

    override fun getActivity(): Activity? {
        return Kkkkkkkkkkkkkkkkkkkkk()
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
        val options = Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2()
            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                Illlllllll(),
                R.anim.base_slide_in_right,
                R.anim.base_slide_normal
            )
            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
        // The options are built either way but are passed only when isAnim is true.
        if (isAnim) {
            Illlll().Oooooooo(
                scene,
                bundle,
                options
            )
        } else {
            Illlll().Ooooooooo(scene, bundle)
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
