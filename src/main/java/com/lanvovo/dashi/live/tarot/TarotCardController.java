/*
 * Runs a tarot draw on a card layout. show() lays out the deck, starts loading the three chosen
 * cards' face images and waits for one tap; the tap starts a chain of group animations that
 * spreads, splits, restacks and re-deals the deck. Each group step runs one animation per card and
 * counts finished ones in the shared flipCount, so the next AnimationEndCallback runs only when
 * the whole group is done and steps never overlap. After the deal, tapped cards flip one at a
 * time, up to three, each showing the next loaded image and sliding to its slot. After the third
 * flip TarotCallBack is told at once and again two seconds later; recycle() resets the round.
 */
package com.lanvovo.dashi.live.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.talvavan.lingjidashi.base.lib.OnlineParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mmc.image.ImageLoader2;
import mmc.image.ImageLoadListener;
import oms.mmc.listener.ViewClickListener;

public class TarotCardController implements TarotCardActions {

    private Activity activity;
    /**
     * Created on the first third flip and kept; it posts pendingRunnable after a delay, and
     * recycle() uses it to cancel that post.
     */
    private OnlineParams delayHandler;

    private ConstraintLayout cardsLayout;
    private LinearLayout breathTip;
    private TextView tipInfo;
    private Group decoratorGroup;
    private TextView card1Content;
    private TextView card2Content;
    private TextView card3Content;
    private TarotCallBack tarotCallBack;

    private TarotLayout tarotLayout;

    /**
     * List passed to show(); entries 0, 1 and 2 fill the three card texts and images, so it must
     * hold at least three models.
     */
    private List<TarotModel> selectedModels;

    /**
     * Cards flipped this round, raised to 1, 2, 3 as flips start; flipStep - 1 picks both the
     * bitmap key and the landing slot. Only recycle() sets it back to 0.
     */
    private int flipStep;
    /**
     * True from the start of a flip until its final slide ends; card clicks are ignored meanwhile.
     */
    private boolean animating;
    /**
     * Set while the turning card is past 90 degrees, cleared when the flip completes; it also
     * blocks card clicks.
     */
    private boolean revealed;
    /**
     * Calls onAllFlipped; built once together with delayHandler and removed from it in recycle().
     */
    private Runnable pendingRunnable;

    // Card face bitmaps keyed by the index of the selected card
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();

    /**
     * Thirds of the deck filled by spread() and passed along the shuffle chain by the callback
     * classes; show() and recycle() empty them.
     */
    List<TarotView> leftCards = new ArrayList<>();
    List<TarotView> middleCards = new ArrayList<>();
    List<TarotView> rightCards = new ArrayList<>();
    // Number of card animations finished in the current group animation
    private int flipCount;
    /**
     * After the third flip this is the same list object as selectedModels, so clearModels()
     * empties the caller's list as well.
     */
    private List<TarotModel> models;
    private String issue = "";


    /**
     * 200dp in pixels, used as the vertical target of every scale-and-slide step.
     */
    float maxCardSize;

    public TarotCardController(Activity mActivity, ConstraintLayout vTarotLayoutContainer) {
        this.activity = mActivity;
        maxCardSize = dp2px(200);
        this.tarotLayout = vTarotLayoutContainer.findViewById(R.id.tarot_layout);
        this.cardsLayout = vTarotLayoutContainer.findViewById(R.id.tarot_layout_cards);
        this.breathTip = vTarotLayoutContainer.findViewById(R.id.tarot_breath_tip);
        this.tipInfo = vTarotLayoutContainer.findViewById(R.id.tarot_tip_info);
        this.decoratorGroup = vTarotLayoutContainer.findViewById(R.id.group_decorator);
        this.card1Content = vTarotLayoutContainer.findViewById(R.id.tarot_card_1_content);
        this.card2Content = vTarotLayoutContainer.findViewById(R.id.tarot_card_2_content);
        this.card3Content = vTarotLayoutContainer.findViewById(R.id.tarot_card_3_content);
    }

