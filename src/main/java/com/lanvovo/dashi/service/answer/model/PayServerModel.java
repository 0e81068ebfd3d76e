/*
 * Adds nothing to PayCallbackModel; it sits between that class and PrepayModel.
 */
package com.lanvovo.dashi.service.answer.model;

public class PayServerModel extends PayCallbackModel {

}
