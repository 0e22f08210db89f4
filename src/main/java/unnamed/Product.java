/*
 * Holds a product type copied from a builder. build rejects a null type with
 * IllegalArgumentException.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Product {
  public final String productType;

  public Product(Builder builder) {
    productType = builder.productType;
  }

  public static class Builder {
    public String productType;

    private Builder() {
      // The no-argument constructor always throws, so builders come only from the int constructor,
      // which ignores its argument.
      throw null;
    }

    @NonNull
    public final Product build() {
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new Product(this);
    }

    public Builder(int i) {}
  }
}
