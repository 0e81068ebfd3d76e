package com.lanvovo.dashi.answer.order.operate;

/**
 * The route table registers "/answer/mine/detail/press" under this name; the screen itself is
 * mine.orderdetail.PressQuestionActivity, which carries the same path.
 */
public class PressActivity extends com.lanvovo.dashi.answer.mine.orderdetail.PressQuestionActivity {
}
