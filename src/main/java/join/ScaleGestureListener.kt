/*
 * An action of the sign-up screen's SNS buttons and dialogs (SnsActionType, ExistingAccountDialog).
 */
package join

interface ScaleGestureListener
