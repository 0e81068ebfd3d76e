package com.lanvovo.dashi.share.auth;

import com.lanvovo.dashi.share.ShareListeners;

/**
 * Hears how an authorization (or its revocation) on a platform goes (the callbacks of
 * ShareListeners.AuthListener: start, then complete, error or cancel).
 */
public interface BaseMapper extends ShareListeners.AuthListener {
}
