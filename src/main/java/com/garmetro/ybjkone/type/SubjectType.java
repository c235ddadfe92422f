package com.garmetro.ybjkone.type;

/**
 * 科目：index 为科目序号，name 是题库 TikuID 中的科目代码
 */
public enum SubjectType {
    //科目一
    ONE(1, "kmy"),
    //科目四
    FOUR(4, "kms");

    public final int index;
    public final String name;

    SubjectType(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
