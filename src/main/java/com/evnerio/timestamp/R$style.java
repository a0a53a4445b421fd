package com.evnerio.timestamp;

/**
 * Declares no members, so style resources have no named constants here.
 */
public final class R$style {
}
