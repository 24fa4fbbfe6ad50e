package listeners;

/**
 * Told the paths of files that a task created or changed (an extraction's output).
 */
public interface FileChangeListener {
    void onFilesChanged(String[] paths);
}
