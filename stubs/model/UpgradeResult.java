/*
 * Stand-in for the upgrade SDK's check answer (model.UpgradeResult, renamed internal of the maker's
 * upgrade SDK, not available here). Filled from the JSON answer of the update request (Gson, field names
 * as below); file is set locally when a built-in package matches fileKey.
 */
package model;

import java.io.File;

public class UpgradeResult {
    public boolean available;
    public boolean forceUpdate;
    public int taskId;
    public int versionId;
    public int updateType;
    public String ip;
    public String backupIp;
    public String md5;
    public String patchMd5;
    public String url;
    public String patchUrl;
    public String fileKey;
    public long size;
    public String title;
    public String content;
    public transient File file;
}
