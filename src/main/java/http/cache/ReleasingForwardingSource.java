/*
 * Forwards reads to the delegate. On the first close it drops one reference on the editor while
 * holding the cache's lock, and completes the edit once the count reaches zero and the editor is
 * marked zombie.
 */
package http.cache;

import streams.ForwardingSource;
import streams.Source;

public final class ReleasingForwardingSource extends ForwardingSource {
    public boolean closed;
    public final DiskLruCache.DiskLruCacheEditor editor;
    public final Source source;

    public ReleasingForwardingSource(DiskLruCache.DiskLruCacheEditor editor,
                                     Source source,
                                     Source delegate
    ) {
        super(delegate);
        this.editor = editor;
        this.source = source;
    }

    @Override public void close() {
        super.close();
        // The delegate is closed on every call, but the flag lets only the first close release a
        // reference.
        if (closed) return;
        closed = true;
        synchronized (editor.cache) {
            if (--editor.refCount == 0 && editor.zombie) {
                editor.cache.completeEdit(editor);
            }
        }
    }
}
