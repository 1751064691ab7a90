/*
 * A callback class serving several interfaces, where the type field picks the behaviour of apply
 * and getSpanSize, while JSON reading and onCompleted ignore it. apply either maps a Throwable to
 * an error Resource or throws it again wrapped in another exception. getSpanSize hands the grid
 * span choice to one of two controllers.
 */
package app.framework.common.ui.comment;

import android.util.JsonReader;

import androidx.appcompat.app.y_2;

import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.payment.PaymentController;
import app.framework.common.ui.rewards.MissionPageCombiner;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.appevents.l_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.ad.loader.t_2;

import resource.Resource;
import resource.ResourceStatus;

import u3.k_2;

public final class ErrorMappingCallback implements pd.i_2, EpoxyModel.SpanSizeOverrideCallback,
        FeatureManager.Callback, t_2.a_2, h9.a_2.a_3 {
    // Selects which of the shared callback behaviours this instance provides.
    public final int type;

    public ErrorMappingCallback(final int type) {
        this.type = type;
    }

    @Override
    public final Object a(final JsonReader jsonReader) {
        return h9.a_2.a(jsonReader);
    }

    @Override
    public final Object apply(final Object o) {
        // Types 0, 2 and 4 turn the error into a Resource with code, description and no data; any
        // other type wraps it in a SynchronizationException, so the caller gets an exception
        // instead of a value.
        switch (this.type) {
            case 0:
            case 2:
            case 4: {
                final Throwable throwable = (Throwable) o;
                final int code = y_2.a(throwable, "it", throwable);
                final String desc = MissionPageCombiner.errorDesc(throwable, "desc");
                return new Resource<>(new ResourceStatus.Error(code, desc), null);
            }
            default: {
                final Throwable throwable = (Throwable) o;
                final u4.b_2 ignored = t_2.f;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
            }
        }
    }

    @Override
    public final int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Type 1 uses HomeController's span rule; every other type, including 0, uses
        // PaymentController's rule with the same three arguments.
        switch (this.type) {
            case 1:
                return HomeController.spanSize(totalSpanCount, position, itemCount);
            default:
                return PaymentController.spanSize(totalSpanCount, position, itemCount);
        }
    }

    @Override
    public final void onCompleted(final boolean enabled) {
        final k_2 sdk = k_2.a;
        // When enabled, a new callback is added to FetchedAppSettingsManager.e before c() runs;
        // any error goes to l4.a_2.a, and a false flag does nothing.
        if (enabled) {
            final int ignored = l_2.a;
            if (!l4.a_2.b(l_2.class)) {
                try {
                    final com.facebook.appevents.k_2 callback = new com.facebook.appevents.k_2();
                    FetchedAppSettingsManager.e.add(callback);
                    FetchedAppSettingsManager.c();
                } catch (Throwable e) {
                    l4.a_2.a(l_2.class, e);
                }
            }
        }
    }
}
