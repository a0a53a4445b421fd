package com.evnerio.timestamp;

/**
 * Declares no members, so font resources have no named constants here.
 */
public final class R$font {
}
