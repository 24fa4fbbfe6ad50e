/*
 * Two membership tiers, NORMAL at ordinal 0 and PREMIUM at 1.
 */
package melbera.login.model;

public enum MembershipGrade {
    NORMAL,
    PREMIUM
}
