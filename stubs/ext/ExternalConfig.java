/*
 * Stand-in for the upgrade SDK's host-given extra configuration (ext.ExternalConfig, maker internal);
 * nothing in the app reads a member of it.
 */
package ext;

public class ExternalConfig {
}
