package com.garmetro.ybjkone.type;

/**
 * 车型：index 存入状态与界面选择，name 是题库 DriveType 中的车型代码
 */
public enum CarType {
    //小车
    CAR(1, "xc"),
    //客车
    BUS(2, "kc"),
    //货车
    TRUCK(3, "hc"),
    //摩托车
    MOTOR(4, "mtc");

    public final int index;
    public final String name;

    CarType(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
