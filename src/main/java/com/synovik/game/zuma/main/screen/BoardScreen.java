/*
 * Shows one paged, scrollable board of cells and marks which cells have a saved score. show takes
 * over input and sets each cell's selected flag from the settings array named by the board key.
 * render advances the scroller and draws it through the scroller's own camera, and touches are
 * passed straight to the scroller.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.PageCell;
import com.my.ui.core.tool.PagedScroller;

import java.util.ArrayList;

public final class BoardScreen implements InputProcessor, Screen
{
    private String boardKey;
    private int rows;
    private int columns;

    private PagedScroller board;
    private SpriteBatch batch;

    // Callbacks

    @Override
    public final void render(final float delta)
    {
        this.board.act(delta);

        // The batch uses the scroller's camera each frame, so the drawing follows the camera as it
        // scrolls.
        this.batch.setProjectionMatrix(this.board.camera.combined);
        this.batch.begin();
        this.board.draw(this.batch);
        this.batch.end();
    }

    @Override
    public final void resize(final int width, final int height)
    {
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(this);

        // An index 1 or higher, meaning a player's saved score exists there, marks a cell as
        // selected.
        final int[]      scores = GameSettings.getInstance().getIntArray(this.boardKey);
        int              index  = 1;
        ArrayList<PageCell> pages  = this.board.getPages();

        // Walks 5 pages of rows × columns cells with a 1-based index; with 3 rows and 4 columns
        // that is 60 cells, and the page list must hold at least that many entries.
        for (int i = 0; i < 5; i++)
        {
            for (int t = 0; t < this.rows; t++)
            {
                for (int k = 0; k < this.columns; k++)
                {
                	// A cell is selected only when its score exists and is 0 or more; if scores
                	// has 11 entries, cells 12 and beyond are left unselected.
                	final boolean selected = index - 1 < scores.length && scores[index - 1] >= 0;
                	
                	pages.get(index - 1).selected = selected;
                    
                    index++;
                }
            }
        }
    }

    @Override
    public void hide()
    {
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
    public final boolean keyDown(final int keycode)
    {
        return false;
    }

    @Override
    public final boolean keyUp(final int keycode)
    {
        return false;
    }

    @Override
    public final boolean keyTyped(final char character)
    {
        return false;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
    {
    	this.board.touchDown(screenX, screenY, pointer, button);
    	return false;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
    {
    	this.board.touchUp(screenX, screenY, pointer, button);
    	// Only touchUp reports the event as handled; touchDown and touchDragged report it as not
    	// handled.
    	return true;
    }

    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer)
    {
    	this.board.touchDragged(screenX, screenY, pointer);
    	return false;
    }

    @Override
    public final boolean mouseMoved(final int screenX, final int screenY)
    {
        return false;
    }

    @Override
    public final boolean scrolled(final float amountX, final float amountY)
    {
        return false;
    }
}
