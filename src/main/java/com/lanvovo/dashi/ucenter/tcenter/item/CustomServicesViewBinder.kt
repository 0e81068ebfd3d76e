/*
 * Shows a teacher's custom services as a vertical list nested inside one outer list row. The outer
 * binder copies the model's expensiveServiceList into a fresh adapter on each bind and hands each
 * IMServerCardModel to CustomServicesItemViewBinder. The inner binder fills the cover, title,
 * discount or coupon tag, order stats, price and SVIP price, and wires two click listeners. Card
 * clicks go to the service detail URL through HomeService, while select-icon clicks are passed to
 * OnCheckChangeCallback. The binder never changes isSelect itself, so the callback owner holds the
 * selection state.
 */
package com.lanvovo.dashi.ucenter.tcenter.item

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.server.card.listener.ServerCardBinder
import com.gcssloop.widget.RCImageView
import com.lanvovo.dashi.livestream.model.IMServerCardModel
import com.lanvovo.dashi.service.home.HomeService
import com.lanvovo.dashi.ucenter.R
import com.lanvovo.dashi.ucenter.UcenterTrackEvents
import com.lanvovo.dashi.ucenter.tcenter.model.CustomServicesModel
import com.talvavan.base.ext.isNotNull
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.login.LoginClickListener
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import mmc.image.ImageLoadCallback
import mmc.image.ImageLoader2

/**
 * ucenter_teacher_custom_services_item
 */
