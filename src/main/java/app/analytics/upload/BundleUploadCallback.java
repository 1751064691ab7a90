/*
 * Keeps two untyped slots, primary and secondary, and has each method cast them to its own types,
 * so an instance works only through the method matching what it was built with. acquireFidLock
 * fills the slots with a file channel and its lock, and releaseFileLock later frees them. The
 * callback a reads a measurement object from secondary, deletes uploaded queue rows on success,
 * and records failure and backoff times otherwise. interceptEvent forwards an event to a remote
 * interceptor, and zza decides from a session bundle whether a status update is accepted. The two
 * constructors store their arguments in opposite order.
 */
package app.analytics.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.h5_2;
import com.google.android.gms.measurement.internal.o3_2;
import com.google.android.gms.measurement.internal.q3_2;
import com.google.android.gms.measurement.internal.q7_2;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.t3_2;
import com.google.android.gms.measurement.internal.y3_2;
import com.google.android.play.core.assetpacks.a1_2;
import com.google.android.play.core.assetpacks.c1_2;
import com.google.android.play.core.assetpacks.d1_2;

import clock.DeviceClock;
import util.PackUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BundleUploadCallback implements q3_2,
  h5_2,
  c1_2 {
    /**
     * a and interceptEvent cast this to different types: a FileChannel for the lock, a zzci for
     * interceptEvent, and a d1_2 for zza.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Arguments are swapped: new BundleUploadCallback(a, b) gives primary b and secondary a, the
     * reverse of the three-argument constructor.
     */
    public BundleUploadCallback(Object second, Object first) {
        primary = first;
        secondary = second;
    }

    /**
     * Takes the cross-process lock file; returns null if it cannot be locked.
     */
    public static BundleUploadCallback acquireFidLock(Context context) {
        // Opens generatefid.lock in the app files directory and blocks on an exclusive lock over
        // its channel; a non-null result must later be passed through releaseFileLock.
        FileLock fileLock = null;
        FileChannel channel;
        // The labeled block lets both failure points fall through to the shared cleanup below,
        // while success returns from inside it.
        acquire: {
            try {
                File lockFile = new File(context.getFilesDir(), "generatefid.lock");
                channel = new RandomAccessFile(lockFile, "rw").getChannel();
                fileLock = null;
            } catch (IOException | Error | OverlappingFileLockException e) {
                // Opening failed, so there is no channel to close and the cleanup skips it.
                channel = null;
                break acquire;
            }
            try {
                fileLock = channel.lock();
                // The three-argument constructor keeps the channel in primary and the lock in
                // secondary, the layout releaseFileLock casts back to.
                return new BundleUploadCallback(channel, fileLock, 0);
            } catch (IOException | Error | OverlappingFileLockException e) {}
        }
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {}
        }
        // A channel opened but not locked is closed here so its descriptor is not kept; callers
        // get null and must check for it.
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {}
        }
        return null;
    }

    @Override
    public final void a(String appId, int status, Throwable error, byte[] response, Map headers) {
        // secondary must hold the measurement object, so this instance comes from the two-argument
        // constructor with it as the first argument.
        q7_2 measurement = (q7_2) this.secondary;
        measurement.zzaz().e();
        measurement.d();
        try {
            // An absent body becomes an empty array so response.length in the success log reads 0
            // instead of throwing.
            if (response == null) {
                response = new byte[0];
            }
            ArrayList rowIds = measurement.x;
            com.google.android.gms.common.internal.m_2.h(rowIds);
            // The pending row ids are taken and the field cleared, so both paths below work on
            // this batch alone.
            measurement.x = null;
            // Only a 200 or 204 response without an error counts as a successful upload.
            success: {
                if (status != 200) {
                    if (status != 204) {
                        break success;
                    }
                    status = 204;
                }
                if (error == null) {
                    try {
                        y3_2 lastSuccess = measurement.i.j;
                        ((DeviceClock) measurement.b()).getClass();
                        // On success the success time is set to now and the failure time (the same
                        // slot the failure path writes) is reset to 0.
                        lastSuccess.b(System.currentTimeMillis());
                        measurement.i.k.b(0L);
                        measurement.z();
                        measurement.a().n.c(status, "Successful upload. Got network response. code, size", response.length);
                        com.google.android.gms.measurement.internal.j_2 store = measurement.c;
                        q7_2.E(store);
                        // K() opens a section that L() in the finally always closes; j() is
                        // reached only if every row delete finished without escaping.
                        store.K();
                        try {
                            for (Long rowId : (ArrayList<Long>) rowIds) {
                                try {
                                    com.google.android.gms.measurement.internal.j_2 queueStore = measurement.c;
                                    q7_2.E(queueStore);
                                    long longValue = rowId;
                                    queueStore.e();
                                    queueStore.f();
                                    SQLiteDatabase database = queueStore.x();
                                    String[] args = {String.valueOf(longValue)};
                                    try {
                                        // Each uploaded row is deleted by rowid, and any count
                                        // other than exactly 1 is turned into an SQLiteException,
                                        // logged and rethrown.
                                        if (database.delete("queue", "rowid=?", args) != 1) {
                                            throw new SQLiteException("Deleted fewer rows from queue than expected");
                                        }
                                    } catch (SQLiteException deleteError) {
                                        o3_2 logger = ((r4_2) queueStore.a_5).i;
                                        r4_2.h(logger);
                                        logger.f.b(deleteError, "Failed to delete a bundle in a queue table");
                                        throw deleteError;
                                    }
                                } catch (SQLiteException rowError) {
                                    // A failed delete is skipped only when its id is also in
                                    // measurement.y; any other failure escapes to the outer catch,
                                    // skipping j(), which logs it and sets o to the elapsed time.
                                    ArrayList retriedRowIds = measurement.y;
                                    if (retriedRowIds == null || !retriedRowIds.contains(rowId)) {
                                        throw rowError;
                                    }
                                }
                            }
                            com.google.android.gms.measurement.internal.j_2 queueStore = measurement.c;
                            q7_2.E(queueStore);
                            queueStore.j();
                        } finally {
                            com.google.android.gms.measurement.internal.j_2 queueStore = measurement.c;
                            q7_2.E(queueStore);
                            queueStore.L();
                        }
                        measurement.y = null;
                        t3_2 network = measurement.b;
                        q7_2.E(network);
                        // If both network.i() and B() hold, q() runs again; otherwise z is set to
                        // -1 before z() is called.
                        if (network.i() && measurement.B()) {
                            measurement.q();
                        } else {
                            measurement.z = -1L;
                            measurement.z();
                        }
                        // o is reset to 0 on a clean batch, whereas a database failure below
                        // stores the current elapsed time there.
                        measurement.o = 0L;
                        return;
                    } catch (SQLiteException databaseError) {
                        measurement.a().f.b(databaseError, "Database error while trying to delete uploaded bundles");
                        ((DeviceClock) measurement.b()).getClass();
                        measurement.o = SystemClock.elapsedRealtime();
                        measurement.a().n.b(measurement.o, "Disable upload, time");
                        return;
                    }
                }
            }
            // Reached for any status other than 200 or 204, or for any non-null error, e.g. status
            // 200 with an exception still lands here.
            measurement.a().n.c(status, "Network upload failed. Will retry later. code, error", error);
            y3_2 lastFailure = measurement.i.k;
            ((DeviceClock) measurement.b()).getClass();
            lastFailure.b(System.currentTimeMillis());
            // A 429 or 503 also sets the backoff time, e.g. a 429 updates both k and i, while a
            // 500 updates only k.
            if (status == 503 || status == 429) {
                y3_2 lastBackoff = measurement.i.i;
                ((DeviceClock) measurement.b()).getClass();
                lastBackoff.b(System.currentTimeMillis());
            }
            com.google.android.gms.measurement.internal.j_2 store = measurement.c;
            q7_2.E(store);
            // The batch row ids are handed to M on the store instead of being deleted.
            store.M(rowIds);
            measurement.z();
        } finally {
            // Runs on every exit from the try, including the early returns and thrown exceptions,
            // so t is cleared and x() called each time.
            measurement.t = false;
            measurement.x();
        }
    }

    /**
     * primary must hold the remote zzci and secondary the AppMeasurementDynamiteService; a
     * RemoteException is logged when the service field is non-null and never rethrown.
     */
    public final void interceptEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            ((zzci) this.primary).zze(origin, name, params, timestamp);
            return;
        } catch (RemoteException e) {
            r4_2 service = ((AppMeasurementDynamiteService) this.secondary).a;
            if (service != null) {
                o3_2 logger = service.i;
                r4_2.h(logger);
                logger.i.b(e, "Event interceptor threw exception");
            }
            return;
        }
    }

    /**
     * Expects the layout from acquireFidLock: the lock is released before its channel is closed,
     * and IOExceptions are swallowed.
     */
    public final void releaseFileLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {}
    }

    /**
     * Returns TRUE when session_id is 0 or not in the manager's map, FALSE when the stored session
     * state c.d is 6, and otherwise the negation of PackUtils.checkStatus on the stored and new
     * status.
     */
    @Override
    public final Object zza() {
        d1_2 manager = (d1_2) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        // Throws a NullPointerException here if primary is null, before the bundle is read.
        manager.getClass();
        int sessionId = bundle.getInt("session_id");
        Boolean result;
        if (sessionId == 0) {
            result = Boolean.TRUE;
        } else {
            HashMap sessions = manager.e;
            Integer key = sessionId;
            if (!sessions.containsKey(key)) {
                result = Boolean.TRUE;
            } else {
                a1_2 session = (a1_2) sessions.get(key);
                if (session.c.d == 6) {
                    result = Boolean.FALSE;
                } else {
                    // The new status is read under a key PackUtils builds from "status" and
                    // d1_2.d(bundle), e.g. stored state 3 and that status are compared by
                    // checkStatus.
                    int newStatus = bundle.getInt(PackUtils.buildKey("status", d1_2.d(bundle)));
                    result = !PackUtils.checkStatus(session.c.d, newStatus);
                }
            }
        }
        return result;
    }

    // The int only tells this constructor apart from the one with swapped arguments.
    public BundleUploadCallback(Object first, Object second, int variant) {
        primary = first;
        secondary = second;
    }
}
