package com.google.android.appsearch.proto;

// The accessors that VisibleToPermissionProto and its Builder share.
public interface VisibleToPermissionProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  java.util.List<java.lang.Integer> getPermissionsList();
  int getPermissionsCount();
  int getPermissions(int index);
}
