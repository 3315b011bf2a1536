/*
 * Indexes the assets listed in a comma-separated index file whose lines read type,name,path
 * followed by extra columns. The constructor runs parseIndex, which queues Texture, TextureEx,
 * TextureAtlas, Model and BitmapFont paths through the inherited load(path, type) and records
 * BitmapFontEx entries. The no-argument load() then reads the same file again, fetches atlases
 * with get and fills the name-keyed tables for texture pages, fonts, nine-patches, models,
 * animations and sprite fonts. The getters and factories read those tables, so load() must run
 * before them. Animation and sprite-font lines also need their atlas line earlier in the file.
 */
package com.my.ui.core.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * 对载入的图集等资源进行索引, 继承自NamedAsset
 *
 */
public final class AssetRegistry extends NamedAsset {

	/**
	 * Filled by load(), each keyed by the second column (name) of an index line.
	 */
	private ArrayMap<String, TextureAtlas> atlases = new ArrayMap<String, TextureAtlas>();
	private ArrayMap<String, PageData> sprites = new ArrayMap<String, PageData>();
	private ArrayMap<String, String> fontPaths = new ArrayMap<String, String>();
	private ArrayMap<String, NinePatchEntry> ninePatches = new ArrayMap<String, NinePatchEntry>();
	private ArrayMap<String, String> modelPaths = new ArrayMap<String, String>();
	private ArrayMap<String, AnimationEntry> animations = new ArrayMap<String, AnimationEntry>();
	private ArrayMap<String, TextureEntry> textureEntries = new ArrayMap<String, TextureEntry>();

	private ArrayMap<String, AtlasConfig> spriteFonts = new ArrayMap<String, AtlasConfig>();
	private ArrayMap<String, SpriteText> spriteFontEntries = new ArrayMap<String, SpriteText>();

	/**
	 * Filled by parseIndex from BitmapFontEx lines during construction, so it is available before
	 * load() runs.
	 */
	private ArrayMap<String, FontEntry> fontEntries = new ArrayMap<String, FontEntry>();

	/**
	 * Set only after load() has read the whole file, so a later call does nothing.
	 */
	private boolean loaded = false;

	private FileHandle file;
	private String path;
	/**
	 * parseIndex counts TextureEx lines from zero and queues only those whose count lies in
	 * startIndex..endIndex inclusive; the two-argument constructor keeps these defaults.
	 */
	private int startIndex = 0;
	private int endIndex = 11110;

	public AssetRegistry(String assetName, String xmlPath) {

		super();
		path = xmlPath;
		setName(assetName);
		// The index is read as an internal file during construction, so it must exist at that
		// point.
		file = Gdx.files.internal(path);
		parseIndex(file);
	}

	/**
	 * Example: start 2 and end 3 queue only the third and fourth TextureEx lines, while Texture
	 * lines are queued regardless of the range.
	 */
	public AssetRegistry(String assetName, String xmlPath, int start, int end) {

		super();
		startIndex = start;
		endIndex = end;
		path = xmlPath;
		setName(assetName);
		file = Gdx.files.internal(path);
		parseIndex(file);
	}

