package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object that keeps its keys in the order they were put (the request wrappers are signed
 * over that order); Android's JSONObject already keeps insertion order.
 */
public class OrderedJSONObject extends JSONObject {
}
