/*
 * Base for subclasses that keep one untyped holder object, which each method casts to what it
 * needs: a map from names to string lists, a keyframe list, a coroutine dispatcher or a progress
 * bar. kind selects the constructor's default and the toString format, and the request callbacks
 * toggle a progress bar's visibility. The map methods share two hooks, onKeyAdded and
 * onValueAdded, which run before the map changes.
 */
package media.parser;

import android.view.View;
import android.widget.ProgressBar;

import app.transfer.callbacks.RequestCallback;
import app.login.LoginRequestSuspendLambda;
import app.ui.callbacks.SwitchedFunction2;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import io.ktor.util.StringValues;
import io.ktor.util.CaseInsensitiveMap;



import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

public abstract class ValueStore implements RequestCallback {
    public final int kind;
    /**
     * A method used while holder has a different type fails with ClassCastException.
     */
    public Object holder;

    public ValueStore(Object obj, int kind) {
        this.kind = kind;
        this.holder = obj;
    }

    /**
     * CaseInsensitiveMap matches names regardless of case; kind 2 leaves holder null until
     * assigned.
     */
    public ValueStore(int kind) {
        this.kind = kind;
        // Kind 2 starts without a backing map
        if (kind != 2) {
            this.holder = new CaseInsensitiveMap();
        }
    }

    public void observe(StringValues source) {
        // Hands each name and its values in source to a SwitchedFunction2 built from this store.
        source.forEach(new SwitchedFunction2(this, 9));
    }

    public void onValueAdded(String value) {
    }

    public List<String> getValues(String key) {
        return (List<String>) ((Map) this.holder).get(key);
    }

    /**
     * Returns null when the name is absent or its list is empty.
     */
    public String getFirstValue(String key) {
        List list = getValues(key);
        if (list != null) {
            return (String) CollectionsKt.firstOrNull(list);
        }
        return null;
    }

    public void append(String key, String value) {
        // The hook runs before the value is stored, so a throwing hook leaves the list unchanged.
        onValueAdded(value);
        getOrCreateList(key).add(value);
    }

    public void addAll(String key, Iterable values) {
        // The list is created, and onKeyAdded fired, before any value is seen, so an empty
        // iterable still leaves an empty list under key.
        List<String> orCreateList = getOrCreateList(key);
        for (String value : (Iterable<String>) values) {
            onValueAdded(value);
        }
        CollectionsKt.addAll((Collection) orCreateList, values);
    }

    public Set<String> names() {
        return ((Map) this.holder).keySet();
    }

    public boolean contains(String key) {
        return ((Map) this.holder).containsKey(key);
    }

    public Set<Map.Entry<String, List<String>>> entries() {
        // The wrapper blocks adding or removing entries, but the value lists are the stored ones,
        // so changes to them reach the store.
        Set<Map.Entry<String, List<String>>> entrySet = ((Map) this.holder).entrySet();
        Set<Map.Entry<String, List<String>>> unmodifiableSet = Collections.unmodifiableSet(entrySet);
        return unmodifiableSet;
    }

    public boolean isEmpty() {
        return ((Map) this.holder).isEmpty();
    }

    public void onKeyAdded(String name) {
    }

    public List<String> getOrCreateList(String name) {
        Map map = (Map) this.holder;
        List<String> list = (List) map.get(name);
        List<String> list2 = list;
        // onKeyAdded fires only when a name first gets a list, before it is put in the map.
        if (list == null) {
            list2 = new ArrayList<>();
            onKeyAdded(name);
            map.put(name, list2);
        }
        return list2;
    }

    public void clear() {
        ((Map) this.holder).clear();
    }

    @Override
    public String toString() {
        // Kind 3 holds a list and prints "values=[...]", or an empty string when the list is
        // empty.
        if (kind == 3) {
            StringBuilder builder = new StringBuilder();
            List list = (List) this.holder;
            if (!list.isEmpty()) {
                builder.append("values=");
                builder.append(Arrays.toString(list.toArray()));
            }
            return builder.toString();
        }
        return super.toString();
    }

    public boolean isStatic() {
        List list = (List) this.holder;
        // Static means no keyframes, or exactly one keyframe that is itself static.
        if (list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic())) {
            return true;
        }
        return false;
    }

    public abstract Object compute(Object obj, LoginRequestSuspendLambda continuation);

    public void onUpdate(Object obj) {
    }

    public boolean isAvailable() {
        return true;
    }

    public List h() {
        return (List) this.holder;
    }

    /**
     * Switches to the dispatcher kept in holder and runs a LoginRequestSuspendLambda built from
     * this store and obj there, suspending the caller through continuation.
     */
    public Object runWithContext(Object obj, Continuation continuation) {
        // A null dispatcher falls back to EmptyCoroutineContext.
        CoroutineContext dispatcher = (CoroutineDispatcher) this.holder;
        CoroutineContext context = dispatcher != null ? dispatcher : EmptyCoroutineContext.INSTANCE;

        return BuildersKt.withContext(context, new LoginRequestSuspendLambda(this, obj, null), continuation);
    }

    /**
     * The file tasks that extend this class override it; the login use cases that extend it take no
     * request results.
     */
    @Override
    public void onSuccess(Object value) {
    }

    /**
     * Failure, progress and error hide the progress bar; only onComplete shows it.
     */
    @Override
    public void onFailure2(Object obj) {
        ((ProgressBar) this.holder).setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        ((ProgressBar) holder).setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        ((ProgressBar) holder).setVisibility(View.GONE);
    }

    @Override
    public void onError(Object error) {
        ((ProgressBar) holder).setVisibility(View.GONE);
    }
}
