package state

/** How an error is shown: server outage (1500), no network (1600), or any other API error. */
enum class ErrorType {
    /**
     * Declaration order sets ordinal(), so reordering these changes it.
     */
    SERVER_OUTAGE,
    NETWORK,
    API,
}
