package com.evnerio.timestamp;

/**
 * Declares no members, so colour resources have no named constants here.
 */
public final class R$color {
}
