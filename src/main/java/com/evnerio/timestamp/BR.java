/*
 * Integer keys for ViewDataBinding.setVariable. StyleStampAdapter uses item, firstItem and
 * listener, and each id must stay unique.
 */
package com.evnerio.timestamp;

/** Variable ids of the layouts (the bindings' setVariable ids), in the shape data binding generates. */
public class BR {
  /**
   * _all (0) is the id data binding uses to mean that every variable changed.
   */
  public static final int _all = 0;

  public static final int total = 1;

  public static final int item = 2;

  public static final int listener = 3;

  public static final int firstItem = 4;

  public static final int stampDetail = 5;

  public static final int styleStamp = 6;

  public static final int label = 7;

  public static final int index = 8;

  public static final int viewModel = 9;
}
