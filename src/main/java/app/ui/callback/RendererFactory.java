/*
 * Declares a factory that builds the array of renderers from an event handler and the video,
 * audio, text and metadata outputs they report to.
 */
package app.ui.callback;

import android.os.Handler;

public interface RendererFactory {
    /**
     * @return renderers
     */
    Renderer[] createRenderers(
            Handler eventHandler,
            video.VideoRendererEventListener videoRendererEventListener,
            audio.AudioRendererEventListener audioRendererEventListener,
            text.TextOutput textOutput,
            metadata.MetadataOutput metadataOutput
    );

} // RendererFactory
