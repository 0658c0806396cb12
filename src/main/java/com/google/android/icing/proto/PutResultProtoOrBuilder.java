/*
 * Reads four optional fields, a StatusProto, a uri string, a PutDocumentStatsProto and a boolean,
 * each with a has method reporting presence.
 */
package com.google.android.icing.proto;

// The accessors that PutResultProto and its Builder share.
public interface PutResultProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasStatus();
  StatusProto getStatus();
  boolean hasUri();
  java.lang.String getUri();
  com.google.android.icing.protobuf.ByteString getUriBytes();
  boolean hasPutDocumentStats();
  PutDocumentStatsProto getPutDocumentStats();
  boolean hasWasReplacement();
  boolean getWasReplacement();
}
