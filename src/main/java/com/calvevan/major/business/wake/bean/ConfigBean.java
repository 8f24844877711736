/*
 * Holds a switch's type and style as raw strings with getters and setters; neither value is
 * checked or converted.
 */
package com.calvevan.major.business.wake.bean;

/**
 * 唤醒开关配置项：开关类型及其样式
 */
public class ConfigBean {
    private String type;
    private String style;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
