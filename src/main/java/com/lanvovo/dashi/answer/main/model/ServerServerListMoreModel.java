package com.lanvovo.dashi.answer.main.model;

import java.io.Serializable;

/**
 * The "see more" footer row of the recommended services.
 */
public class ServerServerListMoreModel implements Serializable {
}
