/*
 * Binds the header item of a teacher's profile list from a BasicInfoModel: it fills the avatar,
 * tag icon, voice greeting, name, job, working years, tags, signature and fan, answer and score
 * counts from the model's user, and scrolls the fan track texts in a flipper. The same bind wires
 * four tab labels: each click slides an indicator under the tab and reports its 1-based index
 * through tabCallback, while the show-more row calls block. fromIndex is state shared between
 * binds, so the indicator always slides from wherever the last click left it. The media player and
 * the router services are created lazily on first use.
 */
package com.lanvovo.dashi.ucenter.tcenter.item

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper
import com.lanvovo.dashi.mediaplayer.PlayerControllerFactory
import com.lanvovo.dashi.service.home.HomeService
import com.lanvovo.dashi.service.login.User
import com.lanvovo.dashi.service.mine.MineService
import com.lanvovo.dashi.ucenter.R
import com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel
import com.lanvovo.dashi.ucenter.tcenter.model.BasicInfoModel
import com.talvavan.base.ext.loadImage
import com.talvavan.base.ext.onClick
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils
import com.talvavan.lingjidashi.base.lib.view.CustomViewFlipper
import com.talvavan.lingjidashi.base.lib.view.LImageView
import java.text.MessageFormat

/**
 * block runs when the show-more row is clicked, and tabCallback receives the tab index 1 to 4
 * after the indicator starts sliding.
 */
