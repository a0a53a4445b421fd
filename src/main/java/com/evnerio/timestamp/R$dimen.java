package com.evnerio.timestamp;

/**
 * Declares no members, so dimension resources have no named constants here.
 */
public final class R$dimen {
}
