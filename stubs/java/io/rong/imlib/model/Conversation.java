/* Stand-in for RongCloud's IM library (io.rong.imlib.model.Conversation), not served by any registry
   (sign-in and chat live on its maker's servers): the kinds of conversation. */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name of the kind in conversation addresses. */
        public String getName() {
            return name;
        }
    }
}
