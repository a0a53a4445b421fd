package com.evnerio.timestamp;

/**
 * Declares no members, so no animation constants are reachable through it.
 */
public final class R$anim {
}
