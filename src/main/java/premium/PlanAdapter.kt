package premium

import app.model.PlanProduct

/**
 * The plan list of the premium plans screen; the subscribe button buys [selectedPlan]. The list
 * itself comes with that screen's issue.
 */
class PlanAdapter {
    @JvmField
    var selectedPlan: PlanProduct? = null
}
