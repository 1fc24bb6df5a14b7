/* Stand-in for AndroidEventBus (org.simple.eventbus), not served by any registry: where a subscriber
 * method runs. The app only uses MAIN: on the main thread, through its Looper. */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
