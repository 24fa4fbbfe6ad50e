/*
 * Stand-in for the SlidingMenu library's page-change listener (not served): the shown page changed.
 */
package menu;

public interface PageSelectedListener {
    void onPageSelected(int position);
}
