package unnamed;

/** Something with a float value that FloatProperty reads and writes. */
public interface FloatTarget {
    void setFloatValue(float value);

    float getFloatValue();
}
