package com.lanvovo.dashi.newuseractivity.model;

import java.io.Serializable;

/**
 * The answer of the new-user state post.
 */
public class StateModel implements Serializable {
}
