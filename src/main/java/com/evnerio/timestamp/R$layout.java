package com.evnerio.timestamp;

/**
 * Declares no members; DataBinderMapperImpl keys its table on raw layout ids instead.
 */
public final class R$layout {
}
