/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * gives an interceptor class the name that routes list in interceptorNames. The name is put in
 * the module's interceptor table (impl/interceptor/*InterceptorGenerated).
 */
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface InterceptorAnno {

    String value();
}
