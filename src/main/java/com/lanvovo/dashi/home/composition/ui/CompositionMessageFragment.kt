/*
 * Shows the comment thread for one pairing, identified by the alloyPlateId argument. The screen
 * has a summary header for the two users, a follow button, a text input, a slide-up panel of
 * preset greetings, and question cards whose answers can be picked. View-model LiveData results
 * pass through the observers in initViewModel into `items`, a flat list of message models,
 * question cards and time-label strings, which the adapter draws on the left or right based on
 * `isMe`. The shared flags `canComment`, `lastMessage` and `isShowMessageList` gate sending, drive
 * time grouping and track whether the greeting panel is open.
 */
package com.lanvovo.dashi.home.composition.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvovo.dashi.home.R
import com.lanvovo.dashi.home.composition.item.detail.CompositionFunnyQuestLeftViewBinder
import com.lanvovo.dashi.home.composition.item.detail.CompositionFunnyQuestRightViewBinder
import com.lanvovo.dashi.home.composition.item.detail.CompositionMessageLeftViewBinder
import com.lanvovo.dashi.home.composition.item.detail.CompositionMessageListViewBinder
import com.lanvovo.dashi.home.composition.item.detail.CompositionMessageRightViewBinder
import com.lanvovo.dashi.home.composition.item.detail.CompositionTimeViewBinder
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel
import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel
import com.lanvovo.dashi.home.composition.model.FunnyQuestModel
import com.lanvovo.dashi.home.composition.model.MessageInfoModel
import com.lanvovo.dashi.home.composition.viewmodel.CompositionDetailViewModel
import com.lanvovo.dashi.home.composition.viewmodel.CompositionMessageViewModel
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageBinding
import com.talvavan.base.ext.click
import com.talvavan.base.ext.dp2px
import com.talvavan.base.ext.gone
import com.talvavan.base.ext.invisible
import com.talvavan.base.ext.isNotNullOrEmpty
import com.talvavan.base.ext.loadCircleAvatar
import com.talvavan.base.ext.visible
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelRvFragment
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.login.CommonDataUtil
import com.talvavan.lingjidashi.base.lib.router.LRouter
import com.talvavan.lingjidashi.base.lib.tracking.Push
import com.talvavan.lingjidashi.base.lib.utils.ContentResizeHelper
import com.talvavan.lingjidashi.base.lib.utils.DrawUtils
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils as GsonUtil
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

import me.drakeet.multitype.Items

/**
 * Uses the activity-scoped CompositionDetailViewModel as its list view model, so this fragment and
 * its host activity share the `rePing`, `needFillInfo` and `showFillInfo` state.
 */
class CompositionMessageFragment : BaseViewModelRvFragment<CompositionDetailViewModel>() {
    /**
     * Last message passed through addMessage; shouldShowTime compares the next message against it
     * to decide whether a new time label is needed.
     */
    private var lastMessage: CompositionMessageModel? = null
    /**
     * Set only from the userStatus observer, and it only ever changes from false to true; every
     * send path checks it first.
     */
    private var canComment = false
    /**
     * True while the greeting panel is slid up; only toggleMessageList flips it, so the animation
     * and the flag stay in step.
     */
    private var isShowMessageList = false
    /**
     * Deep copy of the question card the user last answered; the addComment observer inserts it
     * when the server returns a type-2 message, so answerFunnyQuest must have run first.
     */
    private lateinit var currentQuestInfoModel: FunnyQuestInfoModel
    private var followed = false

    private val binding: HomeCompositionMessageBinding by lazy { HomeCompositionMessageBinding.bind(requireView()) }
    private val messageListItems: Items = Items()
    private val messageListAdapter: RAdapter = RAdapter(messageListItems)
    /**
     * Offset in pixels used to slide the greeting panel down out of view when it closes.
     */
    private val greetMessageListHeight: Float = dp2px(800).toFloat()
    /**
     * Page counter for comment requests: reloadMessages resets it to 1, onLoadMore increments it,
     * and the comment observer treats page 1 as the first load.
     */
    private var page: Int = 1
    private var alloyPlateId = ""
    private var canNotCommentToast = ""

