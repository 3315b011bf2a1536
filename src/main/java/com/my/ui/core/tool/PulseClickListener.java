package com.my.ui.core.tool;

public class PulseClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent ev, float x, float y, int pointer, int button) {
		// Count -1 with steps to 1.1 (0.7 s) and 0.95 (0.6 s), starting from setScale(0.95f).
		ev.getListenerActor().setScale(0.95f);
		ev.getListenerActor().addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
				com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
						com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.1f, 1.1f, 0.7f, null),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.95f, 0.95f, 0.6f, null))));
		return super.touchDown(ev, x, y, pointer, button);
	}

	@Override
	public void touchUp(com.badlogic.gdx.scenes.scene2d.InputEvent ev, float x, float y, int pointer, int button) {
		// Pairs with the handler above; clearActions() runs before setScale(1f), so the reset value is what remains.
		ev.getListenerActor().clearActions();
		ev.getListenerActor().setScale(1f);
		super.touchUp(ev, x, y, pointer, button);
	}

	@Override
	public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent ev, float x, float y) {
		super.clicked(ev, x, y);
	}
}
