package http.cache;

/**
 * A pending write of a response into the cache.
 */
public interface CacheRequest {
    /**
     * Abandons the cache write.
     */
    public abstract void abort();
}
