package com.evnerio.timestamp;

public final class R$styleable {
  /**
   * Order matters: styled attribute values are read back by position in this array.
   */
  public static final int[] attributeIds = {
    2130969588, 2130969589, 2130969590, 2130969591, 2130969850, 2130969851
  };
}
