// Stand-in for Fabric's Kit (base of the Crashlytics and Answers kits).
package io.fabric.sdk.android;

public abstract class Kit {
}
