/*
 * Plain fields naming a version, with its display title and content.
 */
package com.didichuxing.upgrade.model;

/**
 * The version offered to the user (UpgradeCallback.onUpdateAvailable).
 */
public class VersionInfo {
    public String versionName;
    public int versionCode;
    public String title;
    public String content;
}
