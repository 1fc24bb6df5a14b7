/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * marks an Activity as the page of a route. The route tables (impl/*RouterGenerated) are written
 * from these annotations; nothing reads them at run time.
 */
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterAnno {

    /** "host/path"; used when host and path are not given apart. */
    String hostAndPath() default "";

    String host() default "";

    /** The path after the host, with or without a leading "/". */
    String path() default "";

    String desc() default "";

    /** Names of the interceptors (see {@link InterceptorAnno}) that run before the page opens. */
    String[] interceptorNames() default {};
}
