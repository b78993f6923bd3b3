/*
 * Keeps the plan list and the chosen plan in step. submit replaces the list and falls back to the
 * first plan when the chosen one is gone. A row tap replaces the choice and redraws every row, so
 * only the chosen row shows as selected.
 */
package premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PlanProduct
import ixvelio.app.remove.R

/**
 * The plan list of the premium plans screen: one row a plan, its period and the store's price; a
 * tap selects the plan, and the subscribe button buys [selectedPlan] (the first plan until another
 * is tapped).
 */
class PlanAdapter : RecyclerView.Adapter<PlanAdapter.Holder>() {
    @JvmField
    var selectedPlan: PlanProduct? = null

    var plans: List<PlanProduct> = emptyList()
        private set

    fun submit(list: List<PlanProduct>) {
        plans = list
        // Plans match by productId, so a refreshed list keeps the choice when the same product
        // comes back; an empty list leaves selectedPlan null.
        if (list.none { it.productId == selectedPlan?.productId }) selectedPlan = list.firstOrNull()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(Holder.layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = plans[position]
        val context = holder.itemView.context
        // Lifetime wins over any period; a period other than one week, month or year shows as its
        // raw text, or as the product id when there is none.
        holder.name.text = when {
            plan.isLifetime -> context.getString(R.string.premium_plan_lifetime_title)
            plan.billingPeriod == "P1W" -> context.getString(R.string.premium_plan_weekly)
            plan.billingPeriod == "P1M" -> context.getString(R.string.premium_plan_monthly)
            plan.billingPeriod == "P1Y" -> context.getString(R.string.premium_plan_yearly)
            else -> plan.billingPeriod ?: plan.productId
        }
        val details = plan.productDetails
        // Falls back from the one-time price to the subscription's first pricing phase, then to
        // priceMicros in currency units, e.g. 4990000 gives "4.99".
        holder.price.text = details?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: plan.getOfferDetails()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: (plan.priceMicros / 1_000_000.0).toString()
        holder.itemView.isSelected = plan.productId == selectedPlan?.productId
        holder.itemView.setOnClickListener {
            selectedPlan = plan
            // Every row is redrawn so the previously selected row is unmarked too.
            notifyDataSetChanged()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tvPlanName)!!
        val price: TextView = view.findViewById<TextView>(R.id.tvPlanPrice)!!

        companion object {
            @JvmField
            val layoutId = R.layout.item_plan
        }
    }
}
