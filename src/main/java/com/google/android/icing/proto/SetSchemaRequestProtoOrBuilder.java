/*
 * Reads three optional fields, a SchemaProto, a database string and a boolean, each with a has
 * method that reports presence.
 */
package com.google.android.icing.proto;

// The accessors that SetSchemaRequestProto and its Builder share.
public interface SetSchemaRequestProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasSchema();
  com.google.android.icing.proto.SchemaProto getSchema();
  /**
   * getDatabase() and getDatabaseBytes() read the same string.
   */
  boolean hasDatabase();
  java.lang.String getDatabase();
  com.google.android.icing.protobuf.ByteString getDatabaseBytes();
  boolean hasIgnoreErrorsAndDeleteDocuments();
  boolean getIgnoreErrorsAndDeleteDocuments();
}
