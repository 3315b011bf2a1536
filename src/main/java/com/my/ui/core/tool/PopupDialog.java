/*
 * A full-screen Image used as a fading cover: showPopup makes it opaque on top at z-index 100 and
 * fades it out, then DialogResetRunnable returns it to index 0 and onShow runs. hidePopup fades it
 * back to opaque and runs onHide. Both transitions run as scene2d actions, so they advance only
 * while the stage acts.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**tip 设置弹窗的基本样式、行为
 */
public final class PopupDialog extends com.badlogic.gdx.scenes.scene2d.ui.Image {
	/**
	 * Static, so every instance shares it: the first show call of either kind fades over 0.8 s and
	 * lowers the value to 0.6 s for all later shows.
	 */
	static float fadeDuration = 0.8f;

    public PopupDialog() {
        super();
    }

    public PopupDialog(TextureRegion region) {
        super(region);
        setBounds(0.0f, 0.0f, 480.0f, 800.0f);
    }

    public final void showPopup() {
        // Cancels any unfinished fade, so a restarted show begins from full opacity.
        clearActions();
        getColor().a = 1.0f;// 透明度
        setZIndex(100);
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(fadeDuration, com.badlogic.gdx.math.Interpolation.fade),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this.resetAction),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this.onShow)));
        if (fadeDuration == 0.8f) fadeDuration = 0.6f;
    }

    /**
     * Same fade and reset as showPopup, but onShow is not run.
     */
    public final void showPopupQuick() {
        clearActions();
        getColor().a = 1.0f;
        setZIndex(100);
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(fadeDuration, com.badlogic.gdx.math.Interpolation.fade),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this.resetAction)));
        if (fadeDuration == 0.8f) fadeDuration = 0.6f;
    }

    public final void hidePopup() {
        // The cover stays at index 100 after hiding; only the show sequences lower it again.
        setZIndex(100);
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.1f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(this.onHide)));
    }

    /**
     * Works like hidePopup but runs the given runnable in place of onHide.
     */
    public final void hidePopupThen(Runnable runnable) {
        setZIndex(100);
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(0.1f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(runnable)));
    }

    /** 当弹窗进场动画结束时调用的方法 */
    private Runnable onShow;
    /** 当弹窗退出动画结束时调用的方法 */
    private Runnable onHide;
    /**
     * Runs setZIndex(0) after the show sequence, undoing the setZIndex(100) set when the show started.
     */
    private Runnable resetAction = new DialogResetRunnable(this);

    public final void setOnShow(Runnable onShow) {
        this.onShow = onShow;
    }

    public final void setOnHide(Runnable onHide) {
        this.onHide = onHide;
    }
}
