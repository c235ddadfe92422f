package com.garmetro.ybjkone.type;

/**
 * 练习出题方式
 */
public enum ExerciseType {
    //顺序练习
    ORDER,
    //随机练习
    RANDOM,
    //错题回顾
    WRONG
}
