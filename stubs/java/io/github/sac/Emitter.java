// Stand-in for the SocketCluster Java client (io.github.sac, not served by a registry): the
// listener type through which channel messages are handed on.
package io.github.sac;

public class Emitter {

    public interface Listener {
        /** name is the channel or event name; data is the decoded JSON value (a JSONObject for objects). */
        void call(String name, Object data);
    }
}
