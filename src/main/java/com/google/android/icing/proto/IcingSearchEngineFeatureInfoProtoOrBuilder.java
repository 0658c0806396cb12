package com.google.android.icing.proto;

// What IcingSearchEngineFeatureInfoProto and its Builder share; no accessor of it is called here.
public interface IcingSearchEngineFeatureInfoProtoOrBuilder extends
    com.google.android.icing.protobuf.MessageLiteOrBuilder {
}
