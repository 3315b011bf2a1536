/*
 * Holds one animation's frame duration and source sprites, filled by AssetRegistry.load.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;

final class AnimationEntry
{
  float frameDuration;
  Sprite[] frames;
  final AssetRegistry owner;

  AnimationEntry(AssetRegistry registry)
  {
    this.owner = registry;
    this.frameDuration = 0.0F;
  }
}
