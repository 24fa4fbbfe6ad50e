/*
 * One of the types app.json2.ApiCallbacks implements; nothing else names it, and every callback
 * ApiCallbacks implements is app.transfer.callbacks.RequestCallback's. Missing from the first
 * commit; written from that caller: no members.
 */
package listeners;

public interface ResultListener {
}
