package game.common;

/**
 * Stands in for the other version's game.common.LayoutResolver (not in this tree): the two
 * lookups XmlMiniUiLayout makes.
 */
public interface LayoutResolver {

	float resolveFloat(String key, Object arg);

	String resolveString(String key);
}
