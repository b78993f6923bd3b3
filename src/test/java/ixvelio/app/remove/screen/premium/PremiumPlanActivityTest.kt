/*
 * Exercises the premium plans screen, reached from Home's pro badge, and the settings screen
 * reached from Home's menu, under Robolectric. setUp plants a Timber tree that keeps every logged
 * Throwable in logged, so a test can check failures that only reach the log, and starts
 * ImageServer. Each test builds the next activity from the intent the previous one started, pumps
 * the main looper with idle or idleUntil, and then checks views, results and started intents.
 * tearDown stops Koin, uproots the tree, clears the billing test purchases and resets the premium
 * flag, so no purchase or pro status carries into the next test.
 */
package ixvelio.app.remove.screen.premium

import android.app.Activity
import android.content.Intent
import ixvelio.app.remove.screen.ToolRoute
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.popup.RatingDialogFragment
import app.popup.ShareAppDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.error.PurchaseFailedException
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import premium.SubscriptionChecker
import server.ImageServer
import timber.log.Timber
import java.io.File
import java.time.Duration

/**
 * The premium plans screen and settings, from Home's pro badge and menu. The plans are the test
 * run's Remote Config PREMIUM_PLANS (src/test/resources/remoteconfig.properties: monthly, yearly
 * shown; weekly hidden); the billing stand-in sells the run's products (pom: billing.products.file,
 * stubs/billing-products.properties).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumPlanActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logged = mutableListOf<Throwable>()
    private val tree = object : Timber.Tree() {
        // Only entries that carry a Throwable are kept; messages alone are dropped.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) logged.add(t)
        }
    }

    @Before
    fun setUp() {
        Timber.plant(tree)
        ImageServer.start(app)
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        Timber.uproot(tree)
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
    }

    @Test
    fun theProBadgeOpensTheConfiguredPlansWithTheStoresPricesAndClosing() {
        val plans = openPlans()
        // Rows are read in adapter order; the weekly plan is not among them.
        assertEquals(listOf("Monthly" to "$4.99", "Yearly" to "$29.99"), rows(plans))
        // The first plan is selected before any click.
        assertEquals("monthly", plans.adapter.selectedPlan?.productId)
        // Position 1 is the yearly row.
        plans.binding.groupPlan.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("yearly", plans.adapter.selectedPlan?.productId)
        assertTrue(plans.binding.groupPlan.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        snapshot(plans.window.decorView, "premium_plans")
        plans.binding.ivClose.performClick()
        // The close button finishes the screen.
        assertTrue(plans.isFinishing)
    }

    @Test
    fun subscribeIsRefusedByTheStoreAndRestoreMakesTheUserProOnlyWithAPurchase() {
        val plans = openPlans()
        // Monthly is still the selected plan, so the failure's message is expected to name it.
        plans.binding.btnSubscribe.performClick()
        idle()
        // The stand-in store sells nothing: the failure is logged, the user stays free.
        assertTrue(logged.any { it is PurchaseFailedException && it.message!!.contains("monthly") })
        assertFalse(SubscriptionChecker.isPremium())
        // Restore with nothing bought says so.
        plans.binding.tvSubscriptionAction.performClick()
        // The toast comes after the restore's answer, which arrives off the main looper.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.premium_plan_no_purchase), ShadowToast.getTextOfLatestToast())
        assertFalse(SubscriptionChecker.isPremium())
        // Restoring nothing leaves the result canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plans).resultCode)
        // The store reports a yearly purchase: restore makes the user pro and the screen shows the plan.
        BillingClient.setTestPurchases(listOf(Purchase(app.packageName, listOf("yearly"), "token", System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED, true)))
        plans.binding.tvSubscriptionAction.performClick()
        idleUntil { plans.binding.groupPurchased.visibility == View.VISIBLE }
        assertTrue(SubscriptionChecker.isPremium())
        assertTrue(billing.isPremiumUser(onResult = null))
        // A restored plan sets RESULT_OK for whoever opened the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(plans).resultCode)
        assertEquals(View.GONE, plans.binding.btnSubscribe.visibility)
        // The current-plan line is formatted with the product id.
        assertEquals(app.getString(R.string.premium_plan_current_subscription, "yearly"), plans.binding.tvCurrentPlan.text.toString())
        snapshot(plans.window.decorView, "premium_purchased")
    }

    @Test
    fun theTermsLinkOpensTheBrowser() {
        val plans = openPlans()
        plans.binding.tvTermsAndPolicy.performClick()
        // nextStartedActivity takes one started intent off the shadow's queue, so each click's
        // intent is read exactly once.
        val browser = shadowOf(plans).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(app.getString(R.string.terms_and_policy_url)), browser.data)
    }

    @Test
    fun settingsRateShareFeedbackPremiumAndBack() {
        val home = launchHome()
        home.binding.ibMenu.performClick()
        idle()
        // Settings is built from the intent Home started.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        snapshot(settings.window.decorView, "settings")
        // Rate: the rating dialog; one star asks for feedback by mail.
        settings.findViewById<View>(R.id.vRate)!!.performClick()
        idle()
        val rating = settings.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().single()
        // One star, then Rate: the low rating leads to a mail intent.
        rating.binding.btnStar1.performClick()
        rating.binding.btnRate.performClick()
        idle()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).nextStartedActivity.action)
        // Share: the share popup; its button opens the chooser with the app's link.
        settings.findViewById<View>(R.id.vShare)!!.performClick()
        idle()
        settings.supportFragmentManager.fragments.filterIsInstance<ShareAppDialog>().single().getBinding().btnShare.performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share.example/link"))
        // Feedback: the mail to support with the version in its subject.
        settings.findViewById<View>(R.id.vFeedback)!!.performClick()
        val mail = shadowOf(settings).nextStartedActivity
        // A bare mailto: Uri; the recipient comes in EXTRA_EMAIL.
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@vendor.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The subject is formatted with the app's version name.
        assertEquals(app.getString(R.string.rating_email_subject, "3.8.0"), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The premium entry and banner open the plans.
        settings.findViewById<View>(R.id.vPremiumPlan)!!.performClick()
        // Each entry tags the plans intent with its own source extra.
        assertEquals("setting_premium_plan", shadowOf(settings).nextStartedActivity.getStringExtra("source"))
        settings.findViewById<View>(R.id.vPremiumBanner)!!.performClick()
        val banner = shadowOf(settings).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, banner.component?.className)
        assertEquals("setting_premium_banner", banner.getStringExtra("source"))
        // The notifications row flips its switch.
        settings.findViewById<View>(R.id.vNotification)!!.performClick()
        // After one click the switch is expected to be on.
        assertTrue(settings.binding.settingSwitch.isChecked)
        settings.findViewById<View>(R.id.ivBack)!!.performClick()
        assertTrue(settings.isFinishing)
    }

    /**
     * Idles after setup so Home's posted work has run before any click.
     */
    private fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /** Home's pro badge opens the plans screen; the plans arrive once billing has the store's products. */
    private fun openPlans(): PremiumPlanActivity {
        val home = launchHome()
        home.binding.ivProBadgeSetting.performClick()
        idle()
        val request = shadowOf(home).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, request.component?.className)
        val plans = Robolectric.buildActivity(PremiumPlanActivity::class.java, request).setup().get()
        // Waits for the two configured plans; the assertion after it fails plainly if the wait
        // gives up.
        idleUntil { plans.adapter.itemCount == 2 }
        assertEquals(2, plans.adapter.itemCount)
        return plans
    }

    private fun rows(plans: PremiumPlanActivity) = (0 until plans.adapter.itemCount).map {
        // Each row needs a view holder; a row that isn't laid out makes !! throw.
        val row = plans.binding.groupPlan.findViewHolderForAdapterPosition(it)!!.itemView
        row.findViewById<TextView>(R.id.tvPlanName)!!.text.toString() to row.findViewById<TextView>(R.id.tvPlanPrice)!!.text.toString()
    }

    /**
     * Runs the main looper's tasks that fall due within the next 500 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main looper, and the billing stand-in's answers off it. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
    }

    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}
