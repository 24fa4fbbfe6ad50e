// Stand-in for Google datatransport (no registry serves it): the stored number of a priority, as
// app.support.MultiHolder.scheduleJob writes it into the job id, the query and the job extras.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
