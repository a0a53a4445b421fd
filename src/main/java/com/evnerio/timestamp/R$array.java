package com.evnerio.timestamp;

/**
 * Declares no members; no array resource constants are defined here.
 */
public final class R$array {
}
