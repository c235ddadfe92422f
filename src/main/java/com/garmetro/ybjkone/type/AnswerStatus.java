package com.garmetro.ybjkone.type;

/**
 * 答题状态
 */
public enum AnswerStatus {
    //未答
    NONE,
    //答对
    RIGHT,
    //答错
    ERROR
}