	/**
	 * Only the first column selects an action here; lines with any other type, including blank
	 * lines, are read and ignored.
	 */
	private void parseIndex(FileHandle file) {
		String line = "";
		BufferedReader reader;
		int index = 0;
		reader = new BufferedReader(
				new InputStreamReader(file.read()), 64);
		try {
			while(true) {
				line = reader.readLine();
				if (line == null)
					break;
				line = line.substring(0).trim();
				// String.split drops trailing empty fields, so a line ending in commas has fewer
				// columns than it appears to.
				String[] l = line.split(",");
				if (l[0].equals("TextureAtlas")) {
					load(l[2], TextureAtlas.class);
				} else if (l[0].equals("TextureEx")) {
					if (index >= startIndex && index <= endIndex) {
						// Only paths containing "{" go through the resolver; a path without one is
						// queued exactly as written.
						if (AppConfig.pathResolver != null
								&& StringUtils.contains(l[2], "{")) {
							load(AppConfig.pathResolver.resolve(l[2]), Texture.class);
						} else {
							load(l[2], Texture.class);
						}
					}
					// The counter advances for every TextureEx line, queued or not, so the range
					// always refers to file order.
					index++;
				} else if (l[0].equals("Texture")) {
					if (AppConfig.pathResolver != null
							&& StringUtils.contains(l[2], "{")) {
						load(AppConfig.pathResolver.resolve(l[2]), Texture.class);
					} else {
						load(l[2], Texture.class);
					}

				} else if (l[0].equals("Model")) {
					// Model paths are passed through the resolver whenever one is set, with no "{" test.
					load(AppConfig.pathResolver != null ? AppConfig.pathResolver.resolve(l[2]) : l[2],
							Model.class);
				} else if (l[0].equals("BitmapFont")) {
					load(l[2], BitmapFont.class);
				} else if (l[0].equals("BitmapFontEx")) {
					// Layout is BitmapFontEx,name,fontFile,imagePath, where imagePath takes the
					// "atlas/frame" form that getFontEx resolves.
					FontEntry entry = new FontEntry(this);
					entry.fontFile = l[2];
					entry.imagePath = l[3];

					fontEntries.put(l[1], entry);
				}
			}
		} catch(IOException ex){
			// The IOException is rethrown unchecked with the file path, and a failure while
			// closing the reader is ignored.
			throw new GdxRuntimeException("Error reading polygon shape file: "+ path + "  " + ex.getMessage());
		} finally {
			try {
				reader.close();
			} catch(IOException ex) {
			}
		}
	}

	/**
	 * The tables are cleared and set to null before the parent dispose runs, so no getter may be
	 * called afterwards.
	 */
	@Override
	public final synchronized void dispose() {

		atlases.clear();
		atlases= null;
		sprites.clear();
		sprites = null;
		ninePatches.clear();
		ninePatches = null;
		animations . clear ();
		animations = null;
		textureEntries.clear();
		textureEntries = null;
		fontPaths.clear();
		fontPaths = null;
		spriteFonts.clear();
		spriteFonts = null;
		spriteFontEntries.clear();
		spriteFontEntries = null;
		super.dispose();
	}

