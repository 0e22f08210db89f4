/*
 * Holds an optional description, a required name and a payload; its Builder step carries only the
 * name and the payload.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ContentConfig extends BaseBuilder {

   @androidx.annotation.Nullable
   public String description;
   @NonNull
   public String name;
   public Payload payload;

   public static final class Builder extends BaseBuilder.BaseBuilderStep<ContentConfig> {
      public String name;
      public Payload payload;
   }
}
