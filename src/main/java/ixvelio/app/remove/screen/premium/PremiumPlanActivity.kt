package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PlanAdapter
import premium.PremiumViewModel

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty, with the members its listeners read:
 * its plan list and the intent that opens it from an entry point ("source").
 */
class PremiumPlanActivity : AppCompatActivity() {
    /** The plan list; the subscribe button buys its selected plan. */
    lateinit var adapter: PlanAdapter

    /** The plans and purchase state the subscribe and restore listeners act on. */
    val viewModel: PremiumViewModel by viewModel()

    companion object {
        /** Values the Java listeners read under these names; nothing depends on them. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_PLAN = 0
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
    }
}
