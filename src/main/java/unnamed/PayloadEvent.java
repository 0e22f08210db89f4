/*
 * Immutable TransportEvent whose code and event context are always null. The constructor rejects a
 * null payload or priority with NullPointerException, but product data may be null. equals accepts
 * any TransportEvent, not only this class, when its code and context are null and its payload,
 * priority and product data match.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * An event carrying a payload, a priority and optional product data.
 */
public final class PayloadEvent<T> extends TransportEvent<T> {

  public final T payload;
  public final EventPriority priority;
  public final BasicProductInfo productData;

  public PayloadEvent(Object payload, EventPriority priority, @Nullable BasicProductInfo productData) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = (T) payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  @Nullable
  public final Integer getCode() {
    return null;
  }

  @Override
  @Nullable
  public final EventContextInfo getEventContext() {
    return null;
  }

  @Override
  public final T getPayload() {
    return payload;
  }

  @Override
  public final EventPriority getPriority() {
    return priority;
  }

  @Override
  @Nullable
  public final ProductInfo getProductData() {
    return productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransportEvent) {
      TransportEvent<?> that = (TransportEvent<?>) o;
      // Product data is compared null-safely, since it is the only field the constructor lets be
      // null.
      return that.getCode() == null
          && payload.equals(that.getPayload())
          && priority.equals(that.getPriority())
          && (productData == null ? that.getProductData() == null : productData.equals(that.getProductData()))
          && that.getEventContext() == null;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes payload, priority and product hashes with the multiplier 1000003. If all three hashes
    // are 0, h is 0 and the result is 0.
    int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
    // Null product data adds 0, so it hashes the same as product data whose hash is 0.
    return (h ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
  }

  @Override
  public final String toString() {
    return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData + ", eventContext=null}";
  }
}
