package com.lanvovo.dashi.service.answer.model;

/**
 * The order a pay client hands back to its order listener (a {@link PayServerModel} or one of its
 * kinds); the caller keeps it until the pay result arrives.
 */
public class PayCallbackModel extends PayOrderModel {
}