    private void setTextView(String content, TextView textView) {
        textView.setText(content);
    }

    /**
     * Gives each card fresh width x height RelativeLayout.LayoutParams with equal top and left
     * margins of (count - i) pixels, so earlier cards sit further down and right: for 7 cards the
     * margins run 7, 6, ..., 1.
     */
    final void layoutCards(List<com.lanvovo.dashi.live.tarot.TarotView> tarotViews, int width, int height) {
        int count = tarotViews.size();
        for (int i = 0; i < count; i++) {
            TarotView tempView = tarotViews.get(i);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.topMargin = params.leftMargin = (count - i) * 1;
            tempView.setLayoutParams(params);
        }
    }

    /**
     * Sends a flipped card to its slot: step 0, 1, 2 gives translationX of -300dp, 0 and +300dp,
     * while translationY grows by 330dp from its current value, over 500 ms.
     */
    private void animateTranslate(TarotView tarotView, int step, Animator.AnimatorListener listener) {
        float translationY = tarotView.getTranslationY();
        float to = dp2px((step * 300) - 300);
        ObjectAnimator oax = ObjectAnimator.ofFloat(tarotView, "translationX", to);

        ObjectAnimator oay = ObjectAnimator.ofFloat(tarotView, "translationY", translationY + dp2px(330));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(oax, oay);
        set.setDuration(500);
        set.addListener(listener);
        set.start();
    }

    final int dp2px(float dp) {
        return TarotView.dpToPx(dp);
    }

    /**
     * All cards share one listener; flipCount is reset, raised per finished card, and
     * callback.next() runs once it equals cards.size(). On an empty list the callback never runs.
     * Starting another group step before this one ends would corrupt the shared count.
     */
    private void scaleCards(final List<TarotView> cards, float from, float to, final AnimationEndCallback callback) {
        flipCount = 0;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TarotCardController.this.flipCount++;
                if (TarotCardController.this.flipCount == cards.size()) {
                    callback.next();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        };

        for (int i = 0; i < cards.size(); i++) {
            TarotView tarotView = cards.get(i);
            tarotView.animateScale(from, to, listener);
        }
    }

    /**
     * One link of the shuffle chain, invoked after every card of the previous group step has
     * finished.
     */
    interface AnimationEndCallback {
        void next();
    }

    /**
     * Raises the left third above the rest and pops it to 1.1x; FanOutCallback then slides it
     * back.
     */
    private void bringAndScale(final List<TarotView> cards) {
        for (TarotView tarotView : cards) {
            tarotView.bringToFront();
        }
        scaleCards(cards, 1, 1.1f, new FanOutCallback(this, cards));
    }

    /**
     * Step for the right third: pop to 1.1x, then shrink to 1x while sliding with targetX +1 and
     * maxCardSize as Y target, then start the left third.
     */
    final void scaleThenSlide(final List<TarotView> cards) {
        scaleCards(cards, 1, 1.1f, new AnimationEndCallback() {
            @Override
            public void next() {
                slideCards(cards, 1.1f, 1, 1, maxCardSize, new AnimationEndCallback() {
                    @Override
                    public void next() {
                        bringAndScale(leftCards);
                    }
                });
            }
        });
    }

    /**
     * Same completion counting as scaleCards, but each card scales and moves in one animation via
     * animateScaleAndSlide.
     */
    final void slideCards(final List<TarotView> cards, float scaleFrom, float scaleTo, float targetX, float mTargetY, final AnimationEndCallback callback) {
        flipCount = 0;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TarotCardController.this.flipCount++;
                if (TarotCardController.this.flipCount == cards.size()) {
                    callback.next();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        };

        for (int i = 0; i < cards.size(); i++) {
            TarotView tarotView = cards.get(i);
            tarotView.animateScaleAndSlide(scaleFrom, scaleTo, targetX, mTargetY, listener);
        }
    }

