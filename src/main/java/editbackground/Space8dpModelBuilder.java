/*
 * Chainable builder whose only setter assigns an item id.
 */
package editbackground;

public interface Space8dpModelBuilder {
  Space8dpModelBuilder setId(CharSequence id);
}
