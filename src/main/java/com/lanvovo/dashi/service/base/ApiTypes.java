package com.lanvovo.dashi.service.base;

/**
 * Marks a module's service provider class (the ARouter IProvider implementations); it adds no
 * members of its own.
 */
public interface ApiTypes {
}
