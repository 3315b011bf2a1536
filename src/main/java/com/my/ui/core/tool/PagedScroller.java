/*
 * Horizontal page scroller that moves a camera and is registered as an InputProcessor. A drag pans
 * the camera. On release it either goes forward through the next button, turns a page on a swipe,
 * or looks for a touched cell, then aims an animation at the chosen page. act eases the camera
 * toward targetX each frame. draw renders the background, the labels of visible cells, the next
 * button and the page dots around the camera's x. draw and act both dereference camera, so it must
 * be assigned first.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;

public final class PagedScroller implements com.badlogic.gdx.InputProcessor
{
	private float animDuration, animTimer, targetX;
	private float touchDownX, lastTouchX;

	public int pageColumns;
	public int pageRows;

	private int currentPage, pageCount;
	private float pageWidth;

	private boolean pressingNext;

	private com.badlogic.gdx.graphics.g2d.TextureRegion[] dotRegions;
	private com.badlogic.gdx.graphics.g2d.TextureRegion activeDot;
	private com.badlogic.gdx.graphics.g2d.TextureRegion nextButton;
	private com.badlogic.gdx.graphics.g2d.TextureRegion nextPressed;
	private com.badlogic.gdx.math.Rectangle nextBounds = new com.badlogic.gdx.math.Rectangle();

	private com.badlogic.gdx.graphics.g2d.Sprite background;

	private ArrayList<PageCell> pages = new ArrayList<PageCell>();

	public com.badlogic.gdx.graphics.Camera camera;

	com.badlogic.gdx.math.Vector3 tmpVector = new com.badlogic.gdx.math.Vector3();

	private AtlasConfig cellRenderer;

	public boolean showLabels;

	public final ArrayList<PageCell> getPages()
	{
		return pages;
	}

	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		camera.update();

		// The background is optional; it is placed so its left edge sits at the left edge of the
		// view centred on the camera.
		if (background != null) {
			background.setPosition(
					camera.position.x - pageWidth / 2, 0);
			background.draw(batch);
		}

		for (PageCell page : pages) {
			// Only cells that reach into the visible page width are drawn, and only their labels,
			// when showLabels is set. The label sits 26 units below the cell's y.
			if (page.overlaps(
					camera.position.x, pageWidth)) {
				if (showLabels) {
					cellRenderer.draw(batch, page.label,
							page.x, page.y - 26);
				}
			}
		}

		// The button bounds are recomputed each frame so they follow the camera: 10 units in from
		// the view's right edge and 10 up. touchDown and touchUp test against these bounds, so
		// they match the last drawn frame.
		nextBounds.x =
				camera.position.x + pageWidth / 2 - nextButton.getRegionWidth() - 10;
		nextBounds.y = 10;
		nextBounds.width = nextButton.getRegionWidth();
		nextBounds.height = nextButton.getRegionHeight();
		if (pressingNext) {
			batch.draw(nextPressed, nextBounds.x, nextBounds.y);
		} else {
			batch.draw(nextButton, nextBounds.x, nextBounds.y);
		}

		// Centres the row of dots: e.g. pageWidth 800, 4 pages and a dot width of 20 give startX
		// (800 - 80) / 2 = 360 from the view's left edge.
		float startX = (pageWidth - pageCount
				* dotRegions[0].getRegionWidth()) / 2;
		for (int i = 0; i < pageCount; ++i) {
			batch.draw(dotRegions[i],
					(camera.position.x - pageWidth / 2
							+ startX) + dotRegions[0].getRegionWidth() * i, 10);
		}
		// The active dot is drawn over the dot of currentPage, which counts from 1, hence the
		// minus one.
		batch.draw(activeDot, (camera.position.x - pageWidth / 2 + startX)
				+ dotRegions[0].getRegionWidth() * (currentPage - 1), 10);
	}

	public final void act(float delta)
	{
		if (animTimer > 0) {
			animTimer -= delta;
			if (animTimer < 0) {
				animTimer = 0;
				camera.position.x = targetX;
			} else {
				// The camera moves by a growing fraction of the remaining gap: e.g. with duration
				// 1 and 0.25 s gone it moves a quarter of the way. When the timer runs out, the
				// camera snaps to targetX.
				float percent = (animDuration - animTimer) / animDuration;
				float dX = targetX - camera.position.x;
				camera.position.x += dX * percent;
			}
		}
		camera.update();
	}

	@Override
	public final boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public final boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public final boolean keyTyped(char character)
	{
		return false;
	}

	private float toWorldX(float screenX)
	{
		// E.g. if Gdx.graphics.getWidth() returns 1600 and pageWidth is 800, screen x 400 gives
		// 200.
		return screenX / (
				com.badlogic.gdx.Gdx.graphics.getWidth() / pageWidth);
	}

	private boolean hitRect(int touchX, int touchY, com.badlogic.gdx.math.Rectangle bounds)
	{
		tmpVector.x = touchX;
		tmpVector.y = touchY;
		// Unprojecting turns screen coordinates into world units, matching the bounds set by draw;
		// the result is truncated to int before the compare.
		camera.unproject(tmpVector);
		touchX = (int) tmpVector.x;
		touchY = (int) tmpVector.y;
		return touchX >= bounds.x
				&& touchX <= bounds.x + bounds.width
				&& touchY >= bounds.y
				&& touchY <= bounds.y + bounds.height;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// Both positions are kept in world x. touchDownX marks where the swipe began, for touchUp;
		// lastTouchX moves on with each drag. Returning false lets later processors see the touch
		// too.
		lastTouchX = toWorldX(screenX);
		touchDownX = lastTouchX;
		if (hitRect(screenX, screenY, nextBounds)) {
			pressingNext = true;
		}
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer)
	{
		float worldX = toWorldX(screenX);
		float dX = worldX - lastTouchX;
		// Dragging right moves the camera left by the same world distance, so the content follows
		// the finger.
		camera.position.x -= dX;
		lastTouchX = toWorldX(screenX);
		camera.update();
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// Releasing on the next button turns to the next page, up to pageCount, and snaps to it.
		if (pressingNext && hitRect(screenX, screenY, nextBounds)) {
			pressingNext = false;
			if (currentPage < pageCount) {
				++currentPage;
			}
			// The target for page n is (n - 1) * pageWidth + 400: e.g. pageWidth 800 on page 2
			// gives 1200.
			targetX = (currentPage - 1) * pageWidth + 400;
			animTimer = animDuration;
		} else {
			pressingNext = false;
			int worldX = (int) toWorldX(screenX);
			// a swipe of more than 30 units turns the page, a shorter touch picks a cell
			if (worldX - touchDownX > 30) {
				// A swipe to the right goes back a page and stops at 1; a swipe to the left goes
				// forward and stops at pageCount.
				if (currentPage <= 1) {
					currentPage = 1;
				} else {
					--currentPage;
				}
			} else if (worldX - touchDownX < -30) {
				if (currentPage >= pageCount) {
					currentPage = pageCount;
				} else {
					++currentPage;
				}
			} else {
				// Cells are stored page by page, pageColumns * pageRows to a page: e.g. 3 by 2 on
				// page 2 scans indexes 6 to 11. pages must hold that many cells, or get throws.
				// Only a selected cell under the touch is logged, and the scan stops at the first
				// one.
				int firstIndex = (currentPage - 1) * pageColumns * pageRows;
				int lastIndex = (currentPage) * pageColumns * pageRows;
				for (int i = firstIndex; i < lastIndex; ++i) {
					PageCell cell = pages.get(i);
					if (cell.selected
							&& hitRect(screenX, screenY, cell.getBounds())) {
						com.badlogic.gdx.Gdx.app.log("page", "" + cell.getPage());
						break;
					}
				}
			}
			float targetPageX = 0;
			// Any page at or past pageCount is aimed at the last page's position.
			if (currentPage >= pageCount) {
				targetPageX = (pageCount - 1) * pageWidth + 400;
			} else {
				targetPageX = (currentPage - 1) * pageWidth + 400;
			}
			targetX = targetPageX;
			animTimer = animDuration;
		}
		// Returning true consumes the release, so later processors do not receive it.
		return true;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

}
