/*
 * Wraps a ConnectivityManager and forwards network-feature and host-route requests to it,
 * returning its results unchanged.
 */
package com.nordebex.paopao.network;

import android.net.ConnectivityManager;

/**
 * 网络特性辅助类
 */
public class NetworkFeatureHelper {

  public final ConnectivityManager manager;

  public NetworkFeatureHelper(ConnectivityManager manager) {
    this.manager = manager;
  }

  public static NetworkFeatureHelper wrap(ConnectivityManager manager) {
    return new NetworkFeatureHelper(manager);
  }

  public int startNetworkFeature(int networkType, String featureName) {
    return manager.startUsingNetworkFeature(networkType, featureName);
  }

  /**
   * hostAddress is an IPv4 address packed into an int, the form
   * ConnectivityManager.requestRouteToHost takes.
   */
  public boolean requestRouteToHost(int networkType, int hostAddress) {
    return manager.requestRouteToHost(networkType, hostAddress);
  }
}
