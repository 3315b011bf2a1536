package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * The floating "+N" score popup, and the icon shown where a prop ball was replaced. After
 * startAnimation it shows its number; after a play method, that prop's icon. Tween type 2 scales
 * it and type 3 sets its alpha. The number is centred on the position.
 */
public final class ScoreLabel extends Particle {

	private NumberWidget number;
	private Sprite scoreAddIcon;
	private Sprite slowIcon;
	private Sprite backIcon;
	/** The icon being shown, or null while the number is shown. */
	private Sprite icon;

	public ScoreLabel(AtlasConfig font) {
		number = new NumberWidget(font).withAlign(Align.CENTER);
		tint = new Color(Color.WHITE);
	}

	public void setScoreAddIcon(Sprite sprite) {
		scoreAddIcon = sprite;
	}

	public void setSlowIcon(Sprite sprite) {
		slowIcon = sprite;
	}

	public void setBackIcon(Sprite sprite) {
		backIcon = sprite;
	}

	/** No play method shows a pause icon, so it is not kept. */
	public void setPauseIcon(Sprite sprite) {
	}

	public void setValue(int value, boolean tween) {
		number.setValue(value, tween);
	}

	/** Shows the number, opaque white at full size. */
	public void startAnimation() {
		icon = null;
		scale = 1;
		tint = new Color(Color.WHITE);
	}

	public void setAlpha(float alpha) {
		tint.a = alpha;
	}

	public void playScoreAdd() {
		showIcon(scoreAddIcon);
	}

	public void playSlow() {
		showIcon(slowIcon);
	}

	public void playBack() {
		showIcon(backIcon);
	}

	/** Shows the icon at full size, tinted with the label's colour. */
	private void showIcon(Sprite sprite) {
		icon = sprite;
		scale = 1;
	}

	@Override
	public void draw(Batch batch) {
		if (icon != null) {
			icon.setScale(scale);
			icon.setColor(tint);
			ActorUtils.centerAt(icon, x, y);
			icon.draw(batch);
		} else {
			number.setColor(tint);
			number.setScale(scale);
			number.setPosition(x, y);
			number.draw(batch, tint.a);
		}
	}
}
