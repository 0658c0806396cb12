package com.google.android.icing.proto;

public  final class IcingSearchEngineVersionProto extends
    com.google.android.icing.protobuf.GeneratedMessageLite<
        IcingSearchEngineVersionProto, IcingSearchEngineVersionProto.Builder> implements
    // @@protoc_insertion_point(message_implements:com.google.android.icing.proto.IcingSearchEngineVersionProto)
    IcingSearchEngineVersionProtoOrBuilder {
  private IcingSearchEngineVersionProto() {
    enabledFeatures_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * <code>optional int32 version = 1;</code>
   * @return Whether the version field is set.
   */
  @java.lang.Override
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional int32 version = 1;</code>
   * @return The version.
   */
  @java.lang.Override
  public int getVersion() {
    return version_;
  }
  /**
   * <code>optional int32 version = 1;</code>
   * @param value The version to set.
   */
  private void setVersion(int value) {
    bitField0_ |= 0x00000001;
    version_ = value;
  }
  /**
   * <code>optional int32 version = 1;</code>
   */
  private void clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000001);
    version_ = 0;
  }

  public static final int MAX_VERSION_FIELD_NUMBER = 2;
  private int maxVersion_;
  /**
   * <code>optional int32 max_version = 2;</code>
   * @return Whether the maxVersion field is set.
   */
  @java.lang.Override
  public boolean hasMaxVersion() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional int32 max_version = 2;</code>
   * @return The maxVersion.
   */
  @java.lang.Override
  public int getMaxVersion() {
    return maxVersion_;
  }
  /**
   * <code>optional int32 max_version = 2;</code>
   * @param value The maxVersion to set.
   */
  private void setMaxVersion(int value) {
    bitField0_ |= 0x00000002;
    maxVersion_ = value;
  }
  /**
   * <code>optional int32 max_version = 2;</code>
   */
  private void clearMaxVersion() {
    bitField0_ = (bitField0_ & ~0x00000002);
    maxVersion_ = 0;
  }

  public static final int ENABLED_FEATURES_FIELD_NUMBER = 3;
  private com.google.android.icing.protobuf.Internal.ProtobufList<IcingSearchEngineFeatureInfoProto> enabledFeatures_;
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  @java.lang.Override
  public java.util.List<IcingSearchEngineFeatureInfoProto> getEnabledFeaturesList() {
    return enabledFeatures_;
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  public java.util.List<? extends IcingSearchEngineFeatureInfoProtoOrBuilder> 
      getEnabledFeaturesOrBuilderList() {
    return enabledFeatures_;
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  @java.lang.Override
  public int getEnabledFeaturesCount() {
    return enabledFeatures_.size();
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  @java.lang.Override
  public IcingSearchEngineFeatureInfoProto getEnabledFeatures(int index) {
    return enabledFeatures_.get(index);
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  public IcingSearchEngineFeatureInfoProtoOrBuilder getEnabledFeaturesOrBuilder(
      int index) {
    return enabledFeatures_.get(index);
  }
  private void ensureEnabledFeaturesIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<IcingSearchEngineFeatureInfoProto> tmp = enabledFeatures_;
    if (!tmp.isModifiable()) {
      enabledFeatures_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void setEnabledFeatures(
      int index, IcingSearchEngineFeatureInfoProto value) {
    value.getClass();
  ensureEnabledFeaturesIsMutable();
    enabledFeatures_.set(index, value);
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void addEnabledFeatures(IcingSearchEngineFeatureInfoProto value) {
    value.getClass();
  ensureEnabledFeaturesIsMutable();
    enabledFeatures_.add(value);
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void addEnabledFeatures(
      int index, IcingSearchEngineFeatureInfoProto value) {
    value.getClass();
  ensureEnabledFeaturesIsMutable();
    enabledFeatures_.add(index, value);
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void addAllEnabledFeatures(
      java.lang.Iterable<? extends IcingSearchEngineFeatureInfoProto> values) {
    ensureEnabledFeaturesIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, enabledFeatures_);
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void clearEnabledFeatures() {
    enabledFeatures_ = emptyProtobufList();
  }
  /**
   * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
   */
  private void removeEnabledFeatures(int index) {
    ensureEnabledFeaturesIsMutable();
    enabledFeatures_.remove(index);
  }

  public static IcingSearchEngineVersionProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineVersionProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IcingSearchEngineVersionProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IcingSearchEngineVersionProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineVersionProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IcingSearchEngineVersionProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IcingSearchEngineVersionProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        IcingSearchEngineVersionProto, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.google.android.icing.proto.IcingSearchEngineVersionProto)
      IcingSearchEngineVersionProtoOrBuilder {
    // Construct using com.google.android.icing.proto.IcingSearchEngineVersionProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional int32 version = 1;</code>
     * @return Whether the version field is set.
     */
    @java.lang.Override
    public boolean hasVersion() {
      return instance.hasVersion();
    }
    /**
     * <code>optional int32 version = 1;</code>
     * @return The version.
     */
    @java.lang.Override
    public int getVersion() {
      return instance.getVersion();
    }
    /**
     * <code>optional int32 version = 1;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(int value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>optional int32 version = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }

    /**
     * <code>optional int32 max_version = 2;</code>
     * @return Whether the maxVersion field is set.
     */
    @java.lang.Override
    public boolean hasMaxVersion() {
      return instance.hasMaxVersion();
    }
    /**
     * <code>optional int32 max_version = 2;</code>
     * @return The maxVersion.
     */
    @java.lang.Override
    public int getMaxVersion() {
      return instance.getMaxVersion();
    }
    /**
     * <code>optional int32 max_version = 2;</code>
     * @param value The maxVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMaxVersion(int value) {
      copyOnWrite();
      instance.setMaxVersion(value);
      return this;
    }
    /**
     * <code>optional int32 max_version = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxVersion() {
      copyOnWrite();
      instance.clearMaxVersion();
      return this;
    }

    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    @java.lang.Override
    public java.util.List<IcingSearchEngineFeatureInfoProto> getEnabledFeaturesList() {
      return java.util.Collections.unmodifiableList(
          instance.getEnabledFeaturesList());
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    @java.lang.Override
    public int getEnabledFeaturesCount() {
      return instance.getEnabledFeaturesCount();
    }/**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    @java.lang.Override
    public IcingSearchEngineFeatureInfoProto getEnabledFeatures(int index) {
      return instance.getEnabledFeatures(index);
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder setEnabledFeatures(
        int index, IcingSearchEngineFeatureInfoProto value) {
      copyOnWrite();
      instance.setEnabledFeatures(index, value);
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder setEnabledFeatures(
        int index, IcingSearchEngineFeatureInfoProto.Builder builderForValue) {
      copyOnWrite();
      instance.setEnabledFeatures(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder addEnabledFeatures(IcingSearchEngineFeatureInfoProto value) {
      copyOnWrite();
      instance.addEnabledFeatures(value);
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder addEnabledFeatures(
        int index, IcingSearchEngineFeatureInfoProto value) {
      copyOnWrite();
      instance.addEnabledFeatures(index, value);
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder addEnabledFeatures(
        IcingSearchEngineFeatureInfoProto.Builder builderForValue) {
      copyOnWrite();
      instance.addEnabledFeatures(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder addEnabledFeatures(
        int index, IcingSearchEngineFeatureInfoProto.Builder builderForValue) {
      copyOnWrite();
      instance.addEnabledFeatures(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder addAllEnabledFeatures(
        java.lang.Iterable<? extends IcingSearchEngineFeatureInfoProto> values) {
      copyOnWrite();
      instance.addAllEnabledFeatures(values);
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder clearEnabledFeatures() {
      copyOnWrite();
      instance.clearEnabledFeatures();
      return this;
    }
    /**
     * <code>repeated .google.android.icing.proto.IcingSearchEngineFeatureInfoProto enabled_features = 3;</code>
     */
    public Builder removeEnabledFeatures(int index) {
      copyOnWrite();
      instance.removeEnabledFeatures(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.google.android.icing.proto.IcingSearchEngineVersionProto)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  protected final java.lang.Object dynamicMethod(
      com.google.android.icing.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IcingSearchEngineVersionProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "version_",
            "maxVersion_",
            "enabledFeatures_",
            IcingSearchEngineFeatureInfoProto.class,
          };
          java.lang.String info =
              "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1004\u0000" +
              "\u0002\u1004\u0001\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<IcingSearchEngineVersionProto> parser = PARSER;
        if (parser == null) {
          synchronized (IcingSearchEngineVersionProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IcingSearchEngineVersionProto>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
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


  // @@protoc_insertion_point(class_scope:com.google.android.icing.proto.IcingSearchEngineVersionProto)
  private static final IcingSearchEngineVersionProto DEFAULT_INSTANCE;
  static {
    IcingSearchEngineVersionProto defaultInstance = new IcingSearchEngineVersionProto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      IcingSearchEngineVersionProto.class, defaultInstance);
  }

  public static IcingSearchEngineVersionProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<IcingSearchEngineVersionProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<IcingSearchEngineVersionProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
