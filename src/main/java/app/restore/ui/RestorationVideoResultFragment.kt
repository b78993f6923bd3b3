/*
 * Plays a restored video with a still thumbnail over it until playback begins. An ExoPlayer is
 * built in onStart and released in onStop, and position, item index and play-when-ready are saved
 * in fields so the next onStart resumes at the same point; onPause and onResume only pause and
 * play it. Video paths come from the shared view model's UI state: the view-lifecycle collector
 * stores each one in loadedVideoPath and loads it into the player if the player is still empty. A
 * listener hides the controller shortly after playback starts and shows it when playback stops.
 */
package app.restore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.load
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentAnimeVideoResultBinding
import timber.log.Timber

class RestorationVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {
    /**
     * Non-null accessor that throws when read outside the window between onCreateView and
     * onDestroyView.
     */
    private val binding get() = requireNotNull(binding_)
    private var binding_: FragmentAnimeVideoResultBinding? = null

    private val viewModel by sharedViewModel<RestorationViewModel>()

    private var player: ExoPlayer? = null
    private var savedPosition = 0L
    private var savedWindowIndex = 0
    private var playWhenReady = true
    /**
     * Last path seen in the UI state; onStart uses it to load media into each new player, and an
     * empty string means no video has arrived yet.
     */
    private var loadedVideoPath = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding_ = FragmentAnimeVideoResultBinding.bind(it)
        }
    }

    private inner class ExoplayerPlayListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // The half-second delay keeps the controller visible briefly after play begins,
                // and the coroutine is cancelled along with the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    binding.playerView.hideController()
                }
                // Once frames are playing the thumbnail background is hidden, and nothing here
                // shows it again when playback stops.
                binding.thumbnailBackground.isVisible = false
            } else {
                binding.playerView.showController()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding_ = null
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStart() {
        super.onStart()
        with(binding.playerView) {
            setControllerAutoShow(false)
        }

        player = ExoPlayer.Builder(requireContext())
            .build()
            .also {
                binding.playerView.setPlayer(it)
                // Media is set here only if a path has already arrived; otherwise the collector in
                // onViewCreated sets it when the path comes in.
                if (loadedVideoPath.isNotEmpty()) {
                    it.setMediaItem(MediaItem.fromUri(loadedVideoPath))
                    it.prepare()
                }
                it.setPlayWhenReady(playWhenReady)
                // Restores what saveState recorded in onStop; on the first start this seeks to
                // item 0 at position 0.
                it.seekTo(savedWindowIndex, savedPosition)
                it.addListener(ExoplayerPlayListener())
            }
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            saveState(it)
            // The state is saved before release, and setting the field to null makes onPause,
            // onResume and the collector skip the player until onStart builds a new one.
            it.release()
        }
        player = null
    }

    private fun saveState(player: ExoPlayer) {
        player.let {
            savedPosition = it.currentPosition
            savedWindowIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collectLatest { viewState ->

                with(binding.thumbnail) {
                    load(viewState.editBitmapFilePath.orEmpty())
                    // The thumbnail stays visible while loading or until a video path exists, so a
                    // state with isLoading false and an empty path still shows it.
                    isVisible = viewState.isLoading || viewState.videoPath.isEmpty()
                }

                val videoPath = viewState.videoPath
                // The path is stored even when empty, so a later onStart only loads a path that
                // has actually arrived.
                loadedVideoPath = videoPath
                if (videoPath.isNotEmpty()) {
                    // Set the video only while the player has nothing loaded yet
                    if ((player?.currentTimeline?.windowCount ?: 0) <= 0) {
                        player?.setMediaItem(MediaItem.fromUri(videoPath))
                        player?.prepare()
                    }
                }
            }
        }
        // Asks the view model for the video; any result reaches this fragment only through the
        // uiState collected above.
        viewModel.getAnimeVideoIfNeeded()
    }
}
