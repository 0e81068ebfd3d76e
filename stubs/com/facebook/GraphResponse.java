// Stand-in for the Facebook SDK's GraphResponse: what a stand-in GraphRequest answers beside its JSON object.
package com.facebook;

public class GraphResponse {
}
