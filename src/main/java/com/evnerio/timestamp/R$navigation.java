package com.evnerio.timestamp;

/**
 * Declares no members, so navigation resources have no named constants here.
 */
public final class R$navigation {
}
