package app.remove.ui

/**
 * State of the anime result screen: the results made, the one shown, whether the video mode is on,
 * whether results or a video are being made, and the saved message still to show.
 */
data class ResultState(
    @JvmField val items: List<ResultItem> = emptyList(),
    @JvmField val selected: ResultItem? = null,
    @JvmField val loading: Boolean = false,
    /** The video mode: the shown result's video instead of its picture. */
    @JvmField val video: Boolean = false,
    /** The saved message (string resource) the screen still has to show; 0: none. */
    @JvmField val savedMessage: Int = 0
) {
    /** The shown result, under the name the Java click listeners read. */
    @JvmField
    val currentItem: ResultItem? = selected

    /**
     * Both names follow selected. currentItem is fixed when a state is built, and copy builds a
     * new state, so the two never differ.
     */
    val item: ResultItem? get() = selected

    fun isLoading(): Boolean = loading

    /** The video of the shown result; empty while it has none. */
    fun videoUrl(): String = selected?.videoUrl.orEmpty()

    /**
     * copyWithDefaults: with mask 3, items and selection are both kept. With mask 0 and null
     * items, the items are kept but the selection becomes currentItem, even null. loading, video
     * and savedMessage are always kept.
     */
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
