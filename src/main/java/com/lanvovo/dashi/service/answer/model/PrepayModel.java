/*
 * Adds no fields; its kinds inherit the type field through PayServerModel.
 */
package com.lanvovo.dashi.service.answer.model;

public class PrepayModel extends PayServerModel {

}
