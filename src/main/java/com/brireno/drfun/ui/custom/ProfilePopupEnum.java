/*
 * Six profile field constants, NICK through SCHOOL.
 */
package com.brireno.drfun.ui.custom;

public enum ProfilePopupEnum {
    NICK,
    BIO,
    GENDER,
    BIRTHDAY,
    LOCATION,
    SCHOOL,
}
