/*
 * Groups several callbacks in one class. An rx Function maps a Throwable to an error Resource, and
 * an Epoxy span-size callback forwards to one of two controller resolvers. A JSON reader delegates
 * straight to h9.a_2.a, and a feature callback starts InstrumentManager when the feature is
 * enabled. Only getSpanSize's result depends on type, since every apply branch builds the same
 * kind of value from its input.
 */
package app.framework.common.ui.bookdetail;

import android.util.JsonReader;

import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.payment.PaymentController;
import app.framework.common.ui.rewards.MissionPageCombiner;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;

import resource.Resource;
import resource.ResourceStatus;

/**
 * The type chosen at construction selects the branches of apply and c. The JSON reader and onCompleted
 * ignore it.
 */
public final class ReportingHandler implements io.reactivex.functions.Function, com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback, FeatureManager.Callback, h9.a_2.a_3 {

    /**
     * Final, so one instance keeps the same span behaviour for its whole lifetime.
     */
    public final int type;

    public ReportingHandler(int type) {
        this.type = type;
    }

    /**
     * Does no parsing of its own; whatever h9.a_2.a reads from the reader's current position is
     * returned unchanged.
     */
    @Override
    public final Object a(JsonReader reader) throws IOException {
        return h9.a_2.a(reader);
    }

    /**
     * Each branch reads an error code and a description from the throwable and wraps them in a
     * ResourceStatus.Error with null data. Types 0, 2, 3, 5, 6, 7, 8 and any other value therefore
     * all give equal results. obj must be a Throwable, or the cast throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                {
                    Throwable throwable = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(throwable, "it", throwable);
                    String desc = MissionPageCombiner.describeError(throwable, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 2:
                {
                    Throwable error = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(error, "it", error);
                    String desc = MissionPageCombiner.describeError(error, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 3:
                {
                    Throwable observable = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(observable, "it", observable);
                    String desc = MissionPageCombiner.describeError(observable, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 5:
                {
                    Throwable throwable2 = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(throwable2, "it", throwable2);
                    String desc = MissionPageCombiner.describeError(throwable2, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 6:
                {
                    Throwable exception = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(exception, "it", exception);
                    String desc = MissionPageCombiner.describeError(exception, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 7:
                {
                    Throwable exception2 = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(exception2, "it", exception2);
                    String desc = MissionPageCombiner.describeError(exception2, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 8:
                {
                    Throwable exception3 = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(exception3, "it", exception3);
                    String desc = MissionPageCombiner.describeError(exception3, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            default:
                {
                    Throwable observable2 = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(observable2, "it", observable2);
                    String desc = MissionPageCombiner.describeError(observable2, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
        }
    }

    /**
     * Type 1 resolves through the home controller's item resolver; every other type, including 0,
     * uses the payment controller's default resolver.
     */
    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        switch (type) {
            case 1:
                return HomeController.resolveItemSpanSize(spanCount, position, itemCount);
            default:
                return PaymentController.resolveDefaultSpanSize(spanCount, position, itemCount);
        }
    }

    /**
     * Does not read type, so every instance reacts the same way to the flag.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        // Nothing is registered unless enabled is true and app events are logged automatically.
        // InstrumentManager registers the crash, error and ANR reports in that order.
        if (enabled) {
            InstrumentManager.start();
        }
    }
}
