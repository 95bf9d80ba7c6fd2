/*
 * Keeps the service base address in a mutable static field that starts at the primary host. The
 * two methods switch it between primary and backup at runtime.
 */
package com.sdk.poibase;

/**
 * 运行时服务地址统一管理类
 *
 */
public class HostConfig {
    private final static String BACKUP_HOST = "https://map-poi.backup.example";
    private final static String PRIMARY_HOST = "https://poi-map.service.example";
    public static String baseUrl = PRIMARY_HOST;

    public static void useProductionHost() {
        baseUrl = "https://poi-map.service.example";
    }

    public static void useBackupHost() {
        baseUrl = "https://map-poi.backup.example";
    }

}
