/*
 * Reads one optional VisibilityConfigProto and a repeated list of them, the same message type in
 * both roles.
 */
package com.google.android.appsearch.proto;

// The accessors that AndroidVOverlayProto and its Builder share.
public interface AndroidVOverlayProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasVisibilityConfig();
  com.google.android.appsearch.proto.VisibilityConfigProto getVisibilityConfig();
  java.util.List<com.google.android.appsearch.proto.VisibilityConfigProto> getVisibleToConfigsList();
  int getVisibleToConfigsCount();
  /**
   * Valid indexes run from 0 to getVisibleToConfigsCount() minus one.
   */
  com.google.android.appsearch.proto.VisibilityConfigProto getVisibleToConfigs(int index);
}
