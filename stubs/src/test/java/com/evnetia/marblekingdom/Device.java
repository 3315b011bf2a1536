package com.evnetia.marblekingdom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for the phone's screen, GPU and touch panel: drives a libGDX AndroidApplication under
 * Robolectric. start(...) builds the activity, sets a GL20 stand-in as Gdx.gl / Gdx.gl20 and calls
 * AndroidGraphics.onSurfaceChanged(gl, 480, 800) (which runs create() and resize()). frame() runs
 * one onDrawFrame (render()) with a 16 ms delta (on Robolectric's clock) and then idles the main
 * looper, so messages the activity posts to its Handler run. tap(x, y) takes game coordinates
 * (480x800, from the top left). The test class needs
 * {@code @RunWith(RobolectricTestRunner.class)} and
 * {@code @Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")}.
 */
public final class Device {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	/** Each frame advances Robolectric's clock (which libGDX's frame timer reads) by this much. */
	public static final long FRAME_MILLIS = 16;

	public final ActivityController<? extends AndroidApplication> controller;
	public final AndroidApplication activity;
	public final AndroidGraphics graphics;
	private final Object gl;

	private Device(ActivityController<? extends AndroidApplication> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics) activity.getGraphics();
		this.gl = newGL();
		Gdx.gl = (GL20) gl;
		Gdx.gl20 = (GL20) gl;
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged((javax.microedition.khronos.opengles.GL10) gl, WIDTH, HEIGHT);
		idle();
	}

	/** Starts the given libGDX activity (e.g. the game's) and runs its create(). */
	public static Device start(Class<? extends AndroidApplication> activityClass) {
		prepare();
		return new Device(Robolectric.buildActivity(activityClass).setup());
	}

	/** Starts a bare libGDX activity running the listener, and runs its create(). */
	public static Device start(ApplicationListener listener) {
		prepare();
		GdxTestActivity.listener = listener;
		return new Device(Robolectric.buildActivity(GdxTestActivity.class).setup());
	}

	/** Serves Gdx.files.internal from the test class path (src/test/resources), for tests with their own data. */
	public Device internalFromClasspath() {
		Gdx.files = new DefaultAndroidFiles(activity.getAssets(), activity, false) {
			@Override
			public FileHandle internal(String path) {
				return classpath(path);
			}
		};
		return this;
	}

	private static void prepare() {
		// libGDX's natives (libgdx64.so / libgdxarm64.so from gdx-platform) for this JVM
		GdxNativesLoader.load();
		// music files open: every data source counts as an hour-long track (a short looping track makes
		// ShadowMediaPlayer double the looper's messages at each loop)
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(3600000, 0);
			}
		});
	}

	/** Advances the clock by 16 ms (running what falls due), runs one render(), then idles the main looper. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		graphics.onDrawFrame((javax.microedition.khronos.opengles.GL10) gl);
		idle();
	}

	/** Runs n frames. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Runs frames until the current screen is a screenClass, at most maxFrames; returns the frames run. */
	public int framesUntil(Class<? extends Screen> screenClass, int maxFrames) {
		int n = 0;
		while (!screenClass.isInstance(screen()) && n < maxFrames) {
			frame();
			n++;
		}
		return n;
	}

	/** Taps the middle of a scene2d actor. */
	public void tap(Actor actor) {
		Vector2 c = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(c.x, HEIGHT - c.y);
	}

	/** Reads a field of the object (declared by its class or a superclass), whatever its access. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		while (true) {
			try {
				Field f = type.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
			}
		}
	}

	/** Touches the screen at game coordinates (x, y) and lifts the finger, one frame each. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/**
	 * Sends one touch event to libGDX's view. libGDX takes its coordinates unchanged and its screen is
	 * 480x800, so game coordinates map 1:1. Run a frame to deliver it.
	 */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and releases the Back key on the activity, then runs a frame. */
	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		frame();
	}

	/** The current screen when the running ApplicationListener is a libGDX Game (BirdZumaGame), else null. */
	public Screen screen() {
		ApplicationListener listener = activity.getApplicationListener();
		return listener instanceof Game ? ((Game) listener).getScreen() : null;
	}

	/** Runs what is posted to the main looper (the activity's Handler, runOnUiThread). */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The GL stand-in: glGetString answers "OpenGL ES 2.0", glGetShaderiv / glGetProgramiv write 1
	 * (compiled, linked), glGen* and glCreate* answer 1; every other call does nothing and answers 0 / false / "".
	 */
	private static Object newGL() {
		return Proxy.newProxyInstance(Device.class.getClassLoader(),
				new Class<?>[] { GL20.class, javax.microedition.khronos.opengles.GL10.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						Class<?> type = method.getReturnType();
						if (method.getDeclaringClass() == Object.class) {
							if (name.equals("equals")) return proxy == args[0];
							if (name.equals("hashCode")) return System.identityHashCode(proxy);
							return "GL20 stand-in";
						}
						if (name.equals("glGetString")) return "OpenGL ES 2.0";
						if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
							((IntBuffer) args[2]).put(0, 1);
							return null;
						}
						if (name.startsWith("glGen") || name.startsWith("glCreate")) {
							if (type == int.class) return 1;
							for (Object arg : args) {
								if (arg instanceof IntBuffer) {
									IntBuffer buffer = (IntBuffer) arg;
									for (int i = buffer.position(); i < buffer.limit(); i++) buffer.put(i, 1);
								}
							}
							return null;
						}
						if (type == String.class) return "";
						if (type == boolean.class) return false;
						if (type == int.class) return 0;
						if (type == long.class) return 0L;
						if (type == float.class) return 0f;
						return null;
					}
				});
	}
}
