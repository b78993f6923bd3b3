package app.remove.ui

/**
 * State of the anime result screen: the results made, the one shown, and whether its video is
 * being made.
 */
data class ResultState(
    @JvmField val items: List<ResultItem> = emptyList(),
    @JvmField val selected: ResultItem? = null,
    @JvmField val loading: Boolean = false,
    /** The screen's tab, the action chosen on it and its mode, as the click listeners select them. */
    @JvmField val tab: Int = 0,
    @JvmField val action: Int = 0,
    @JvmField val mode: Int = 0,
    /** The shown result as saved to the gallery, once it is. */
    @JvmField val saved: model.SavedImage? = null
) {
    /** The shown result, under the name the Java click listeners read. */
    @JvmField
    val currentItem: ResultItem? = selected

    val item: ResultItem? get() = selected

    fun isLoading(): Boolean = loading

    /** The video of the shown result; empty while it has none. */
    fun videoUrl(): String = selected?.videoUrl.orEmpty()

    companion object {
        /**
         * [state] with [items] and [currentItem] put in; a set bit of [mask] keeps the state's own
         * value instead (1: items, 2: current item). The other arguments are the places the Java
         * callers fill with defaults; this state has no fields for them.
         */
        @JvmStatic
        fun copyWithDefaults(
            state: ResultState,
            items: List<ResultItem>?,
            currentItem: ResultItem?,
            arg3: Any?,
            arg4: Any?,
            arg5: Any?,
            arg6: Boolean,
            arg7: Boolean,
            arg8: Int,
            arg9: Boolean,
            arg10: Boolean,
            arg11: Boolean,
            arg12: Any?,
            mask: Int
        ): ResultState = state.copy(
            items = if (mask and 1 != 0 || items == null) state.items else items,
            selected = if (mask and 2 != 0) state.selected else currentItem
        )
    }
}
