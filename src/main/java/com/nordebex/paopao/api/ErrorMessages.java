/*
 * Maps a raw error text to a display message by searching it for HTTP status markers and network
 * exception class names.
 */
package com.nordebex.paopao.api;

public class ErrorMessages {

  /**
   * 错误消息映射
   */
  public static String mapErrorMessage(String rawMessage) {
    // The first substring hit wins, and rawMessage must be non-null, since contains on null throws
    // NullPointerException.
    if (rawMessage.contains("errorCode: 400")) {
      return "";
    }
    if (rawMessage.contains("errorCode: 404")) {
      return "数据链接不存在";
    }
    if (rawMessage.contains("errorCode: 401")) {
      return "";
    }
    if (rawMessage.contains("errorCode: 403.8")) {
      return "";
    }
    if (rawMessage.contains("errorCode: 403.9")) {
      return "";
    }
    // This check must stay above the plain 500 check, because text containing errorCode: 500.13
    // also contains errorCode: 500.
    if (rawMessage.contains("errorCode: 500.13")) {
      return "";
    }
    if (rawMessage.contains("errorCode: 500")) {
      return "";
    }
    if (rawMessage.contains("errorCode: 503")) {
      return "";
    }
    if (rawMessage.contains("java.net.ConnectException")) {
      return "";
    }
    if (rawMessage.contains("java.net.UnknownHostException")) {
      return "";
    }
    return "";
  }
}