	@Override
	public final void load() {

		String line = "";
		BufferedReader reader;
		// If reading fails, loaded stays false and a later call rereads the file from the start.
		if (!loaded) {
			reader = new BufferedReader(
					new InputStreamReader(file.read()), 64);
			try {
				while(true) {
					line = reader.readLine();
					if (line == null)
						break;
					line = line.substring(0).trim();
					String[] l = line.split(",");
					// Lines with a single field are skipped, but any longer line needs at least
					// three columns because the path column is read for every type.
					if (l.length > 1) {
						String type = l[0];
						String name = l[1];
						String path = l[2];
						if (type.equals("TextureAtlas")) {
							// The atlas is fetched with get using the same path that parseIndex
							// queued.
							atlases.put(name, get(path,
									TextureAtlas.class));
						} else if (type.equals("Texture") || type.equals("TextureEx")) {
							// Columns 3 to 6 are later passed by getSprite as new Sprite(texture,
							// x, y, width, height), so they act as the region's source x, y, width
							// and height in pixels. For example, "Texture,bg,a.png,0,0,256,128"
							// gives a 256 by 128 region at the texture origin.
							int rowCount = Integer.parseInt(l[3]);
							int colCount = Integer.parseInt(l[4]);
							int pageIndex = Integer.parseInt(l[5]);
							int pageCount = Integer.parseInt(l[6]);
							TextureEntry entry = new TextureEntry(this);
							if (AppConfig.pathResolver != null
									&& StringUtils
											.contains(path, "{")) {
								entry.path = AppConfig.pathResolver.resolve(path);
							} else {
								entry.path = path;
							}
							textureEntries.put(l[1], entry);
							PageData pageData = new PageData();
							// The page label is resolved whenever a resolver exists, unlike
							// entry.path, which is resolved only when it contains "{". getSprite
							// loads the texture by this label.
							if (AppConfig.pathResolver != null) {
								pageData.setLabel(AppConfig.pathResolver.resolve(path));
							} else {
								pageData.setLabel(path);
							}
							pageData.setPageCount(pageCount);
							pageData.setPageIndex(pageIndex);
							pageData.setRowCount(rowCount);
							pageData.setColumnCount(colCount);
							sprites.put(name, pageData);
						} else if (type.equals("BitmapFont")) {
							fontPaths.put(name, path);
						} else if (type.equals("NinePatch")) {
							// Layout is NinePatch,name,atlas,region,left,right,top,bottom, the
							// same border order that the NinePatch constructor in
							// getNinePatchDrawable takes.
							int left = Integer.parseInt(l[4]);
							int right = Integer.parseInt(l[5]);
							int top = Integer.parseInt(l[6]);
							int bottom = Integer.parseInt(l[7]);
							NinePatchEntry entry = new NinePatchEntry(this);
							entry.left = left;
							entry.right = right;
							entry.top = top;
							entry.bottom = bottom;
							entry.atlasName = l[2];
							entry.regionName = l[3];
							ninePatches.put(name, entry);
						} else if (type.equals("Model")) {
							modelPaths.put(name, path);
						} else if (l[0].equals("Animation")) {
							// atlases.get only finds atlases whose TextureAtlas line came earlier
							// in the file.
							TextureAtlas atlas = atlases.get(l[2]);
							int frameCount = Integer.parseInt(l[3]);
							Sprite[] frames = new Sprite[frameCount];
							// Example: "Animation,walk,ui,3,0.1,run" uses regions run1, run2 and
							// run3 with 0.1 seconds per frame; a count of 1 uses "run" itself.
							if (frameCount == 1) {
								frames[0] = atlas.createSprite(l[5]);
							} else {
								for (int i = 1; i <= frameCount; i++) {
									frames[i - 1] = atlas.createSprite(l[5] + i);
								}
							}
							AnimationEntry entry = new AnimationEntry(this);
							entry.frameDuration = Float.parseFloat(l[4]);
							entry.frames = frames;
							animations.put(l[1], entry);
						} else if (l[0].equals("Animation2")) {
							TextureAtlas atlas = atlases.get(l[2]);
							int frameCount = Integer.parseInt(l[3]);
							Sprite[] frames = new Sprite[frameCount];
							if (frameCount == 1) {
								frames[0] = atlas.createSprite(l[5]);
							} else {
								for (int i = 1; i <= frameCount; i++) {
									// The offset in column 6 shifts the numbering: with offset 4
									// and count 3 the regions are run5, run6 and run7.
									int frameNumber = Integer.valueOf(l[6]).intValue() + i;
									frames[i - 1] = atlas.createSprite(l[5] + frameNumber);
								}
							}
							AnimationEntry entry = new AnimationEntry(this);
							entry.frameDuration = Float.parseFloat(l[4]);
							entry.frames = frames;
							animations.put(l[1], entry);
						} else if (l[0].equals("SpriteFont3")) {
							TextureAtlas atlas = atlases.get(l[2]);
							Array<Sprite> frames = new Array<Sprite>();
							// Every column from 3 onward names a region. TextureAtlas.createSprite
							// returns null for a missing name, and that null is added as it is.
							for (int i = 3; i < l.length; i++) {
								Sprite img = atlas.createSprite(l[i]);
								frames.add(img);
							}
							AtlasConfig config = new AtlasConfig(frames);
							this.spriteFonts.put(l[1], config);
						} else if (l[0].equals("SpriteFont")) {
							TextureAtlas atlas = atlases.get(l[2]);
							// SpriteFont layout is
							// type,name,atlas,region,glyphHeight,spacing,glyphWidth, followed by
							// optional lists in l[7] and l[8].
							TextureRegion region = atlas.findRegion(l[3]);
							// A missing glyph region is printed and the whole line is skipped, so
							// no entry is stored under that name.
							if (region == null) {
								System.out.println(l[3]);
								continue;
							}
							region.getTexture().setFilter(TextureFilter.Linear,
									TextureFilter.Linear);
							int xs[] = null;
							// Columns 7 and 8 hold bracketed, space-separated lists because commas
							// already split the columns; "[3 5 7]" becomes {3, 5, 7}.
							if (l.length > 8) {
								String xItems[] = StringUtils.split(
										StringUtils.substringBetween(l[8], "[",
												"]"));

								xs = new int[xItems.length];
								for (int i = 0; i < xItems.length; i++) {
									xs[i] = Integer.parseInt(xItems[i]);
								}
							}

							int widths[] = null;
							if (l.length > 7) {
								String widthItems[] = StringUtils.split(
										StringUtils.substringBetween(l[7], "[",
												"]"));

								widths = new int[widthItems.length];
								for (int i = 0; i < widthItems.length; i++) {
									widths[i] = Integer.parseInt(widthItems[i]);
								}
							}

							int glyphWidth = Integer.parseInt(l[6]);
							int glyphHeight = Integer.parseInt(l[4]);
							int spacing = Integer.parseInt(l[5]);
							AtlasConfig config = new AtlasConfig(region,
									glyphWidth, glyphHeight, spacing, widths,
									xs);
							// With exactly eight columns, column 7 also names a sprite that is
							// added at Placement.DEFAULT.
							if (l.length == 8) {
								config.addSprite(atlas.createSprite(l[7]), Placement.DEFAULT);
							}
							this.spriteFonts.put(l[1], config);
						} else if (l[0].equals("SpriteFontEx")) {
							TextureAtlas atlas = atlases.get(l[2]);
							TextureRegion region = atlas.findRegion(l[3]);

							if (region == null) {
								System.out.println(l[3]);
								continue;
							}
							region.getTexture().setFilter(TextureFilter.Linear,
									TextureFilter.Linear);
							// Column 6 gives the glyph width and column 4 the height; column 7 is
							// passed to SpriteText unchanged.
							int charWidth = Integer.parseInt(l[6]);
							int charHeight = Integer.parseInt(l[4]);
							SpriteText config = new SpriteText(region,
									charWidth, charHeight, l[7]);
							this.spriteFontEntries.put(l[1], config);
						}
					}
				}
			} catch(IOException ex){
				throw new GdxRuntimeException("Error reading polygon shape file: "+ path);
			} finally {
				try {
					reader.close();
				} catch(IOException ex) {
				}
			}
			loaded = true;
		}
	}

