package unnamed;

import android.util.Property;

/** A float Property of T (for animators): set goes to setValue with the unboxed float. */
public abstract class PropertyBase<T> extends Property<T, Float> {
    public PropertyBase(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
