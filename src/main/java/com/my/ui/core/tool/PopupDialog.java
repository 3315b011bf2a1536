package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**tip 设置弹窗的基本样式、行为
 */
public final class PopupDialog extends com.badlogic.gdx.scenes.scene2d.ui.f {
	/**
	 * Static, so shared by every dialog: the first show uses 0.8, and every later show uses 0.6.
	 */
	static float popupScale = 0.8f;

    public PopupDialog() {
        super();
    }

    public PopupDialog(TextureRegion atlas) {
        super(atlas);
        a(0.0f, 0.0f, 480.0f, 800.0f);
    }

    public final void showPopup() {
        b();
        t().L = 1.0f;// 透明度
        d(100);
        a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a(popupScale, com.badlogic.gdx.math.f.e),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(this.resetAction),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(this.onShow)));
        // Only 0.8 is tested, so the switch happens once and never goes back.
        if (popupScale == 0.8f) popupScale = 0.6f;
    }

    public final void showPopupQuick() {
        b();
        t().L = 1.0f;
        d(100);
        a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a(popupScale, com.badlogic.gdx.math.f.e),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(this.resetAction)));
        if (popupScale == 0.8f) popupScale = 0.6f;
    }

    public final void hidePopup() {
        d(100);
        a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a(0.1f),
                com.badlogic.gdx.scenes.scene2d.actions.a.b(1.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(this.onHide)));
    }

    /**
     * Same as hidePopup, but runs runnable instead of onHide.
     */
    public final void hidePopupThen(Runnable runnable) {
        d(100);
        a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.a(0.1f),
                com.badlogic.gdx.scenes.scene2d.actions.a.b(1.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(runnable)));
    }

    /** 当弹窗进场动画结束时调用的方法 */
    private Runnable onShow;
    /** 当弹窗退出动画结束时调用的方法 */
    private Runnable onHide;
    /**
     * Runs d(0) after the show sequence, undoing the d(100) set when the show started.
     */
    private Runnable resetAction = new DialogResetRunnable(this);

    public final void setOnShow(Runnable onShow) {
        this.onShow = onShow;
    }

    public final void setOnHide(Runnable onHide) {
        this.onHide = onHide;
    }
}
