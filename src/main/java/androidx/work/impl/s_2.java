package androidx.work.impl;

import androidx.annotation.NonNull;

/**
 * t_2.a passes implementers whose b() is true the capped batch, and all others the second list.
 */
public interface s_2 {

    /**
     * Schedules the given work specs.
     *
     * @param workSpecs The work specs to be scheduled.
     */
    void a(@NonNull s1.s_2... workSpecs);

    /**
     * @return {@code true} if this scheduler only receives the limited batch of eligible work specs;
     * {@code false} if it receives all of them.
     */
    boolean b();

    void c(@NonNull String workSpecId);
}
