package com.cyrevo.app.enums;

/**
 * Range a date picker allows; PAST ends today (a date of birth).
 */
public enum EDate {
    PAST
}
