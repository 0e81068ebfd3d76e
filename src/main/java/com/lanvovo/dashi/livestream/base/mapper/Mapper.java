package com.lanvovo.dashi.livestream.base.mapper;

/**
 * Maps one value to another (a server role string to a role, ...).
 */
public abstract class Mapper<IN, OUT> {

    public abstract OUT map(IN in);
}
