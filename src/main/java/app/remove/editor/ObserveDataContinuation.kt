/*
 * Suspends while collecting one-touch state, pushing each status and object list into the
 * activity's views and then refreshing the UI.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

public suspend fun RemoveObjectActivity.observeDataContinuation() {
        viewModel.oneTouchStateEvents.collect { value ->
        val state = value
        binding.statusView.setStatus(state.status)
        if (state.status == 4) {
            binding.objectList.setValue(emptyList())
        } else {
            // A null objects field leaves the list as already shown.
            state.objects?.let { objects ->
                binding.objectList.setValue(objects)
            }
        }
        refreshUi()
        }
    }
