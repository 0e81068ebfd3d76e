package com.lanvovo.dashi.service.base;

/**
 * Base of the module service providers (ARouter IProvider implementations); it adds no members
 * of its own.
 */
public abstract class BaseService {
}
