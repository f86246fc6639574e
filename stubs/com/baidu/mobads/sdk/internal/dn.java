// Stand-in for a Baidu ad SDK internal type (not served): the holder the splash loader casts a reflected field to; nothing in it.
package com.baidu.mobads.sdk.internal;

public class dn {
}
