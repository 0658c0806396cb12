package com.google.android.appsearch.proto;

import com.google.android.icing.protobuf.GeneratedMessageLite;

/**
   Schema type for configuring
   <a href="https://developer.android.com/reference/android/app/VisibilityConfig">
   android.app.VisibilityConfig</a>.

*/
public final class AndroidVOverlayProto extends
    GeneratedMessageLite<
        AndroidVOverlayProto, AndroidVOverlayProto.Builder> implements
    AndroidVOverlayProtoOrBuilder {
  private AndroidVOverlayProto() {
    visibleToConfigs_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int VISIBILITY_CONFIG_FIELD_NUMBER = 1;
  private com.google.android.appsearch.proto.VisibilityConfigProto visibilityConfig_;
  @java.lang.Override
  public boolean hasVisibilityConfig() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public com.google.android.appsearch.proto.VisibilityConfigProto getVisibilityConfig() {
    return visibilityConfig_ == null ? com.google.android.appsearch.proto.VisibilityConfigProto.getDefaultInstance() : visibilityConfig_;
  }
  private void setVisibilityConfig(com.google.android.appsearch.proto.VisibilityConfigProto value) {
    value.getClass();
  visibilityConfig_ = value;
    bitField0_ |= 0x00000001;
    }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeVisibilityConfig(com.google.android.appsearch.proto.VisibilityConfigProto value) {
    value.getClass();
  if (visibilityConfig_ != null &&
        visibilityConfig_ != com.google.android.appsearch.proto.VisibilityConfigProto.getDefaultInstance()) {
      visibilityConfig_ =
        com.google.android.appsearch.proto.VisibilityConfigProto.newBuilder(visibilityConfig_).mergeFrom(value).buildPartial();
    } else {
      visibilityConfig_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  private void clearVisibilityConfig() {
    visibilityConfig_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int VISIBLE_TO_CONFIGS_FIELD_NUMBER = 2;
  private com.google.android.icing.protobuf.Internal.ProtobufList<com.google.android.appsearch.proto.VisibilityConfigProto> visibleToConfigs_;
  @java.lang.Override
  public java.util.List<com.google.android.appsearch.proto.VisibilityConfigProto> getVisibleToConfigsList() {
    return visibleToConfigs_;
  }
  public java.util.List<? extends com.google.android.appsearch.proto.VisibilityConfigProtoOrBuilder>
      getVisibleToConfigsOrBuilderList() {
    return visibleToConfigs_;
  }
  @java.lang.Override
  public int getVisibleToConfigsCount() {
    return visibleToConfigs_.size();
  }
  @java.lang.Override
  public com.google.android.appsearch.proto.VisibilityConfigProto getVisibleToConfigs(int index) {
    return visibleToConfigs_.get(index);
  }
  public com.google.android.appsearch.proto.VisibilityConfigProtoOrBuilder getVisibleToConfigsOrBuilder(
      int index) {
    return visibleToConfigs_.get(index);
  }
  private void ensureVisibleToConfigsIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<com.google.android.appsearch.proto.VisibilityConfigProto> tmp = visibleToConfigs_;
    if (!tmp.isModifiable()) {
      visibleToConfigs_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setVisibleToConfigs(
      int index, com.google.android.appsearch.proto.VisibilityConfigProto value) {
    value.getClass();
  ensureVisibleToConfigsIsMutable();
    visibleToConfigs_.set(index, value);
  }
  private void addVisibleToConfigs(com.google.android.appsearch.proto.VisibilityConfigProto value) {
    value.getClass();
  ensureVisibleToConfigsIsMutable();
    visibleToConfigs_.add(value);
  }
  private void addVisibleToConfigs(
      int index, com.google.android.appsearch.proto.VisibilityConfigProto value) {
    value.getClass();
  ensureVisibleToConfigsIsMutable();
    visibleToConfigs_.add(index, value);
  }
  private void addAllVisibleToConfigs(
      java.lang.Iterable<? extends com.google.android.appsearch.proto.VisibilityConfigProto> values) {
    ensureVisibleToConfigsIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, visibleToConfigs_);
  }
  private void clearVisibleToConfigs() {
    visibleToConfigs_ = emptyProtobufList();
  }
  private void removeVisibleToConfigs(int index) {
    ensureVisibleToConfigsIsMutable();
    visibleToConfigs_.remove(index);
  }

  public static AndroidVOverlayProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidVOverlayProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidVOverlayProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidVOverlayProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidVOverlayProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AndroidVOverlayProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AndroidVOverlayProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AndroidVOverlayProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AndroidVOverlayProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AndroidVOverlayProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AndroidVOverlayProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AndroidVOverlayProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.android.appsearch.proto.AndroidVOverlayProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        com.google.android.appsearch.proto.AndroidVOverlayProto, Builder> implements
      com.google.android.appsearch.proto.AndroidVOverlayProtoOrBuilder {
    // Construct using com.google.android.appsearch.proto.AndroidVOverlayProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasVisibilityConfig() {
      return instance.hasVisibilityConfig();
    }
    @java.lang.Override
    public com.google.android.appsearch.proto.VisibilityConfigProto getVisibilityConfig() {
      return instance.getVisibilityConfig();
    }
    public Builder setVisibilityConfig(com.google.android.appsearch.proto.VisibilityConfigProto value) {
      copyOnWrite();
      instance.setVisibilityConfig(value);
      return this;
      }
    public Builder setVisibilityConfig(
        com.google.android.appsearch.proto.VisibilityConfigProto.Builder builderForValue) {
      copyOnWrite();
      instance.setVisibilityConfig(builderForValue.build());
      return this;
    }
    public Builder mergeVisibilityConfig(com.google.android.appsearch.proto.VisibilityConfigProto value) {
      copyOnWrite();
      instance.mergeVisibilityConfig(value);
      return this;
    }
    public Builder clearVisibilityConfig() {
      copyOnWrite();
      instance.clearVisibilityConfig();
      return this;
    }

    @java.lang.Override
    public java.util.List<com.google.android.appsearch.proto.VisibilityConfigProto> getVisibleToConfigsList() {
      return java.util.Collections.unmodifiableList(
          instance.getVisibleToConfigsList());
    }
    @java.lang.Override
    public int getVisibleToConfigsCount() {
      return instance.getVisibleToConfigsCount();
    }
    @java.lang.Override
    public com.google.android.appsearch.proto.VisibilityConfigProto getVisibleToConfigs(int index) {
      return instance.getVisibleToConfigs(index);
    }
    public Builder setVisibleToConfigs(
        int index, com.google.android.appsearch.proto.VisibilityConfigProto value) {
      copyOnWrite();
      instance.setVisibleToConfigs(index, value);
      return this;
    }
    public Builder setVisibleToConfigs(
        int index, com.google.android.appsearch.proto.VisibilityConfigProto.Builder builderForValue) {
      copyOnWrite();
      instance.setVisibleToConfigs(index, builderForValue.build());
      return this;
    }
    public Builder addVisibleToConfigs(com.google.android.appsearch.proto.VisibilityConfigProto value) {
      copyOnWrite();
      instance.addVisibleToConfigs(value);
      return this;
    }
    public Builder addVisibleToConfigs(
        int index, com.google.android.appsearch.proto.VisibilityConfigProto value) {
      copyOnWrite();
      instance.addVisibleToConfigs(index, value);
      return this;
    }
    public Builder addVisibleToConfigs(
        com.google.android.appsearch.proto.VisibilityConfigProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToConfigs(builderForValue.build());
      return this;
    }
    public Builder addVisibleToConfigs(
        int index, com.google.android.appsearch.proto.VisibilityConfigProto.Builder builderForValue) {
      copyOnWrite();
      instance.addVisibleToConfigs(index, builderForValue.build());
      return this;
    }
    public Builder addAllVisibleToConfigs(
        java.lang.Iterable<? extends com.google.android.appsearch.proto.VisibilityConfigProto> values) {
      copyOnWrite();
      instance.addAllVisibleToConfigs(values);
      return this;
    }
    public Builder clearVisibleToConfigs() {
      copyOnWrite();
      instance.clearVisibleToConfigs();
      return this;
    }
    public Builder removeVisibleToConfigs(int index) {
      copyOnWrite();
      instance.removeVisibleToConfigs(index);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.android.appsearch.proto.AndroidVOverlayProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "visibilityConfig_",
            "visibleToConfigs_",
            com.google.android.appsearch.proto.VisibilityConfigProto.class,
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<com.google.android.appsearch.proto.AndroidVOverlayProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.appsearch.proto.AndroidVOverlayProto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<com.google.android.appsearch.proto.AndroidVOverlayProto>(
                          DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.google.android.appsearch.proto.AndroidVOverlayProto DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new AndroidVOverlayProto();
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AndroidVOverlayProto.class, DEFAULT_INSTANCE);
  }

  public static com.google.android.appsearch.proto.AndroidVOverlayProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<AndroidVOverlayProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<AndroidVOverlayProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