	/**
	 * Each frame is copied so that every Animation has its own sprites. Actors such as
	 * AlignedSprite move and rotate frames while drawing, and shared sprites would pass that state
	 * between them. The name must exist in the table.
	 */
	public final Animation createAnimation(String name) {

		AnimationEntry entry = animations.get(name);
		Sprite[] frames = new Sprite[entry.frames.length];
		for (int i = 0; i < entry.frames.length; i++) {
			frames[i] = new Sprite(entry.frames[i]);
		}
		return new Animation(entry.frameDuration, frames);
	}

	public final Sprite[] getFrames(String name) {

		AnimationEntry entry = animations.get(name);
		Sprite[] frames = new Sprite[entry.frames.length];
		for (int i = 0; i < entry.frames.length; i++) {
			frames[i] = new Sprite(entry.frames[i]);
		}
		return frames;
	}

	/**
	 * Example: "sprite/bg" reads the texture-page table and "ui/icon" reads region icon of atlas
	 * ui; StringUtils.split drops empty tokens, so "ui//icon" gives the same result.
	 */
	public final Sprite getSpriteByPath(String path) {

		String[] params = StringUtils.split(path, "/");
		return getSprite(params[0], params[1]);
	}

	/**
	 * The name "sprite" selects the texture-page table and any other name selects an atlas. A
	 * missing entry is reported on stderr and null is returned. The page texture gets linear
	 * filtering on each call.
	 */
	public final Sprite getSprite(String name, String frame) {

		Sprite sprite = null;
		if (name.equals("sprite")) {
			PageData pageData = sprites.get(frame);
			if (pageData == null) {
				System.err.println("createSprite  " + name + " " + frame);
				return null;
			}
			Texture texture = get(
					pageData.getLabel(), Texture.class);
			texture.setFilter(TextureFilter.Linear,
					TextureFilter.Linear);
			sprite = new Sprite(texture, pageData.getRowCount(),
					pageData.getColumnCount(), pageData.getPageIndex(),
					pageData.getPageCount());
		} else {
			TextureAtlas atlas = atlases.get(name);
			if (atlas == null) {
				System.err.println("createSprite atlas is null! " + name + " "
						+ frame);
			} else {
				sprite = atlas.createSprite(frame);
				if (sprite == null) {
					System.err.println("createSprite atlas is null! " + name
							+ " " + frame);
				}
			}
		}
		return sprite;
	}

