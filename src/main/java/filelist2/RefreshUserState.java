/*
 * Single shared event asking the model to refresh user state.
 */
package filelist2;

public final class RefreshUserState implements FileListEvent {
    public static final RefreshUserState instance = new RefreshUserState();
}
