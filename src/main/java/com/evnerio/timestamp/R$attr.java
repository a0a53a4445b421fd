package com.evnerio.timestamp;

/**
 * Declares no members; attribute ids appear only as raw integers elsewhere.
 */
public final class R$attr {
}
