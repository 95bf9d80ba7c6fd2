/*
 * Stand-in for an obfuscated nav SDK type (one-segment package, R8-renamed), which is not available here. Only used as a type by the nav contracts.
 */
package navkit;

public class VoiceInfo {
}
