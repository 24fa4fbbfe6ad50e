/*
 * Callback that receives one string of text through accept.
 */
package com.dorvira.example.view;

public interface TextCallback {
  void accept(String text);
}
