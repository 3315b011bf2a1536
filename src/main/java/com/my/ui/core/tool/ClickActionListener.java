/*
 * Plays a press animation on the clicked actor and then runs a PageCallback, ignoring further
 * clicks until that callback has run. pressed is set here and cleared by ClickCallback, which the
 * action sequence runs after two bounce cycles.
 */
package com.my.ui.core.tool;

/** 给按钮绑定事件 */
public final class ClickActionListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	PageCallback action;

	public ClickActionListener(PageCallback action) {
		this.action = action;
	}

	/** 等待点击动作完成 */
	boolean pressed = false;

	@Override
	public synchronized void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent ev, float x, float y) {
		// Clicks that arrive during the bounce are dropped, because pressed stays true until
		// ClickCallback runs.
		if (!pressed) {
			pressed = true;
			ev.getListenerActor().clearActions();
			ev.getListenerActor().setScale(0.55f);

			ev.getListenerActor().addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions
					.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(2,
							com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
									com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.2f, 1.2f, 0.08f, null),
									com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(0.95f, 0.95f, 0.08f, null))),
							com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ClickCallback(this))));
		}
	}

}
