/*
 * Message kinds for the snack bar, each fixing the background colour it shows.
 */
package com.brireno.drfun.ui.custom.mysnackbar;

/**
 * Kinds of snack bar message, each with its background colour.
 */
public enum Prompt {
    SUCCESS(0xFF4CAF50),
    ERROR(0xFFF44336),
    WARNING(0xFFFF9800);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
