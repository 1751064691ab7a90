/*
 * Starts a background task for an app id, once per process state, when two conditions hold: the
 * settings object's h flag and SandboxStatus's setup flag. Each step first asks CrashReporter
 * whether its class is marked as crashing and skips that step if so. Throwables go to
 * CrashReporter instead of propagating. Both fields are stored as untyped values and cast back at
 * the start of run. If either flag is false, including when settings is null, run does nothing.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.appcompat.widget.g1_2
import com.facebook.internal.u_2
import crash.CrashReporter
import events.AdsSdkInitializer
import events.InitListener
import sdk.BackgroundExecutors
import sdk.SandboxStatus

class a_2(settings: u_2?, appId: String) :
    InitListener.InitCallback {
    @JvmField
    val settings: Any? = settings

    @JvmField
    val appId: Any = appId

    override fun run() {
        val settings = settings as u_2?
        val appId = appId as String
        if (CrashReporter.isCrashing(AdsSdkInitializer::class.java)) {
            return
        }
        try {
            var setupEnabled = false
            // A null settings object counts as disabled.
            val eventsEnabled = settings != null && settings.h
            // If SandboxStatus is marked as crashing or throws, setupEnabled stays false and
            // nothing is scheduled.
            if (!CrashReporter.isCrashing(SandboxStatus::class.java)) {
                try {
                    // The class is loaded before its flag is read.
                    SandboxStatus.ensureLoaded()
                    setupEnabled = SandboxStatus.setupFlag.isEnabled()
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(SandboxStatus::class.java, th)
                }
            }
            if (eventsEnabled && setupEnabled) {
                if (!CrashReporter.isCrashing(AdsSdkInitializer)) {
                    try {
                        // Start the check only once.
                        if (!AdsSdkInitializer.started) {
                            // The flag is set before execute, so if execute throws, started stays
                            // true and later runs do not try again.
                            AdsSdkInitializer.started = true
                            BackgroundExecutors.getExecutor().execute(g1_2(appId, 11))
                        }
                    } catch (th: Throwable) {
                        CrashReporter.handleThrowable(AdsSdkInitializer, th)
                    }
                }
            }
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(AdsSdkInitializer::class.java, th)
        }
    }
}
