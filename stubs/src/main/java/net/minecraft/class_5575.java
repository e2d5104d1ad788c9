// Stand-in for Minecraft's TypeFilter: picks the entities of one class.
package net.minecraft;

public interface class_5575<T> {
    T downcast(class_1297 entity);

    static <T> class_5575<T> method_31795(Class<T> type) {
        return entity -> type.isInstance(entity) ? type.cast(entity) : null;
    }
}
