/*
 * Holds the texture path that AssetRegistry.load recorded for an index entry.
 */
package com.my.ui.core.tool;

final class TextureEntry
{
  public String path;
  final AssetRegistry owner;

  TextureEntry(AssetRegistry registry)
  {
    this.owner = registry;
  }
}
