/*
 * Declaration order fixes the ordinals: Regular is 0 and BezTarelok is 1.
 */
package ru.dramerex.android.service.dto;

public enum DramerexMode {
    Regular,
    BezTarelok
}
