/*
 * A Callable that either hands out the next job-scheduler id kept in WorkDatabase preferences,
 * held to the range 0 to b, or, for any other kind, returns the result of m.f for a
 * LottieAnimationView with b as its int argument.
 */
package androidx.work.impl.utils;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.m;

import java.util.concurrent.Callable;

public final class a_2 implements Callable {
    public final Object c;
    // Selects which task call() runs.
    public final int a;
	public final int b;

    public a_2(Object target, int limit, int kind) {
        this.a = kind;
        this.c = target;
        this.b = limit;
    }

    @Override
    public final Object call() {
		a0_2 result;
        switch (this.a) {
            case 0:
                WorkDatabase workDatabase = ((IdGenerator) this.c).a;
                Long storedId = workDatabase.f().b("next_job_scheduler_id");
				int longValue = storedId != null ? (int) storedId.longValue() : 0;
				// Example with b = 1000: a stored 7 saves 8 and returns 7. A stored 1001 first
				// saves 1002, then the range check overwrites it with 1 and returns 0.
				int i = longValue == Integer.MAX_VALUE ? 0 : longValue + 1;
				workDatabase.f().a(new Preference("next_job_scheduler_id", (long) i));
				// Out-of-range ids restart the sequence at 0.
				if (longValue < 0 || longValue > this.b) {
					workDatabase.f().a(new Preference("next_job_scheduler_id", 1L));
					longValue = 0;
				}
				return Integer.valueOf(longValue);
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.c;
				// The view's j flag decides whether m.f gets m.k(context, b) or null as its third
				// argument.
				if (lottieAnimationView.j) {
					Context context = lottieAnimationView.getContext();
					result = m.f(context, this.b, m.k(context, this.b));
				} else {
					result = m.f(lottieAnimationView.getContext(), this.b, null);
				}
				return result;
        }
    }
}
