/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * what navigate() hands back. Navigation runs at once, on the calling thread, so by the time this
 * is returned the page has been started or the callback has been told the error.
 */
package com.xiaojinzi.component.support;

public interface NavigationDisposable {
}
