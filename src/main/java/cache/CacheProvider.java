/*
 * The type of app.json2.ApiCallbacks' map constructor's argument, which that constructor does not
 * read; nothing else names it. Missing from the first commit; written from that caller: no members.
 */
package cache;

public interface CacheProvider {
}
