/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * marks an interface of navigation methods. Router.withApi(X.class) returns the class
 * X + "RouterApiGenerated" that implements it.
 */
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterApiAnno {
}
