package premium

import app.model.PlanProduct

/**
 * The plan list of the premium plans screen; the subscribe button buys [selectedPlan]. The list
 * itself comes with that screen's issue.
 */
class PlanAdapter {
    @JvmField
    var selectedPlan: PlanProduct? = null

    /** A plan row of the list. */
    class Holder {
        companion object {
            /** Read (and dropped) by the plan row's click listener. */
            const val layoutId = 0
        }
    }
}
