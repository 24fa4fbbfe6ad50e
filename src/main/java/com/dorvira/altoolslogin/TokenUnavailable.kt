/*
 * Token state when no valid token could be had.
 */
package com.dorvira.altoolslogin

object TokenUnavailable : TokenState()
