/*
 * Tests ActionRunnable, which is built from a target and an integer kind and does that kind's work
 * when run is called. The locale tests write stored language tags to n_2.FILE, reset the static
 * list e_2.g to hold one delegate, and check what reaches LocaleManager and e_2.f. Other tests
 * trace process-lifecycle events driven by counters, a task queue drained until a stop marker is
 * set, and network-type replies. A final test covers kinds that each make a single call.
 */
package app.dispatch

import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.LocaleList
import androidx.appcompat.app.e_2
import androidx.appcompat.app.n_2
import androidx.lifecycle.j_2
import androidx.lifecycle.v_2
import com.google.firebase.installations.FirebaseInstallations
import com.journeyapps.barcodescanner.CameraPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The locale tests read the result back from the system LocaleManager rather than from the
     * runnable.
     */
    private val locales = context.getSystemService(LocaleManager::class.java)!!
    private val delegate = object : e_2() {
        override fun f() = context
    }

    /**
     * The file must be written and e_2.g reset before run, because kind 6 reads both. Clearing g
     * also keeps delegates from earlier tests out.
     */
    private fun runLocales(stored: String) {
        context.openFileOutput(n_2.FILE, 0).use { it.write(stored.toByteArray()) }
        e_2.g.clear()
        e_2.g.add(WeakReference(delegate))
        ActionRunnable(context, 6).run()
    }

    @Test
    fun storedAppLocalesAreHandedToTheSystemOnce() {
        // e_2.f is static, so it is reset here to show that the run is what sets it to true.
        e_2.f = false
        runLocales("fr-FR,de")
        assertEquals("fr-FR,de", locales.applicationLocales.toLanguageTags())
        val holder = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(holder))
        assertTrue(e_2.f)

        // The second run stores different tags, but the system locales keep "fr-FR,de", so the
        // handover happens only once.
        runLocales("it")
        assertEquals("fr-FR,de", locales.applicationLocales.toLanguageTags())
    }

    @Test
    fun appLocalesAlreadySetAreKept() {
        // Locales already set on the system win over the stored "fr-FR", yet e_2.f is still set
        // afterwards.
        locales.applicationLocales = LocaleList.forLanguageTags("es")
        runLocales("fr-FR")
        assertEquals("es", locales.applicationLocales.toLanguageTags())
        assertTrue(e_2.f)
    }

    @Test
    fun processLifecyclePausesAndStopsOnlyWhenCountersAllow() {
        val events = ArrayList<j_2.a_2>()
        val owner = v_2 { events.add(it) }
        // With b at 1 the run must emit no event.
        owner.b = 1
        ActionRunnable(owner, 7).run()
        assertEquals(emptyList<j_2.a_2>(), events)

        // With b at 0 and a at 1 only ON_PAUSE is sent, with c becoming true and d staying false.
        owner.b = 0
        owner.a = 1
        ActionRunnable(owner, 7).run()
        assertEquals(listOf(j_2.a_2.ON_PAUSE), events)
        assertEquals(listOf(true, false), listOf(owner.c, owner.d))

        // With a also at 0 the run sends ON_PAUSE again and then ON_STOP, and sets d.
        owner.a = 0
        ActionRunnable(owner, 7).run()
        assertEquals(listOf(j_2.a_2.ON_PAUSE, j_2.a_2.ON_PAUSE, j_2.a_2.ON_STOP), events)
        assertTrue(owner.d)
    }

    @Test
    fun taskQueueRunsInOrderUntilStoppedAndKeepsAThrowingTask() {
        val ran = ArrayList<Int>()
        val queue = i7.d_2()
        queue.f.add(j7.d_2 { ran.add(1) })
        // The second task sets l, so the queue stops after it and the third task stays in f.
        queue.f.add(j7.d_2 { ran.add(2); queue.l = "stop" })
        val last = j7.d_2 { ran.add(3) }
        queue.f.add(last)
        ActionRunnable(queue, 11).run()
        assertEquals(listOf(1, 2), ran)
        assertEquals(listOf(last), queue.f)

        // A task that throws propagates out of run and stays in the queue, as the check on f
        // shows.
        val throwing = j7.d_2 { throw IllegalStateException("busy") }
        val other = i7.d_2().apply { f.add(throwing) }
        assertThrows(IllegalStateException::class.java) { ActionRunnable(other, 11).run() }
        assertEquals(listOf(throwing), other.f)
    }

    @Test
    fun networkReplyGivesConnectionTypes() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val replies = ArrayList<Any?>()
        val receiver = m7.b_2(m7.a_2(cm)) { replies.add(it) }
        // Kind 12 replies with Robolectric's default network as ["mobile"]. Kind 13 replies with
        // ["none"] once the active network is cleared.
        ActionRunnable(receiver, 12).run()
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        ActionRunnable(receiver, 13).run()
        assertEquals(listOf(listOf("mobile"), listOf("none")), replies)
    }

    @Test
    fun providerErrorReleaseAndSingleCalls() {
        var error: Any? = null
        ActionRunnable(M.j_2<Any?, Any> { error = it }, 3).run()
        // Kind 3 must deliver an error whose type is the provider-configuration create-credential
        // type string.
        assertEquals("androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION", (error as N.h_2).type)

        val calls = ArrayList<Any?>()
        val time = B0.b_2.a_2()
        // With kind 1, M must get the time from H, the id 1028 and an A0.f_2 event, and the
        // release lambda must run last.
        val collector = object : B0.f_2({ calls.add("released") }) {
            override fun H() = time
            override fun M(eventTime: B0.b_2.a_2, eventId: Int, event: Any) {
                calls.addAll(listOf(eventTime, eventId, event.javaClass))
            }
        }
        ActionRunnable(collector, 1).run()
        assertEquals(listOf(time, 1028, A0.f_2::class.java, "released"), calls)

        calls.clear()
        ActionRunnable(G0.m_2 { calls.add(2) }, 2).run()
        ActionRunnable(X0.d_2 { calls.add(4) }, 4).run()
        ActionRunnable(X0.w_2.a_2 { calls.add(5) }, 5).run()
        // Kind 10 must answer the Result with true, which is recorded after the single calls for
        // kinds 2, 4 and 5.
        ActionRunnable(io.flutter.plugin.common.MethodChannel.Result { calls.add(it) }, 10).run()
        assertEquals(listOf(2, 4, 5, true), calls)

        val installations = FirebaseInstallations()
        ActionRunnable(installations, 8).run()
        assertNotNull(installations.id)
        val preview = CameraPreview()
        // Kind 9 restarts the preview exactly once.
        ActionRunnable(CameraPreview.c(preview), 9).run()
        assertEquals(1, preview.restarts)
    }
}
