/*
 * Listener type of NavigationBarView.setOnHistoryClickListener (the bar keeps no history
 * listener; the history is shown by the right menu).
 */
package com.dorvira.example.view;

public interface HistoryClickListener {
}
