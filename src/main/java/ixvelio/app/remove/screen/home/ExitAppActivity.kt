/*
 * Shows the exit layout for one second, then closes this activity and the activities below it in
 * the task that share its affinity.
 */
package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class ExitAppActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_exit_app)
    // The scope belongs to the activity's lifecycle, so destroying the activity before the second
    // passes cancels the delay and skips the close.
    lifecycle.coroutineScope.launch(Dispatchers.Main) {
      delay(1000)
      finishAffinity()
    }
  }
}
