package com.google.android.icing.proto;

import com.google.android.icing.protobuf.GeneratedMessageLite;

/**
 * This class represents a mapping from a single alias schema type to a list of multiple actual
 * schema types.
 */
public final class SchemaTypeAliasMapProto extends
    GeneratedMessageLite<SchemaTypeAliasMapProto, SchemaTypeAliasMapProto.Builder> implements
    SchemaTypeAliasMapProtoOrBuilder {
  private SchemaTypeAliasMapProto() {
    aliasSchemaType_ = "";
    schemaTypes_ = emptyProtobufList();
  }

  private int bitField0_;
  public static final int ALIAS_SCHEMA_TYPE_FIELD_NUMBER = 1;
  private java.lang.String aliasSchemaType_;
  /**
   * <code>optional string alias_schema_type = 1;</code>
   * @return Whether the aliasSchemaType field is set.
   */
  @java.lang.Override
  public boolean hasAliasSchemaType() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string alias_schema_type = 1;</code>
   * @return The aliasSchemaType.
   */
  @java.lang.Override
  public java.lang.String getAliasSchemaType() {
    return aliasSchemaType_;
  }
  /**
   * <code>optional string alias_schema_type = 1;</code>
   * @return The bytes for aliasSchemaType.
   */
  @java.lang.Override
  public com.google.android.icing.protobuf.ByteString
      getAliasSchemaTypeBytes() {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(aliasSchemaType_);
  }
  /**
   * <code>optional string alias_schema_type = 1;</code>
   * @param value The aliasSchemaType to set.
   */
  private void setAliasSchemaType(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    aliasSchemaType_ = value;
  }
  /**
   * <code>optional string alias_schema_type = 1;</code>
   */
  private void clearAliasSchemaType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    aliasSchemaType_ = getDefaultInstance().getAliasSchemaType();
  }
  /**
   * <code>optional string alias_schema_type = 1;</code>
   * @param value The bytes for aliasSchemaType to set.
   */
  private void setAliasSchemaTypeBytes(
      com.google.android.icing.protobuf.ByteString value) {
      aliasSchemaType_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int SCHEMA_TYPES_FIELD_NUMBER = 2;
  private com.google.android.icing.protobuf.Internal.ProtobufList<java.lang.String> schemaTypes_;
  /**
   * <code>repeated string schema_types = 2;</code>
   * @return A list containing the schemaTypes.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getSchemaTypesList() {
    return schemaTypes_;
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @return The count of schemaTypes.
   */
  @java.lang.Override
  public int getSchemaTypesCount() {
    return schemaTypes_.size();
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param index The index of the element to return.
   * @return The schemaTypes at the given index.
   */
  @java.lang.Override
  public java.lang.String getSchemaTypes(int index) {
    return schemaTypes_.get(index);
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param index The index of the string to return.
   * @return The bytes of the schemaTypes at the given index.
   */
  @java.lang.Override
  public com.google.android.icing.protobuf.ByteString
      getSchemaTypesBytes(int index) {
    return com.google.android.icing.protobuf.ByteString.copyFromUtf8(schemaTypes_.get(index));
  }
  private void ensureSchemaTypesIsMutable() {
    com.google.android.icing.protobuf.Internal.ProtobufList<java.lang.String> tmp =
        schemaTypes_;
    if (!tmp.isModifiable()) {
      schemaTypes_ =
          com.google.android.icing.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param index The index to set the value at.
   * @param value The schemaTypes to set.
   */
  private void setSchemaTypes(
      int index, java.lang.String value) {
    value.getClass();
    ensureSchemaTypesIsMutable();
    schemaTypes_.set(index, value);
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param value The schemaTypes to add.
   */
  private void addSchemaTypes(
      java.lang.String value) {
    value.getClass();
    ensureSchemaTypesIsMutable();
    schemaTypes_.add(value);
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param values The schemaTypes to add.
   */
  private void addAllSchemaTypes(
      java.lang.Iterable<java.lang.String> values) {
    ensureSchemaTypesIsMutable();
    com.google.android.icing.protobuf.AbstractMessageLite.addAll(
        values, schemaTypes_);
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   */
  private void clearSchemaTypes() {
    schemaTypes_ = emptyProtobufList();
  }
  /**
   * <code>repeated string schema_types = 2;</code>
   * @param value The bytes of the schemaTypes to add.
   */
  private void addSchemaTypesBytes(
      com.google.android.icing.protobuf.ByteString value) {
    ensureSchemaTypesIsMutable();
      schemaTypes_.add(value.toStringUtf8());
  }

  public static SchemaTypeAliasMapProto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      java.nio.ByteBuffer data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      com.google.android.icing.protobuf.ByteString data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      com.google.android.icing.protobuf.ByteString data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SchemaTypeAliasMapProto parseFrom(byte[] data)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      byte[] data,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.android.icing.protobuf.InvalidProtocolBufferException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SchemaTypeAliasMapProto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SchemaTypeAliasMapProto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SchemaTypeAliasMapProto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SchemaTypeAliasMapProto parseFrom(
      com.google.android.icing.protobuf.CodedInputStream input,
      com.google.android.icing.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.android.icing.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.android.icing.proto.SchemaTypeAliasMapProto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * This class represents a mapping from a single alias schema type to a list of multiple actual
   * schema types.
   */
  public static final class Builder extends
      com.google.android.icing.protobuf.GeneratedMessageLite.Builder<
        com.google.android.icing.proto.SchemaTypeAliasMapProto, Builder> implements
      com.google.android.icing.proto.SchemaTypeAliasMapProtoOrBuilder {
    // Construct using com.google.android.icing.proto.SchemaTypeAliasMapProto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @return Whether the aliasSchemaType field is set.
     */
    @java.lang.Override
    public boolean hasAliasSchemaType() {
      return instance.hasAliasSchemaType();
    }
    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @return The aliasSchemaType.
     */
    @java.lang.Override
    public java.lang.String getAliasSchemaType() {
      return instance.getAliasSchemaType();
    }
    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @return The bytes for aliasSchemaType.
     */
    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString
        getAliasSchemaTypeBytes() {
      return instance.getAliasSchemaTypeBytes();
    }
    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @param value The aliasSchemaType to set.
     * @return This builder for chaining.
     */
    public Builder setAliasSchemaType(
        java.lang.String value) {
      copyOnWrite();
      instance.setAliasSchemaType(value);
      return this;
    }
    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAliasSchemaType() {
      copyOnWrite();
      instance.clearAliasSchemaType();
      return this;
    }
    /**
     * <code>optional string alias_schema_type = 1;</code>
     * @param value The bytes for aliasSchemaType to set.
     * @return This builder for chaining.
     */
    public Builder setAliasSchemaTypeBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAliasSchemaTypeBytes(value);
      return this;
    }

    /**
     * <code>repeated string schema_types = 2;</code>
     * @return A list containing the schemaTypes.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getSchemaTypesList() {
      return java.util.Collections.unmodifiableList(
          instance.getSchemaTypesList());
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @return The count of schemaTypes.
     */
    @java.lang.Override
    public int getSchemaTypesCount() {
      return instance.getSchemaTypesCount();
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param index The index of the element to return.
     * @return The schemaTypes at the given index.
     */
    @java.lang.Override
    public java.lang.String getSchemaTypes(int index) {
      return instance.getSchemaTypes(index);
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param index The index of the string to return.
     * @return The bytes of the schemaTypes at the given index.
     */
    @java.lang.Override
    public com.google.android.icing.protobuf.ByteString
        getSchemaTypesBytes(int index) {
      return instance.getSchemaTypesBytes(index);
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param index The index to set the value at.
     * @param value The schemaTypes to set.
     * @return This builder for chaining.
     */
    public Builder setSchemaTypes(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setSchemaTypes(index, value);
      return this;
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param value The schemaTypes to add.
     * @return This builder for chaining.
     */
    public Builder addSchemaTypes(
        java.lang.String value) {
      copyOnWrite();
      instance.addSchemaTypes(value);
      return this;
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param values The schemaTypes to add.
     * @return This builder for chaining.
     */
    public Builder addAllSchemaTypes(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllSchemaTypes(values);
      return this;
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSchemaTypes() {
      copyOnWrite();
      instance.clearSchemaTypes();
      return this;
    }
    /**
     * <code>repeated string schema_types = 2;</code>
     * @param value The bytes of the schemaTypes to add.
     * @return This builder for chaining.
     */
    public Builder addSchemaTypesBytes(
        com.google.android.icing.protobuf.ByteString value) {
      copyOnWrite();
      instance.addSchemaTypesBytes(value);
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
        return new com.google.android.icing.proto.SchemaTypeAliasMapProto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "aliasSchemaType_",
            "schemaTypes_",
          };
          java.lang.String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1008\u0000\u0002" +
              "\u001a";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.android.icing.protobuf.Parser<com.google.android.icing.proto.SchemaTypeAliasMapProto> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.icing.proto.SchemaTypeAliasMapProto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.android.icing.proto.SchemaTypeAliasMapProto>(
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


  private static final com.google.android.icing.proto.SchemaTypeAliasMapProto DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new SchemaTypeAliasMapProto();
    com.google.android.icing.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SchemaTypeAliasMapProto.class, DEFAULT_INSTANCE);
  }

  public static com.google.android.icing.proto.SchemaTypeAliasMapProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.android.icing.protobuf.Parser<SchemaTypeAliasMapProto> PARSER;

  public static com.google.android.icing.protobuf.Parser<SchemaTypeAliasMapProto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
