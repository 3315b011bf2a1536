package com.my.ui.core.tool;

/**
 * Application-wide settings of the toolkit. pathResolver may stay null; AssetRegistry then uses
 * index paths as written.
 */
public final class AppConfig {

	/** Rewrites an index path before it is queued. */
	public interface PathResolver {
		String resolve(String path);
	}

	public static PathResolver pathResolver;
}
