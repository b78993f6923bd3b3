/*
 * Plays a video result in an ExoPlayer, with a thumbnail shown until playback starts. The player
 * exists only between onStart and onStop. onStart builds it and restores the saved position, item
 * index and play-when-ready flag, and onStop saves those three and releases it. onViewCreated
 * collects the shared ResultViewModel state to load the thumbnail and give the video URI to the
 * player. A nested listener hides the controls once playback starts and shows them when it stops.
 */
package app.remove.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import extensions.launchOnViewLifecycle as launchInViewLifecycle
import coil.load
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ixvelio.app.remove.R
import timber.log.Timber
import ixvelio.app.remove.databinding.FragmentAnimeVideoResultBinding as AnimeVideoResultBinding

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * makes requireNotNull throw.
     */
    private var _binding: AnimeVideoResultBinding? = null
    private val binding: AnimeVideoResultBinding
        get() = requireNotNull(_binding)
    private val viewModel by sharedViewModel<ResultViewModel>()

    private var player: ExoPlayer? = null

    /**
     * These three fields carry playback across the release in onStop, so the player built in the
     * next onStart resumes where the old one stopped.
     */
    private var playbackPosition = 0L
    private var currentWindowIndex = DEFAULT_INDEX
    private var playWhenReady = true

    inner class ExoPlayerListener : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Suspends until the view lifecycle is started, then hides the controls 500 ms
                // after playback begins.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500)
                    binding.playerView.hideController()
                }
                // The thumbnail background stays hidden afterwards; nothing here shows it again.
                binding.thumbnailBackground.visibility = View.GONE
            } else {
                binding.playerView.showController()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Super inflates the layout passed to the Fragment constructor, so the binding only wraps
        // that view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            _binding = AnimeVideoResultBinding.bind(view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Controls are shown and hidden only by ExoPlayerListener.
        binding.playerView.setControllerAutoShow(false)

        val videoPlayer = ExoPlayer.Builder(requireContext())
            .build()

        binding.playerView.setPlayer(videoPlayer)
        // Restore the playback state saved in onStop
        videoPlayer.setPlayWhenReady(playWhenReady)
        videoPlayer.seekTo(currentWindowIndex, playbackPosition)
        videoPlayer.addListener(ExoPlayerListener())

        player = videoPlayer
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            playbackPosition = it.currentPosition
            currentWindowIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            // Release is the last call on this player; the field is cleared so the lifecycle
            // callbacks and the state collector cannot reach it.
            it.release()
        }
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        launchInViewLifecycle {
            viewModel.state.collectLatest { state ->
                binding.thumbnail.load(state.item?.url.orEmpty())
                // While loading, the thumbnail is visible. Once loading ends with a non-empty URL,
                // it is hidden. With no URL, it stays visible.
                binding.thumbnail.visibility = when {
                    state.isLoading() -> View.VISIBLE
                    state.videoUrl().isNotEmpty() -> View.GONE
                    else -> View.VISIBLE
                }
                if (state.videoUrl().isNotEmpty()) {
                    // Only set the media once, while the player has nothing loaded
                    if (player == null || player!!.currentTimeline.windowCount <= 0) {
                        player?.setMediaItem(MediaItem.fromUri(state.videoUrl()))
                        player?.prepare()
                    }
                }
            }
        }

        // Results arrive through the state collected above.
        viewModel.load()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