    private fun showCanNotCommentToast() {
        showToast(canNotCommentToast)
    }

    /**
     * Scoped to the activity, so other screens in the same activity share the same comment,
     * greeting and user-status LiveData.
     */
    private val messageViewModel: CompositionMessageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            CompositionMessageViewModel::class.java
        )
    }

    override fun createViewModel(): CompositionDetailViewModel = ViewModelProvider(activity!!).get(
        CompositionDetailViewModel::class.java
    )

    /**
     * With reverseLayout and stackFromEnd both set, index 0 of `items` is drawn at the bottom and
     * the list stays anchored to the bottom edge, which is why new messages are inserted at 0.
     */
    override fun onCreateView() {
        super.onCreateView()
        loadPage = 0
        val layoutManager = vRecyclerView.layoutManager as LinearLayoutManager
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
    }

    /**
     * Timestamps are in seconds and are scaled to milliseconds before the 60-second test. For
     * example, 100 and 161 differ by 61000 ms and get a label, while 100 and 160 differ by exactly
     * 60000 ms and do not. With no previous message the answer is always true, and a missing
     * timestamp always gives false.
     */
    private fun shouldShowTime(
        previousModel: CompositionMessageModel?,
        currentModel: CompositionMessageModel?
    ): Boolean {
        return if (previousModel == null) true
        else if (currentModel == null || previousModel.createdAt == null || currentModel.createdAt == null) false
        else Math.abs((currentModel.createdAt ?: 0L) * 1000 - (previousModel.createdAt ?: 0L) * 1000) > 60 * 1000
    }

    /**
     * The recycler is made invisible rather than gone, so it keeps its layout slot while the empty
     * view shows.
     */
    private fun updateEmptyState() {
        statusView.showContent()
        if (items.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.messageEmpty).visible()
            vRecyclerView.invisible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.messageEmpty).gone()
            vRecyclerView.visible()
        }
    }

    /**
     * Fills the top bar and header from the server summary; `followed` is set first so
     * updateFollowButton draws the right state.
     */
    private fun bindMessageInfo(data: MessageInfoModel) {
        followed = data.follow
        binding.topBar.topBar.let {
            val name = data.otherName ?: ""
            // Names longer than 8 characters are cut to their first 8 plus "...", so "ABCDEFGHIJ"
            // shows as "ABCDEFGH...".
            if (name.length > 8) {
                it.setTitle(name.substring(0, 8) + "...")
            } else {
                it.setTitle(name)
            }
        }
        updateFollowButton()
        binding.messageTopLayout.apply {
            // Returns early when fewer than two users are present, so avatars, score and tag lines
            // are left as laid out in XML.
            val user = data.userInfo ?: return
            if (user.size < 2) return
            // 加载头像
            user[0].avatar.loadCircleAvatar(ivLeft)
            user[1].avatar.loadCircleAvatar(ivRight)

            capable.text = getString(R.string.home_composition_like_score, data.score)

            // `user` is known to be non-empty here, so this branch depends only on whether the
            // keyword is present.
            val keywordUserInfo = if (data.keyword.isNotNullOrEmpty()) user else null
            if (keywordUserInfo.isNullOrEmpty().not()) {
                important.text = getString(R.string.home_composition_keyword, data.keyword)
            } else {
                important.gone()
                circle1.gone()
            }

            val sameTagUserInfo = if (data.sameTag.isNullOrEmpty().not()) user else null
            if (sameTagUserInfo.isNullOrEmpty().not()) {
                val sb = StringBuilder()
                // Each tag is followed by the separator, including the last one, so tags A and B
                // give "A、B、".
                for (tag in data.sameTag!!) {
                    sb.append(tag.name + "、")
                }
                like.text = getString(R.string.home_composition_like_fav, sb.toString())
            } else {
                circle2.gone()
                like.gone()
            }

            val copywritingUserInfo = if (data.copywriting.isNotNullOrEmpty()) user else null
            if (copywritingUserInfo.isNullOrEmpty().not()) {
                other.text = data.copywriting
            } else {
                other.gone()
                circle3.gone()
            }
        }
    }

    private fun formatTime(time: Long): String {
        return TimeFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", time * 1000)
    }

    /**
     * Items are laid out bottom-up, so the time string added after a message sits just above it. A
     * message within 60 s of the previous one is inserted before the last item, keeping the
     * group's label on top. For example, m1 then m2 10 s later gives [m1, m2, t1], drawn as t1,
     * m2, m1 from top to bottom.
     */
    private fun addMessage(model: CompositionMessageModel) {
        model.isMe = model.self == 1
        val shouldShowTime = shouldShowTime(lastMessage, model)
        // Type 2 marks a question card: `qaInfo` is converted to FunnyQuestInfoModel through a
        // JSON round trip, and the sender fields are copied onto it.
        if (model.mType != null && model.mType == 2) {
            val infoModel: FunnyQuestInfoModel =
                GsonUtil.fromJson(GsonUtil.toJson(model.qaInfo), FunnyQuestInfoModel::class.java)
            infoModel.isMe = model.isMe
            infoModel.avatar = model.avatar
            infoModel.nickname = model.nickname
            infoModel.createdAt = model.createdAt
            infoModel.id = model.id

            // Marks the answer whose id string equals `answerId` and tags each answer with its
            // question id, so the binders can show the chosen option.
            infoModel.answerList?.forEach {
                it.checked = it.id.toString() == infoModel.answerId
                it.questionId = infoModel.questionId
            }

            // A card counts as answered only when `answerId` is non-empty and does not start with
            // "0".
            infoModel.checked = if (infoModel.answerId.isNullOrEmpty()) {
                false
            } else {
                infoModel.answerId.startsWith("0").not()
            }

            if (shouldShowTime) {
                items.add(infoModel)
                items.add(formatTime(infoModel.createdAt!!))
            } else {
                items.add(
                    if (items.isNotEmpty() && items.size > 0) {
                        items.size - 1
                    } else {
                        0
                    }, infoModel
                )
            }
        } else {
            if (shouldShowTime) {
                items.add(model)
                items.add(formatTime(model.createdAt!!))
            } else {
                items.add(
                    if (items.isNotEmpty() && items.size > 0) {
                        items.size - 1
                    } else {
                        0
                    }, model
                )
            }
        }
        lastMessage = model
    }

    /**
     * Called from a pull on the header refresh layout: it clears the thread and `lastMessage` so
     * time grouping restarts, rechecks the user status, then requests page 1.
     */
    private fun reloadMessages() {
        page = 1
        items.clear()
        lastMessage = null
        messageViewModel.checkUserStatus()
        binding.baseRefreshLayout.setEnableRefresh(true)
        messageViewModel.fetchCompositionComments(alloyPlateId, page)
    }

    /**
     * On a permitted tap the tapped card is marked answered in place, and a deep copy holding the
     * chosen answer id is kept for when the server echoes the message. The card's answer checks
     * are then recomputed against `hadAnswerId`.
     */
    private fun answerFunnyQuest(answerModel: FunnyQuestModel, questModel: FunnyQuestInfoModel) {
        if (!canComment) {
            showCanNotCommentToast()
            return
        } else {
            Push.trackEvent(
                "message_question_card_click",
                "\u7559\u8a00\u533a_\u8da3\u5473\u95ee\u7b54\u5361\u7247_\u70b9\u51fb\u9009\u9879"
            )

            // These mutations apply to the object already in `items`, so the next
            // notifyDataSetChanged redraws the card as answered.
            questModel.answerId = questModel.hadAnswerId
            questModel.hadAnswer = true
            questModel.checked = true
            questModel.tip = null

            // 深拷贝 questModel
            currentQuestInfoModel =
                GsonUtil.fromJson(GsonUtil.toJson(questModel), FunnyQuestInfoModel::class.java)

            currentQuestInfoModel.answerId = answerModel.id

            messageViewModel.sendFunnyQuestion(
                answerModel.questionId!!,
                answerModel.id!!.toString(),
                questModel.id?.toString()
            )

            questModel.answerList.forEach {
                it.checked = it.id.toString() == questModel.hadAnswerId
            }
        }
    }

    /**
     * Looks up the button that onBindView added to the top bar under RIGHT_VIEW_ID and restyles it
     * to match `followed`.
     */
    private fun updateFollowButton() {
        binding.topBar.topBar.findViewById<TextView>(RIGHT_VIEW_ID).let { button ->
            button.text =
                getString(if (followed) R.string.base_followed else R.string.base_follow1)
            if (followed) {
                button.setTextColor(getColorCompat(R.color.base_color_999999))
                button.setBackgroundResource(R.drawable.base_cornes_empty_gray_22)
            } else {
                button.setBackgroundResource(R.drawable.base_cornes_orange_deep_22)
                button.setTextColor(Color.WHITE)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewModel() {
        (viewModel as CompositionDetailViewModel).rePing.observe(this) {
            if (it) {
                isShowMessageList = false
                toggleMessageList()
            } else {
                isShowMessageList = true
                toggleMessageList()
            }
        }
        // Both refresh layouts are stopped first so their spinners end on every result, whether it
        // succeeded or not.
        messageViewModel.compositionCommentList.observe(this) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            binding.refreshLayout.apply {
                finishRefresh()
                setEnableRefresh(true)
            }
            statusView.showContent()
            if (it.success()) {
                if (it.data != null && !it.data!!.list.isNullOrEmpty()) {
                    // On page 1 the list is scrolled to position 0, the bottom; later pages load
                    // older rows without moving the view.
                    val hasMore = page > 1
                    try {
                        val models = it.data!!.list
                        // The batch is reversed before addMessage runs, so the time grouping walks
                        // it in the opposite order from the server list.
                        models.reverse()
                        for (m in models) {
                            addMessage(m)
                        }
                        adapter.notifyDataSetChanged()
                        if (!hasMore) {
                            vRecyclerView.scrollToPosition(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // An empty page is treated as the end of history: refresh is turned off and
                    // the footer shows no more data.
                    smartRefreshLayout.apply {
                        setEnableRefresh(false)
                        setNoMoreData(true)
                        setEnableFooterFollowWhenLoadFinished(true)
                    }
                }
            } else {
                smartRefreshLayout.apply {
                    setEnableRefresh(false)
                    setNoMoreData(true)
                    setEnableFooterFollowWhenLoadFinished(true)
                }
            }
            updateEmptyState()
        }
        messageViewModel.compositionGreetList.observe(this) {
            if (it.success() && it.data != null && !it.data!!.list.isNullOrEmpty()) {
                messageListItems.addAll(it.data!!.list)
                messageListAdapter.notifyDataSetChanged()
            }
        }
        // Handles the server echo of a sent comment: the input is cleared and the message is
        // stamped with the local nickname, avatar and current time in seconds.
        messageViewModel.addComment.observe(this) {
            if (it.success()) {
                if (it.data != null) {
                    requireView().findViewById<EditText>(R.id.vInput).setText("")
                    if (it.data?.message != null) {
                        val currentSentMessage = it.data!!.message.apply {
                            nickname = CommonDataUtil.getUserNick()
                            isMe = true
                            avatar = CommonDataUtil.getUserAvatar()
                            createdAt = System.currentTimeMillis() / 1000
                        }
                        // The time test compares against the first message model in `items`, which
                        // is the bottom row.
                        val newestMessage =
                            items.firstOrNull { m -> m is CompositionMessageModel } as CompositionMessageModel?
                        if (shouldShowTime(newestMessage, currentSentMessage)) {
                            // The label is inserted at 0 first and the message after it, so the
                            // message lands below its label.
                            items.add(0, formatTime(currentSentMessage.createdAt!!))
                        }
                        if (currentSentMessage.mType == null || currentSentMessage.mType != 2) {
                            items.add(0, currentSentMessage)
                            // `lastMessage` is filled only when it is empty, so a thread that was
                            // empty still has a reference point for later paging.
                            if (lastMessage == null) lastMessage = currentSentMessage
                        } else {
                            // For a question answer the local deep copy from answerFunnyQuest is
                            // shown instead of the server payload, with its answer checks
                            // recomputed the same way as in addMessage.
                            val currentData = currentQuestInfoModel.apply {
                                nickname = CommonDataUtil.getUserNick()
                                isMe = true
                                avatar = CommonDataUtil.getUserAvatar()
                                createdAt = System.currentTimeMillis() / 1000
                            }
                            currentQuestInfoModel.answerList?.forEach { fq ->
                                fq.checked = fq.id.toString() == currentData.answerId
                                fq.questionId = currentData.questionId
                            }

                            currentData.checked = if (currentData.answerId.isNullOrEmpty()) {
                                false
                            } else {
                                currentData.answerId.startsWith("0").not()
                            }
                            items.add(0, currentData)
                            if (lastMessage == null) lastMessage = currentData
                        }
                        adapter.notifyDataSetChanged()
                        vRecyclerView.scrollToPosition(0)
                        updateEmptyState()
                        // Closes the greeting panel if the comment was sent from it.
                        if (isShowMessageList) {
                            toggleMessageList()
                        }
                    }
                }
            }
        }
        messageViewModel.userStatus.observe(this) {
            val data = it.data
            if (data != null) {
                canNotCommentToast = it.data?.info?.toast!!
                val canComment = it.success() && data.info.isCanComment
                if (canComment) {
                    this@CompositionMessageFragment.canComment = true
                }
            }
        }
        messageViewModel.messageInfo.observe(this) {
            val data = it.data
            if (data != null) {
                bindMessageInfo(data)
            }
        }
        // On success the local follow flag is flipped without asking the server again; on failure
        // the server message is shown as a toast.
        messageViewModel.follow.observe(this) {
            if (it.success()) {
                this@CompositionMessageFragment
            } else {
                null
            }?.let {
                followed = !followed
                updateFollowButton()
            }
            if (!it.success()) {
                showToast(it.msg)
            }
        }
        // A successful answer only needs a redraw, because answerFunnyQuest has already updated
        // the card in place.
        messageViewModel.funnyQuestionInfo.observe(this) {
            if (it.success()) {
                adapter.notifyDataSetChanged()
            } else {
                showToast(it.msg)
            }
        }
    }

    override fun getBaseLayoutId() = R.layout.home_composition_message

    /**
     * Linker value 1 picks the second binder, so the user's own messages and cards use the
     * right-side binders and all others use the left-side ones. Every String in `items` is drawn
     * as a time label.
     */
    override fun registerBinder(adapter: RAdapter) {
        adapter.register(CompositionMessageModel::class.java)
            .to(
                CompositionMessageLeftViewBinder(),
                CompositionMessageRightViewBinder()
            ).withLinker { _: Int, item: CompositionMessageModel -> if (item.isMe) 1 else 0 }

        adapter.register(FunnyQuestInfoModel::class.java)
            .to(
                CompositionFunnyQuestLeftViewBinder { quest, questInfo ->
                    answerFunnyQuest(quest, questInfo)
                },
                CompositionFunnyQuestRightViewBinder { quest, questInfo ->
                    answerFunnyQuest(quest, questInfo)
                }
            )
            .withLinker { _: Int, item: FunnyQuestInfoModel -> if (item.isMe) 1 else 0 }

        adapter.register(String::class.java, CompositionTimeViewBinder())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindView(view: View?) {
        super.onBindView(view)
        Push.trackEvent("message_uv", "\u7559\u8a00\u533a_uv")
        ContentResizeHelper.assistActivity(activity)
        binding.apply {
            StatusBarUtils.transparentStatusBar(requireActivity())
            StatusBarUtils.fullScreen(activity)
            (topBar.topBar.layoutParams as LinearLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight(activity)
            topBar.topBar.addBackButton().click { requireActivity().onBackPressed() }
            topBar.topBar.addRightButton(
                TextView(requireContext()).apply {
                    setBackgroundResource(R.drawable.base_cornes_orange_deep_22)
                    setPadding(dp2px(10), dp2px(3), dp2px(10), dp2px(3))
                    setTextColor(Color.WHITE)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                    layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            marginEnd = dp2px(15)
                        }
                    // The handler reads the loaded message info, so it depends on fetchMessageInfo
                    // having returned data.
                    click {
                        Push.trackEvent(
                            "message_follow",
                            "\u7559\u8a00\u533a_\u5173\u6ce8"
                        )
                        val data = messageViewModel.messageInfo.value!!.data!!
                        messageViewModel.follow(data.followUid!!)
                    }
                },
                RIGHT_VIEW_ID
            )

            // The header refresh layout starts disabled; a touch on the top summary enables it,
            // and a pull calls reloadMessages.
            baseRefreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setOnRefreshListener {
                reloadMessages()
            }

            // Returns false so the touch still reaches the header's children.
            messageTopLayout.topLayout.setOnTouchListener { _, _ ->
                binding.refreshLayout.isEnabled = true
                false
            }

            messageTopLayout.compositionDetail.click {
                Push.trackEvent(
                    "message_synastry_detail",
                    "\u7559\u8a00\u533a_\u5408\u76d8\u8be6\u60c5"
                )
                Bundle().run {
                    putString(
                        ALLOY_PLATE_ID,
                        alloyPlateId
                    )
                    LRouter.route("/home/composition/detail", this@run)
                }
            }
        }
        // The plate id must be read before the fetches at the end of this method, and before the
        // detail route uses it.
        alloyPlateId = arguments?.getString(ALLOY_PLATE_ID) ?: ""
        // Pull-to-refresh is turned off while the thread is being touched and back on at UP or
        // CANCEL, so scrolling the list does not trigger a reload. A touch while the greeting
        // panel is open only closes it and consumes the event.
        vRecyclerView.setOnTouchListener { _, event ->
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.isEnabled = false
            if (isShowMessageList) {
                toggleMessageList()
                return@setOnTouchListener true
            } else if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_CANCEL
            ) {
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.isEnabled = true
            }
            return@setOnTouchListener false
        }
        requireView().findViewById<ImageView>(R.id.messageClose).click {
            toggleMessageList()
        }
        requireView().findViewById<EditText>(R.id.vInput).apply {
            // On ACTION_DOWN, consuming the event when profile info is needed or commenting is not
            // allowed keeps focus and the keyboard away from the input.
            setOnTouchListener { _, event ->
                if (isShowMessageList) {
                    toggleMessageList()
                    return@setOnTouchListener true
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    Push.trackMapEvent(
                        "message_textbox",
                        "\u7559\u8a00\u533a_\u8f93\u5165\u6846",
                        mapOf("grade" to CommonDataUtil.getTestGrade().toString())
                    )
                    if (viewModel.needFillInfo) {
                        viewModel.showFillInfo.value = true
                        return@setOnTouchListener true
                    }
                    if (!canComment) {
                        showCanNotCommentToast()
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Keep the cursor visible while typing
                    bringPointIntoView(selectionEnd)
                }
            })
        }
        requireView().findViewById<TextView>(R.id.chat).click {
            Push.trackEvent(
                "message_call",
                "\u7559\u8a00\u533a_\u6253\u62db\u547c"
            )
            if (viewModel.needFillInfo) {
                viewModel.showFillInfo.value = true
            } else if (!canComment) {
                showCanNotCommentToast()
            } else {
                toggleMessageList()
            }
        }

        binding.funnyQuest.click {
            if (!canComment) {
                showCanNotCommentToast()
            }
        }
        requireView().findViewById<TextView>(R.id.send).click {
            val text = requireView().findViewById<EditText>(R.id.vInput).text.toString()
            // With no permission the toast shows even when the text is non-empty. An empty text
            // always shows the prompt, and only non-empty text with permission is sent.
            if (!canComment) showToast(canNotCommentToast)
            when {
                text.isEmpty() -> {
                    showToast(getString(R.string.home_composition_input_content))
                }
                canComment -> {
                    messageViewModel.addCompositionComment(text)
                }
                else -> {
                }
            }
        }
        // The greeting adapter must be registered before fetchCompositionGreet results arrive and
        // are added to `messageListItems`.
        setUpMessageList()
        messageViewModel.fetchFunnyQuestion()
        messageViewModel.fetchCompositionGreet()
        messageViewModel.checkUserStatus()
        messageViewModel.fetchMessageInfo(alloyPlateId)

        // Scrolls to the bottom row when the keyboard opens, so the newest messages stay visible
        // above it.
        DrawUtils.KeyboardWatcher(view).setOnKeyboardChangeListener(object :
            DrawUtils.KeyboardWatcher.OnKeyboardChangeListener {
            override fun onKeyboardChange(visible: Boolean, keyboardHeight: Int, screenHeight: Int) {
                if (visible) {
                    vRecyclerView.scrollToPosition(0)
                }
            }
        })
    }

    /**
     * A tapped greeting is sent as a comment when permitted, and the panel closes either way.
     */
    private fun setUpMessageList() {
        messageListAdapter.register(String::class.java, CompositionMessageListViewBinder {
            Push.trackMapEvent(
                "message_call_click",
                "\u7559\u8a00\u533a_\u6253\u62db\u547c_\u9009\u62e9\u6587\u6848",
                mapOf("grade" to CommonDataUtil.getTestGrade().toString())
            )
            if (canComment) {
                messageViewModel.addCompositionComment(it)
            } else {
                showCanNotCommentToast()
            }
            toggleMessageList()
        })
        requireView().findViewById<RecyclerView>(R.id.rvMessageList).apply {
            layoutManager = LinearLayoutManager(this@CompositionMessageFragment.context).apply {
                this.reverseLayout
            }
            adapter = this@CompositionMessageFragment.messageListAdapter
        }
    }

    /**
     * The first load requests `loadPage`, set to 0 in onCreateView, while later pages come from
     * `page` through onLoadMore.
     */
    override fun loadData() {
        messageViewModel.fetchCompositionComments(alloyPlateId, loadPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        messageViewModel.fetchCompositionComments(alloyPlateId, page)
    }

    override fun isRefreshEnabled() = false

    /**
     * Opening slides the panel to offset 0 and fades and shrinks the chat bar; closing reverses
     * both and pushes the panel down by `greetMessageListHeight`. Each animation runs for 200 ms,
     * and the flag flips after the animations start.
     */
    private fun toggleMessageList() {
        if (!isShowMessageList) {
            Push.trackEvent(
                "message_call_popup",
                "\u7559\u8a00\u533a_\u6253\u62db\u547c_\u5f39\u51fa"
            )
            requireView().findViewById<ConstraintLayout>(R.id.messageList)
                .animate()
                .translationY(0f).apply {
                    duration = 200
                }
            requireView().findViewById<LinearLayout>(R.id.chatView)
                .animate().alpha(0f).scaleY(0f).apply {
                    duration = 200
                }
        } else {
            requireView().findViewById<LinearLayout>(R.id.chatView)
                .animate().alpha(1f).scaleY(1f).apply {
                    duration = 200
                }
            requireView().findViewById<ConstraintLayout>(R.id.messageList)
                .animate()
                .translationY(greetMessageListHeight).apply {
                    duration = 200
                }
        }
        isShowMessageList = !isShowMessageList
    }

    companion object {
        // View id of the follow button added to the top bar
        const val RIGHT_VIEW_ID = 65329

        /**
         * Passes the bundle through as arguments, and the fragment reads ALLOY_PLATE_ID from it in
         * onBindView.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?)=CompositionMessageFragment().apply {
            arguments=bundle
        }

        const val ALLOY_PLATE_ID = "alloyPlateId"
    }
}
