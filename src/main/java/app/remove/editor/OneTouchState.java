/*
 * Holds a fixed snapshot of the one-touch editor state: the suggested objects, the picked mask
 * ids, the erase result and an int status code. Updates go through copy, which builds a new
 * instance and fills each field either from an argument or from an existing state, according to a
 * bit mask. equals and hashCode cover all four fields, and toString prints the status by name
 * through EditorStatusNames.
 */
package app.remove.editor;

import java.util.List;

import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;

public final class OneTouchState
{
    public final List<DetectObjectModel> suggestedObject;
    public final List<String> selectedMaskIds;
    public final EraseObjectResponseV5 result;
    /**
     * Status code: 1 to 5 have names in EditorStatusNames, and any other value prints as "null".
     */
    public final int status;

    public OneTouchState(List<DetectObjectModel> suggestedObject, List<String> selectedMaskIds, EraseObjectResponseV5 result,
                         int status)
    {
        this.suggestedObject = suggestedObject;
        this.selectedMaskIds = selectedMaskIds;
        this.result = result;
        this.status = status;
    }

    public OneTouchState()
    {
        // The empty state has no suggestions, selection or result, and status 1, which prints as
        // LOADING.
        this(null,null,null,1);
    }

    // Each set bit of mask takes the matching value from oneTouchState instead of the argument.
    public static OneTouchState copy(OneTouchState oneTouchState,List<DetectObjectModel> suggestedObject,List<String> selectedMaskIds,EraseObjectResponseV5 result,
                                     int status, int mask)
    {
        // Example: mask 14 (2|4|8) keeps selectedMaskIds, result and status from oneTouchState and
        // takes only the suggestedObject argument. With mask 0, oneTouchState is never read, so it
        // may be null.
        if(((mask & 1) != 0))
        {
            suggestedObject = oneTouchState.suggestedObject;
        }

        if((mask & 2) != 0)
        {
            selectedMaskIds =  oneTouchState.selectedMaskIds;
        }

        if((mask & 4) != 0)
        {
            result = oneTouchState.result;
        }

        if((mask & 8) != 0)
        {
            status = oneTouchState.status;
        }

        return new OneTouchState(suggestedObject,selectedMaskIds,result,status);
    }

    @Override
    public boolean equals(Object object)
    {
        if(this == object)
        {
            return true;
        }

        if(!(object instanceof OneTouchState))
        {
            return false;
        }

        OneTouchState oneTouchState = (OneTouchState) object;

        // areEqual is null-safe, so two null lists compare as equal.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(suggestedObject,oneTouchState.suggestedObject))
        {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(selectedMaskIds,oneTouchState.selectedMaskIds))
        {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(result,oneTouchState.result))
        {
            return false;
        }

        return status == oneTouchState.status;
    }

    @Override
    public int hashCode()
    {
        // Holds the result hash, left at 0 when result is null, so null fields hash alike just as
        // equals treats them alike.
        int v0 = 0;

        int v1 = this.suggestedObject == null ? 0 : suggestedObject.hashCode();

        int v2 = ((v1 * 31) + (this.selectedMaskIds == null ? 0 : selectedMaskIds.hashCode())) * 31;

        if(this.result != null)
        {
            v0 = this.result.hashCode();
        }

        // Example: with all fields null and status 1, v1 = 0, v2 = 0, and the result is ((0 + 0) *
        // 31) + 1 = 1.
        return ((v2 + v0) * 31) + status;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append("OneTouchUiModel(suggestedObject=");
        sb.append(suggestedObject);
        sb.append(", selectedMaskIds=");
        sb.append(selectedMaskIds);
        sb.append(", result=");
        sb.append(result);
        sb.append(", status=");
        sb.append(EditorStatusNames.statusName(status));
        sb.append(')');

        return sb.toString();
    }
}
