package im

/**
 * How an anime picture is rendered; [typeName] is its name in remote config
 * ANIME_TRANSFORM_CONFIG `types` (default "super", "simple"). The render options sheet
 * (app/popup, as anime.RenderCategory) selects FAST_RENDER or BEST_LOOK.
 */
enum class RenderCategory(@JvmField val typeName: String) {
    /**
     * typeName must equal a name in the remote config's types list.
     */
    BEST_LOOK("super"),
    FAST_RENDER("simple"),
}
