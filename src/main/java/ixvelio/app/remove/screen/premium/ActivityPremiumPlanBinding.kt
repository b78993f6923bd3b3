/*
 * Inflates activity_premium_plan and looks up, once, the ten views PremiumPlanActivity reads. It
 * holds them with the root as fields, so the activity can switch between the plans and purchased
 * states without searching the tree again.
 */
package ixvelio.app.remove.screen.premium

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.R

/** Views of activity_premium_plan the premium plan screen uses. */
class ActivityPremiumPlanBinding(
    val root: View,
    val ivClose: TextView,
    val groupPlan: RecyclerView,
    val groupPurchased: View,
    val tvCurrentPlan: TextView,
    val tvNextBillingDate: TextView,
    val tvPurchaseGuideline: TextView,
    val btnSubscribe: TextView,
    val tvSubscriptionAction: TextView,
    val tvDivider: TextView,
    val tvTermsAndPolicy: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPremiumPlanBinding {
            // With a null parent and attachToRoot false, the root's layout_ attributes have no
            // parent to resolve against until setContentView attaches it.
            val root = inflater.inflate(R.layout.activity_premium_plan, null, false)
            // Each lookup ends in !!, so a layout lacking any of these ids fails here, at inflate
            // time, instead of later in the activity.
            return ActivityPremiumPlanBinding(
                root, root.findViewById<TextView>(R.id.ivClose)!!, root.findViewById<RecyclerView>(R.id.groupPlan)!!,
                root.findViewById<View>(R.id.groupPurchased)!!, root.findViewById<TextView>(R.id.tvCurrentPlan)!!,
                root.findViewById<TextView>(R.id.tvNextBillingDate)!!, root.findViewById<TextView>(R.id.tvPurchaseGuideline)!!,
                root.findViewById<TextView>(R.id.btnSubscribe)!!, root.findViewById<TextView>(R.id.tvSubscriptionAction)!!,
                root.findViewById<TextView>(R.id.tvDivider)!!, root.findViewById<TextView>(R.id.tvTermsAndPolicy)!!
            )
        }
    }
}
