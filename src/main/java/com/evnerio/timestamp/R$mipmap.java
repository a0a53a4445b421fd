package com.evnerio.timestamp;

/**
 * Declares no members, so mipmap resources have no named constants here.
 */
public final class R$mipmap {
}
