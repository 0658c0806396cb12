package com.google.android.icing.proto;

// The accessors that IcingSearchEngineMarkerProto and its Builder share.
public interface IcingSearchEngineMarkerProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
  boolean hasOperationType();
  IcingSearchEngineMarkerProto.OperationType.Code getOperationType();
}
