/*
 * Three public mutable fields; the constructor's argument order is name, index, label, value.
 */
package com.brireno.drfun.event;

/**
 * name 参数不保存
 */
public class ParamsEvent {

    public int index;
    public String value;
    public String label;

    public ParamsEvent(String name, int index_, String label_, String value_) {
        index = index_;
        label = label_;
        value = value_;
    }
}
