/*
 * Four server targets, ordinals 0 to 3 in the order DEV, STAGE, QA, STORE.
 */
package melbera.login.model;

public enum ServerEnvironment {
    DEV,
    STAGE,
    QA,
    STORE
}
