package com.my.ui.core.tool;

/** 给按钮绑定事件 */
public final class ClickActionListener extends com.badlogic.gdx.scenes.scene2d.utils.g {

	PageCallback action;

	public ClickActionListener(PageCallback action) {
		this.action = action;
	}

	/** 等待点击动作完成 */
	boolean pressed = false;

	@Override
	public synchronized void a(com.badlogic.gdx.scenes.scene2d.f ev, float x, float y) {
		// pressed blocks further clicks until ClickCallback runs after the two pulses. If action
		// throws, pressed stays true.
		if (!pressed) {
			pressed = true;
			ev.d().b();
			ev.d().g(0.55f);

			ev.d().a(com.badlogic.gdx.scenes.scene2d.actions.a
					.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(2,
							com.badlogic.gdx.scenes.scene2d.actions.a.a(
									com.badlogic.gdx.scenes.scene2d.actions.a.b(1.2f, 1.2f, 0.08f, null),
									com.badlogic.gdx.scenes.scene2d.actions.a.b(0.95f, 0.95f, 0.08f, null))),
							com.badlogic.gdx.scenes.scene2d.actions.a.a(new ClickCallback(this))));
		}
	}

}
