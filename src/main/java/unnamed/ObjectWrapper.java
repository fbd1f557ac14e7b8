/*
 * Moves an arbitrary object across the IObjectWrapper interface. wrap boxes the value in a local
 * stub. unwrap returns the value directly when it receives that same stub class, and otherwise
 * falls back to reflection on the binder's class, failing with IllegalArgumentException when the
 * class does not have the expected shape.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Wraps an object as a {@link IObjectWrapper} and unwraps it again. For a binder from elsewhere, the object is
 * read by reflection from its single private field.
 */
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {

    public final T value;

    public static <T> IObjectWrapper wrap(T value) {
        return new ObjectWrapper<T>(value);
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        // When the wrapper is a local instance, its value is returned with no binder or reflection
        // work.
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).value;
        }
        IBinder binder = wrapper.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field nonSyntheticField = null;
        int nonSyntheticFieldCount = 0;
        // Synthetic fields are not counted, so a class with one real field and one synthetic field
        // still counts as one.
        for (Field field : declaredFields) {
            if (!field.isSynthetic()) {
                nonSyntheticFieldCount += 1;
                nonSyntheticField = field;
            }
        }
        // Exactly one non-synthetic field is required. Zero fields, or two or more, throw before
        // any field is read.
        if (nonSyntheticFieldCount != 1) {
            throw new IllegalArgumentException(new StringBuilder(64)
                    .append("Unexpected number of IObjectWrapper declared fields: ")
                    .append(declaredFields.length)
                    .toString());
        } else if (!nonSyntheticField.isAccessible()) {
            // Reading happens only when the field does not already report itself accessible; a
            // field that does report accessible falls through to the exception at the end.
            nonSyntheticField.setAccessible(true);
            try {
                // The cast is unchecked, so a value of the wrong type surfaces as a
                // ClassCastException where the caller uses the result, not here.
                return (T) nonSyntheticField.get(binder);
            } catch (NullPointerException npe) {
                throw new IllegalArgumentException("Binder object is null.", npe);
            } catch (IllegalAccessException iae) {
                throw new IllegalArgumentException("Could not access the field in remoteBinder.",
                        iae);
            }
        }
        throw new IllegalArgumentException("IObjectWrapper declared field not private!");
    }

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
