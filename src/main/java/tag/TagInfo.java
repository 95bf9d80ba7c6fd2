/*
 * Declares only getters, so any tag source can be drawn by implementing them. A view must
 * null-check every value, including the colour array before indexing it.
 */
package tag;

/**
 * A tag as the tag views draw it: an optional icon, its text and text colours, and its background
 * (one colour, or the two ends of a gradient). Colours are texts such as "#FA6528"; any value may
 * be null.
 */
public interface TagInfo {

    String optIconUrl();

    /** One colour, or start and end of a gradient; null when no background is set. */
    String[] optBackgroundColors();

    String optText();

    String optTextColor();

    String optHighlightTextColor();
}
