package com.evnerio.timestamp;

/**
 * Declares no members, so string resources have no named constants here.
 */
public final class R$string {
}
