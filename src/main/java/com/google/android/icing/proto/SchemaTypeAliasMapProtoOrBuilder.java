/*
 * Reads one optional alias name and a repeated list of schema type names, each string readable as
 * text or bytes.
 */
package com.google.android.icing.proto;

// The accessors that SchemaTypeAliasMapProto and its Builder share.
public interface SchemaTypeAliasMapProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasAliasSchemaType();
  java.lang.String getAliasSchemaType();
  com.google.android.icing.protobuf.ByteString getAliasSchemaTypeBytes();
  java.util.List<java.lang.String> getSchemaTypesList();
  int getSchemaTypesCount();
  java.lang.String getSchemaTypes(int index);
  /**
   * Uses the same index range as getSchemaTypes(int).
   */
  com.google.android.icing.protobuf.ByteString getSchemaTypesBytes(int index);
}
