/*
 * Empty serializable model with no fields, meaningful only through its type.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

public class EvaluationSuccessTipModel implements Serializable {
    private static final long serialVersionUID = -5245461855131319609L;
}
