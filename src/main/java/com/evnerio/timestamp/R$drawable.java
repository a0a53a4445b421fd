package com.evnerio.timestamp;

/**
 * Declares no members, so drawable resources have no named constants here.
 */
public final class R$drawable {
}
