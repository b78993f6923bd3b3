package model

/**
 * A minted JWT and the instant (epoch ms) it expires at, the same as its exp claim.
 */
data class AccessToken(
    @JvmField val value: String,
    @JvmField val expiredAt: Long
)
