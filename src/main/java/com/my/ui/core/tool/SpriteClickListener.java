package com.my.ui.core.tool;

/**
 * Told by a UiStage which sprite was clicked (touched down and released on it).
 */
public interface SpriteClickListener {

	void onSpriteClicked(UiSprite sprite);
}
