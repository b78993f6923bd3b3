/*
 * Chainable setters the Epoxy controller calls to configure a sky background item, each returning
 * the builder. photoBackground is the one the model requires before it is added.
 */
package app.zalvonor;

import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.data.PhotoBackground;

/**
 * A ModelBuilder for SkyBackgroundItemViewModel.
 */
public interface SkyBackgroundItemViewModelBuilder {

  SkyBackgroundItemViewModelBuilder photoBackground(PhotoBackground photoBackground);

  SkyBackgroundItemViewModelBuilder itemSelected(boolean itemSelected);

  SkyBackgroundItemViewModelBuilder loading(boolean loading);

  SkyBackgroundItemViewModelBuilder clickListener(OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> clickListener);

  /**
   * Sets the model id from the text, and no title is stored.
   */
  SkyBackgroundItemViewModelBuilder title(CharSequence title);
}