	/**
	 * A new AtlasConfig is built from the stored one, so changes made to the result do not alter
	 * the table entry itself.
	 */
	public final AtlasConfig createSpriteFont(String name) {

		AtlasConfig fs = this.spriteFonts.get(name);
		return new AtlasConfig(fs);
	}

	public final AtlasConfig createSpriteFontWithSpacing(String name,
			float y, int spacing) {

		AtlasConfig fs = this.spriteFonts.get(name);
		AtlasConfig nfs = new AtlasConfig(fs);
		nfs.setSpacing(spacing);
		nfs.setPosition(210, y);
		return nfs;
	}

	/**
	 * Unlike createSpriteFont, the stored AtlasConfig itself is passed to the widget.
	 */
	public final NumberWidget createFontView(String name) {

		return new NumberWidget(this.spriteFonts.get(name));
	}

	public final NumberWidget createFontViewScaled(String name, float scale) {

		return new NumberWidget(this.spriteFonts.get(name), scale);
	}

	public final NumberWidget createFontViewAt(String name, float y) {

		NumberWidget view = new NumberWidget(this.spriteFonts.get(name));
		view.setPosition(210, y);
		return view;
	}

	/**
	 * A missing name is reported, but the lookup still goes ahead. The filter and a scale of 1 are
	 * applied to the font on every call.
	 */
	public final BitmapFont getFont(String name) {

		if (fontPaths.get(name) == null) {
			System.err.println("get font: " + name + " err!");
		}
		BitmapFont font = get(
				fontPaths.get(name), BitmapFont.class);
		if (font != null) {
			font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			font.getData().setScale(1.0F, 1.0F);
		}
		return font;
	}

	/**
	 * A new BitmapFont is built on each call from the recorded font file and the region named by
	 * imagePath; the name must exist.
	 */
	public final BitmapFont getFontEx(String name) {
		FontEntry entry =  fontEntries.get(name);
		return new BitmapFont(Gdx.files.internal(entry.fontFile), getSpriteByPath(entry.imagePath));
	}

	public final Drawable getDrawable(String name, String frame) {

		return new TextureRegionDrawable(getSprite(name, frame));
	}

	public final Drawable getSpriteDrawable(String frame) {

		return new TextureRegionDrawable(getSprite("sprite", frame));
	}

