/*
 * Interface through which a host hands out its Android Context, a zzhz task executor, a Clock, a
 * zzae object and a zzgu logger.
 */
package app.events;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;

@SuppressWarnings("javadoc")
public interface ServiceHost {

    public Context getContext();

    public zzhz getTaskExecutor();

    public Clock getClock();

    public zzae getAnalytics();

    public zzgu getLogger();
}
