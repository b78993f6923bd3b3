package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Started by the splash while first_launch is set; it binds nothing and is not restarted. */
class AliveMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * If the process is killed, the system does not recreate this service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
