/*
 * Lets item types choose their own row text instead of toString().
 */
package com.brireno.drfun.ui.custom.wheelpicker.wheelview;

/**
 * An item a WheelView can show; the wheel draws its getWheelText().
 */
public interface IWheelEntity {
    String getWheelText();
}
