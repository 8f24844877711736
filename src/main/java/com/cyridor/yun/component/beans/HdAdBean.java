/*
 * Bean for one interactive ad: text, image address and jump protocol. Each field is null until its
 * setter runs, and no value is checked.
 */
package com.cyridor.yun.component.beans;

/**
 * 互动广告服务端给的一条广告：标题、描述、图片与点击后的跳转协议。
 */
public class HdAdBean {
    private String title;
    private String description;
    private String imageUrl;
    /**
     * This is kept as the server's text and is not parsed here.
     */
    private String jumpProtocol;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