class BasicInfoViewBinder(
    val activity: FragmentActivity,
    val block: () -> Unit,
    val tabCallback: (Int) -> Unit
) : BaseViewBinder2<BasicInfoModel, BasicInfoViewBinder.ViewHolder>() {

    /**
     * Set to the most recently bound holder on every onBindViewHolder call.
     */
    private var viewHolder: ViewHolder? = null


    /**
     * Built on the first voice greeting click, with a controller created for the hosting activity.
     */
    private val playHelper by lazy { MediaPlayHelper(PlayerControllerFactory.create(activity)) }

    /**
     * Both services are looked up through ARouter by interface on first use, not at construction.
     */
    private val mineService by lazy {
        ARouter.getInstance().navigation(MineService::class.java)
    }

    private val homeService by lazy {
        ARouter.getInstance().navigation(HomeService::class.java)
    }

    /**
     * Read once; each tab's width is a quarter of this value.
     */
    private val screenWidth by lazy { DensityUtils.getScreenWidth(activity) }
    /**
     * 1-based index of the tab the indicator currently rests under; 1 is the first tab. It belongs
     * to the binder, not to a holder.
     */
    private var fromIndex = 1

    // 指示器宽度为屏幕四分之一，从当前标签平移到目标标签
    private fun slideToTab(holder: ViewHolder, toIndex: Int) {
        // Example with a 1080 px screen: tabWidth is 270, so sliding from tab 1 to tab 3 moves x
        // from 0 to 540.
        val tabWidth = screenWidth / 4
        val animation =
            TranslateAnimation(
                (fromIndex - 1) * tabWidth.toFloat(),
                (toIndex - 1) * tabWidth.toFloat(),
                0f,
                0f
            )
        animation.interpolator = LinearInterpolator()
        // A TranslateAnimation moves only the drawing, so fillAfter keeps the indicator at the end
        // position; the next slide then starts from that same offset, (fromIndex - 1) * tabWidth.
        animation.fillAfter = true
        holder.tvIndicator.startAnimation(animation)
        // Recorded so the next slide starts where this one ended.
        fromIndex = toIndex
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Not attached to the parent here; the list attaches the returned view itself.
        val view = inflater.inflate(R.layout.ucenter_basic_info_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * 滚动展示粉丝记录
     */
    private fun bindFansTrack(holder: ViewHolder, list: List<TeacherFansTrackModel>?) {
        // A null or empty list hides the track frame and leaves the flipper's data as it was.
        val isEmpty = ListStringUtils.isListEmpty(list)
        holder.flTrack.isVisible = !isEmpty
        if (!isEmpty) {
            val data = mutableListOf<String>()
            // Copies each entry's text into data, keeping the list order.
            list?.map { data.add(it.text) }
            holder.viewFlipper.setData(data)
        }

    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: ViewHolder, basicInfoModel: BasicInfoModel) {
        viewHolder = holder
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        holder.vStatus.setPadding(
            0, StatusBarUtils.getStatusBarHeight(holder.context), 0, 0
        )
        // Bound before the user check, so the track updates even when the model has no user.
        bindFansTrack(holder, basicInfoModel.teacherFansTrackModelList)
        val teacher = basicInfoModel.user
        // With no user, none of the teacher views are touched, but the show-more and tab clicks
        // below are still wired.
        if (teacher != null) {
            // 更新用户tag信息
            holder.vTagIcon.visibility =
                if (!TextUtils.isEmpty(teacher.tagIcon)) View.VISIBLE else View.GONE
            // The image load runs even when tagIcon is empty; the view is just hidden.
            loadImage(teacher.tagIcon, holder.vTagIcon)
            /**
             * 头像
             */
            loadImage(teacher.avatar, holder.vAvatar)
            //头像跳转
            holder.vAvatar.onClick {
                //头像点击
                EventTracker.trackModuleClick(
                    "teacher_center_information",
                    "\u8001\u5e08\u4e3b\u9875_\u5934\u50cf"
                )

                // Opens the client service with the teacher's uid, phoneCat and track and the
                // source "teacher_center".
                teacher.apply {
                    homeService.openClientService(this.uid, this.phoneCat, this.track, "teacher_center")
                }

            }
            /**
             * 个人说明
             */
            val greetVoc: User.GreetVocModel = teacher.greetVoc
            // The greeting card shows, and gets a click listener and duration text, only when
            // mediaTime is positive.
            with(holder.vIntroductionLayout) { isVisible = greetVoc.mediaTime > 0 }
            if (greetVoc.mediaTime > 0) {
                holder.vIntroductionLayout.setOnClickListener {
                    //卡片点击
                    EventTracker.trackModuleClick(
                        "teacher_center_information",
                        "\u8001\u5e08\u4e3b\u9875_\u97f3\u9891"
                    )
                    // The click toggles the Lottie animation, but playUrl is called on every
                    // click, both when the animation pauses and when it starts.
                    if (holder.vIntroductionAnim.isAnimating) {
                        holder.vIntroductionAnim.pauseAnimation()
                    } else {
                        holder.vIntroductionAnim.playAnimation()
                    }
                    playHelper.playUrl(greetVoc.mediaSrc)
                }
                // mediaTime 15 gives "15s"; MessageFormat formats the number with locale grouping,
                // so 1500 may show as "1,500s".
                holder.vIntroductionTime.text = MessageFormat.format("{0}s", greetVoc.mediaTime)
            }
            holder.vNickname.text = teacher.nickname
            val jobTitle = teacher.jobTitle
            holder.tvJobTitle.isVisible = !jobTitle.isNullOrEmpty()
            holder.tvJobTitle.text = jobTitle
            val workYear = teacher.workYear
            holder.tvWorkYear.isVisible = !workYear.isNullOrEmpty()
            // The string resource is used as a prefix with workYear appended; the text is set even
            // when the view is hidden.
            holder.tvWorkYear.text = holder.context.getString(R.string.ucenter_job) + workYear
            val tags = teacher.tags
            val builder = StringBuilder()
            // Each tag is followed by "/", so ["a", "b"] builds "a/b/". An empty tags list leaves
            // the builder empty and hides vExpert.
            for (i in tags) {
                builder.append(i).append("/")
            }
            holder.vExpert.isVisible = builder.isNotEmpty()
            if (builder.isNotEmpty()) {
                // Drops the trailing "/", turning "a/b/" into "a/b" before it fills the service
                // scope string.
                val substring = builder.substring(0, builder.length - 1)
                holder.vExpert.text = holder.context.getString(R.string.ucenter_service_scope, substring)
            }


            with(holder.vPersonalitySign) {
                isVisible = !teacher.personalitySign.isNullOrEmpty()
                text = teacher.personalitySign
            }


            holder.vFansLayout.onClick {
                EventTracker.trackModuleClick(
                    "teacher_center_information",
                    "\u8001\u5e08\u4e3b\u9875_\u7c89\u4e1d"
                )
                // uid is forced non-null here, so a null uid throws when the fans row is clicked.
                mineService.openFollowFansActivity(
                    teacher.uid!!,
                    true
                )
            }

            // Both counts go through the same formatCountWan formatting.
            holder.vFans.text = TimeFormatUtils.formatCountWan(teacher.fansCount)
            holder.vServiceTimes.text = TimeFormatUtils.formatCountWan(teacher.answerCount)

            holder.vScore.text = teacher.score.toString()
        }



        // The click is tracked first, then block runs.
        holder.llShowMore.onClick {
            //展开收起说明点击
            EventTracker.trackModuleClick(
                "teacher_center_information",
                "\u8001\u5e08\u4e3b\u9875_\u8be6\u7ec6\u8d44\u6599"
            )

            block()
        }

        // Each tab passes its fixed index, 1 to 4, to slideToTab and then to tabCallback, in that
        // order.
        holder.tvIntroductionTab.onClick {
            slideToTab(holder, 1)
            tabCallback(1)
        }

        holder.tvServiceTab.onClick {
            slideToTab(holder, 2)
            tabCallback(2)
        }
        holder.tvEvaluateTab.onClick {
            slideToTab(holder, 3)
            tabCallback(3)
        }
        holder.tvDynamicTab.onClick {
            slideToTab(holder, 4)
            tabCallback(4)
        }

    }

    /**
     * Finds every child view once by id in the inflated ucenter_basic_info_item layout, so each
     * bind reuses these references.
     */
    class ViewHolder(view: View) : RViewHolder(view) {
        val vStatus: FrameLayout = view.findViewById(R.id.uc_tea_info_banner_status_view)
        val vTagIcon: ImageView = view.findViewById(R.id.uc_tea_info_tag_icon)
        val vAvatar: LImageView = view.findViewById(R.id.uc_tea_info_banner_avatar)
        val vIntroductionLayout: LinearLayout =
            view.findViewById(R.id.uc_tea_info_banner_introduction_bg)
        val vIntroductionTime: TextView =
            view.findViewById(R.id.uc_tea_info_banner_introduction_time)
        val vIntroductionAnim: LottieAnimationView =
            view.findViewById(R.id.uc_tea_info_banner_introduction_anim)
        val vNickname: TextView = view.findViewById(R.id.uc_tea_info_banner_nickname)
        val tvJobTitle: TextView = view.findViewById(R.id.tvJobTitle)
        val tvWorkYear: TextView = view.findViewById(R.id.tvWorkYear)
        val vExpert: TextView = view.findViewById(R.id.uc_tea_info_banner_expert_txt)
        val vScopes: TextView = view.findViewById(R.id.uc_tea_info_banner_scopes_txt)
        val vPersonalitySign: TextView = view.findViewById(R.id.uc_tea_info_banner_personality_sign)

        val vFansLayout: LinearLayout = view.findViewById(R.id.uc_tea_info_banner_fans_layout)
        val vFans: TextView = view.findViewById(R.id.uc_tea_info_banner_fans)
        val vServiceTimes: TextView = view.findViewById(R.id.uc_tea_info_banner_service_times)
        val vScore: TextView = view.findViewById(R.id.uc_tea_info_banner_score)

        val vShowAllow: ImageView = view.findViewById(R.id.uc_tea_center_impression_show_allow)
        val vShowTxt: TextView = view.findViewById(R.id.uc_tea_center_show_txt)

        val flTrack: FrameLayout = view.findViewById(R.id.flTrack)
        val viewFlipper: CustomViewFlipper = view.findViewById(R.id.viewFlipper)

        val llShowMore: LinearLayout = view.findViewById(R.id.llShowMore)
        val tvIntroductionTab: TextView = view.findViewById(R.id.tv_tab_introduction)

        val tvServiceTab: TextView = view.findViewById(R.id.tv_tab_service)

        val tvEvaluateTab: TextView = view.findViewById(R.id.tv_tab_evaluate)

        val tvDynamicTab: TextView = view.findViewById(R.id.tv_tab_dynamic)
        val tvIndicator: TextView = view.findViewById(R.id.tv_indicator)
    }

}
