/*
 * Drives the mode-selection menu with tween animations. show slides the group 3 sprites into
 * place, and on completion MenuHideCallback gives input to the stage. Clicking "story" or
 * "challenge" picks a board and disables input. The menu then slides out, and MenuShowCallback
 * calls the board's show, which takes input itself. render draws the chosen board under the stage.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiStage;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public final class ModeSelectScreen implements Screen, SpriteClickListener
{
    private ScreenListener parentScreen;

    /**
     * Left package-private so the two tween callbacks can reach the stage and the chosen board.
     */
    UiStage                   stage;
    private BoardScreen             storyScreen;
    private BoardScreen             challengeScreen;

    BoardScreen             currentScreen;

    @Override
    public final void render(final float delta)
    {
        // While key code 131 is held, back is called every frame instead of drawing.
        if (Gdx.input.isKeyPressed(131))
        {
            this.parentScreen.back();
        }
        else
        {
        	if (this.currentScreen != null)
        	{
        		this.currentScreen.render(delta);
        	}
        	
            this.stage.update(delta);
        }
    }

    @Override
    public final void resize(final int width, final int height)
    {
    }

    @Override
    public void show()
    {
    	// Stops any slide-out still running so it does not fight the slide-in.
    	this.stage.getTweenManager().killAll();
    	
    	final Timeline timeline = Timeline.createParallel();
    	
        for (final UiSprite sprite : this.stage.getGroup(1))
        {
        	sprite.setX(sprite.getShouldX());
        }
        
        // The tween reads its start values when it begins running, so the setY just after it still
        // sets the start at animationY and the sprite moves to shouldY over 0.3 s.
        for (final UiSprite sprite : this.stage.getGroup(3))
        {
        	timeline.push(
        	Tween.to(sprite, 3, 0.3f)
        	.target(sprite.getX(), sprite.getShouldY())
        	.ease(Quad.OUT));
        	
        	sprite.setY(sprite.getAnimationY());
        }
        
        this.stage.getTweenManager().add(timeline);
        timeline.setCallback(new MenuHideCallback(this));
    }
    
    private void slideOutMenu()
    {
    	// Input stays off until the board's show sets itself as the processor once the slide-out
    	// completes.
    	Gdx.input.setInputProcessor(null);
    	
    	final Timeline timeline = Timeline.createSequence();
    	
    	this.stage.getGroup(0).get(0).setHide();
    	
    	// The sequence runs two parallel blocks one after the other: group 3 drops to its
    	// animation Y, then group 1 moves to its animation X, 0.5 s each.
    	timeline.beginParallel();
    	
        for (final UiSprite sprite : this.stage.getGroup(3))
        {
        	timeline.push(
            Tween.to(sprite, 3, 0.5f)
        	.target(sprite.getX(), sprite.getAnimationY())
        	.ease(aurelienribon.tweenengine.equations.Cubic.IN));
        	
        	sprite.setX(sprite.getShouldX());
        }
        
        timeline.end();
        timeline.beginParallel();
        
        for (final UiSprite sprite : this.stage.getGroup(1))
        {
        	timeline.push(
        	Tween.to(sprite, 3, 0.5f)
        	.target(sprite.getAnimationX(), sprite.getY())
        	.ease(aurelienribon.tweenengine.equations.Cubic.IN));
        	
        	sprite.setX(sprite.getShouldX());
        }
        
        timeline.end();
        
        this.stage.getTweenManager().add(timeline);
        timeline.setCallback(new MenuShowCallback(this));
    }

    @Override
    public void hide()
    {
    	// Resets group 0 sprites to their animation Y so they start from there on the next show.
    	for (final UiSprite sprite : this.stage.getGroup(0))
    	{
    		sprite.setY(sprite.getAnimationY());
    	}
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public final void onSpriteClicked(final UiSprite sprite)
    {
    	// Sprite names other than "story" and "challenge" are ignored.
    	if (sprite.getName().equals("story"))
    	{
    		this.currentScreen = this.storyScreen;
    		slideOutMenu();
    		
    		BirdZumaGame.SOUND_POOL.play(18);
    	}
    	else if (sprite.getName().equals("challenge"))
    	{
    		this.currentScreen = this.challengeScreen;
    		slideOutMenu();
    		
    		BirdZumaGame.SOUND_POOL.play(18);
    	}
    }
}
