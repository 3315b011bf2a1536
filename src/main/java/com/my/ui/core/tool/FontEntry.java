/*
 * Holds a BitmapFontEx entry's font file and "atlas/frame" image path.
 */
package com.my.ui.core.tool;

final class FontEntry
{
  public String fontFile;
  public String imagePath;
  final AssetRegistry owner;

  FontEntry(AssetRegistry registry)
  {
    this.owner = registry;
  }
}
