/*
 * Value object carrying an integer factor as error details. Equality and hash code depend only on
 * that factor, so two instances with the same factor compare equal and act as one map key.
 */
package enhance.handlers;

import model.ErrorDetails;

public final class EnhanceFactor implements ErrorDetails {
    public final int factor;

    public EnhanceFactor(int i) {
        this.factor = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceFactor)) {
            return false;
        }
        EnhanceFactor enhanceFactor = (EnhanceFactor) obj;
        return this.factor == enhanceFactor.factor;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.factor);
    }

    @Override
    public String toString() {
        return "EnhanceImage(factor=" + this.factor + ')';
    }
}
