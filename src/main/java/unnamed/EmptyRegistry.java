/*
 * Registry that supports no class: isSupported is always false and getFactory always throws.
 */
package unnamed;

public final class EmptyRegistry implements MessageInfoRegistry {
    @Override
public final MessageSchemaInfo getFactory(Class<?> clazz) {
    throw new IllegalStateException("This should never be called.");
  }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return false;
    }

}