	/**
	 * Works like getSprite but returns the atlas region itself instead of a copied Sprite. When no
	 * region is found, it still returns a drawable wrapping null after logging the path.
	 */
	public final Drawable getDrawableByPath(String path) {

		TextureRegion region = null;
		String[] params = StringUtils.split(path, "/");
		String name = params[0];
		String frame = params[1];
		if (name.equals("sprite")) {
			PageData pageData = sprites.get(frame);
			if (pageData == null) {
				System.err.println("createSprite  " + name + " " + frame);
			} else {
				Texture texture = get(
						pageData.getLabel(), Texture.class);
				texture.setFilter(TextureFilter.Linear,
						TextureFilter.Linear);
				region = new TextureRegion(texture, pageData.getRowCount(),
						pageData.getColumnCount(), pageData.getPageIndex(),
						pageData.getPageCount());
			}
		} else {
			TextureAtlas atlas = atlases.get(name);
			if (atlas == null) {
				System.err.println("createSprite atlas is null! " + name + " "
						+ frame);
			} else {
				region = atlas.findRegion(frame);
				if (region == null) {
					System.err.println("createSprite atlas is null! " + name
							+ " " + frame);
				}
			}
		}
		if (region == null) {
			System.err.println("getDrawablePath : " + path);
		}
		return new TextureRegionDrawable(region);
	}

	/**
	 * Example: a 64 by 32 region with scale 0.5 gets minimum size 32 by 16, while the region
	 * itself stays unscaled.
	 */
	public final Drawable getScaledDrawable(String path, float scale) {

		String[] params = StringUtils.split(path, "/");
		Drawable drawable = new TextureRegionDrawable(getSprite(params[0], params[1]));
		drawable.setMinHeight(drawable.getMinHeight() * scale);
		drawable.setMinWidth(drawable.getMinWidth() * scale);
		return drawable;
	}

	/**
	 * Returns null for an unknown name; each call creates a new sprite from the atlas region.
	 */
	public final NinePatchDrawable getNinePatchDrawable(String name) {

		NinePatchEntry entry = ninePatches.get(name);
		NinePatchDrawable ninepatch = null;
		if (entry != null) {
			NinePatch np = new NinePatch(
					atlases.get(entry.atlasName).createSprite(entry.regionName),
					entry.left,
					entry.right,
					entry.top,
					entry.bottom);
			ninepatch = new NinePatchDrawable(np);
		}
		return ninepatch;
	}

	/**
	 * The same padding is used for the left, right, top and bottom borders.
	 */
	public final NinePatchDrawable getUniformPatchDrawable(String sprite, int padding) {

		NinePatch np = new NinePatch(getSpriteByPath(sprite), padding,
				padding, padding, padding);
		return new NinePatchDrawable(np);
	}

	public final Image getImage(String name, String frame) {

		return new Image(
				new TextureRegionDrawable(getSprite(name, frame)));
	}

	/**
	 * frame0 becomes the up image and frame1 the disabled image; the finished ImageButton is
	 * returned rather than the style.
	 */
	public final ImageButton createButtonStyle(String name, String frame0, String frame1) {

		ImageButtonStyle style = new ImageButtonStyle();
		style.up = getDrawable(name, frame0);
		style.disabled = getDrawable(name, frame1);
		return new ImageButton(style);
	}

	public final Image createImageAt(String name, String frame, float x, float y) {

		Image image=getImage(name, frame);
		image.setPosition(x, y);
		// The origin is set to the centre so that rotation and scaling pivot around the middle of
		// the image.
		image.setOrigin(image.getWidth() / 2.0F, image.getHeight() / 2.0F);
		return image;
	}

	public final Image createImage(String name) {

		return new Image(
				getSpriteDrawable(name));
	}

	/**
	 * Returns a copy each time, so callers never hold the stored entry.
	 */
	public final SpriteText getSpriteFontEntry(String name) {

		   SpriteText  entry = this.spriteFontEntries.get(name);
		   return new  SpriteText(entry);
	}
}
