/*
 * Declares no methods; PathPopupClickListener casts its instance to ExplorerHomeFragment.
 */
package com.dorvira.example.view;

public interface NavigationHost {
}
