// Stand-in for OkGo's CacheMode (OkGo is not served), with the maker fork's LING_JI_CACHE: a cached body
// is served while it is fresh (younger than the request's cacheTime; a negative cacheTime never
// expires), otherwise the request goes to the network and its body is stored.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** HTTP's own caching only; nothing is stored by OkGo. */
    DEFAULT,
    /** No cache at all. */
    NO_CACHE,
    /** Network first; on failure the stored body is delivered. */
    REQUEST_FAILED_READ_CACHE,
    /** Stored body when there is one, otherwise the network. */
    IF_NONE_CACHE_REQUEST,
    /** Stored body first, then the network. */
    FIRST_CACHE_THEN_REQUEST,
    /** Fresh stored body, else the network (and store its body). */
    LING_JI_CACHE
}
