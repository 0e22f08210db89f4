/*
 * Instance supplier whose get returns, on every call, the registrar passed to the constructor.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

/** Holder for a {@link ComponentRegistrar} */
public final class RegistrarHolder implements InstanceSupplier {

  public final ComponentRegistrar registrar;

  public RegistrarHolder(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object get() {
    return registrar;
  }

}
