/*
 * Empty marker interface: it declares no methods, so implementing it costs nothing.
 */
package com.garmetro.ybjkone.callback;

public interface IExercise {
}
