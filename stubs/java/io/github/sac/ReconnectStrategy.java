// Stand-in for the SocketCluster Java client (io.github.sac): how a lost connection is retried
// (every 3 s, without limit).
package io.github.sac;

public class ReconnectStrategy {

    final int delayMillis = 3000;
}
