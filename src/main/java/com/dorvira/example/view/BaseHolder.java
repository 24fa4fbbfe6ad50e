/*
 * Empty abstract base class with no members; subclasses share only this type.
 */
package com.dorvira.example.view;

public abstract class BaseHolder {
}
