package app.di.modules

import app.network.Lifecycle
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/**
 * Runs the start and stop hooks a call carries as its Lifecycle tag (ApiService's enhance calls):
 * start when the call starts, stop when it ends or fails.
 */
class NetworkEventListener : EventListener() {

    override fun callStart(call: Call) {
        // A call without a Lifecycle tag passes untouched.
        call.request().tag(Lifecycle::class.java)?.start()
    }

    override fun callEnd(call: Call) {
        call.request().tag(Lifecycle::class.java)?.stop()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // A failing call also runs stop, so a started hook is never left without its stop.
        call.request().tag(Lifecycle::class.java)?.stop()
    }
}
