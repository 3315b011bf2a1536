package com.my.ui.core.tool;

import java.util.ArrayList;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A screen layout of UiSprites in numbered groups. The layout file is a JSON array with one object
 * per sprite: {"name":"music","group":1,"x":190,"y":300,"image":"sc/music","off":"music_off"}.
 * "image" is an AssetRegistry path ("atlas/region", or "sprite/name" for a Texture entry); x, y is
 * the sprite's resting position. The optional "off" names another entry of the file: that partner
 * is shown while this sprite is pressed or switched off, and is drawn and touched only through it.
 */
public class UiStage extends InputAdapter {

	/**
	 * Tween type 3 moves a sprite to (x, y); type 11 fades its alpha.
	 */
	private static final TweenAccessor<UiSprite> ACCESSOR = new TweenAccessor<UiSprite>() {
		@Override
		public int getValues(UiSprite target, int tweenType, float[] returnValues) {
			if (tweenType == 11) {
				returnValues[0] = target.getColor().a;
				return 1;
			}
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		}

		@Override
		public void setValues(UiSprite target, int tweenType, float[] newValues) {
			if (tweenType == 11) {
				target.setAlpha(newValues[0]);
			} else {
				target.setPosition(newValues[0], newValues[1]);
			}
		}
	};

	private String layoutPath;
	private Camera camera;
	private AssetRegistry assets;
	private ArrayList<UiSprite> sprites = new ArrayList<UiSprite>();
	private TweenManager tweenManager = new TweenManager();
	private SpriteBatch batch = new SpriteBatch();
	private SpriteClickListener listener;
	private UiSprite pressed;
	private Vector3 touch = new Vector3();

	public UiStage(String layoutPath, Camera camera, AssetRegistry assets) {
		this.layoutPath = layoutPath;
		this.camera = camera;
		this.assets = assets;
		Tween.registerAccessor(UiSprite.class, ACCESSOR);
	}

	public void load() {
		ArrayList<UiSprite> all = new ArrayList<UiSprite>();
		JsonValue root = new JsonReader().parse(Gdx.files.internal(layoutPath));
		for (JsonValue entry = root.child; entry != null; entry = entry.next) {
			UiSprite sprite = new UiSprite(assets.getSpriteByPath(entry.getString("image")));
			sprite.setName(entry.getString("name"));
			sprite.setGroup(entry.getInt("group"));
			sprite.setSource(entry.getString("image"));
			sprite.setShouldPos(entry.getFloat("x"), entry.getFloat("y"));
			sprite.setPosition(entry.getFloat("x"), entry.getFloat("y"));
			sprite.setOffName(entry.getString("off", null));
			all.add(sprite);
		}
		for (UiSprite sprite : all) {
			for (UiSprite partner : all) {
				if (partner.getName().equals(sprite.getOffName())) {
					partner.setOnName(sprite.getName());
					sprite.setClickSprite(partner);
					sprite.defaultState();
				}
			}
		}
		for (UiSprite sprite : all) {
			if (sprite.getOnName() == null) {
				sprites.add(sprite);
			}
		}
	}

	public void setListener(SpriteClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Advances the stage's tweens and draws all its sprites with its own batch.
	 */
	public void update(float delta) {
		tweenManager.update(delta);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (UiSprite sprite : sprites) {
			sprite.draw(batch);
		}
		batch.end();
	}

	/**
	 * Draws one group into a batch the caller has begun.
	 */
	public void draw(Batch batch, int group) {
		for (UiSprite sprite : sprites) {
			if (sprite.equalGroup(group)) {
				sprite.draw(batch);
			}
		}
	}

	public ArrayList<UiSprite> getGroup(int group) {
		ArrayList<UiSprite> result = new ArrayList<UiSprite>();
		for (UiSprite sprite : sprites) {
			if (sprite.equalGroup(group)) {
				result.add(sprite);
			}
		}
		return result;
	}

	public UiSprite findSprite(String name) {
		for (UiSprite sprite : sprites) {
			if (sprite.getName().equals(name)) {
				return sprite;
			}
		}
		return null;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	/**
	 * The topmost shown sprite under the finger is pressed: a sprite with a partner swaps to it.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		camera.unproject(touch.set(screenX, screenY, 0));
		for (int i = sprites.size() - 1; i >= 0; i--) {
			UiSprite sprite = sprites.get(i);
			if ((sprite.isShow() || sprite.isButton()) && sprite.hit(touch.x, touch.y)) {
				pressed = sprite;
				sprite.changeState();
				return true;
			}
		}
		return false;
	}

	/**
	 * Releasing on the pressed sprite reports the click; the listener sees the swapped state (a
	 * switch reads its new setting from isShow()). Then the sprite goes back to its default state,
	 * which a checked sprite keeps.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pressed == null) {
			return false;
		}
		UiSprite sprite = pressed;
		pressed = null;
		camera.unproject(touch.set(screenX, screenY, 0));
		if (sprite.hit(touch.x, touch.y)) {
			listener.onSpriteClicked(sprite);
		}
		sprite.defaultState();
		return true;
	}

	public void dispose() {
		batch.dispose();
	}
}
