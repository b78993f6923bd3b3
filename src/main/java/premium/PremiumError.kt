package premium

/** What went wrong while the premium screen loads its plans (PremiumPlanSubscriptionsQuery). */
enum class PremiumError {
    /** No plan configured, or the store gave no products for them. */
    APIError
}
