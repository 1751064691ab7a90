package androidx.work.impl;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.List;

public final class t_2 {

    public static final int a;

    static {
        // Always 0.
        a = 0;
        // The return value is discarded.
        androidx.work.l_2.b("Schedulers");
    }

    /**
     * Schedules work on the given schedulers. Schedulers with limited capacity receive at most the
     * configured number of eligible work specs, the others receive all of them.
     *
     * @param configuration The configuration holding the limit.
     * @param workDatabase  The {@link WorkDatabase}.
     * @param schedulers    The {@link List} of schedulers.
     */
    public static void a(
            @NonNull androidx.work.b_2 configuration,
            @NonNull WorkDatabase workDatabase,
            List<s_2> schedulers) {
        // A null or empty list returns before the database is touched.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        s1.t_2 workSpecDao = workDatabase.x();
        List<s1.s_2> eligibleWorkSpecs;
        List<s1.s_2> enqueuedWorkSpecs;

        // l() sits in the finally block, so it runs even when a query or mark throws, and q() is
        // reached only when every step succeeded.
        workDatabase.c();
        try {
            // On API 23 only half of the configured limit is used.
            int maxSchedulerLimit = Build.VERSION.SDK_INT == 23
                    ? configuration.h / 2
                    : configuration.h;
            // Integer division: a limit of 21 on API 23 gives 10.
            eligibleWorkSpecs = workSpecDao.g(maxSchedulerLimit);
            enqueuedWorkSpecs = workSpecDao.b();
            if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
                // One timestamp is shared by every spec marked in this pass.
                long now = System.currentTimeMillis();
                for (s1.s_2 workSpec : eligibleWorkSpecs) {
                    workSpecDao.d(now, workSpec.a); // Mark all the WorkSpecs as scheduled.
                }
            }
            workDatabase.q();
        } finally {
            workDatabase.l();
        }
        // Schedulers run only after the database block has ended. An exception inside that block
        // propagates, and nothing is scheduled.
        if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
            s1.s_2[] eligibleWorkSpecsArray =
                    eligibleWorkSpecs.toArray(new s1.s_2[eligibleWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (s_2 scheduler : schedulers) {
                if (scheduler.b()) {
                    scheduler.a(eligibleWorkSpecsArray);
                }
            }
        }
        if (enqueuedWorkSpecs != null && enqueuedWorkSpecs.size() > 0) {
            s1.s_2[] enqueuedWorkSpecsArray =
                    enqueuedWorkSpecs.toArray(new s1.s_2[enqueuedWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (s_2 scheduler : schedulers) {
                // These schedulers get the second list, not the capped batch.
                if (!scheduler.b()) {
                    scheduler.a(enqueuedWorkSpecsArray);
                }
            }
        }
    }
}
