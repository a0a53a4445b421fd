package com.evnerio.timestamp;

/**
 * Declares no members, so XML resources have no named constants here.
 */
public final class R$xml {
}
