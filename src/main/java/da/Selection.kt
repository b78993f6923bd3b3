package da

/**
 * The category selected on the anime effect screen, as its selection flow hands it on
 * (fm.SelectedCategoryLambda to EffectSelectionActivity.onCategorySelected); fm.Category is one.
 */
interface Selection {
    /**
     * The selected category's name; fm.Category supplies its own.
     */
    val name: String
}
