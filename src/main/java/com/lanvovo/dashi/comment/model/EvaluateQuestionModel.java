package com.lanvovo.dashi.comment.model;

import java.io.Serializable;

/**
 * Data of the answer to a submitted teacher rating (question or consult room); callers only check
 * that the request succeeded.
 */
public class EvaluateQuestionModel implements Serializable {
}
