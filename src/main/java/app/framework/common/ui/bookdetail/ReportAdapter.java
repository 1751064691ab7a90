/*
 * Bundles several unrelated callbacks in one class, with the int given at construction choosing
 * how apply and getSpanSize behave. The JSON reader builds a model object from an object holding
 * name, importance and frames. Depending on type, apply turns a Throwable into an error Resource,
 * wraps it in a SynchronizationException, or encodes a CrashlyticsReport into UTF-8 bytes.
 * getSpanSize forwards to one of three controllers' span resolvers, and the schedule and deferred
 * handlers do nothing.
 */
package app.framework.common.ui.bookdetail;

import android.util.JsonReader;

import app.framework.common.ui.genre.GenreController;
import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.rewards.MissionPageCombiner;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;

import resource.Resource;
import resource.ResourceStatus;

public final class ReportAdapter implements io.reactivex.functions.Function, com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback, TransportScheduleCallback, Deferred.DeferredHandler, h9.a_2.a_3, Transformer {

    /**
     * Branch selector read by apply and getSpanSize; values not handled by a case fall to each
     * method's default branch, so in apply any type other than 0, 4, 5 or 7 expects a
     * CrashlyticsReport.
     */
    public final int type;

    public ReportAdapter(int type) {
        this.type = type;
    }

    /**
     * Reads one JSON object field by field: keys may arrive in any order, unknown keys are
     * skipped, and a repeated key keeps its last value. Each element of the frames array is read
     * by h9.a_2.a.
     */
    @Override
    public final Object a(JsonReader reader) throws IOException {
        DataEncoder encoder = h9.a_2.a;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        g9.e_2 frames = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "frames":
                    {
                        ArrayList list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            list.add(h9.a_2.a(reader));
                        }
                        reader.endArray();
                        frames = new g9.e_2<>(list);
                        continue;
                    }
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        // Collects every absent field before failing, so an object holding only importance fails
        // with "Missing required properties: name frames".
        reader.endObject();
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = missing.concat(" frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // importance was checked for null above, so the unboxing here cannot throw.
        return new com.google.firebase.crashlytics.internal.model.q_2(name, importance.intValue(), frames);
    }

    /**
     * Cases 0, 4 and 5 give the same result: an error status built from the throwable's code and
     * description, with null data.
     */
    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                {
                    Throwable throwable = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(throwable, "it", throwable);
                    String desc = MissionPageCombiner.describeError(throwable, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 4:
                {
                    Throwable exception = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(exception, "it", exception);
                    String desc = MissionPageCombiner.describeError(exception, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 5:
                {
                    Throwable exception2 = (Throwable) obj;
                    int code = androidx.appcompat.app.y_2.a(exception2, "it", exception2);
                    String desc = MissionPageCombiner.describeError(exception2, "desc");
                    return new Resource<>(new ResourceStatus.Error(code, desc), null);
                }
            case 7:
                {
                    Throwable cause = (Throwable) obj;
                    Encoding storeValue = Encoding.of("proto");
                    // Type 7 never returns a value, and the cause stays attached so the original
                    // failure travels with the new exception.
                    throw new SynchronizationException("Timed out while trying to open db.", cause);
                }
            default:
                {
                    CrashlyticsReport report = (CrashlyticsReport) obj;
                    DataEncoder encoder = h9.a_2.a;
                    // Default branch: serialises the report as text in memory, then returns that
                    // text's UTF-8 bytes.
                    StringWriter writer = new StringWriter();
                    try {
                        encoder.encode(report, writer);
                    } catch (IOException e) {
                        // Writing to an in-memory writer; the partial output is used as is.
                    }
                    return writer.toString().getBytes(Charset.forName("UTF-8"));
                }
        }
    }

    /**
     * The schedule result is ignored, including any failure passed in exc.
     */
    @Override
    public final void onSchedule(Exception exc) {}

    /**
     * Type 1 uses the book-detail controller, 2 the genre controller, and every other value the
     * home controller.
     */
    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        switch (type) {
            case 1:
                return DetailController.resolveSpanSize(spanCount, position, itemCount);
            case 2:
                return GenreController.resolveSpanSize(spanCount, position, itemCount);
            default:
                return HomeController.resolveSpanSize(spanCount, position, itemCount);
        }
    }

    /**
     * Provider arrivals are accepted and ignored.
     */
    @Override
    public final void handle(Provider provider) {}
}
