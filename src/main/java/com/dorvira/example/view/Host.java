/*
 * Interface with no methods; implementers share only this type as a tag.
 */
package com.dorvira.example.view;

public interface Host {
}