    /**
     * count is taken before the animations start, so the completion test is fixed at the list's
     * size at that moment.
     */
    private void slideAll(final List<com.lanvovo.dashi.live.tarot.TarotView> tarotViews, float direction, float size, final com.lanvovo.dashi.live.tarot.TarotCardController.AnimationEndCallback callback) {
        flipCount = 0;
        final int count = tarotViews.size();
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TarotCardController.this.flipCount++;
                if (TarotCardController.this.flipCount == count) {
                    callback.next();
                }
            }
        };

        for (int i = 0; i < count; i++) {
            TarotView tarotView = tarotViews.get(i);
            tarotView.animateSlideX(listener, direction, size);
        }
    }

    /**
     * Restacks left and right as one pile in that order, raises it and pops it; FanInCallback
     * continues by sliding the pile.
     */
    final void gatherPair(final List<TarotView> left, final List<TarotView> right) {
        List<TarotView> allPaits = new ArrayList<>();
        allPaits.addAll(left);
        allPaits.addAll(right);
        layoutCards(allPaits, dp2px(150), dp2px(255));
        for (TarotView tarotView : allPaits) {
            tarotView.bringToFront();
        }
        scaleCards(allPaits, 1, 1.1f, new FanInCallback(this, allPaits, left, right));
    }

    /**
     * Pops both groups together; SpreadCallback receives left first, the combined list second and
     * right third.
     */
    private void gatherTwo(final List<TarotView> left, final List<TarotView> right) {
        List<TarotView> allPaits = new ArrayList<>();
        allPaits.addAll(left);
        allPaits.addAll(right);
        scaleCards(allPaits, 1, 1.1f, new SpreadCallback(this, left, allPaits, right));
    }

    /**
     * Last shuffle step: restacks the three groups in the given order, slides them with direction
     * -1 and size 0, then deals the deck with fanIn.
     */
    final void gatherAndSpread(List<TarotView> leftCards, List<TarotView> middleCards, List<TarotView> rightCards) {
        List<TarotView> allPaits = new ArrayList<>();
        allPaits.addAll(leftCards);
        allPaits.addAll(middleCards);
        allPaits.addAll(rightCards);
        layoutCards(allPaits, dp2px(150), dp2px(255));
        slideAll(allPaits, -1, 0, new AnimationEndCallback() {
            @Override
            public void next() {
                fanIn(allPaits);
            }
        });
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public List<TarotModel> getModels() {
        return models;
    }

    public String getIssue() {
        return issue;
    }

    /**
     * Does nothing before the first third flip, while models is still null.
     */
    public void clearModels() {
        if (models != null) {
            models.clear();
        }
    }

    @Override
    public void show(List<TarotModel> selectedModels, TarotCallBack callBack) {
        this.tarotCallBack = callBack;
        this.selectedModels = selectedModels;
        tarotLayout.removeAllViews();
        leftCards.clear();
        middleCards.clear();
        rightCards.clear();

        tarotLayout.layoutTarotCards(20, dp2px(1), dp2px(2), dp2px(150), dp2px(255));

        TarotModel tarotModel1 = selectedModels.get(0);
        // Card text is the name followed directly by the face text, with no separator; it stays
        // hidden until that card lands.
        card1Content.setText(tarotModel1.getName().concat(tarotModel1.getFaceText()));
        ImageLoader2.getInstance().load(activity, tarotModel1.getImage(), new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bitmaps.put(0, bitmap);
            }

            @Override
            public void onFail() {

            }
        });
        TarotModel tarotModel2 = selectedModels.get(1);
        card2Content.setText(tarotModel2.getName().concat(tarotModel2.getFaceText()));
        ImageLoader2.getInstance().load(activity, tarotModel2.getImage(), new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bitmaps.put(1, bitmap);
            }

            @Override
            public void onFail() {

            }
        });
        TarotModel tarotModel3 = selectedModels.get(2);
        card3Content.setText(tarotModel3.getName().concat(tarotModel3.getFaceText()));
        ImageLoader2.getInstance().load(activity, tarotModel3.getImage(), new ImageLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                bitmaps.put(2, bitmap);
            }

            @Override
            public void onFail() {

            }
        });

        breathTip.setVisibility(View.VISIBLE);
        tipInfo.setText(R.string.live_room_tarot_draw);
        // The listener removes itself on the first tap, so the shuffle chain can only start once
        // per show().
        tarotLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                LiveRoomStats.logTarotShuffleClick(activity);
                breathTip.setVisibility(View.GONE);
                tipInfo.setText(R.string.live_room_tarot_breath);
                tarotLayout.setOnClickListener(null);
                playFanOut();
            }
        });
    }

    @Override
    public void fanIn(final List<TarotView> tarotViews) {
        // The deck is rebuilt here, and the deal below animates tarotLayout's new children.
        tarotLayout.removeAllViews();

        tarotLayout.layoutTarotCards(71, 1, 1, dp2px(120), dp2px(180));

        flipCount = 0;
        // Read after the new layout so the count matches the children being dealt.
        final int childCount = tarotLayout.getChildCount();
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flipCount++;
                if (flipCount == childCount) {
                    // All cards are dealt: make them selectable
                    for (int i = 0; i < childCount; i++) {
                        final TarotView childAt = (TarotView) tarotLayout.getChildAt(i);
                        childAt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rejects taps while a flip runs or a face is showing, so only one
                                // card moves at a time.
                                if (animating || revealed) return;
                                LiveRoomStats.logTarotChooseCardClick(activity);
                                cardsLayout.setVisibility(View.VISIBLE);
                                breathTip.setVisibility(View.GONE);
                                flipCard(childAt);
                            }
                        });
                    }
                    breathTip.setVisibility(View.VISIBLE);
                }
            }
        };

        for (int i = 0; i < childCount; i++) {
            TarotView curView = (TarotView) tarotLayout.getChildAt(i);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) curView.getLayoutParams();
            layoutParams.topMargin = layoutParams.leftMargin = 0;
            // Fan angle: child 0 starts at 75 degrees and each next child 2.1 less, so child 10
            // starts at 54 degrees.
            curView.setRotation(75 - (i * 2.1f));
            curView.animateDealTo(listener, i);
        }
    }

    @Override
    public void spread() {
        int totalChildCount = tarotLayout.getChildCount();
        int splitSize = totalChildCount / 3;


        for (int i = 0; i < totalChildCount; i++) {
            TarotView curView = (TarotView) tarotLayout.getChildAt(i);
            if (i < splitSize) {
                leftCards.add(curView);
            } else if (i >= splitSize && i <= 2 * splitSize) {
                middleCards.add(curView);
            } else {
                rightCards.add(curView);
            }
        }

        layoutCards(leftCards, dp2px(150), dp2px(255));

        gatherTwo(middleCards, rightCards);
    }

    @Override
    public void flipCard(final TarotView tarotView) {
        animating = true;
        // Taps after the third flip stop here, having already set animating.
        if (flipStep == 3) {
            return;
        }
        // Keeps the same card from being picked twice.
        tarotView.setClickable(false);

        revealed = false;
        flipStep++;

        ObjectAnimator oa = ObjectAnimator.ofFloat(tarotView, "rotation", 
            tarotView.getRotation(), 0);
        // The move starts from the current offset minus 30dp plus the margin; fanIn set margins to
        // 0, so for dealt cards this is translation minus 30dp.
        float finalTranslationX =
                (tarotView.getTranslationX() - dp2px(30)) + ((RelativeLayout.LayoutParams)
                        tarotView.getLayoutParams()).leftMargin;
        float finalTranslationY =
                (tarotView.getTranslationY() - dp2px(30)) + ((RelativeLayout.LayoutParams)
                        tarotView.getLayoutParams()).topMargin;
        ObjectAnimator oax = ObjectAnimator.ofFloat(tarotView, "translationX", 
            finalTranslationX, 0);
        ObjectAnimator oay = ObjectAnimator.ofFloat(tarotView, "translationY", 
            finalTranslationY, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(oa, oax, oay);

        ObjectAnimator oay1 = ObjectAnimator.ofFloat(tarotView, "translationY", 0,
                dp2px(300));
        oay1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Raised when the drop starts, so the enlarged card draws over the deck.
                tarotView.bringToFront();
            }
        });
        ObjectAnimator oax1 = ObjectAnimator.ofFloat(tarotView, "scaleX", 
            1f, 1.9f);
        ObjectAnimator oay2 = ObjectAnimator.ofFloat(tarotView, "scaleY", 
            1f, 1.9f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oay1).with(oax1).with(oay2);

        ObjectAnimator oaa = ObjectAnimator.ofFloat(tarotView, "rotationY", 0, 180);
        oaa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float current = (Float) animation.getAnimatedValue();
                // Past half a turn the face side is visible
                if (current > 90) {
                    revealed = true;
                    // Flip 1 shows key 0, flip 2 key 1, flip 3 key 2; this runs on every frame
                    // past 90 degrees, not just once.
                    tarotView.setImageBitmap(bitmaps.get(flipStep - 1));
                    tarotView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        AnimatorSet mAnimatorSet = new AnimatorSet();
        oaa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // flipStep - 1 picks the slot, so the first card lands left, the second centre and
                // the third right.
                animateTranslate(tarotView, flipStep - 1, new AnimatorListenerAdapter() {

                    private void playPendingTrack() {
                        tarotCallBack.onAllFlipped();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Third card has landed: summary views appear, onFlipped fires now and
                        // onAllFlipped 2000 ms later through delayHandler.
                        if (flipStep == 3) {
                            cardsLayout.setVisibility(View.VISIBLE);
                            decoratorGroup.setVisibility(View.VISIBLE);
                            // Handler and runnable are made once and reused in later rounds, so
                            // recycle() can remove the same runnable.
                            if (delayHandler == null) {
                                delayHandler = new OnlineParams(activity);
                                pendingRunnable = () -> playPendingTrack();
                            }
                            delayHandler.postDelayed(pendingRunnable, 2000);
                            if (tarotCallBack != null) {
                                tarotCallBack.onFlipped();
                            }
                            models = selectedModels;
                        }
                        // Shows the text of the card that just landed.
                        switch (flipStep) {
                            case 1:
                                card1Content.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                card2Content.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                card3Content.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Cleared only here, after the final slide, so the next card tap is
                        // accepted only once this card is in place.
                        animating = false;
                        revealed = false;
                    }
                });
            }
        });

        // Straighten first, then drop and grow, then turn.
        mAnimatorSet.play(animatorSet).after(set).before(oaa);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.start();
    }


    @Override
    public void playFanOut() {
        flipCount = 0;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flipCount++;
                if (flipCount == tarotLayout.getChildCount()) {
                    spread();
                }
            }
        };
        for (int i = 0; i < tarotLayout.getChildCount(); i++) {
            TarotView curView = (TarotView) tarotLayout.getChildAt(i);
            curView.animateFlyIn(i * 40, listener);
        }
    }

    @Override
    public void recycle() {
        tarotLayout.removeAllViews();

        leftCards.clear();
        middleCards.clear();
        rightCards.clear();
        bitmaps.clear();

        animating = false;
        revealed = false;
        flipStep = 0;
        if (delayHandler != null) {
            delayHandler.removeCallbacks(pendingRunnable);
        }

        cardsLayout.setVisibility(View.GONE);
        card1Content.setVisibility(View.INVISIBLE);
        card2Content.setVisibility(View.INVISIBLE);
        card3Content.setVisibility(View.INVISIBLE);
        breathTip.setVisibility(View.GONE);
    }

    /**
     * After the left third pops, slides it with targetX -1 and then stacks middle with it through
     * gatherPair.
     */
    class FanOutCallback implements com.lanvovo.dashi.live.tarot.TarotCardController.AnimationEndCallback {

        final TarotCardController controller;
        final List<TarotView> tarotViews;

        FanOutCallback(final TarotCardController controller, final List<TarotView> tarotViews) {
            this.controller = controller;
            this.tarotViews = tarotViews;
        }

        @Override
        public void next() {
            controller.slideCards(tarotViews, 1.1f, 1, -1, controller.maxCardSize, new FanOutStep(this));
        }

        class FanOutStep implements AnimationEndCallback {

            final FanOutCallback callback;

            FanOutStep(final FanOutCallback callback) {
                this.callback = callback;
            }

            @Override
            public void next() {
                callback.controller.gatherPair(callback.controller.middleCards, callback.tarotViews);
            }
        }
    }

    /**
     * Slides the combined middle-and-left pile with targetX +1, then passes the right third,
     * middle and left to gatherAndSpread for the final restack.
     */
    class FanInCallback implements com.lanvovo.dashi.live.tarot.TarotCardController.AnimationEndCallback {

        final TarotCardController controller;
        final List<TarotView> tarotViews1;
        final List<TarotView> tarotViews2;
        final List<TarotView> tarotViews3;

        FanInCallback(final TarotCardController controller, final List<TarotView> tarotViews1, final List<TarotView> tarotViews2, final List<TarotView> tarotViews3) {
            this.controller = controller;
            this.tarotViews1 = tarotViews1;
            this.tarotViews2 = tarotViews2;
            this.tarotViews3 = tarotViews3;
        }

        @Override
        public void next() {
            controller.slideCards(tarotViews1, 1.1f, 1, 1, controller.maxCardSize, new FanInStep(this));
        }

        class FanInStep implements AnimationEndCallback {

            final FanInCallback callback;

            FanInStep(final FanInCallback callback) {
                this.callback = callback;
            }

            @Override
            public void next() {
                callback.controller.gatherAndSpread(callback.controller.rightCards, callback.tarotViews2, callback.tarotViews3);
            }
        }
    }

    /**
     * Restacks the first list, slides the combined list with targetX -1, then restacks the third
     * list and runs scaleThenSlide on it.
     */
    class SpreadCallback implements AnimationEndCallback {

        final TarotCardController controller;
        final List<TarotView> tarotViews1;
        final List<TarotView> tarotViews2;
        final List<TarotView> tarotViews3;

        SpreadCallback(final TarotCardController controller, final List<TarotView> tarotViews1, final List<TarotView> tarotViews2, final List<TarotView> tarotViews3) {
            this.controller = controller;
            this.tarotViews1 = tarotViews1;
            this.tarotViews2 = tarotViews2;
            this.tarotViews3 = tarotViews3;
        }

        @Override
        public void next() {
            controller.layoutCards(tarotViews1, controller.dp2px(150), controller.dp2px(255));
            controller.slideCards(tarotViews2, 1.1f, 1, -1, controller.maxCardSize, new SpreadStep(this));
        }

        class SpreadStep implements AnimationEndCallback {

            final SpreadCallback callback;

            SpreadStep(final SpreadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void next() {
                callback.controller.layoutCards(callback.tarotViews3, callback.controller.dp2px(150), callback.controller.dp2px(255));
                callback.controller.scaleThenSlide(callback.tarotViews3);
            }
        }
    }

    /**
     * onFlipped fires as soon as the third card lands; onAllFlipped fires 2000 ms later unless
     * recycle() cancels it first.
     */
    public interface TarotCallBack {
        void onFlipped();

        void onAllFlipped();
    }
}