class CustomServicesViewBinder(
    private val teacherId: String,
    private val onCheckChangeCallback: OnCheckChangeCallback?
) : BaseViewBinder2<CustomServicesModel, RViewHolder>() {
    /**
     * Inflates the container layout whose rv_custom_services RecyclerView holds the child cards.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        return RViewHolder(inflater.inflate(R.layout.ucenter_teacher_custom_services_item, parent, false))
    }

    /**
     * Builds a new Items list, adapter and layout manager on every bind, so a recycled row never
     * shows the previous model's services. The teacherId and callback passed to the constructor
     * are forwarded to the child binder.
     */
    override fun onBindViewHolder(holder: RViewHolder, customServicesModel: CustomServicesModel) {
        val context = holder.getContext2()

        val recyclerView = holder.getView2(R.id.rv_custom_services) as RecyclerView

        val items = Items()
        items.addAll(customServicesModel.expensiveServiceList)

        val adapter: MultiTypeAdapter = RAdapter(items)

        adapter.register(IMServerCardModel::class.java, CustomServicesItemViewBinder(teacherId, onCheckChangeCallback))

        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
    }

    /**
     * Binds one service card and shares teacherId and the check callback with its parent binder.
     */
    class CustomServicesItemViewBinder(
        val teacherId: String,
        val onCheckChangeCallback: OnCheckChangeCallback?
    ) : BaseViewBinder2<IMServerCardModel, RViewHolder>() {
        /**
         * The HomeService is fetched from ServiceRouter by path only on first use, which is the
         * first card click, and is then reused for later clicks on this binder.
         */
        private val homeService: HomeService by lazy { ServiceRouter.getService("/homes/main") as HomeService }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
            return RViewHolder(inflater.inflate(R.layout.ucenter_teacher_custom_services_item_child_item, parent, false))
        }

        /**
         * 返回价格是否有效
         * @param price 支付的价格
         * @return true 价格不为空且大于0
         */
        private fun isPositivePrice(price: String): Boolean {
            // An empty string returns false without parsing; for example "0" gives false and "9.9"
            // gives true.
            return price.isNotEmpty() && (price.toDouble() > 0)
        }

        /**
         * Each visibility is set on every path, including the hidden tag branches and the reset
         * before the SVIP block, so a recycled holder keeps no state from an earlier item.
         */
        override fun onBindViewHolder(holder: RViewHolder, item: IMServerCardModel) {
            val context = holder.getContext2()
            val cover = holder.getView2(R.id.riv_cover) as RCImageView
            val servicesTitle = holder.getView2(R.id.tv_services_title) as TextView
            val servicesDesc = holder.getView2(R.id.tv_services_desc) as TextView
            val orderWithEvaluate = holder.getView2(R.id.tv_order_with_evaluate_and_applause_rate) as TextView
            val ingot = holder.getView2(R.id.tv_ingot) as TextView
            val selectIcon = holder.getView2(R.id.iv_select) as ImageView
            val divider = holder.getView2<View>(R.id.divider)
            val llSvip = holder.getView2(R.id.ll_svip_bg) as LinearLayout
            val tvSvipPrice = holder.getView2(R.id.tv_svip_price) as TextView
            val svipGroup = holder.getView2(R.id.svip_group) as Group
            val tvOriginalPrice = holder.getView2(R.id.tv_original_price) as TextView
            val tvPriceType = holder.getView2(R.id.tv_price_type) as TextView
            val tvDiscountType = holder.getView2(R.id.tv_discount_type) as TextView

            // The cover is set only when a non-null bitmap arrives; a null result leaves whatever
            // image the view already shows.
            ImageLoader2.getInstance().load(context as Activity, item.listImage, object : ImageLoadCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        // Only images at least 750 by 540 are cropped, and the crop is taken from
                        // the top-left corner. A 1000x800 image shows its 750x540 top-left region,
                        // while a 700x800 image is shown whole.
                        if (bitmap.width >= 750 && bitmap.height >= 540) {
                            val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, 750, 540)
                            cover.setImageBitmap(bitmap2)
                        } else {
                            cover.setImageBitmap(bitmap)
                        }
                    }
                }

                override fun onLoadCleared() {
                }
            })
            // The discount tag text is used by both badge styles: the discount style and the
            // coupon style.
            val discountTag = item.discountTag
            // 存在打折活动，优先展示，否则再检查是否存在优惠券
            if (item.isDiscount && !TextUtils.isEmpty(discountTag)) {
                tvDiscountType.setBackgroundResource(R.drawable.service_teacher_server_discount_bg)
                tvDiscountType.setTextColor(holder.getColor2(R.color.base_text_color_primary))
                tvPriceType.visibility = View.VISIBLE
                tvDiscountType.visibility = View.VISIBLE
                tvDiscountType.text = discountTag
                tvPriceType.text = context.getResources().getString(R.string.ucenter_discount_type)
            } else {
                // The coupon style needs a coupon with a non-blank amount and a non-empty
                // discountTag. If either is missing, both price labels are hidden.
                if (isNotNull(item.coupon)) {
                    val coupon: IMServerCardModel.Coupon = item.coupon
                    // 判断券的面值是否存在，且存在标签
                    val couponAmount = coupon.couponAmount
                    if (couponAmount != null && !couponAmount.isBlank() && !TextUtils.isEmpty(discountTag)) {
                        tvDiscountType.setBackgroundResource(R.drawable.service_teacher_server_coupon_bg)
                        tvDiscountType.setTextColor(holder.getColor2(R.color.base_color_f04230))
                        tvPriceType.visibility = View.VISIBLE
                        tvDiscountType.visibility = View.VISIBLE
                        tvDiscountType.text = discountTag
                        tvPriceType.text = context.getResources().getString(R.string.ucenter_coupon_type)
                    } else {
                        tvPriceType.visibility = View.GONE
                        tvDiscountType.visibility = View.GONE
                    }
                } else {
                    tvPriceType.visibility = View.GONE
                    tvDiscountType.visibility = View.GONE
                }
            }

            servicesTitle.text = item.name
            servicesDesc.text = item.intro

            // Only the order count, comment count and feedback rate are copied into a fresh model,
            // so bindOrderStats receives those three fields and nothing else from the item.
            val exposureModel = IMServerCardModel()
            exposureModel.orderCout = item.orderCout
            exposureModel.commentCount = item.commentCount
            exposureModel.feedbackRate = item.feedbackRate
            ServerCardBinder.bindOrderStats(holder.getContext2(), orderWithEvaluate, exposureModel)
            // The final price is shown with the "起" suffix. With the SVIP block below, this label
            // is hidden for a VIP user when the SVIP price is positive.
            ingot.text = "${item.finalPrice}起"

            val position = holder.layoutPosition
            // The divider is hidden only on the adapter's last position; with three cards,
            // position 2 has no divider.
            divider.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE

            // A tap on the card first records a tracking event with the user level, teacherId and
            // service id, then opens item.detailUrl through HomeService.
            holder.itemView.setOnClickListener(object : LoginClickListener() {
                override fun onLoginClick(v: View?) {
                    UcenterTrackEvents.trackTeacherCustomizedServiceCardClick(
                        UserLoginStore.getUserLevel(), teacherId, item.id
                    )

                    // 跳转到服务详情
                    homeService.routerUrl(item.detailUrl)
                }
            })

            // setSelectIcon
            selectIcon.setImageResource(if (item.isSelect) R.drawable.base_bg_select else R.drawable.base_bg_unselect)

            // The check event is tracked only when the item is currently unselected, meaning the
            // tap selects it. The callback is called in both directions and receives the item
            // itself.
            selectIcon.setOnClickListener(object : LoginClickListener() {
                override fun onLoginClick(v: View?) {
                    if (!item.isSelect) {
                        UcenterTrackEvents.trackTeacherCustomizedServiceCheck(
                            UserLoginStore.getUserLevel(), teacherId, item.id
                        )
                    }
                    onCheckChangeCallback?.checkServerModel(item)
                }
            })

            // 存在svip的服务的价格展示,同步处理svip的背景优惠价
            ingot.visibility = View.VISIBLE
            // Defaults are applied first: the ingot price is shown and both SVIP views are hidden.
            // These stay in place when svipPrice is null.
            svipGroup.visibility = View.GONE
            llSvip.visibility = View.GONE
            item.svipPrice?.let {
                val isVip = KeyValueStore.isVip()
                // For a VIP user with a positive SVIP price, the plain price is swapped for
                // svipGroup. For example, with isVip true and "19.9", the ingot is hidden and the
                // group is shown.
                ingot.visibility = if (isVip && isPositivePrice(it)) View.GONE else View.VISIBLE

                svipGroup.visibility = if (isVip && isPositivePrice(it)) View.VISIBLE else View.GONE
                tvOriginalPrice.text = holder.getString4(
                    R.string.answer_ask_fast_test_ask_need_pay_info_tip2, TextFormatUtils.formatDecimal(item.price)
                )
                // The SVIP background strip depends only on the price being positive, not on VIP
                // status. A non-VIP user still sees the SVIP price, but the ingot price stays
                // visible.
                llSvip.visibility = if (isPositivePrice(it)) View.VISIBLE else View.GONE
                tvSvipPrice.text = TextFormatUtils.formatDecimal(it)
            }
        }
    }

    /**
     * The host implements this interface to receive the card whose select icon was tapped and to
     * own the selection state.
     */
    interface OnCheckChangeCallback {
        fun checkServerModel(serverModel: IMServerCardModel?)
    }
}
