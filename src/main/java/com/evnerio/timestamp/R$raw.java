package com.evnerio.timestamp;

/**
 * Declares no members, so raw resources have no named constants here.
 */
public final class R$raw {
}
