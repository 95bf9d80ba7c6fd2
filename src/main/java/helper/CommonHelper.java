package helper;

/**
 * Helper object the voice assistant presenter keeps from onCreate on; it carries no state of its own.
 */
public class CommonHelper {
}
