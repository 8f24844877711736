/*
 * Plain holder of one bottom tab as MainActivity uses it: index sets the bar order after sorting,
 * type goes to the tab helper on a click, title labels the tab, and the two icon addresses are
 * loaded for the selected and unselected states. An empty address shows a local placeholder
 * drawable instead.
 */
package com.calvevan.major.base.bean;

/**
 * 主页底部Tab配置（服务器下发或工具/极简版本的固定Tab）
 */
public class MainTabBean {
    // Tab id（3、119 为"我的"Tab）
    private int id;
    // 排序位置
    private int index;
    // 1 原生，2 H5，4 原生页面入口，6 交给默认处理
    private int type;
    /**
     * MainActivity never reads the address itself; it hands the whole bean to the tab helper.
     */
    private String url;
    private String title;
    // 原生页面样式
    private String style;
    // 选中/未选中图标地址
    private String iconSelected;
    private String iconUnSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }
}
