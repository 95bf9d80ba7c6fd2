/*
 * Maps the JSON reply of an upload onto a Serializable bean. Gson SerializedName annotations bind
 * each reply key, mostly snake_case such as resource_key or download_url, to a camelCase field.
 * Every field has a plain getter and setter that store and return the value unchanged. No
 * conversion or checking happens here, so any parsing or validation of codes, sizes or times is
 * left to whoever reads the bean.
 */
package com.didi.drivingrecorder.net.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftUploadResponse implements Serializable {

    @SerializedName("resource_key")
    private String resourceKey;
    @SerializedName("md5")
    private String md5;
    /**
     * Held as a String, so codes are compared as text rather than as numbers.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("status_code")
    private String statusCode;
    /**
     * The size is kept as text and is not parsed into a number here.
     */
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("status")
    private String status;
    @SerializedName("creation_time")
    private String creationTime;
    /**
     * Bound to the camelCase key cipherVersion, unlike most keys above. It is the only int field,
     * so it stays 0 until a value is set.
     */
    @SerializedName("cipherVersion")
    private int cipherVersion;

    /**
     * The key and the field share one name, so the annotation only makes that binding explicit.
     */
    @SerializedName("message")
    private String message;


    public String getMessage() {
        return message;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public int getCipherVersion() {
        return cipherVersion;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMd5() {
        return md5;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCipherVersion(int cipherVersion) {
        this.cipherVersion = cipherVersion;
    }
}
