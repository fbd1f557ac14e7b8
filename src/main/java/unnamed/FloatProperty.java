package unnamed;

public final class FloatProperty extends PropertyBase<FloatTarget> {

    public FloatProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(FloatTarget annotation, float value) {
        annotation.setFloatValue(value);
    }

    @Override
    public Float get(FloatTarget annotation) {
        // Boxes the primitive float into Float for the generic getter.
        return annotation.getFloatValue();
    }
}
