/*
 * The listener that SortRadioView hands each new sort choice to. The explorer's
 * MediaScanListener implements it; SortRadioView reaches its fragment through that class.
 */
package com.dorvira.example.view;

public interface ViewEventListener {
}
