/* Stand-in for AndroidEventBus (org.simple.eventbus), not served by any registry: marks a method of
 * one parameter that receives the events posted with its tag whose type fits that parameter. */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default "";

    ThreadMode mode() default ThreadMode.MAIN;
}
