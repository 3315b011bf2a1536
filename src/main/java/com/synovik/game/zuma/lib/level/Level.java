/*
 * Loads one level's JSON description and builds game objects from it. The constructor reads and
 * parses the file, getFrog builds the shooter from its frog entry, and getRails builds every
 * numbered rail from its point list. The static world and levelBase choose the file, so they must
 * be set before construction. getTargetScore counts the list that getRails fills.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.frog.FrogController;
import com.synovik.game.zuma.lib.json.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class Level {
	public static int world = 1;
	public static int levelBase = 0;
	private static int pageSize = 12;
	private List levelData;
	private int levelNumber = 0;
	private int stageNumber = 1;
	private int railType = 0;
	private int lotusFlag = 0;
	private int missionNumber = 1;
	private ArrayList<Rail> rails = new ArrayList();

	/**
	 * With world 1, levelBase 0 and level 3 this loads data/level1/leve3.json; the mission number
	 * is the level number and the stage number is the world.
	 */
	public Level(int levelNumber) {
		this.levelNumber = levelNumber;
		String path = "data/level" + world + "/";
		this.missionNumber = levelNumber;
		this.stageNumber = world;
		path = path + "leve" + (levelBase + levelNumber);
		this.loadJson(path);
	}

	public final int getNumber() {
		return this.levelNumber;
	}

	/**
	 * Uses the frog entry of the first parsed element, where x and y are required; a lotus value
	 * of 1 starts the frog paused.
	 */
	public final FrogController getFrog() {
		Map frogData = (Map)((Map)this.levelData.get(0)).get("frog");
		FrogController frog = new FrogController();
		if (frogData.get("lotus") != null) {
			this.lotusFlag = Integer.parseInt(frogData.get("lotus").toString());
			if (this.lotusFlag == 1) {
				frog.setPaused();
			}
		}

		frog.setPosition(Float.parseFloat(frogData.get("x").toString()),
				Float.parseFloat(frogData.get("y").toString()));
		frog.addCircle(Float.parseFloat(frogData.get("x").toString()),
				Float.parseFloat(frogData.get("y").toString()));
		// If y2 is present, a second circle goes at x2,y2; otherwise x2 alone is read as a Y limit
		// and x3 as an X limit.
		if (frogData.get("y2") != null) {
			frog.addCircle(Float.parseFloat(frogData.get("x2").toString()),
					Float.parseFloat(frogData.get("y2").toString()));
		} else {
			if (frogData.get("x2") != null) {
				frog.setYLimit(Float.parseFloat(frogData.get("x2").toString()));
			}

			if (frogData.get("x3") != null) {
				frog.setXLimit(Float.parseFloat(frogData.get("x3").toString()));
			}
		}

		return frog;
	}

	public final ArrayList<Rail> getRails() {
		int railIndex;
		// Reads rail1, rail2 and so on until the first missing key, so a gap in the numbering ends
		// the loop; repeated calls append to the same list again.
		for (railIndex = 1; ; ++railIndex) {
			Map root = (Map) this.levelData.get(0);
			if (root.get("railtype") != null) {
				this.railType = Integer.parseInt(root.get("railtype")
						.toString());
			}

			List points = (List) root.get("rail" + railIndex);
			Rail rail;
			if (points == null) {
				rail = null;
			} else {
				Vector coords = new Vector();
				int pointIndex = 0;
				Iterator iterator = points.iterator();

				while (iterator.hasNext()) {
					Map point = (Map) iterator.next();
					double[] coord = new double[3];
					coord[0] = Float
							.parseFloat(point.get("x").toString());
					coord[1] = Float
							.parseFloat(point.get("y").toString());
					// out-of-range points are stored with alternating fixed offsets
					if (coord[0] > 10000.0D || coord[0] < -10000.0D) {
						// pointIndex counts every point in the rail, not just out-of-range ones,
						// so parity follows position in the list.
						if (pointIndex % 2 == 0) {
							coord[0] += 335210.0D;
							coord[1] += 528880.0D;
						} else {
							coord[0] += 521330.0D;
							coord[1] += 888520.0D;
						}
					}

					// Type 1 mirrors Y in a 480-high space (y 100 becomes 380), type 2 mirrors X
					// in an 800-wide space, and type 3 mirrors Y only for the second rail.
					if (this.railType == 1) {
						coord[1] = 480.0D - coord[1];
					}

					if (this.railType == 2) {
						coord[0] = 800.0D - coord[0];
					}

					if (this.railType == 3 && railIndex == 2) {
						coord[1] = 480.0D - coord[1];
					}

					if (point.get("z") != null) {
						coord[2] = Float.parseFloat(point.get("z")
								.toString());
					} else {
						coord[2] = 0.0D;
					}

					++pointIndex;
					coords.addElement(coord);
				}

				rail = new Rail(coords);
				coords.clear();
			}

			if (rail == null) {
				break;
			}

			this.rails.add(rail);
		}

		return this.rails;
	}

	/**
	 * Joins lines without their line breaks before parsing; any exception is only printed, leaving
	 * levelData null.
	 */
	private void loadJson(String path) {
		try {
			InputStream stream = Gdx.files.internal(path + ".json").read();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream));
			StringBuilder builder = new StringBuilder();

			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}

			this.levelData = JsonParser.parse(builder.toString());
			reader.close();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * World 2 and level 5 give data/stage2/m5.json.
	 */
	public final String getMapData() {
		return "data/stage" + this.stageNumber + "/m" + this.missionNumber
				+ ".json";
	}

	public static void resetPageSize() {
		pageSize = 12;
	}

	public static int countPages(int count) {
		// Ceiling division: 12 items give 1 page and 13 give 2; a count of 0 gives 1 because -1/12
		// truncates to 0.
		return (count - 1) / pageSize + 1;
	}

	/**
	 * Levels above 20 add 800 and levels above 10 add 500; one rail adds 3000, otherwise 2800. For
	 * example, level 15 with two rails gives 3300. Call this after getRails.
	 */
	public final int getTargetScore() {
		int railCount = this.rails.size();
		int bonus = 0;
		if (this.levelNumber > 20) {
			bonus = 800;
		} else if (this.levelNumber > 10) {
			bonus = 500;
		}

		if (railCount == 1) {
			bonus += 3000;
		} else {
			bonus += 2800;
		}

		return bonus;
	}
}
