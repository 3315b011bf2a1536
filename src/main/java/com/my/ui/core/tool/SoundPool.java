package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntSet;

/**
 * The game's sounds and music by number. The index file has one line per file,
 * "Sound,<id>,<path>" or "Music,<id>,<path>"; the constructor queues them and the LoadQueue loads
 * them. Sounds play only while AudioManager.soundEnabled is set; music and looped sounds (the
 * in-game background loop) only while AudioManager.musicEnabled is set.
 */
public final class SoundPool extends NamedAsset {

	private IntMap<String> soundPaths = new IntMap<String>();
	private IntMap<String> musicPaths = new IntMap<String>();
	private IntSet looping = new IntSet();
	private Music music;

	public SoundPool(String name, String cfgPath) {
		setName(name);
		for (String line : Gdx.files.internal(cfgPath).readString().split("\n")) {
			String[] l = line.trim().split(",");
			if (l[0].equals("Sound")) {
				soundPaths.put(Integer.parseInt(l[1]), l[2]);
				load(l[2], Sound.class);
			} else if (l[0].equals("Music")) {
				musicPaths.put(Integer.parseInt(l[1]), l[2]);
				load(l[2], Music.class);
			}
		}
	}

	/**
	 * Nothing to build: sounds and music are looked up by path when played.
	 */
	@Override
	public void load() {
	}

	public void play(int id) {
		if (AudioManager.soundEnabled) {
			get(soundPaths.get(id), Sound.class).play();
		}
	}

	/**
	 * Starts looping a sound unless it already loops.
	 */
	public void playLoop(int id) {
		if (AudioManager.musicEnabled && !looping.contains(id)) {
			looping.add(id);
			get(soundPaths.get(id), Sound.class).loop();
		}
	}

	public void stop(int id) {
		looping.remove(id);
		get(soundPaths.get(id), Sound.class).stop();
	}

	public void stopAll() {
		for (Sound sound : getAll(Sound.class, new Array<Sound>())) {
			sound.stop();
		}
		looping.clear();
		stopMusic();
	}

	/**
	 * Makes music id the current music (looping) and plays it if music is on.
	 */
	public void playMusic(int id) {
		stopMusic();
		music = get(musicPaths.get(id), Music.class);
		music.setLooping(true);
		if (AudioManager.musicEnabled) {
			music.play();
		}
	}

	public void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	/**
	 * 0 pauses the current music; any other value plays it again if music is on.
	 */
	public void switchMusic(int on) {
		if (on != 0 && AudioManager.musicEnabled) {
			music.play();
		} else {
			music.pause();
		}
	}
}
