/*
 * Epoxy model for a Space8dpView that carries no data. buildView creates the view in code at
 * wrap-content size, bind and unbind do nothing, and the model always spans the full grid width.
 * Equality and hash code rest only on the base model, so two instances with the same id compare
 * equal and diffing treats them as unchanged. The pre- and post-bind hooks check that the model
 * was not modified after being added to a controller. addTo registers the model and then runs
 * Epoxy's debug validation.
 */
package editbackground;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Space8dpModel extends com.airbnb.epoxy.EpoxyModel<Space8dpView> implements com.airbnb.epoxy.GeneratedModel<Space8dpView>, Space8dpModelBuilder {
    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // Views come from buildView, so any caller asking for a layout id gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // Space8dpModelBuilder
    public Space8dpModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public com.airbnb.epoxy.EpoxyModel<Space8dpView> id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(Space8dpView space8dpView) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // There are no attributes to compare, so past the type check the result depends only on
        // the base model's equals.
        if (!(obj instanceof Space8dpModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Each attribute slot adds 0, so the result is super.hashCode() times 31^4, wrapping on
        // int overflow; a base hash of 1 gives 923521.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Space8dpView space8dpView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Registers the model with the controller before addWithDebugValidation(controller) runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(Space8dpView space8dpView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the spacer fill a whole row in a grid layout.
        return spanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public View buildView(ViewGroup viewGroup) {
        FrameLayout frameLayout = new Space8dpView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return frameLayout;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Space8dpView space8dpView) {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Space8dpModel_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(Space8dpView space8dpView, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (previousModel instanceof Space8dpModel) {
            Space8dpModel model = (Space8dpModel) previousModel;
        }
    }

    // The builder's name for id, as Epoxy generates it.
    @Override
    public Space8dpModelBuilder setId(CharSequence id) {
        return id(id);
    }
}
