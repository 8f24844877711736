package com.tool.shortcut.bean;

/**
 * 坑位（插屏）开关配置：服务器下发的功能类型，存在即为开启
 */
public class TablePlaqueConfigBean {
    private int functionType;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
