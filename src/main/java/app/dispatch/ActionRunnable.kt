/*
 * Holds an untyped target and an integer kind; run() casts the target to the type that kind
 * expects and performs one fixed action on it. Kinds 0 through 11 each have their own branch, and
 * every other value, negatives included, falls into the last branch, which reports network
 * capabilities through a result. If kind and target do not match, run() throws ClassCastException
 * on whichever thread runs it. Apart from the target itself, only kind 6 touches shared state, the
 * static fields of e_2.
 */
package app.dispatch

import A.f_2
import G0.m_2
import X0.w_2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.e_2
import androidx.appcompat.app.n_2
import androidx.lifecycle.v_2
import com.google.firebase.installations.FirebaseInstallations
import com.journeyapps.barcodescanner.CameraPreview
import io.flutter.plugin.common.MethodChannel

class ActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> target as f_2.c_2
            1 -> {
                val collector = target as B0.f_2
                val eventTime = collector.H()
                collector.M(eventTime, 1028, A0.f_2(eventTime))
                collector.f.d()
            }
            2 -> (target as m_2).F()
            // Always fails the callback with a create-credential configuration error and never
            // contacts a provider.
            3 ->
                (target as M.j_2<Any?, Any>).onError(
                    N.h_2(
                        "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                        "createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                    )
                )
            4 -> (target as X0.d_2).h.a()
            5 -> (target as w_2.a_2).d()
            6 -> {
                // Below Android 13 the package manager is not touched, but e_2.f is still set to
                // true at the end, so the flag is set on every API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    val cn = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Hands the stored app locales to the framework once, then marks the holder service enabled.
                    if (context.packageManager.getComponentEnabledSetting(cn)
                        != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        // Reads the locales currently applied. When F.a_2.a() holds, they come
                        // from the LOCALE_SERVICE of the first reachable context in e_2.g;
                        // otherwise they come from the cached e_2.c. F.e_2.b is used when neither
                        // source gives a value.
                        val requested = if (F.a_2.a()) {
                            var localeService: Any? = null
                            for (ref in e_2.g) {
                                // References that yield null, or whose object gives no context,
                                // are skipped, and the loop stops at the first usable one.
                                val ctx = ref.get()?.f() ?: continue
                                localeService = ctx.getSystemService(Context.LOCALE_SERVICE)
                                break
                            }
                            if (localeService != null) {
                                F.e_2(F.g_2(e_2.b_2.a(localeService)))
                            } else {
                                F.e_2.b
                            }
                        } else {
                            e_2.c ?: F.e_2.b
                        }
                        // Stored locales are pushed to the framework only when none are applied
                        // yet, so a locale that is already applied is never overwritten.
                        if (requested.a.a.isEmpty()) {
                            val storedLocales = n_2.b(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                e_2.b_2.b(
                                    localeManager,
                                    e_2.a_2.a(storedLocales)
                                )
                            }
                        }
                        // Once the component is enabled, the check above fails on every later run,
                        // so the sync happens only once. DONT_KILL_APP keeps the process alive
                        // while the state changes.
                        context.packageManager.setComponentEnabledSetting(
                            cn,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                e_2.f = true
            }
            7 -> {
                val owner = target as v_2
                val resumedCount = owner.b
                val registry = owner.f
                // Pause is dispatched only when no activity is resumed, and stop follows only once a
                // is also 0 and pause has happened.
                if (resumedCount == 0) {
                    // c records that pause was dispatched, and the stop check below depends on it.
                    owner.c = true
                    registry.f(androidx.lifecycle.j_2.a_2.ON_PAUSE)
                }
                // Stop can be dispatched in the same run as pause when both counters are 0, and d
                // then records that stop was sent.
                if (owner.a == 0 && owner.c) {
                    registry.f(androidx.lifecycle.j_2.a_2.ON_STOP)
                    owner.d = true
                }
            }
            8 -> FirebaseInstallations.d(target as FirebaseInstallations)
            9 -> CameraPreview.a((target as CameraPreview.c).`this$0`)
            // Answers a pending method-channel call with true.
            10 -> (target as MethodChannel.Result).success(true)
            11 -> {
                val dispatcher = target as i7.d_2
                // Tasks run in list order and each is removed only after it runs, so a task that
                // throws stays at the head of the list. The loop also stops as soon as l becomes
                // non-null, leaving the remaining tasks queued.
                while (dispatcher.f.isNotEmpty() && dispatcher.l == null) {
                    val task = dispatcher.f[0] as j7.d_2
                    task.a.run()
                    dispatcher.f.removeAt(0)
                }
            }
            else -> {
                val receiver = target as m7.b_2
                val result = receiver.b
                val cm = receiver.a.a
                result.success(m7.a_2.a(cm.getNetworkCapabilities(cm.activeNetwork)))
            }
        }
    }
}
