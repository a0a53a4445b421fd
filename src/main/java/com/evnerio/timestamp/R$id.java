package com.evnerio.timestamp;

/**
 * Declares no members, so view ids have no named constants here.
 */
public final class R$id {
}
