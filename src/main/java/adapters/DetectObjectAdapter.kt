package adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * List of the objects AiDetectedObjectsView shows, one check box a row. selectedIds holds the
 * mask ids the user picked, across both tabs; a row tap flips its object and tells selectListener.
 */
class DetectObjectAdapter : RecyclerView.Adapter<DetectObjectAdapter.Holder>() {

    @JvmField
    val items: MutableList<DetectObjectModel> = ArrayList()

    @JvmField
    val selectedIds: MutableSet<String> = LinkedHashSet()

    @JvmField
    var selectListener: ((String, Boolean) -> Unit)? = null

    fun getCurrentItems(): List<DetectObjectModel> = items

    /** Objects that come in already picked join selectedIds. */
    fun onItemsChanged() {
        // This only adds ids. Ids of objects no longer picked stay in the set, and objects without
        // a mask id are skipped.
        items.filter { it.isSelected }.mapNotNullTo(selectedIds) { it.requiredMaskId }
    }

    /** Marks each shown object picked exactly when its mask id is in selectedIds. */
    fun updateSelectionState() {
        // An object with no mask id is never marked picked.
        items.forEach { it.isSelected = it.requiredMaskId != null && it.requiredMaskId in selectedIds }
    }

    /** Picks ([selected]) or drops the objects of mask [maskId] (MaskSelectAction), and redraws. */
    fun filterByType(maskId: String, selected: Boolean) {
        if (selected) selectedIds.add(maskId) else selectedIds.remove(maskId)
        updateSelectionState()
        // The whole list is redrawn, since any row may share the changed mask id.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        // The old listener is cleared first, so setting isChecked on a recycled row doesn't fire
        // the listener of the row it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        // Example: type "person" at position 0 reads "person 1"; a null type gives " 1".
        holder.checkBox.text = "${model.type.orEmpty()} ${position + 1}"
        holder.checkBox.isChecked = model.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            val maskId = model.requiredMaskId ?: return@setOnCheckedChangeListener
            model.isSelected = checked
            // Changing the set here affects every object with this mask id, but their isSelected
            // only follows after updateSelectionState.
            if (checked) selectedIds.add(maskId) else selectedIds.remove(maskId)
            selectListener?.invoke(maskId, checked)
        }
    }

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
