/*
 * Abstract class that declares no members.
 */
package com.dorvira.example.view;

public abstract class SliderBase {
}
