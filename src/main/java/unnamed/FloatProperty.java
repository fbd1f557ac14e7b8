/*
 * Named property that reads and writes a float on a FloatTarget through getFloatValue and
 * setFloatValue, boxing the read as Float.
 */
package unnamed;

public final class FloatProperty extends PropertyBase<FloatTarget> {

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatTarget target, float value) {
        target.setFloatValue(value);
    }

    @Override
    public Float get(FloatTarget target) {
        return target.getFloatValue();
    }
}
