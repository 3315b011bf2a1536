package com.my.ui.core.tool;

public class PulseClickListener extends com.badlogic.gdx.scenes.scene2d.utils.g {

	@Override
	public boolean a(com.badlogic.gdx.scenes.scene2d.f ev, float x, float y, int pointer, int b) {
		// Count -1 with steps to 1.1 (0.7 s) and 0.95 (0.6 s), starting from g(0.95f).
		ev.d().g(0.95f);
		ev.d().a(com.badlogic.gdx.scenes.scene2d.actions.a.a(-1,
				com.badlogic.gdx.scenes.scene2d.actions.a.a(
						com.badlogic.gdx.scenes.scene2d.actions.a.b(1.1f, 1.1f, 0.7f, null),
						com.badlogic.gdx.scenes.scene2d.actions.a.b(0.95f, 0.95f, 0.6f, null))));
		return super.a(ev, x, y, pointer, b);
	}

	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.f ev, float x, float y, int pointer, int b) {
		// Pairs with the handler above; b() runs before g(1f), so the reset value is what remains.
		ev.d().b();
		ev.d().g(1f);
		super.b(ev, x, y, pointer, b);
	}

	@Override
	public void a(com.badlogic.gdx.scenes.scene2d.f ev, float x, float y) {
		super.a(ev, x, y);
	}
}
