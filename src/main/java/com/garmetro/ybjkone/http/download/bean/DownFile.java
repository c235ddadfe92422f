/*
 * Holds a downloadable file's id, name, image and url, set once in the constructor. Only name and
 * url are exposed.
 */
package com.garmetro.ybjkone.http.download.bean;

/**
 * 下载文件信息
 */
public class DownFile {
    private String id;
    private String name;
    private String image;
    private String url;

    public DownFile(String id, String name, String image, String url) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
