package com.google.android.icing.proto;

// What DocumentProto and its Builder share; no accessor of it is called here.
public interface DocumentProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
}
