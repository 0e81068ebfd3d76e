package com.lanvovo.dashi.answer.order.success;

/**
 * The route table registers "/answers/fast_test_payresult" under this name; the screen itself is
 * fortunetelling.activity.PayResultActivity, which carries the same path.
 */
public class PayResultActivity extends com.lanvovo.dashi.answer.fortunetelling.activity.PayResultActivity {
}
