/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the "host/path" that a method of a {@link RouterApiAnno} interface navigates to.
 */
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface HostAndPathAnno {

    String value();
}
