/*
 * The path shown by a NavigationBarView and the history of visited paths. setPath splits a path
 * into the breadcrumb (state.paths, one PathInfo per level named as the bar shows it, the root
 * first), makes it current and puts it on top of the history; the listeners (the bar and the
 * history menu) then redraw. The history is one list
 * that callers reach as history, entries or historyList; naviInfo and model are the same state.
 */
package app.files;

import com.dorvira.example.data.PathInfo;

import java.io.File;
import java.util.ArrayList;

import app.archive.ui.SlideMenuListener;
import archive.HistoryListener;

public class PathPresenter {

    /** Most paths the history keeps. */
    public static final int HISTORY_SIZE = 100;

    public static final class State {
        public final ArrayList paths = new ArrayList();
        public PathInfo current = new PathInfo("", true);
        public PathInfo location = current;
        public boolean searchMode;
        public final ArrayList history = new ArrayList();
        public final ArrayList entries = history;
        public final ArrayList historyList = history;
    }

    public final State state = new State();
    public final State naviInfo = state;
    public final State model = state;
    public final ArrayList listeners = new ArrayList();

    /** Shows path (a folder when isFolder) and records it in the history. */
    public void setPath(String path, boolean isFolder) {
        PathInfo info = new PathInfo(path, isFolder);
        state.current = info;
        state.location = info;
        state.paths.clear();
        if (path != null && !path.isEmpty()) {
            state.paths.add(new PathInfo(File.separator, true));
            for (String part : path.split(File.separator)) {
                if (part.isEmpty()) {
                    continue;
                }
                state.paths.add(new PathInfo(part, true));
            }
            if (!isFolder && state.paths.size() > 1) {
                ((PathInfo) state.paths.get(state.paths.size() - 1)).selected = false;
            }
            pushPath(info);
        }
        notifyChanged();
    }

    /** Puts info on top of the history, dropping an older entry of the same path. */
    public void pushPath(PathInfo info) {
        state.history.remove(info);
        state.history.add(0, info);
        while (state.history.size() > HISTORY_SIZE) {
            state.history.remove(state.history.size() - 1);
        }
    }

    /** The breadcrumb path at position: the names of the levels up to it, under the root. */
    public String getPath(int position) {
        StringBuilder path = new StringBuilder(position == 0 ? File.separator : "");
        for (int i = 1; i <= position; i++) {
            path.append(File.separatorChar).append(((PathInfo) state.paths.get(i)).path);
        }
        return path.toString();
    }

    /** Goes to one of the breadcrumb's paths, always a folder. */
    public void navigateTo(String path, boolean isRootPath) {
        setPath(path, true);
    }

    public void setSearching(boolean searching) {
        state.searchMode = searching;
        notifyChanged();
    }

    public void notifyChanged() {
        for (Object listener : listeners) {
            if (listener instanceof SlideMenuListener) {
                ((SlideMenuListener) listener).onChanged();
            } else if (listener instanceof HistoryListener) {
                ((HistoryListener) listener).onHistoryLoaded();
            }
        }
    }
}
