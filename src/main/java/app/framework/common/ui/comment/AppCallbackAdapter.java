/*
 * One class serves several unrelated callback interfaces, and only onCompleted reads the type
 * field; the other methods act the same for every instance. It reads JSON through h9.a_2.d and
 * turns a Throwable into an error Resource. It reports the app's target SDK level and emits a
 * timestamp paired with a value built from it. When a feature check completes, it starts one of
 * two background jobs.
 */
package app.framework.common.ui.comment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import androidx.appcompat.app.y_2;

import app.framework.common.ui.rewards.MissionPageCombiner;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.j0_2;

import group.deny.goodbook.common.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import ld.t_2;
import ld.v_2;

import resource.Resource;
import resource.ResourceStatus;

import u3.k_2;

public final class AppCallbackAdapter implements pd.i_2, v_2, FeatureManager.Callback, ca.f_2.a_2, h9.a_2.a_3 {
    // Selects which of the shared callback behaviours this instance provides.
    public final int type;

    public AppCallbackAdapter(final int type) {
        this.type = type;
    }

    @Override
    public final Object a(final JsonReader jsonReader) throws IOException {
        return h9.a_2.d(jsonReader);
    }

    @Override
    public final Object apply(final Object o) {
        // The cast throws ClassCastException for anything that is not a Throwable; the Resource
        // built below has an error status with code and description and no data.
        final Throwable throwable = (Throwable) o;
        final int code = y_2.a(throwable, "it", throwable);
        final String desc = MissionPageCombiner.errorDesc(throwable, "desc");
        return new Resource<>(new ResourceStatus.Error(code, desc), null);
    }

    @Override
    public final String b(final Context context) {
        // Gives the target SDK level as text, e.g. "33", or an empty string when the context has
        // no ApplicationInfo.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final void c(final t_2 single) {
        // The same timestamp goes into the derived value and into the emitted Pair, so the two
        // values in the Pair always belong together.
        final long currentTimeMillis = System.currentTimeMillis();
        final String sign = androidx.core.util.b_2.j(AppConfig.signPrefix + "SALT_PLACEHOLDER" + currentTimeMillis);
        single.onSuccess(new Pair<>(currentTimeMillis, sign));
    }

    @Override
    public final void onCompleted(final boolean enabled) {
        // Type 9 queues a task on the executor from k_2.c(), and every other type starts the
        // fixed-rate job; when enabled is false, neither branch does anything.
        switch (this.type) {
            case 9:
                if (enabled) {
                    final ModelManager modelManager = ModelManager.a;
                    if (!l4.a_2.b(ModelManager.class)) {
                        try {
                            final com.facebook.appevents.f_2 task = new com.facebook.appevents.f_2(2);
                            final j0_2 ignored = j0_2.a;
                            try {
                                // If the task cannot be scheduled it is dropped and never runs;
                                // other errors while building it go to l4.a_2.a.
                                k_2.c().execute(task);
                            } catch (Exception e) {
                                // a task that cannot be scheduled is skipped
                            }
                        } catch (Throwable e) {
                            l4.a_2.a(ModelManager.class, e);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    final AtomicBoolean started = j4.c_2.a;
                    final Class<j4.c_2> lockClass = j4.c_2.class;
                    // Holding the class lock makes the flag check and the start below one step
                    // across threads.
                    synchronized (lockClass) {
                        if (!l4.a_2.b(lockClass)) {
                            // getAndSet returns the old value: the first enabled call sees false,
                            // sets true and goes on, while every later call sees true and skips,
                            // even if a step below failed.
                            try {
                                // only the first activation starts the work
                                if (!j4.c_2.a.getAndSet(true)) {
                                    final k_2 sdk = k_2.a;
                                    // j4.c_2.a() runs only when u3.y_2.b() is true; the scheduling
                                    // below happens either way.
                                    if (u3.y_2.b()) {
                                        j4.c_2.a();
                                    }
                                    final int ignored = j4.a_2.a;
                                    if (!l4.a_2.b(j4.a_2.class)) {
                                        try {
                                            // Starts with no initial delay and repeats every 500
                                            // ms; a failure to schedule goes to l4.a_2.a and does
                                            // not reset the flag.
                                            j4.a_2.b.scheduleAtFixedRate(j4.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            l4.a_2.a(j4.a_2.class, e);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                l4.a_2.a(lockClass, e);
                            }
                        }
                    }
                }
                return;
        }
    }
}
