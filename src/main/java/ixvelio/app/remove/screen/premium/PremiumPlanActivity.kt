package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActionClickListener
import app.popup.DialogClickHandler
import app.popup.ViewClickListener
import editor.views.ToolbarClickHandler
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PlanAdapter
import premium.PremiumPlanSubscriptionsQuery
import premium.PremiumViewModel
import premium.SubscriptionChecker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The premium plans screen every pro entry point opens ("source" names the entry): a free user
 * sees the plans remote config PREMIUM_PLANS names, as the store sells them, subscribes to the
 * selected one or restores a purchase; a premium user sees the current plan. Close returns,
 * with RESULT_OK when the user leaves pro.
 */
class PremiumPlanActivity : AppCompatActivity() {
    /** The plan list; the subscribe button buys its selected plan. */
    lateinit var adapter: PlanAdapter

    /** The plans and purchase state the subscribe and restore listeners act on. */
    val viewModel: PremiumViewModel by viewModel()

    lateinit var binding: ActivityPremiumPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before any listener or collector touches a view.
        binding = ActivityPremiumPlanBinding.inflate(layoutInflater).also { setContentView(it.root) }
        adapter = PlanAdapter()
        binding.groupPlan.layoutManager = LinearLayoutManager(this)
        binding.groupPlan.adapter = adapter
        binding.ivClose.setOnClickListener { finish() }
        binding.btnSubscribe.setOnClickListener(ActionClickListener(this, 4))
        binding.tvTermsAndPolicy.setOnClickListener(ToolbarClickHandler(this, 5))
        // Asks for the purchase state; premiumFlow below redraws the screen when it changes.
        viewModel.checkSubscriptionStatus()
        // The query's answers first, then the query, again each time the store's plans change.
        lifecycleScope.launch { viewModel.purchasedPlansChannel.collect { adapter.submit(it) } }
        lifecycleScope.launch {
            viewModel.noPurchaseFound.collect {
                Toast.makeText(this@PremiumPlanActivity, R.string.premium_plan_no_purchase, Toast.LENGTH_SHORT).show()
            }
        }
        // Every change to the store's plans runs the query again.
        lifecycleScope.launch { viewModel.subscriptionRepository.plans.collect { PremiumPlanSubscriptionsQuery.run(viewModel) } }
        // Leaving pro (a restore or purchase made here), the caller gets RESULT_OK with the source it
        // opened the screen for; leaving free, no OK.
        lifecycleScope.launch {
            SubscriptionChecker.premiumFlow.collect {
                // Each status overwrites the result, so the latest one wins. If the screen closes
                // before any status arrives, the activity returns RESULT_CANCELED by default. With
                // no source extra, a null source is passed on.
                setResult(if (it) RESULT_OK else RESULT_CANCELED, Intent().putExtra("source", intent.getStringExtra("source")))
                if (it) showPurchased() else showPlans()
            }
        }
    }

    /** A free user: the plans, subscribe and restore purchase (app/ui/callback/ScreenCallbacks' status 0). */
    private fun showPlans() {
        binding.groupPlan.visibility = View.VISIBLE
        binding.tvPurchaseGuideline.visibility = View.VISIBLE
        binding.btnSubscribe.visibility = View.VISIBLE
        binding.groupPurchased.visibility = View.GONE
        binding.tvSubscriptionAction.visibility = View.VISIBLE
        binding.tvDivider.visibility = View.VISIBLE
        binding.tvSubscriptionAction.setText(R.string.premium_plan_restore_purchase)
        // The same view restores a purchase here, but has another listener in showPurchased.
        binding.tvSubscriptionAction.setOnClickListener(ViewClickListener(this, 4))
    }

    /** A premium user: the current plan and its next billing date (ScreenCallbacks' status 1). */
    private fun showPurchased() {
        val prefs = getSharedPreferences("snap_edit", MODE_PRIVATE)
        binding.groupPlan.visibility = View.GONE
        binding.tvPurchaseGuideline.visibility = View.GONE
        binding.btnSubscribe.visibility = View.GONE
        binding.groupPurchased.visibility = View.VISIBLE
        // Shows the first product of the first purchase, or an empty name when there is none.
        val plan = viewModel.subscriptionRepository.purchases.value?.firstOrNull()?.products?.firstOrNull().orEmpty()
        // The lifetime flag wins over the purchase name.
        binding.tvCurrentPlan.text = if (prefs.getBoolean("IS_LIFETIME", false)) getString(R.string.premium_plan_lifetime_title)
        else getString(R.string.premium_plan_current_subscription, plan)
        binding.tvSubscriptionAction.visibility = View.GONE
        // With no stored value the time is 0, the epoch, which prints in the device's time zone.
        val expiry = Date(prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0L))
        binding.tvNextBillingDate.text =
            getString(R.string.premium_plan_next_billing_date, SimpleDateFormat("MMM dd, yyyy", Locale.US).format(expiry))
        binding.tvDivider.visibility = View.GONE
        binding.tvSubscriptionAction.setOnClickListener(DialogClickHandler(this, 4))
    }

    companion object {
        /** Values the Java listeners read under these names; nothing depends on them. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_PLAN = 0
        const val INITIAL_VALUE = 0

        /**
         * Builds the same intent openPremium in the enhance screen builds, keyed by "source".
         */
        @JvmStatic
        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
    }
}
