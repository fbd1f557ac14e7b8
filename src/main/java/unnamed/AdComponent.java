package unnamed;

import java.lang.annotation.Documented;

/** Marks a class as part of the ad code. */
@Documented
public @interface AdComponent {
}
