/*
 * Lazily resolves one shared registry. The first getInstance call invokes the static
 * getEmptyRegistry on the class from RegistryClasses and caches the result in the volatile field.
 * It falls back to the instance built at class load when that class is null, when the call throws,
 * or when it returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class RegistryHolder {
  public static volatile RegistryHolder emptyRegistry;
  public static final RegistryHolder instance;

  public static RegistryHolder getInstance() {
    RegistryHolder registryHolder;
    registryHolder = emptyRegistry;
    if (registryHolder == null) {
      synchronized (RegistryHolder.class) {
        // The field is read again under the lock so only the first thread to get here resolves it.
        registryHolder = emptyRegistry;
        if (registryHolder == null) {
          // Looks the registry up reflectively, falling back to the default instance.
          Class registryClass = RegistryClasses.registryClass;
          if (registryClass != null) {
            try {
              registryHolder = (RegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
            } catch (Exception e) {
            }
          }
          if (registryHolder == null) {
            registryHolder = instance;
          }
          emptyRegistry = registryHolder;
        }
      }
    }
    return registryHolder;
  }

  static {
    RegistryHolder registryHolder = new RegistryHolder();
    Map map = Collections.EMPTY_MAP;
    instance = registryHolder;
  }
}
