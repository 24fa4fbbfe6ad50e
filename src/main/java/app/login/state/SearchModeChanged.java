package app.login.state;

/**
 * Event carrying the new search-mode flag for onReduce.
 */
public final class SearchModeChanged implements MainEvent { public final boolean value; public SearchModeChanged(boolean value) { super(); this.value = value; } }
