package app.imagesize;

import async.SuspendCallback;

public interface SizeResolver {
    /**
     * Returns a Size2 at once, or the result of ResumeHandle.getResult when it must wait.
     */
    public Object getSize(SuspendCallback h);
}
