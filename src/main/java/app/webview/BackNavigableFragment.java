/*
 * A screen fragment whose own back button goes back as the system back key does
 * (app.dialog2.MultiActionClickListener, action 8, calls onBackPressed on its activity).
 */
package app.webview;

import androidx.fragment.app.Fragment;

public class BackNavigableFragment extends Fragment {
}
