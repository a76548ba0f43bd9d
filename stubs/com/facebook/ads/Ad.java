// Stand-in for the ad service's SDK (no ad service here): an ad handed to its listener.
package com.facebook.ads;

public interface Ad {
}
