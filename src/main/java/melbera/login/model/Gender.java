/*
 * Two gender constants, MALE at ordinal 0 and FEMALE at 1.
 */
package melbera.login.model;

public enum Gender {
    MALE,
    FEMALE
}
