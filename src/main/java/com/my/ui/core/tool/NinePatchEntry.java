/*
 * Holds a NinePatch entry's atlas, region and border sizes, which getNinePatchDrawable uses to
 * build patches.
 */
package com.my.ui.core.tool;

final class NinePatchEntry
{
  public int left;
  public int top;
  public int bottom;
  public int right;

  public String atlasName;
  public String regionName;
  final AssetRegistry owner;

  NinePatchEntry(AssetRegistry registry)
  {
    this.owner = registry;
  }
}
